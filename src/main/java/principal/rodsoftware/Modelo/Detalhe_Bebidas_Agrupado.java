/*
 * Serializable bean for drink lines grouped by drink: the drink's ID and name, a total quantity, a
 * unit value and the combined amount for the group.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class Detalhe_Bebidas_Agrupado implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long ID_Bebida;
    private String Bebida;
    /**
     * Primitive int, so a group with no quantity set reads as 0, while Valor and TotalItens read
     * as null.
     */
    private int QTD_Total;
    private Double Valor;
    private Double TotalItens;

	public Long getID_Bebida() {
        return ID_Bebida;
    }

    public void setID_Bebida(Long ID_Bebida) {
        this.ID_Bebida = ID_Bebida;
    }
	
	public String getBebida() {
        return Bebida;
    }

    public void setBebida(String Bebida) {
        this.Bebida = Bebida;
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
