/*
 * Models the market at the current location. Setting a location generates a fresh random set of
 * drugs, gives one chosen drug a major price change, and gives each other drug a varied standard
 * price.
 */
package model;

import enums.DrugType;
import enums.Location;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import model.drug.DrugMarket;

import service.RandomDrugGenerator;
import service.RandomPriceGenerator;

public class Market implements Serializable{
	
	private static final long serialVersionUID = -2851417882240693263L;

	private List<DrugMarket> availableDrugs;
	
	private Location currentLocation;
	
	private DrugMarket majorChangePriceDrug;
	
	public Location getCurrentLocation() {
		return currentLocation;
	}

	public void setCurrentLocation(Location currentLocation) {
		this.currentLocation = currentLocation;
		// Cleared first so a stale major drug from the last location cannot remain if no drug in
		// the new list matches the chosen one.
		majorChangePriceDrug = null;
		
		List<DrugMarket> availableDrugs = new ArrayList<DrugMarket>();
		
		List<DrugType> randomDrugs = new ArrayList<DrugType>();
		
		randomDrugs = RandomDrugGenerator.getAvailableDrugs(randomDrugs);
		
		DrugType randomDrug = RandomPriceGenerator.getRandomMajorPriceDrug(randomDrugs);
		
		for(DrugType drgType : randomDrugs) {
			DrugMarket drug = new DrugMarket();
			drug.setDrugType(drgType);
			// Matched by type, so if the generated list held one type twice, each copy would get a
			// major price and the last copy would be kept.
			if(drgType.equals(randomDrug)) {
				drug.setPrice(RandomPriceGenerator.getRandomMajorPrice(drgType));
				setMajorChangePriceDrug(drug);
			} else {
				drug.setPrice(RandomPriceGenerator.getVariableStandardPrice(drgType.getStandardPrice()));
			}
			availableDrugs.add(drug);
		}
		// The list is built in a local variable and swapped in only at the end, replacing the
		// previous list object.
		this.availableDrugs = availableDrugs;
	}

	public List<DrugMarket> getAvailableDrugs() {
		return availableDrugs;
	}

	public DrugMarket getMajorChangePriceDrug() {
		return majorChangePriceDrug;
	}

	public void setMajorChangePriceDrug(DrugMarket majorChangePriceDrug) {
		this.majorChangePriceDrug = majorChangePriceDrug;
	}	
}
