/*
 * Drives the game screen through its views under Robolectric. startGame opens a game from a menu
 * button, travel taps a location button, and the helpers read the market and inventory lists by
 * row and cell. The tests cover the opening state, the unlimited mode's day count, buying and
 * selling with the number picker and the Buy/Sell button, a held drug the market stops listing,
 * and travel. Prices are random, so the tests search for a cheap drug or loop over days instead of
 * fixing values.
 */
package game.activity;

import static game.activity.MainMenuActivityTest.launchMenu;
import static game.activity.MainMenuActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import enums.DrugType;
import enums.Location;

import main.dopewars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util.activity.ActivityUtils;
import util.activity.NumberPicker;

@RunWith(RobolectricTestRunner.class)
public class DopeWarsAndrActivityTest {

	/**
	 * Clicks the menu button, takes the intent the menu started, and builds the game activity from
	 * it, so the game gets the same extras it would get from the menu.
	 */
	static DopeWarsAndrActivity startGame(int menuButton) {
		MainMenuActivity menu = launchMenu();
		menu.findViewById(menuButton).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		return Robolectric.buildActivity(DopeWarsAndrActivity.class, intent).setup().get();
	}

	/** Taps the first enabled location button. */
	static void travel(DopeWarsAndrActivity game) {
		for (Location location : Location.values()) {
			// Each location button's view id is the location's ordinal. The current location's
			// button is disabled, so this always moves to a different place.
			Button button = (Button) game.findViewById(location.ordinal());
			if (button.isEnabled()) {
				button.performClick();
				break;
			}
		}
		// Runs the work posted to the main looper, so the new day's screen is in place before the
		// caller reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static View row(DopeWarsAndrActivity game, int listId, int row) {
		ListView list = (ListView) game.findViewById(listId);
		// Builds the row view from the adapter rather than taking the on-screen child, so rows
		// that are out of view can still be read.
		return list.getAdapter().getView(row, null, list);
	}

	static String cell(DopeWarsAndrActivity game, int listId, int row, int id) {
		return ((TextView) row(game, listId, row).findViewById(id)).getText().toString();
	}

	static int price(String priceCell) {
		// Takes the digits before the first $, so "24$ ▲" gives 24.
		return Integer.parseInt(priceCell.substring(0, priceCell.indexOf('$')));
	}

	static int cash(DopeWarsAndrActivity game) {
		return number(text(game, R.id.budgetText));
	}

	static boolean marketLists(DopeWarsAndrActivity game, String drugName) {
		for (int i = 0; i < ((ListView) game.findViewById(R.id.marketList)).getCount(); i++) {
			if (cell(game, R.id.marketList, i, R.id.labelMarket).equals(drugName)) {
				return true;
			}
		}
		return false;
	}

	/** Travels until the market has a drug that costs at most half the cash, and returns its row. */
	static int cheapRow(DopeWarsAndrActivity game) {
		// Half the cash means at least two units can be bought; with 5000 cash, a price of 2500
		// gives most = 2.
		while (true) {
			for (int i = 0; i < ((ListView) game.findViewById(R.id.marketList)).getCount(); i++) {
				if (2 * price(cell(game, R.id.marketList, i, R.id.priceMarket)) <= cash(game)) {
					return i;
				}
			}
			travel(game);
		}
	}

	static int number(String text) {
		// Drops every non-digit, so "Cash: 5.000$" gives 5000 and the dot between thousands does
		// not matter.
		return Integer.parseInt(text.replaceAll("[^0-9]", ""));
	}

	static void tapRow(DopeWarsAndrActivity game, int listId, int row) {
		ListView list = (ListView) game.findViewById(listId);
		// Passes the row view and its position, as a real tap on that row would, so the activity's
		// item-click handling runs.
		list.performItemClick(row(game, listId, row), row, row);
	}

	@Test
	public void newGameOpensTheStartMarket() {
		DopeWarsAndrActivity game = startGame(R.id.newGameButton);
		assertEquals("Days remaining: 31", text(game, R.id.daysRemainingText));
		assertEquals("Cash: 5.000$", text(game, R.id.budgetText));
		ListView market = (ListView) game.findViewById(R.id.marketList);
		int rows = market.getAdapter().getCount();
		assertTrue(rows >= 3 && rows <= 6);
		for (int i = 0; i < rows; i++) {
			String name = cell(game, R.id.marketList, i, R.id.labelMarket);
			String price = cell(game, R.id.marketList, i, R.id.priceMarket);
			// Turns a shown name such as "Drug 4" into DRUG4 to look up its standard price.
			int standard = DrugType.valueOf(name.replace("Drug ", "DRUG")).getStandardPrice();
			int p = price(price);
			// The expected mark is ▲ above the standard price, ▼ below it and = when equal.
			String mark = p > standard ? "\u25B2" : p < standard ? "\u25BC" : "=";
			assertEquals(p + "$ " + mark, price);
		}
		// An empty inventory still shows one row, reading "empty".
		assertEquals("empty", cell(game, R.id.inventoryList, 0, R.id.labelInv));
		String commentary = text(game, R.id.commentaryText);
		// The commentary is empty on a day without a price event and names a drug otherwise.
		assertTrue(commentary.isEmpty() || commentary.matches(".*Drug \\d+.*"));
		for (Location location : Location.values()) {
			Button button = (Button) game.findViewById(location.ordinal());
			assertEquals(location.getDisplayName(game.getResources()), button.getText().toString());
			// At the start only LOC2's button is disabled, which shows LOC2 is the starting place.
			assertEquals(location != Location.LOC2, button.isEnabled());
		}
	}

	@Test
	public void unlimitedModeCountsDaysPassedAndNeverEnds() {
		DopeWarsAndrActivity game = startGame(R.id.unlimitedModeButton);
		assertEquals("Days passed: 0", text(game, R.id.daysRemainingText));
		for (int day = 1; day <= 40; day++) {
			travel(game);
		}
		assertEquals("Days passed: 40", text(game, R.id.daysRemainingText));
		assertFalse(game.isFinishing());
	}

	@Test
	public void buyTakesTheCostOffTheCashAndAddsToTheHeldDrug() {
		DopeWarsAndrActivity game = startGame(R.id.newGameButton);
		int row = cheapRow(game);
		int price = price(cell(game, R.id.marketList, row, R.id.priceMarket));
		Button action = (Button) game.findViewById(R.id.buttonBuySell);
		NumberPicker picker = (NumberPicker) game.findViewById(R.id.nrPicker);
		tapRow(game, R.id.marketList, row);
		// The picker opens at the most the cash buys; with a price of 300, 5000 / 300 = 16.
		int most = 5000 / price;
		int step = ActivityUtils.incrementAmountForNumberPicker(most);
		assertEquals("Buy", action.getText().toString());
		assertTrue(action.isEnabled());
		assertEquals(most, picker.getCurrent());
		View minus = picker.getChildAt(0);
		View plus = picker.getChildAt(2);
		// Plus at the top leaves the value at most, because the step is clamped to the range end.
		plus.performClick();
		assertEquals(most, picker.getCurrent());
		minus.performClick();
		assertEquals(most - step, picker.getCurrent());
		// From most - step this makes most / step + 1 presses, which reach 0 and then stay there;
		// with most 16 and step 5, the value goes 11, 6, 1, 0, 0.
		for (int i = 0; i <= most / step; i++) {
			minus.performClick();
		}
		assertEquals(0, picker.getCurrent());
		// One plus from 0 gives one step, so the purchase costs step * price.
		plus.performClick();
		action.performClick();
		assertEquals(5000 - step * price, cash(game));
		assertEquals(cell(game, R.id.marketList, row, R.id.labelMarket), cell(game, R.id.inventoryList, 0, R.id.labelInv));
		// The bought price shows with a trailing space, and the sell price is the same day's
		// market price.
		assertEquals(price + "$ ", cell(game, R.id.inventoryList, 0, R.id.priceInv));
		assertEquals(price + "$", cell(game, R.id.inventoryList, 0, R.id.sellPriceInv));
		tapRow(game, R.id.marketList, row);
		// The cash left is 5000 - step * price, which buys exactly most - step more units.
		assertEquals(most - step, picker.getCurrent());
		action.performClick();
		// The second purchase merges into the first line, so one row now holds most units.
		assertEquals(1, ((ListView) game.findViewById(R.id.inventoryList)).getCount());
		assertEquals(String.valueOf(most), cell(game, R.id.inventoryList, 0, R.id.amountInv));
		// what is left can't pay for one more
		tapRow(game, R.id.marketList, row);
		assertEquals(0, picker.getCurrent());
		assertFalse(action.isEnabled());
	}

	@Test
	public void sellAddsTheMarketPriceToTheCashAndRemovesTheSoldDrug() {
		DopeWarsAndrActivity game = startGame(R.id.newGameButton);
		int row = cheapRow(game);
		Button action = (Button) game.findViewById(R.id.buttonBuySell);
		tapRow(game, R.id.marketList, row);
		// The picker opens at the most affordable amount.
		int most = ((NumberPicker) game.findViewById(R.id.nrPicker)).getCurrent();
		action.performClick();
		tapRow(game, R.id.inventoryList, 0);
		assertEquals("Sell", action.getText().toString());
		// Selecting the held drug offers the whole held amount for sale.
		assertEquals(most, ((NumberPicker) game.findViewById(R.id.nrPicker)).getCurrent());
		action.performClick();
		// The sale happens on the same day at the same price, so the cash returns exactly to 5000.
		assertEquals(5000, cash(game));
		assertEquals("empty", cell(game, R.id.inventoryList, 0, R.id.labelInv));
	}

	@Test
	public void aHeldDrugTheMarketDoesNotListCannotBeSold() {
		DopeWarsAndrActivity game = startGame(R.id.newGameButton);
		int row = cheapRow(game);
		String name = cell(game, R.id.marketList, row, R.id.labelMarket);
		tapRow(game, R.id.marketList, row);
		game.findViewById(R.id.buttonBuySell).performClick();
		// The 25-day cap keeps the loop inside the 31-day game.
		for (int day = 0; day < 25 && marketLists(game, name); day++) {
			travel(game);
		}
		assertFalse(marketLists(game, name));
		// A held drug that is not on the market gets an empty sell-price cell, and selecting it
		// offers 0 with the action button disabled.
		assertEquals("", cell(game, R.id.inventoryList, 0, R.id.sellPriceInv));
		tapRow(game, R.id.inventoryList, 0);
		assertEquals(0, ((NumberPicker) game.findViewById(R.id.nrPicker)).getCurrent());
		assertFalse(game.findViewById(R.id.buttonBuySell).isEnabled());
	}

	@Test
	public void travelSpendsADayAndOpensTheNewLocationsMarket() {
		DopeWarsAndrActivity game = startGame(R.id.newGameButton);
		// A market row is selected first, so the test shows that travel clears the picker and
		// disables the action button.
		tapRow(game, R.id.marketList, 0);
		// LOC5's ordinal is the id of its button.
		game.findViewById(Location.LOC5.ordinal()).performClick();
		assertEquals("Days remaining: 30", text(game, R.id.daysRemainingText));
		for (Location location : Location.values()) {
			assertEquals(location != Location.LOC5, game.findViewById(location.ordinal()).isEnabled());
		}
		int rows = ((ListView) game.findViewById(R.id.marketList)).getCount();
		assertTrue(rows >= 3 && rows <= 6);
		assertEquals(0, ((NumberPicker) game.findViewById(R.id.nrPicker)).getCurrent());
		assertFalse(game.findViewById(R.id.buttonBuySell).isEnabled());
	}
}
