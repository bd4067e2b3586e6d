/*
 * Carries one line of a summary list as a mutable bean: a name, a Tipo string, a count and two
 * Double amounts, with no derived values.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class ListaFimAtendimento implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Nome;
	private Double Valor;
	private Double Total;
	/**
	 * A primitive int, so it defaults to 0 and cannot be null, while Valor and Total start as
	 * null.
	 */
	private int Quantidade;
	/**
	 * Free text; the bean restricts it to no fixed set of values.
	 */
	private String Tipo;

	public String getTipo() {
		return Tipo;
	}

	public void setTipo(String tipo) {
		Tipo = tipo;
	}

	public String getNome() {
		return Nome;
	}

	public void setNome(String nome) {
		Nome = nome;
	}

	public Double getValor() {
		return Valor;
	}

	public void setValor(Double valor) {
		Valor = valor;
	}

	public Double getTotal() {
		return Total;
	}

	public void setTotal(Double total) {
		Total = total;
	}

	public int getQuantidade() {
		return Quantidade;
	}

	public void setQuantidade(int quantidade) {
		Quantidade = quantidade;
	}
	
}
