/*
 * Serializable bean for Frios lines grouped per item: item ID and name, a total quantity, a unit
 * value and a combined amount.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class Detalhe_Frios_Agrupado implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Named ID_Frio here but ID_Frios in Detalhe_Frios, so code mapping between the two must use
	 * both names.
	 */
	private Long ID_Frio;
	private String Frio;
	private int QTD_Total;
	private Double Valor;
	private Double TotalItens;

	public Long getID_Frio() {
		return ID_Frio;
	}

	public void setID_Frio(Long ID_Frio) {
		this.ID_Frio = ID_Frio;
	}

	public String getFrio() {
		return Frio;
	}

	public void setFrio(String Frio) {
		this.Frio = Frio;
	}

	public int getQTD_Total() {
		return QTD_Total;
	}

	public void setQTD_Total(int QTD_Total) {
		this.QTD_Total = QTD_Total;
	}

	public Double getValor() {
		return Valor;
	}

	public void setValor(Double Valor) {
		this.Valor = Valor;
	}

	public Double getTotalItens() {
		return TotalItens;
	}

	public void setTotalItens(Double TotalItens) {
		this.TotalItens = TotalItens;
	}

}
