/*
 * Serializable bean describing a drink entry: ID, name, description, sale price and cost price,
 * each exposed through a plain getter and setter.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class Bebidas implements Serializable {

    /**
     * Java serialization compares this value, so changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private Long ID;
    private String Bebida;
    private String Descricao;
    /**
     * Boxed Double, so the price stays null until set.
     */
    private Double Valor;
	private Double Valor_Custo;
	
	
	public Double getValor_Custo() {
		return Valor_Custo;
	}

	public void setValor_Custo(Double Valor_Custo) {
		this.Valor_Custo = Valor_Custo;
	}
	

    public Long getID() {
        return ID;
    }

    public void setID(Long value) {
        this.ID = value;
    }
	
    public String getBebida() {
        return Bebida;
    }

    public void setBebida(String Bebida) {
        this.Bebida = Bebida;
    }

	public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String Descricao) {
        this.Descricao = Descricao;
    }

    public Double getValor() {
        return Valor;
    }

    public void setValor(Double Valor) {
        this.Valor = Valor;
    }
}
