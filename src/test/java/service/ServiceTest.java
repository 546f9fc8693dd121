/*
 * Plain JUnit tests of the game logic, with no Android needed. They cover buying and selling
 * through GameService on an Inventory, market size from RandomDrugGenerator, and the range of
 * random prices and major-price days from RandomPriceGenerator. The random tests repeat many
 * draws, so a bound broken only now and then still shows up.
 */
package service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import enums.DrugType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import model.Inventory;
import model.drug.DrugMarket;

import org.junit.Test;

public class ServiceTest {

	@Test
	public void buyMergesIntoTheHeldDrugAndSellingLowersThenRemovesIt() {
		Inventory inventory = new Inventory();
		inventory.setBudget(1000);
		inventory.setAvailableDrugs(new ArrayList<>());
		DrugMarket drug = new DrugMarket();
		drug.setDrugType(DrugType.DRUG9);
		drug.setPrice(20);
		// Buys 10 at 20, then 5 at 30 of the same drug. The cash goes 1000 - 200 - 150 = 650, and
		// both purchases merge into one line of 15 that keeps the first price of 20.
		GameService.buyDrug(drug, 10, inventory);
		drug.setPrice(30);
		GameService.buyDrug(drug, 5, inventory);
		assertEquals(650, inventory.getBudget());
		assertEquals(1, inventory.getAvailableDrugs().size());
		assertEquals(15, inventory.getAvailableDrugs().get(0).getAmount());
		assertEquals(20, inventory.getAvailableDrugs().get(0).getPrice());
		// The sale uses the given price of 40, not the drug's own price, so 5 * 40 = 200 brings
		// the cash to 850.
		GameService.sellDrug(drug, 5, inventory, 40);
		assertEquals(850, inventory.getBudget());
		assertEquals(10, inventory.getAvailableDrugs().get(0).getAmount());
		// Selling the whole rest removes the line rather than leaving it at 0.
		GameService.sellDrug(drug, 10, inventory, 40);
		assertTrue(inventory.getAvailableDrugs().isEmpty());
	}

	@Test
	public void aMarketHoldsThreeToSixDifferentDrugs() {
		for (int i = 0; i < 2000; i++) {
			List<DrugType> drugs = RandomDrugGenerator.getAvailableDrugs(new ArrayList<DrugType>());
			assertTrue(drugs.size() >= 3 && drugs.size() <= 6);
			// A set of the same size shows that no type appears twice.
			assertEquals(drugs.size(), new HashSet<DrugType>(drugs).size());
		}
	}

	@Test
	public void ordinaryAndMajorPricesStayApartAndAboveZero() {
		for (DrugType drug : DrugType.values()) {
			int standard = drug.getStandardPrice();
			for (int i = 0; i < 200; i++) {
				int ordinary = RandomPriceGenerator.getVariableStandardPrice(standard);
				// An ordinary price stays within 20% of the standard price and never falls below
				// 1.
				assertTrue(ordinary >= 1 && ordinary >= standard * 0.8 && ordinary <= standard * 1.2);
				int major = RandomPriceGenerator.getRandomMajorPrice(drug);
				assertTrue(major >= 1 && (major > standard * 1.2 || major < standard * 0.8));
			}
		}
		// For a standard price of 1 the product can fall below 1, so the floor of 1 applies.
		assertEquals(1, RandomPriceGenerator.getVariableStandardPrice(1));
	}

	@Test
	public void someDaysHaveNoPriceEventAndOthersPickAListedDrug() {
		List<DrugType> listed = Arrays.asList(DrugType.DRUG1, DrugType.DRUG5, DrugType.DRUG9);
		int events = 0;
		for (int i = 0; i < 1000; i++) {
			DrugType drug = RandomPriceGenerator.getRandomMajorPriceDrug(listed);
			if (drug != null) {
				assertTrue(listed.contains(drug));
				events++;
			}
		}
		// Over 1000 draws some days have an event and some don't, because the pick is over all
		// types and only three are listed.
		assertTrue(events > 0 && events < 1000);
	}
}
