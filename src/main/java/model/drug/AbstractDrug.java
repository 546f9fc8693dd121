/*
 * Base for drug entries that pair a drug type with an integer price; serializable along with its
 * subclasses.
 */
package model.drug;

import enums.DrugType;

import java.io.Serializable;

public abstract class AbstractDrug implements Serializable{
	
	private static final long serialVersionUID = -7271335965534464162L;

	private int price;

	private DrugType drugType;
	
	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public DrugType getDrugType() {
		return drugType;
	}

	public void setDrugType(DrugType drugType) {
		this.drugType = drugType;
	}
	
	/**
	 * Compares drug types only and ignores price; throws NullPointerException if this drug has no
	 * type set.
	 */
	public boolean equalsDrugType(AbstractDrug drugToCompare){
		return getDrugType().equals(drugToCompare.getDrugType());
	}
	
}
