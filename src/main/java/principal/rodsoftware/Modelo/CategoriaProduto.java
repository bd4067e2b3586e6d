/*
 * Serializable bean pairing a product category's ID with its name, read and written through plain
 * getters and setters; both fields stay null until set.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class CategoriaProduto implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long ID;
    private String Categoria;
	
	public Long getID() {
        return ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }
	
	public String getCategoria() {
        return Categoria;
    }

    public void setCategoria(String Categoria) {
        this.Categoria = Categoria;
    }
	
}
