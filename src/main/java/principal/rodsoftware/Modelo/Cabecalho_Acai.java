/*
 * Serializable bean for an acai header record: its own ID and status, the IDs of the order and
 * size it belongs to, the size name, date and time as strings, and total and profit amounts.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class Cabecalho_Acai implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long ID;
    private String Status;

    /**
     * ID_Pedido and ID_Tamanho hold only keys; the size name is copied separately into Tamanho,
     * and the setters do not keep the two in step.
     */
    private Long ID_Pedido;
    private Long ID_Tamanho;

    private String Tamanho;
    /**
     * Date and time are plain strings, so no format is checked here.
     */
    private String Data;
    private String Hora;
    /**
     * Total and Lucro are boxed Doubles, so either stays null until its setter is called.
     */
    private Double Total;
	private Double Lucro;
	
	public Long getID() {
        return ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

	public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public Long getID_Pedido() {
        return ID_Pedido;
    }

    public void setID_Pedido(Long ID_Pedido) {
        this.ID_Pedido = ID_Pedido;
    }

    public Long getID_Tamanho() {
        return ID_Tamanho;
    }

    public void setID_Tamanho(Long ID_Tamanho) {
        this.ID_Tamanho = ID_Tamanho;
    }
	
	public String getTamanho() {
        return Tamanho;
    }

    public void setTamanho(String Tamanho) {
        this.Tamanho = Tamanho;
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
