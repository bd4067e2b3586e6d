/*
 * Holds one aggregated row as a mutable bean: an id, a name, a count and two Double amounts, with
 * plain accessors only.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class Detalhe_Salgados_Agrupado implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long ID_Salgado;
	private String Salgado;
	/**
	 * Unlike the int in the other grouped classes, this Integer starts as null, so getQTD_Total
	 * can return null, and arithmetic on it without a check throws NullPointerException.
	 */
	private Integer QTD_Total;
	private Double Valor;
	private Double TotalItens;

	public Long getID_Salgado() {
		return ID_Salgado;
	}

	public void setID_Salgado(Long iD_Salgado) {
		ID_Salgado = iD_Salgado;
	}

	public String getSalgado() {
		return Salgado;
	}

	public void setSalgado(String salgado) {
		Salgado = salgado;
	}

	public Integer getQTD_Total() {
		return QTD_Total;
	}

	public void setQTD_Total(Integer qTD_Total) {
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
