/*
 * Carries a Long ID and five String fields as a mutable Serializable bean. Every setter stores its
 * argument as given, with no format check on Telefone or Email.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class Empresa implements Serializable {
	/**
	 * Default serialization compares this value with the one in a stream, so changing it makes
	 * previously serialized instances fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private Long ID;
	private String Nome;
	private String Endereco;
	private String Telefone;
	private String Email;
	private String Frase;

	public Long getID() {
		return ID;
	}
	public void setID(Long iD) {
		ID = iD;
	}
	public String getNome() {
		return Nome;
	}
	public void setNome(String nome) {
		Nome = nome;
	}
	public String getEndereco() {
		return Endereco;
	}
	public void setEndereco(String endereco) {
		Endereco = endereco;
	}
	public String getTelefone() {
		return Telefone;
	}
	public void setTelefone(String telefone) {
		Telefone = telefone;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public String getFrase() {
		return Frase;
	}
	public void setFrase(String frase) {
		Frase = frase;
	}

}
