/*
 * Holds one detail record as a mutable Serializable bean: three Long ids, four String fields, an
 * Integer count and three Double amounts, each read and written through a plain getter and setter
 * with no checks. Nothing ties the fields together, so Total and Lucro are stored exactly as given
 * and are never computed from Quantidade and Valor here; callers must keep them consistent.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class Detalhe_Porcoes implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long ID;
	private Long ID_Pedido;
	private Long ID_Porcao;
	private String Porcao;
	/**
	 * Data and Hora are raw strings with no parsing or format check, so any text or null is
	 * accepted.
	 */
	private String Data;
	private String Hora;
	private String Observacao;
	private String Status;
	/**
	 * A wrapper type, so an unset count is null, and unboxing it into an int throws
	 * NullPointerException.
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
