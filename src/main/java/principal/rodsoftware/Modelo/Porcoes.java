/*
 * Holds an id, a name, a text field and two Double amounts as a mutable Serializable bean; the
 * setters store values unchanged and nothing derives one amount from the other.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class Porcoes implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long ID;
	private String Porcao;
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

	public String getPorcao() {
		return Porcao;
	}

	public void setPorcao(String porcao) {
		Porcao = porcao;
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
