/*
 * Serializable bean for one ingredient line of an acai header: links to the header and ingredient
 * by ID, copies the ingredient name, and holds unit value, quantity and total.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class Detalhe_Acai implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long ID;
    private Long ID_Cabecalho_Acai;

    private Long ID_Ingrediente;
    private String Ingrediente;
    private Double Valor;
	/**
	 * Primitive int, so Quantidade defaults to 0 rather than null, unlike the boxed Integer
	 * quantities of the other detail classes.
	 */
	private int Quantidade;
	/**
	 * Total is set independently; nothing here computes it from Valor and Quantidade, so a caller
	 * storing 3 at 2.5 must set 7.5 itself.
	 */
	private Double Total;

	
	public Long getID() {
        return ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

	 public Long getID_Cabecalho_Acai() {
        return ID_Cabecalho_Acai;
    }

    public void setID_Cabecalho_Acai(Long ID_Cabecalho_Acai) {
        this.ID_Cabecalho_Acai = ID_Cabecalho_Acai;
    }
	
	 public Long getID_Ingrediente() {
        return ID_Ingrediente;
    }

    public void setID_Ingrediente(Long ID_Ingrediente) {
        this.ID_Ingrediente = ID_Ingrediente;
    }
	
	public String getIngrediente() {
        return Ingrediente;
    }

    public void setIngrediente(String Ingrediente) {
        this.Ingrediente = Ingrediente;
    }	

	public Double getValor() {
        return Valor;
    }

    public void setValor(Double Valor) {
        this.Valor = Valor;
    }
	
	public int getQuantidade() {
        return Quantidade;
    }

    public void setQuantidade(int Quantidade) {
        this.Quantidade = Quantidade;
    }
	
	public Double getTotal(){
		return Total;
	}
	
	public void setTotal(Double Total){
		this.Total = Total;
	}
	
}
