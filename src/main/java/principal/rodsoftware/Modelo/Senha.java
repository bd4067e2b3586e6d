/*
 * Pairs a Long ID with one String field named like the class; in setSenha, Senha means the field,
 * because a variable name wins over a type name in an expression.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class Senha implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long ID;
	private String Senha;

	public Long getID() {
		return ID;
	}

	public void setID(Long iD) {
		ID = iD;
	}

	public String getSenha() {
		return Senha;
	}

	public void setSenha(String senha) {
		Senha = senha;
	}
	
}
