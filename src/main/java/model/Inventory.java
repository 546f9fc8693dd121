/*
 * A serializable bean holding a list of drug holdings and an integer cash budget.
 */
package model;

import java.io.Serializable;
import java.util.List;

import model.drug.DrugInventory;

public class Inventory implements Serializable{

	private static final long serialVersionUID = -1329709925780835399L;

	private List<DrugInventory> availableDrugs;
	
	private int budget;

	/**
	 * Returns the stored list itself, so changes made by a caller change this inventory.
	 */
	public List<DrugInventory> getAvailableDrugs() {
		return availableDrugs;
	}

	public void setAvailableDrugs(List<DrugInventory> availableDrugs) {
		this.availableDrugs = availableDrugs;
	}

	public int getBudget() {
		return budget;
	}

	public void setBudget(int budget) {
		this.budget = budget;
	}
}
