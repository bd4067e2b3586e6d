/*
 * Holds a record with its own id plus a category id and category name, and two Double amounts, as
 * a mutable Serializable bean. Every field is set independently through plain setters.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class Produtos implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long ID;
	/**
	 * ID_Categoria and Categoria are separate fields; setting one does not update the other, so
	 * callers must keep them matching.
	 */
	private Long ID_Categoria;
	private String Produto;
	private String Categoria;
	private String Descricao;
	private Double Valor;
	/**
	 * Stored alongside Valor with no check on how the two relate.
	 */
	private Double Valor_Custo;

	public Long getID() {
		return ID;
	}

	public void setID(Long iD) {
		ID = iD;
	}

	public Long getID_Categoria() {
		return ID_Categoria;
	}

	public void setID_Categoria(Long iD_Categoria) {
		ID_Categoria = iD_Categoria;
	}

	public String getProduto() {
		return Produto;
	}

	public void setProduto(String produto) {
		Produto = produto;
	}

	public String getCategoria() {
		return Categoria;
	}

	public void setCategoria(String categoria) {
		Categoria = categoria;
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

	public Double getValor_Custo() {
		return Valor_Custo;
	}

	public void setValor_Custo(Double valor_Custo) {
		Valor_Custo = valor_Custo;
	}
}
