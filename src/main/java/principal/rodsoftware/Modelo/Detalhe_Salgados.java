/*
 * Holds one detail record as a mutable Serializable bean: ids, String fields, an Integer count and
 * three Double amounts. Each accessor only copies the reference in or out, and no method relates
 * one field to another, so Total and Lucro carry whatever the caller stores.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class Detalhe_Salgados implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long ID;
	private Long ID_Pedido;
	private Long ID_Salgado;
	private String Salgado;
	/**
	 * Date and time stay as unchecked strings; nothing parses or validates them.
	 */
	private String Data;
	private String Hora;
	private String Observacao;
	private String Status;
	/**
	 * A wrapper type, so null is possible and unboxing it throws NullPointerException.
	 */
	private Integer Quantidade;
	private Double Valor;
	private Double Total;
	private Double Lucro;

	public Double getLucro() {
		return Lucro;
	}

	public void setLucro(Double lucro) {
		Lucro = lucro;
	}

	public Long getID() {
		return ID;
	}

	public void setID(Long iD) {
		ID = iD;
	}

	public Long getID_Pedido() {
		return ID_Pedido;
	}

	public void setID_Pedido(Long iD_Pedido) {
		ID_Pedido = iD_Pedido;
	}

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

	public String getData() {
		return Data;
	}

	public void setData(String data) {
		Data = data;
	}

	public String getHora() {
		return Hora;
	}

	public void setHora(String hora) {
		Hora = hora;
	}

	public String getObservacao() {
		return Observacao;
	}

	public void setObservacao(String observacao) {
		Observacao = observacao;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public Integer getQuantidade() {
		return Quantidade;
	}

	public void setQuantidade(Integer quantidade) {
		Quantidade = quantidade;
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
}
