/*
 * Holds an id, a name, a text field and two Double amounts as a mutable Serializable bean;
 * Valor_Custo and Valor are stored separately and never compared.
 */
package principal.rodsoftware.Modelo;

import java.io.Serializable;

public class Pizzas implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long ID;
	private String Pizza;
	private String Descricao;
	private Double Valor;
	private Double Valor_Custo;
	
	public Double getValor_Custo() {
		return Valor_Custo;
	}
	public void setValor_Custo(Double valor_Custo) {
		Valor_Custo = valor_Custo;
	}
	public Long getID() {
		return ID;
	}
	public void setID(Long iD) {
		ID = iD;
	}
	public String getPizza() {
		return Pizza;
	}
	public void setPizza(String pizza) {
		Pizza = pizza;
	}
	public String getDescricao() {
		return Descricao;
	}
	public void setDescricao(String descricao) {
		Descricao = descricao;
	}
	public Double getValor() {
		return Valor;
	}
	public void setValor(Double valor) {
		Valor = valor;
	}
}
