/*
 * Holds an id, a name, a text field and two Double amounts in a mutable Serializable bean with
 * plain accessors.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class Frios implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long ID;
	private String Frio;
	private String Descricao;
	private Double Valor;
	/**
	 * Stored separately from Valor; neither amount is derived from the other, and both start as
	 * null.
	 */
	private Double Valor_Custo;

	public Double getValor_Custo() {
		return Valor_Custo;
	}

	public void setValor_Custo(Double valor_Custo) {
		Valor_Custo = valor_Custo;
	}

	public Long getID() {
		return ID;
	}

	public void setID(Long iD) {
		ID = iD;
	}

	public String getFrio() {
		return Frio;
	}

	public void setFrio(String frio) {
		Frio = frio;
	}

	public String getDescricao() {
		return Descricao;
	}

	public void setDescricao(String descricao) {
		Descricao = descricao;
	}

	public Double getValor() {
		return Valor;
	}

	public void setValor(Double valor) {
		Valor = valor;
	}
}
