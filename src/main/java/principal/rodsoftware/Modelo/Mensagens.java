/*
 * Holds a Long ID and three String fields as a mutable Serializable bean with plain accessors and
 * no validation.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class Mensagens implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long ID;
	private String TokenMensagem;
	private String Mensagem;
	/**
	 * An unrestricted string; any value, including null, can be stored.
	 */
	private String Status;
	
	public Long getID() {
		return ID;
	}
	
	public void setID(Long iD) {
		ID = iD;
	}
	
	public String getTokenMensagem() {
		return TokenMensagem;
	}
	
	public void setTokenMensagem(String tokenMensagem) {
		TokenMensagem = tokenMensagem;
	}
	
	public String getMensagem() {
		return Mensagem;
	}
	
	public void setMensagem(String mensagem) {
		Mensagem = mensagem;
	}
	
	public String getStatus() {
		return Status;
	}
	
	public void setStatus(String status) {
		Status = status;
	}
}
