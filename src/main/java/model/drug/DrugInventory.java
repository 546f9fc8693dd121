/*
 * One line of the player's inventory: the drug type and price are set through the AbstractDrug
 * setters, and the amount is kept here and changed in place through setAmount.
 */
package model.drug;

import enums.DrugType;

import java.io.Serializable;

/**
 * A drug held in the inventory, with the price paid and the amount held.
 */
public class DrugInventory extends AbstractDrug implements Serializable{

	private static final long serialVersionUID = 4517739468129502871L;

	private int amount;

	public DrugInventory(DrugType drugType, int amount, int price) {
		setDrugType(drugType);
		setPrice(price);
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
}
