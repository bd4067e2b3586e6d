/*
 * Serializable bean for one Frios line on an order: links to the order and item by ID, copies the
 * item name, and holds date, time, note, status, quantity, unit value, total and profit.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class Detalhe_Frios implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Long ID;
    private Long ID_Pedido;
    /**
     * Key of the item; its name is copied separately into Frio, so a later change to the item's
     * name does not reach this line.
     */
    private Long ID_Frios;
    
    private String Frio;
    private String Data;
    private String Hora;
    private String Observacao;
    private String Status;
    /**
     * Boxed Integer, so quantity may be null until setQuantidade is called.
     */
    private Integer Quantidade;
    private Double Valor;
    /**
     * Stored as given; with 3 items at 2.0 the caller must supply 6.0, as no method here derives
     * it.
     */
    private Double Total;
	/**
	 * Profit is kept beside Total and is never computed inside this class.
	 */
	private Double Lucro;
	
	public Double getLucro() {
		return Lucro;
	}

	public void setLucro(Double Lucro) {
		this.Lucro = Lucro;
	}
	
	public Long getID() {
        return ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

	 public Long getID_Pedido() {
        return ID_Pedido;
    }

    public void setID_Pedido(Long ID_Pedido) {
        this.ID_Pedido = ID_Pedido;
    }
	
	 public Long getID_Frios() {
        return ID_Frios;
    }

    public void setID_Frios(Long ID_Frios) {
        this.ID_Frios = ID_Frios;
    }
	
	public String getFrio() {
        return Frio;
    }

    public void setFrio(String Frio) {
        this.Frio = Frio;
    }	
	
	public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }
	
	public String getHora() {
        return Hora;
    }

    public void setHora(String Hora) {
        this.Hora = Hora;
    }
	
	public String getObservacao() {
        return Observacao;
    }

    public void setObservacao(String Observacao) {
        this.Observacao = Observacao;
    }
	
	public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public Integer getQuantidade() {
        return Quantidade;
    }

    public void setQuantidade(Integer Quantidade) {
        this.Quantidade = Quantidade;
    }
	
	public Double getValor() {
        return Valor;
    }

    public void setValor(Double Valor) {
        this.Valor = Valor;
    }
	
	public Double getTotal(){
		return Total;
	}
	
	public void setTotal(Double Total){
		this.Total = Total;
	}
	
}
