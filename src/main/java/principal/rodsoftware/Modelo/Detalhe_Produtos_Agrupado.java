/*
 * Holds one aggregated row as a mutable bean of an id, a name, a count and two Double amounts,
 * accessed only through plain getters and setters.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class Detalhe_Produtos_Agrupado implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long ID_Produto;
	private String Produto;
	/**
	 * A primitive int that defaults to 0 and can never be null, unlike the Integer used by the
	 * matching Salgado class.
	 */
	private int QTD_Total;
	private Double Valor;
	private Double TotalItens;

	public Long getID_Produto() {
		return ID_Produto;
	}

	public void setID_Produto(Long iD_Produto) {
		ID_Produto = iD_Produto;
	}

	public String getProduto() {
		return Produto;
	}

	public void setProduto(String produto) {
		Produto = produto;
	}

	public int getQTD_Total() {
		return QTD_Total;
	}

	public void setQTD_Total(int qTD_Total) {
		QTD_Total = qTD_Total;
	}

	public Double getValor() {
		return Valor;
	}

	public void setValor(Double valor) {
		Valor = valor;
	}

	public Double getTotalItens() {
		return TotalItens;
	}

	public void setTotalItens(Double totalItens) {
		TotalItens = totalItens;
	}

}
