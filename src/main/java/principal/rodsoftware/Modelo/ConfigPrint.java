/*
 * Serializable bean holding a print configuration record: an ID, a name, and a Principal string,
 * each behind a plain getter and setter.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class ConfigPrint implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long ID;
    private String NomePrint;
    private String Principal;
    
    
    
    
   
	public Long getID() {
		return ID;
	}

	public void setID(Long iD) {
		ID = iD;
	}

	public String getNomePrint() {
		return NomePrint;
	}

	/**
	 * The parameter is named comanda but is stored into NomePrint.
	 */
	public void setNomePrint(String comanda) {
		this.NomePrint = comanda;
	}

	public String getPrincipal() {
		return Principal;
	}

	public void setPrincipal(String principal) {
		Principal = principal;
	}

    


}
