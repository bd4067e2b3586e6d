/*
 * Holds one aggregated row as a mutable bean: an id, a name, a quantity and two Double amounts,
 * read and written only through plain accessors with no derived values.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class Detalhe_Porcoes_Agrupado implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long ID_Porcao;
	private String Porcao;
	/**
	 * A primitive int, so a new instance reports 0 rather than null, and an unset total cannot be
	 * told apart from a real zero.
	 */
	private int QTD_Total;
	private Double Valor;
	private Double TotalItens;

	public Long getID_Porcao() {
		return ID_Porcao;
	}

	public void setID_Porcao(Long iD_Porcao) {
		ID_Porcao = iD_Porcao;
	}

	public String getPorcao() {
		return Porcao;
	}

	public void setPorcao(String porcao) {
		Porcao = porcao;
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
