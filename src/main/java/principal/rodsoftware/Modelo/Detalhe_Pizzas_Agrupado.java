/*
 * Serializable bean for pizza lines grouped by pizza: the pizza's ID and name, a total quantity, a
 * unit value and a combined amount for the group.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class Detalhe_Pizzas_Agrupado implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long ID_Pizza;
    private String Pizza;
    /**
     * Primitive int defaults to 0, while the boxed Valor and TotalItens default to null until set.
     */
    private int QTD_Total;
    private Double Valor;
    /**
     * Stored as given rather than computed from QTD_Total and Valor.
     */
    private Double TotalItens;

	 public Long getID_Pizza() {
        return ID_Pizza;
    }

    public void setID_Pizza(Long ID_Pizza) {
        this.ID_Pizza = ID_Pizza;
    }
	
	public String getPizza() {
        return Pizza;
    }

    public void setPizza(String Pizza) {
        this.Pizza = Pizza;
    }

    public int getQTD_Total() {
        return QTD_Total;
    }

    public void setQTD_Total(int QTD_Total) {
        this.QTD_Total = QTD_Total;
    }
	
	public Double getValor() {
        return Valor;
    }

    public void setValor(Double Valor) {
        this.Valor = Valor;
    }
	
	public Double getTotalItens() {
        return TotalItens;
    }

    public void setTotalItens(Double TotalItens) {
        this.TotalItens = TotalItens;
    }

}
