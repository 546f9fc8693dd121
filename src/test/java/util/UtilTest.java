/*
 * Tests the text helpers behind the lists and the commentary; they run under Robolectric so string
 * resources can be read. They cover thousands formatting, price marks against the standard price,
 * the one-row placeholders of empty lists, sell prices matched by drug type, and the spike or
 * crash commentary.
 */
package util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import enums.DrugType;

import java.util.Arrays;
import java.util.Collections;

import main.dopewars.R;

import model.drug.DrugInventory;
import model.drug.DrugMarket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	private final Resources resources = RuntimeEnvironment.getApplication().getResources();

	private static DrugMarket marketDrug(DrugType type, int price) {
		DrugMarket drug = new DrugMarket();
		drug.setDrugType(type);
		drug.setPrice(price);
		return drug;
	}

	@Test
	public void formatNrToCurrencyPutsADotBetweenThousands() {
		// Digits are grouped in threes with a dot, and there is no dot below 1000.
		assertEquals("999", Util.formatNrToCurrency(999));
		assertEquals("5.000", Util.formatNrToCurrency(5000));
		assertEquals("123.456", Util.formatNrToCurrency(123456));
		assertEquals("1.234.567", Util.formatNrToCurrency(1234567));
	}

	@Test
	public void pricesAreMarkedAgainstTheStandardPrice() {
		// The prices sit around DRUG9's standard price of 25, so 24 is marked down, 25 equal and
		// 26 up, with the marks written as HTML.
		String[] prices = Util.getPriceArrayFromList(Arrays.asList(marketDrug(DrugType.DRUG9, 24),
				marketDrug(DrugType.DRUG9, 25), marketDrug(DrugType.DRUG9, 26)), true, resources);
		assertTrue(prices[0].startsWith("24$ ") && prices[0].contains("&#9660"));
		assertTrue(prices[1].startsWith("25$ ") && prices[1].contains(">=<"));
		assertTrue(prices[2].startsWith("26$ ") && prices[2].contains("&#9650"));
		// With false, the price comes without a mark and keeps only the trailing space.
		assertArrayEquals(new String[] {"24$ "},
				Util.getPriceArrayFromList(Arrays.asList(marketDrug(DrugType.DRUG9, 24)), false, resources));
	}

	@Test
	public void emptyListsGiveOneRowAndDrugsOffTheMarketNoSellPrice() {
		// An empty inventory gives one row, "empty" as the name and an empty amount, so the list
		// is never blank.
		assertArrayEquals(new String[] {"empty"}, Util.getDisplayNameArrayFromList(Collections.<DrugInventory>emptyList(), resources));
		assertArrayEquals(new String[] {""}, Util.getAmountArrayFromList(Collections.<DrugInventory>emptyList(), resources));
		// Sell prices follow the inventory order and are matched by type: DRUG1 is not on the
		// market and gets "", while DRUG2 gets the market's 500$.
		String[] sellPrices = Util.getSellPriceArrayFromMarketList(
				Arrays.asList(new DrugInventory(DrugType.DRUG1, 1, 10), new DrugInventory(DrugType.DRUG2, 1, 10)),
				Arrays.asList(marketDrug(DrugType.DRUG2, 500)), resources);
		assertArrayEquals(new String[] {"", "500$"}, sellPrices);
	}

	@Test
	public void commentaryTellsASpikeOrACrashAndNothingWithoutAnEvent() {
		String name = DrugType.DRUG4.getDisplayName(resources);
		// One of two texts is picked for a spike and for a crash, so either text is accepted.
		String spike = CommentaryUtil.getCommentary(marketDrug(DrugType.DRUG4, 12000), resources);
		assertTrue(spike.equals(resources.getString(R.string.big_price_string_1, name))
				|| spike.equals(resources.getString(R.string.big_price_string_2, name)));
		String crash = CommentaryUtil.getCommentary(marketDrug(DrugType.DRUG4, 1500), resources);
		assertTrue(crash.equals(resources.getString(R.string.small_price_string_1, name))
				|| crash.equals(resources.getString(R.string.small_price_string_2, name)));
		// Null, meaning a day without an event, gives an empty text.
		assertEquals("", CommentaryUtil.getCommentary(null, resources));
	}
}
