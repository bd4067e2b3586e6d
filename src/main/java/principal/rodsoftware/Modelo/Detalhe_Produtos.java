/*
 * Holds one detail record as a mutable Serializable bean with the same shape as the other detail
 * classes: ids, String fields, an Integer count and Double amounts. Setters store their arguments
 * unchanged, and no field is derived from another, so Total and Lucro hold whatever the caller
 * sets.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class Detalhe_Produtos implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long ID;
	private Long ID_Pedido;
	private Long ID_Produto;
	private String Produto;
	/**
	 * Data and Hora are kept as free text; no date or time format is enforced.
	 */
	private String Data;
	private String Hora;
	private String Observacao;
	private String Status;
	/**
	 * Starts as null; code that unboxes it to int without a check throws NullPointerException.
	 */
	private Integer Quantidade;
	private Double Valor;
	private Double Total;
	private Double Lucro;
	
	public Long getID() {
		return ID;
	}
	/**
	 * Parameters start lowercase and fields start uppercase, so the bare assignment reaches the
	 * field without needing this.
	 */
	public void setID(Long iD) {
		ID = iD;
	}
	public Long getID_Pedido() {
		return ID_Pedido;
	}
	public void setID_Pedido(Long iD_Pedido) {
		ID_Pedido = iD_Pedido;
	}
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
	public Double getLucro() {
		return Lucro;
	}
	public void setLucro(Double lucro) {
		Lucro = lucro;
	}
}
