/*
 * Wraps a single String field, Nome_Dispositivo, in a Serializable bean with one getter and one
 * setter.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class ListaDispBTPareados implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Nome_Dispositivo;

	public String getNome_Dispositivo() {
		return Nome_Dispositivo;
	}

	public void setNome_Dispositivo(String nome_Dispositivo) {
		Nome_Dispositivo = nome_Dispositivo;
	}

}
