/*
 * Holds an id, a name, a text field and two Double amounts as a mutable Serializable bean; Valor
 * and Valor_Custo are stored separately and both start as null.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class Salgados implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long ID;
	private String Salgado;
	private String Descricao;
	private Double Valor;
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

	public String getSalgado() {
		return Salgado;
	}

	public void setSalgado(String salgado) {
		Salgado = salgado;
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
