/*
 * Holds an id, a name, a number and a status string as a mutable Serializable bean; accessor order
 * has no effect on behaviour.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class Mesas implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long ID;
	private String Nome_Mesa;
	/**
	 * Independent of Nome_Mesa; nothing keeps the two in step.
	 */
	private Integer Num_Mesa;
	private String Status;

	public Long getID() {
		return ID;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public void setID(Long iD) {
		ID = iD;
	}

	public String getNome_Mesa() {
		return Nome_Mesa;
	}

	public void setNome_Mesa(String nome_Mesa) {
		Nome_Mesa = nome_Mesa;
	}

	public Integer getNum_Mesa() {
		return Num_Mesa;
	}

	public void setNum_Mesa(Integer num_Mesa) {
		Num_Mesa = num_Mesa;
	}

}
