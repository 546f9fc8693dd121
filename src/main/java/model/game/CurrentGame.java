package model.game;

import enums.Location;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import model.Inventory;
import model.Market;
import model.drug.DrugInventory;

/**
 * Game state, contains inventory, market and days remaining
 *
 */
public class CurrentGame implements Serializable {
    /**
     * Keep this value unchanged so previously saved games still deserialize. Every field is
     * serialized along with the game.
     */
    private static final long serialVersionUID = -937658073002108959L;

    private Inventory myInventory;
    private Market market;
    private int daysRemaining;
    private boolean isUnlimitedMode;
    private int daysPassed;

    /**
     * Starts a new game with a budget of 5000, 31 days and an empty drug list, the same numbers as
     * GameConstants. daysPassed starts at 0 and unlimited mode starts off.
     */
    public CurrentGame() {
        this.myInventory = new Inventory();
        this.myInventory.setBudget(5000);
        List<DrugInventory> availableDrugs = new ArrayList<DrugInventory>();
        this.myInventory.setAvailableDrugs(availableDrugs);
        this.market = new Market();
        this.market.setCurrentLocation(Location.LOC2);
        this.daysRemaining = 31;
    }

    public Inventory getMyInventory() {
        return myInventory;
    }

    public void setMyInventory(Inventory myInventory) {
        this.myInventory = myInventory;
    }

    public Market getMarket() {
        return market;
    }

    public void setMarket(Market market) {
        this.market = market;
    }

    public int getDaysRemaining() {
        return daysRemaining;
    }

    public void setDaysRemaining(int daysRemaining) {
        this.daysRemaining = daysRemaining;
    }

    public boolean isUnlimitedMode() {
        return isUnlimitedMode;
    }

    public void setUnlimitedMode(boolean isUnlimitedMode) {
        this.isUnlimitedMode = isUnlimitedMode;
    }

    public int getDaysPassed() {
        return daysPassed;
    }

    public void setDaysPassed(int daysPassed) {
        this.daysPassed = daysPassed;
    }

}
