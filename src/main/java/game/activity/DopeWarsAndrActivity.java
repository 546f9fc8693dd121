/*
 * Runs the main trading screen. The player buys from a market list, sells from an inventory list,
 * and travels between locations using generated buttons. One CurrentGame and the last clicked drug
 * are shared by all handlers. A list click sets the selection and sets up the number picker and
 * the buy/sell button. The button passes the trade to GameService, then rebuilds the lists and
 * labels. Each trip updates the day counters, switches location and calls refreshViews. A trip
 * with no days left finishes the screen and hands the game to GameOverActivity.
 */
package game.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import enums.DrugType;
import enums.Location;
import enums.StringsEnum;

import main.dopewars.R;

import model.drug.AbstractDrug;
import model.drug.DrugInventory;
import model.game.CurrentGame;

import service.GameService;

import util.CommentaryUtil;
import util.StringUtil;
import util.Util;
import util.activity.ActivityUtils;
import util.activity.InventoryItemListView;
import util.activity.MarketItemListView;
import util.activity.NumberPicker;

public class DopeWarsAndrActivity extends Activity {

	/**
	 * Set in the constructor so the static getContext can return this activity. It holds whichever
	 * instance was built most recently.
	 */
	private static DopeWarsAndrActivity instance;
	private CurrentGame gamecurrent = new CurrentGame();
	/**
	 * The drug last clicked in either list, which the buy/sell handler acts on. The button starts
	 * disabled, so a click sets this before the button can be pressed.
	 */
	private AbstractDrug selectedDrug;
	private InterstitialAd interstitialAd;
	/**
	 * Intent extra key. True turns on unlimited mode, where days passed are counted instead of
	 * days remaining.
	 */
	public static final String IS_UNLIMITED = "IS_UNLIMITED";

	public DopeWarsAndrActivity() {
		instance = this;
	}

	public static Context getContext() {
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// onCreate() must run first: it creates the location buttons and the buy/sell listener
		// that refreshViews and later clicks rely on.
		onCreate();
		refreshViews();
		// Ads processing
		processAds();
	}

	/**
	 * When show_ads is false, the banner is hidden and the location row is anchored to the bottom
	 * in its place, and interstitialAd stays null. Otherwise the banner and the interstitial load
	 * with the same request.
	 */
	private void processAds() {
		boolean showAds = getResources().getBoolean(R.bool.show_ads);
		if (!showAds) {
			findViewById(R.id.adView).setVisibility(View.GONE);
			RelativeLayout.LayoutParams locationsLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			locationsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			findViewById(R.id.locationRow).setLayoutParams(locationsLayoutParams);
		} else {
			AdView adView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			// Create the interstitial.
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter_id));
			// Begin loading your interstitial.
			interstitialAd.loadAd(adRequest);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Clears all row highlights whenever the window gains or loses focus.
		redrawAllListviewElements();
	}

	private void onCreate() {
		boolean isUnlimited = getIntent().getBooleanExtra(IS_UNLIMITED, false);
		gamecurrent.setUnlimitedMode(isUnlimited);
		createLocationButtons();
		// by default disable the button for current location
		Button locationButton = (Button) findViewById(gamecurrent.getMarket().getCurrentLocation().ordinal() + ActivityUtils.LOCATION_BUTTONS_ID_STARTING_INT);
		locationButton.setEnabled(false);
		final Button sellBuyButton = (Button) findViewById(R.id.buttonBuySell);
		sellBuyButton.setText(getSellBtnText());
		sellBuyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NumberPicker nrPicker = (NumberPicker) findViewById(R.id.nrPicker);
				int amount = nrPicker.getCurrent();
				// The mode comes from the button's current text, which the market and inventory
				// click handlers set to buy or sell.
				if (sellBuyButton.getText().equals(getBuyBtnText())) {
					if (amount > 0) {
						GameService.buyDrug(selectedDrug, amount, gamecurrent.getMyInventory());
					}
				} else if (sellBuyButton.getText().equals(getSellBtnText())) {
					// The sale uses the current market's price for this drug. getDrugMarketPrice
					// gives 0 when the market lacks the drug, but the inventory handler disables
					// the controls in that case.
					GameService.sellDrug(selectedDrug, amount, gamecurrent.getMyInventory(), getDrugMarketPrice(selectedDrug.getDrugType()));
				}
				// After a trade the inventory is rebuilt and the picker is reset to 0, which
				// disables the button. The cash label is then refreshed and the highlights are
				// cleared.
				inventoryFill();
				disableSellBuyControls();
				refreshBudget();
				redrawAllListviewElements();
			}
		});
		ActivityUtils.initViewWithFontTextViews(this, R.id.commentaryText,
				R.id.daysRemainingText, R.id.budgetText);
		ActivityUtils.initViewWithFontButtons(this, R.id.buttonBuySell);
	}

	/**
	 * Linear search of the current market. Returns 0 when the drug is not offered.
	 */
	private int getDrugMarketPrice(DrugType drug) {
		for (AbstractDrug drugMarket : gamecurrent.getMarket().getAvailableDrugs()) {
			if (drug.equals(drugMarket.getDrugType())) {
				return drugMarket.getPrice();
			}
		}
		return 0;
	}

	private void displayLocationDrugEvent() {
		TextView commentaryText = (TextView) findViewById(R.id.commentaryText);
		commentaryText.setText(Html.fromHtml(CommentaryUtil.getCommentary(
				gamecurrent.getMarket().getMajorChangePriceDrug(), getResources())));
	}

	/**
	 * Same search as getDrugMarketPrice, reduced to whether the market offers the drug at all.
	 */
	private boolean isDrugAvailableForSelling(DrugType drug) {
		boolean isDrugAvailableForSelling = false;
		for (AbstractDrug drugMarket : gamecurrent.getMarket().getAvailableDrugs()) {
			if (drug.equals(drugMarket.getDrugType())) {
				isDrugAvailableForSelling = true;
				break;
			}
		}
		return isDrugAvailableForSelling;
	}

	private void disableSellBuyControls() {
		// A range of 0..0 with value 0 leaves nothing selectable, and a value of 0 disables the
		// button.
		verifyNumberPicker(0, 0, 0);
	}

	/**
	 * Shows days passed in unlimited mode and days remaining otherwise. It then redraws the
	 * commentary, cash, controls and both lists from the current game state.
	 */
	private void refreshViews() {
		TextView daysRemaining = (TextView) findViewById(R.id.daysRemainingText);
		if (gamecurrent.isUnlimitedMode()) {
			daysRemaining.setText(StringUtil.formLabel(
					StringsEnum.DAYS_PASSED.getDisplayValue(getResources()),
					gamecurrent.getDaysPassed()));
		} else {
			daysRemaining.setText(StringUtil.formLabel(
					StringsEnum.DAYS_REMAINING.getDisplayValue(getResources()),
					gamecurrent.getDaysRemaining()));
		}
		displayLocationDrugEvent();
		refreshBudget();
		disableSellBuyControls();
		inventoryFill();
		marketFill();

	}

	private void refreshBudget() {
		TextView budget = (TextView) findViewById(R.id.budgetText);
		budget.setText(StringUtil.formLabel(
				StringsEnum.CASH_GAME.getDisplayValue(getResources()),
				Util.formatNrToCurrency(gamecurrent.getMyInventory().getBudget())) + getResources().getString(R.string.currency));
	}

	/**
	 * Locks text entry and sets the step size from the starting value. The button is enabled
	 * exactly when the starting value is nonzero. Example: an inventory drug with amount 5 gives
	 * range 0..5, starting at 5, with the button enabled.
	 */
	private void verifyNumberPicker(int startRange, int endRange,
			int currentValue) {
		Button sellBuyButton = (Button) findViewById(R.id.buttonBuySell);
		NumberPicker nrPicker = (NumberPicker) findViewById(R.id.nrPicker);
		nrPicker.setRange(startRange, endRange);
		nrPicker.setCurrent(currentValue);
		nrPicker.disableEditText();
		nrPicker.setIncrementAmount(ActivityUtils.incrementAmountForNumberPicker(currentValue));
		if (currentValue == 0) {
			sellBuyButton.setEnabled(false);
		} else {
			sellBuyButton.setEnabled(true);
		}
	}

	private void inventoryFill() {
		ListView inventoryList = (ListView) findViewById(R.id.inventoryList);
		// All four arrays are built from the same inventory list, so a row's position matches the
		// index the click handler looks up. Sell prices are matched against the market list.
		inventoryList.setAdapter(new InventoryItemListView(
				this,
				R.layout.inventory_drug_item,
				Util.getDisplayNameArrayFromList(gamecurrent.getMyInventory()
						.getAvailableDrugs(), getResources()),
				Util.getPriceArrayFromList(gamecurrent.getMyInventory()
						.getAvailableDrugs(), false, getResources()),
				Util.getSellPriceArrayFromMarketList(gamecurrent
						.getMyInventory().getAvailableDrugs(), gamecurrent
						.getMarket().getAvailableDrugs(), getResources()), Util
						.getAmountArrayFromList(gamecurrent.getMyInventory()
								.getAvailableDrugs(), getResources())));

		inventoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> inventoryAdapter, View v,
					final int index, long id) {
				// Guards against an empty inventory before indexing into it.
				if (!gamecurrent.getMyInventory().getAvailableDrugs().isEmpty()) {
					selectedDrug = gamecurrent.getMyInventory()
							.getAvailableDrugs().get(index);
					// The cast assumes every inventory entry is a DrugInventory.
					DrugInventory selInvDrug = (DrugInventory) selectedDrug;
					Button sellBuyButton = (Button) findViewById(R.id.buttonBuySell);
					sellBuyButton.setText(getSellBtnText());
					// The picker starts at the full amount held, ready to sell everything.
					verifyNumberPicker(0, selInvDrug.getAmount(),
							selInvDrug.getAmount());
					// Mark selected item
					redrawAllListviewElements();
					v.setBackgroundColor(Color.DKGRAY);
					// A drug the current market does not list cannot be sold here, so the picker
					// drops back to zero and the button is disabled.
					if (!isDrugAvailableForSelling(selectedDrug.getDrugType())) {
						disableSellBuyControls();
					}
				}
			}
		});
	}

	private void redrawAllListviewElements() {
		ListView inventoryList = (ListView) findViewById(R.id.inventoryList);
		ListView marketList = (ListView) findViewById(R.id.marketList);
		// Only rows that currently exist as child views are reset. A background of 0 is
		// transparent.
		for (int i = 0; i < inventoryList.getChildCount(); i++) {
			View rowView = inventoryList.getChildAt(i);
			rowView.setBackgroundColor(0);
		}
		for (int i = 0; i < marketList.getChildCount(); i++) {
			View rowView = marketList.getChildAt(i);
			rowView.setBackgroundColor(0);
		}
	}

	private void marketFill() {
		ListView marketList = (ListView) findViewById(R.id.marketList);
		marketList.setAdapter(new MarketItemListView(
				this,
				R.layout.market_drug_item,
				Util.getDisplayNameArrayFromList(gamecurrent.getMarket()
						.getAvailableDrugs(), getResources()),
				Util.getPriceArrayFromList(gamecurrent.getMarket()
						.getAvailableDrugs(), true, getResources())));

		marketList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> marketAdapter, View v,
					final int index, long id) {
				selectedDrug = gamecurrent.getMarket().getAvailableDrugs()
						.get(index);
				// The picker is capped at how many units the budget buys at this price and starts
				// at that maximum. When nothing is affordable the value is 0 and the button stays
				// disabled.
				int amountYouAfford = GameService.getDrugAmountYouAfford(
						selectedDrug.getPrice(), gamecurrent.getMyInventory()
								.getBudget());

				Button sellBuyButton = (Button) findViewById(R.id.buttonBuySell);
				sellBuyButton.setText(getBuyBtnText());
				// Deselect the previously selected item from inventory
				redrawAllListviewElements();
				v.setBackgroundColor(getResources().getColor(R.color.dark_gray_level1));
				verifyNumberPicker(0, amountYouAfford, amountYouAfford);
			}
		});

	}

	/**
	 * Finds the buttons by the same id rule used at creation. The loop variable only counts the
	 * locations.
	 */
	private void redrawLocationButtons(boolean enabled) {
		int i = 0;
		for (Location location : Location.values()) {
			Button locationButton = (Button) findViewById(i + ActivityUtils.LOCATION_BUTTONS_ID_STARTING_INT);
			locationButton.setEnabled(enabled);
			i++;
		}
	}

	private void createLocationButtons() {
		LinearLayout buttonsLayout1 = (LinearLayout) findViewById(R.id.locationRow1);
		LinearLayout buttonsLayout2 = (LinearLayout) findViewById(R.id.locationRow2);
		int i = 0;
		// A width of 0 with weight 1.0 makes the buttons share each row's width equally. This lp
		// replaces the params set on each button when it is passed to addView.
		TableRow.LayoutParams lp = new TableRow.LayoutParams(0,
				ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
		// Collects every button id so the custom font can be applied to all of them in one call.
		final int btnIds [] = new int [Location.values().length];
		for (final Location location : Location.values()) {
			Button myButton = new Button(this);
			// location buttons get the view ids 0..n-1 in Location order
			myButton.setId(i + ActivityUtils.LOCATION_BUTTONS_ID_STARTING_INT);
			btnIds[i] = i + ActivityUtils.LOCATION_BUTTONS_ID_STARTING_INT;
			myButton.setText(location.getDisplayName(getResources()));
			myButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimensionPixelSize(R.dimen.locationBtnTextSize));
			myButton.setLayoutParams(new TableRow.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			myButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A trip is allowed while daysRemaining is at least 1. In unlimited mode only
					// daysPassed changes here, so trips keep passing this check as long as
					// daysRemaining stays at least 1.
					if ((gamecurrent.getDaysRemaining() - 1) >= 0 ) {
						if (!gamecurrent.isUnlimitedMode()) {
							gamecurrent.setDaysRemaining(GameService
									.getRemainingDays(gamecurrent
											.getDaysRemaining()));
						} else {
							gamecurrent.setDaysPassed(gamecurrent
									.getDaysPassed() + 1);
						}
						// The new location is set before refreshViews, so the redraw reads it.
						gamecurrent.getMarket().setCurrentLocation(location);
						// Re-enables every button, then disables only the clicked one, so the
						// current location is never selectable.
						redrawLocationButtons(true);
						disableSellBuyControls();
						v.setEnabled(false);
						refreshViews();
						// Fires only when days remaining equals exactly 15 after a trip.
						if (gamecurrent.getDaysRemaining() == 15) {
							boolean showAds = getResources().getBoolean(R.bool.show_ads);
							Util.showPopupAd(showAds, interstitialAd);
						}
					} else {
						// GAME OVER
						finish();
						redrawLocationButtons(false);
						final Intent intent = new Intent(getContext(),
								GameOverActivity.class);
						intent.putExtra("currentGame", gamecurrent);
						startActivity(intent);
					}
				}
			});
			// The first half of the locations go in row one and the rest in row two. With six
			// locations, indexes 0–2 go in row one and 3–5 in row two.
			if (i < (Location.values().length / 2)) {
				buttonsLayout1.addView(myButton, lp);
			} else {
				buttonsLayout2.addView(myButton, lp);
			}
			i++;
		}
		ActivityUtils.initViewWithFontButtons(this, btnIds);
	}

	/**
	 * This text also acts as the mode flag that the buy/sell handler compares against.
	 */
	private String getSellBtnText() {
		return getResources().getString(R.string.sell);
	}

	private String getBuyBtnText() {
		return getResources().getString(R.string.buy);
	}

}
