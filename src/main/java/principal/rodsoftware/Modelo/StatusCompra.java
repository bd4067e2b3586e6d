/*
 * Holds a Long id and four String fields as a mutable Serializable bean; both dates are kept as
 * unchecked strings, so nothing compares or parses them here.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class StatusCompra implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private Long id;
	private String DataVerificacao;
	private String DataValidade;
	private String Status;
	private String Chave;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		// The parameter id shadows the field of the same name, so this.id is required; a bare id =
		// id would only reassign the parameter.
		this.id = id;
	}

	public String getDataVerificacao() {
		return DataVerificacao;
	}

	public void setDataVerificacao(String dataVerificacao) {
		DataVerificacao = dataVerificacao;
	}

	public String getDataValidade() {
		return DataValidade;
	}

	public void setDataValidade(String dataValidade) {
		DataValidade = dataValidade;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getChave() {
		return Chave;
	}

	public void setChave(String chave) {
		Chave = chave;
	}
}
