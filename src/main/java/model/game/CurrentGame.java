/*
 * Holds the whole state of one game run: the player's inventory with budget and held drugs, the
 * market with its current location, the day counters and the unlimited-mode flag. It implements
 * Serializable so the state can be written and restored as one object graph. Getters hand out the
 * live inventory and market objects, so code holding them changes game state in place.
 */
package model.game;

import enums.Location;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import model.Inventory;
import model.Market;
import model.drug.DrugInventory;

import util.GameConstants;

/**
 * Game state, contains inventory, market and days remaining
 *
 */
public class CurrentGame implements Serializable {
    /**
     * Changing this value makes previously serialized games fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -937658073002108959L;

    private Inventory myInventory;
    private Market market;
    private int daysRemaining;
    private boolean isUnlimitedMode;
    private int daysPassed;

    /**
     * Starts a new game with the budget and days of GameConstants and an empty drug list.
     * daysPassed starts at 0 and unlimited mode starts off.
     */
    public CurrentGame() {
        this.myInventory = new Inventory();
        this.myInventory.setBudget(GameConstants.STARTING_BUDGET);
        // Starts empty: a new game holds no drugs.
        List<DrugInventory> availableDrugs = new ArrayList<DrugInventory>();
        this.myInventory.setAvailableDrugs(availableDrugs);
        this.market = new Market();
        this.market.setCurrentLocation(Location.LOC2);
        this.daysRemaining = GameConstants.DAYS_TO_PLAY;
    }

    public Inventory getMyInventory() {
        return myInventory;
    }

    /**
     * Replaces the reference outright; no copy is made, so the caller's object becomes the game's
     * state.
     */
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
