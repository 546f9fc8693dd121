/*
 * Static operations that change an Inventory for trades and compute simple game numbers. Buying
 * subtracts amount times price from the budget, then merges the units into the held entry of the
 * same drug type or appends a new entry. Selling adds amount times market price, then lowers or
 * removes that entry.
 */
package service;

import model.Inventory;
import model.drug.AbstractDrug;
import model.drug.DrugInventory;

public class GameService {

    public static void buyDrug(AbstractDrug drugToBuy, int boughtAmount, Inventory inventory) {
        // E.g. budget 5000, buying 10 at 120 leaves 3800.
        inventory.setBudget(inventory.getBudget() - getAmountToModifyBudget(boughtAmount, drugToBuy.getPrice()));
        DrugInventory currentDrug = new DrugInventory(drugToBuy.getDrugType(), boughtAmount, drugToBuy.getPrice());
        addBoughtDrug(inventory, currentDrug, boughtAmount);
    }

    private static void addBoughtDrug(Inventory inventory, DrugInventory boughtDrug, int boughtAmount) {
        boolean drugFound = false;
        for (DrugInventory drug : inventory.getAvailableDrugs()) {
            if (drug.equalsDrugType(boughtDrug)) {
                // A merged entry keeps the price it was first bought at; only its amount grows.
                drug.setAmount(drug.getAmount() + boughtAmount);
                drugFound = true;
                break;
            }
        }
        if (!drugFound) {
            inventory.getAvailableDrugs().add(boughtDrug);
        }
    }

    private static int getAmountToModifyBudget(int drugAmount, int drugPrice) {
        return drugAmount * drugPrice;
    }

    public static void sellDrug(AbstractDrug drugToSell, int soldAmount, Inventory inventory, int marketPrice) {
        inventory.setBudget(inventory.getBudget() + getAmountToModifyBudget(soldAmount, marketPrice));
        DrugInventory currentDrug = new DrugInventory(drugToSell.getDrugType(), soldAmount, marketPrice);
        removeSoldDrug(inventory, currentDrug, soldAmount);
    }

    private static void removeSoldDrug(Inventory inventory, DrugInventory soldDrug, int soldAmount) {
        for (DrugInventory drug : inventory.getAvailableDrugs()) {
            if (drug.equalsDrugType(soldDrug)) {
                if (drug.getAmount() - soldAmount <= 0) {
                    // Selling as many as held, or more, drops the entry; the break right after
                    // stops the for-each from advancing past the removal, which would throw
                    // ConcurrentModificationException.
                    inventory.getAvailableDrugs().remove(drug);
                } else {
                    drug.setAmount(drug.getAmount() - soldAmount);
                }
                break;
            }
        }
    }

    public static boolean affordDrug(int drugPrice, int budget) {
        // Strict comparison: budget 100 with price 100 gives false.
        return budget > drugPrice;
    }

    public static int getDrugAmountYouAfford(int drugPrice, int budget) {
        // Integer division rounds down: 5000 / 120 gives 41. drugPrice must be nonzero, as integer
        // division by zero throws.
        return budget / drugPrice;
    }

    public static int getRemainingDays(int currentNrDays) {
        return currentNrDays - 1;
    }

}
