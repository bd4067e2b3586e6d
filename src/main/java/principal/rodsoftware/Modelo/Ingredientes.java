/*
 * Holds an id, a name, a text field and one Double amount as a mutable Serializable bean; setters
 * apply no checks.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class Ingredientes implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long ID;
	private String Ingrediente;
	private String Descricao;
	/**
	 * A Double wrapper, so it is null until set.
	 */
	private Double Valor;

	public Long getID() {
		return ID;
	}

	public void setID(Long iD) {
		ID = iD;
	}

	public String getIngrediente() {
		return Ingrediente;
	}

	public void setIngrediente(String ingrediente) {
		Ingrediente = ingrediente;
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
