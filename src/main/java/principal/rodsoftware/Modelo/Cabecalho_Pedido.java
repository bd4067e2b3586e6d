/*
 * Serializable bean for an order header: ID and status, the table by ID and name, the client, date
 * and time as strings plus a separate exit date and time, and total and profit amounts.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class Cabecalho_Pedido implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long ID;
    private String Status;

    /**
     * ID_Mesa holds the table's key and Mesa a separate copy of its name; the setters do not keep
     * them in step.
     */
    private Long ID_Mesa;
    private String Mesa;
    private String Cliente;

    private String Data;
    private String Hora;
    /**
     * Total and Lucro are boxed, so unboxing them into a double while still unset throws
     * NullPointerException.
     */
    private Double Total;
	private Double Lucro;
	
	/**
	 * Exit date and time are held apart from Data and Hora and stay null until their setters are
	 * called.
	 */
	private String Data_Saida;
	private String Hora_Saida;
	
	
	public String getData_Saida() {
		return Data_Saida;
	}

	public void setData_Saida(String data_Saida) {
		Data_Saida = data_Saida;
	}
	
	
	public String getHora_Saida() {
		return Hora_Saida;
	}

	public void setHora_Saida(String hora_Saida) {
		Hora_Saida = hora_Saida;
	}

    public Long getID() {
        return ID;
    }

    public String getCliente() {
        return Cliente;
    }

    public void setCliente(String cliente) {
        Cliente = cliente;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

	public Long getID_Mesa() {
        return ID_Mesa;
    }

    public void setID_Mesa(Long ID_Mesa) {
        this.ID_Mesa = ID_Mesa;
    }
	
	public String getMesa() {
        return Mesa;
    }

    public void setMesa(String Mesa) {
        this.Mesa = Mesa;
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
	
	public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }
	
	public Double getTotal() {
        return Total;
    }

    public void setTotal(Double Total) {
        this.Total = Total;
    }
	
	public Double getLucro() {
        return Lucro;
    }

    public void setLucro(Double Lucro) {
        this.Lucro = Lucro;
    }
	
}
