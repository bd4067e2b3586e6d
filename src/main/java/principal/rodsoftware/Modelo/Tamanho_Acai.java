/*
 * Holds an id, a Tamanho string and two Double amounts as a mutable Serializable bean; every
 * accessor only stores or returns the value, and the amounts start as null.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class Tamanho_Acai implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long ID;
	private String Tamanho;
	private Double Valor;
	private Double Valor_Custo;

	public Long getID() {
		return ID;
	}

	public void setID(Long iD) {
		ID = iD;
	}

	public String getTamanho() {
		return Tamanho;
	}

	public void setTamanho(String tamanho) {
		Tamanho = tamanho;
	}

	public Double getValor() {
		return Valor;
	}

	public void setValor(Double valor) {
		Valor = valor;
	}

	public Double getValor_Custo() {
		return Valor_Custo;
	}

	public void setValor_Custo(Double valor_Custo) {
		Valor_Custo = valor_Custo;
	}
}
