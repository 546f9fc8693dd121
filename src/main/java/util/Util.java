/*
 * Turns drug lists into parallel String arrays for display columns, where index i of each array
 * describes element i of its list, and formats whole numbers with dot separators. Every array
 * builder allocates at least one slot, and verifyIfListIsEmpty fills that slot for an empty list.
 * It also shows an interstitial ad and requests the next one when it closes.
 */
package util;

import android.content.res.Resources;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Iterator;
import java.util.List;

import main.dopewars.R;

import model.drug.AbstractDrug;
import model.drug.DrugInventory;
import model.drug.DrugMarket;

public class Util {

    /**
     * Colors and HTML entity arrows for the price indicator: equal, below standard, and above
     * standard.
     */
    private static final String EQUAL_COLOR = "#33CC33";
    private static final String EQUAL = "=";
    private static final String DOWN_COLOR = "#0066CC";
    private static final String DOWN_ARROW = "&#9660";
    private static final String UP_COLOR = "#FF3333";
    private static final String UP_ARROW = "&#9650";

    public static String[] getDisplayNameArrayFromList(List<? extends AbstractDrug> list, Resources resources) {
        String[] stringArr = new String[list.size() == 0 ? 1 : list.size()];
        int i = 0;
        for (Iterator<? extends AbstractDrug> iterator = list.iterator(); iterator.hasNext();) {
            AbstractDrug elem = iterator.next();
            stringArr[i] = elem.getDrugType().getDisplayName(resources);
            i++;
        }
        return verifyIfListIsEmpty(list.size(), stringArr, true, resources);
    }

    /**
     * Only touches slot 0 when size is 0: name lists get the "empty" resource text, other columns
     * a blank string; a filled array passes through unchanged.
     */
    private static String[] verifyIfListIsEmpty(int size, String[] stringArr, boolean nameList, Resources resource) {
        if (size == 0 && nameList) {
            stringArr[0] = resource.getString(R.string.empty);
        } else if (size == 0 && !nameList) {
            stringArr[0] = "";
        }
        return stringArr;
    }

    public static String[] getPriceArrayFromList(List<? extends AbstractDrug> list, boolean displayPriceIndicator,
            Resources resource) {
        String[] stringArr = new String[list.size() == 0 ? 1 : list.size()];
        int i = 0;
        String priceIndicatorCharacter = EQUAL;
        String priceIndicatorColor = EQUAL_COLOR;

        for (Iterator<? extends AbstractDrug> iterator = list.iterator(); iterator.hasNext();) {
            AbstractDrug elem = iterator.next();
            // Each element's price is compared to its type's standard price to choose the arrow
            // and color.
            if (elem.getPrice() < elem.getDrugType().getStandardPrice()) {
                priceIndicatorCharacter = DOWN_ARROW;
                priceIndicatorColor = DOWN_COLOR;
            } else if (elem.getPrice() > elem.getDrugType().getStandardPrice()) {
                priceIndicatorCharacter = UP_ARROW;
                priceIndicatorColor = UP_COLOR;
            } else {
                priceIndicatorCharacter = EQUAL;
                priceIndicatorColor = EQUAL_COLOR;
            }
            // Example: price 120 with a standard of 100 gives "120$ <big><font
            // color=#FF3333>&#9650</font></big>". Without the indicator it gives "120$ ".
            String s = displayPriceIndicator ? "<big><font color=" + priceIndicatorColor + ">"
                    + priceIndicatorCharacter + "</font></big>" : "";
            stringArr[i] = elem.getPrice() + "$ " + s;
            i++;
        }
        return verifyIfListIsEmpty(list.size(), stringArr, false, resource);
    }

    public static String[] getAmountArrayFromList(List<DrugInventory> list, Resources resource) {
        String[] stringArr = new String[list.size() == 0 ? 1 : list.size()];
        int i = 0;

        for (Iterator<DrugInventory> iterator = list.iterator(); iterator.hasNext();) {
            DrugInventory elem = iterator.next();
            // Amounts are plain integers without dot separators, unlike formatNrToCurrency.
            stringArr[i] = Integer.toString(elem.getAmount());
            i++;
        }
        return verifyIfListIsEmpty(list.size(), stringArr, false, resource);
    }

    public static String[] getSellPriceArrayFromMarketList(List<DrugInventory> invDrugList,
            List<DrugMarket> marketDrugList, Resources resource) {
        String[] stringArr = new String[invDrugList.size() == 0 ? 1 : invDrugList.size()];
        int i = 0;
        boolean drugFound = false;

        for (Iterator<DrugInventory> iterator = invDrugList.iterator(); iterator.hasNext();) {
            DrugInventory elem = iterator.next();
            // The inner loop has no break, so if several market entries share the type, the last
            // one's price is shown.
            for (Iterator<DrugMarket> iterator2 = marketDrugList.iterator(); iterator2.hasNext();) {
                DrugMarket marketElem = iterator2.next();
                if (elem.getDrugType().equals(marketElem.getDrugType())) {
                    stringArr[i] = marketElem.getPrice() + "$";
                    drugFound = true;
                }
            }
            // A held drug not offered in this market gets an empty cell, keeping the array aligned
            // with invDrugList.
            if (!drugFound) {
                stringArr[i] = "";
            }
            // Reset per inventory entry so one match does not carry over to the next.
            drugFound = false;
            i++;
        }
        return verifyIfListIsEmpty(invDrugList.size(), stringArr, false, resource);
    }

    /**
     * Inserts a dot as thousands separator, e.g. 5000 becomes 5.000
     */
    public static String formatNrToCurrency(int nr) {
        char nrArray[] = Integer.toString(nr).toCharArray();
        int j = 0;
        String result = Integer.toString(nr);
        // Numbers of three characters or fewer are returned as is. Longer ones are walked from the
        // last digit, with a dot after every third, then reversed.
        if (nrArray.length > 3) {
            result = "";
            for (int i = nrArray.length - 1; i >= 0; i--) {
                result = result + nrArray[i];
                if (j == 2) {
                    result = result + ".";
                    j = 0;
                } else {
                    j++;
                }
            }

            result = (new StringBuffer(result)).reverse().toString();
        }
        // Strips a dot left at the front when the digit count is a multiple of three: 123456
        // builds "654.321.", reversed ".123.456", giving "123.456".
        if (result.toCharArray()[0] == '.') {
            result = result.substring(1);
        }
        return result;
    }

    public static void showPopupAd(final boolean showAds, final InterstitialAd interstitialAd) {
        // Nothing is shown or requested unless ads are enabled and an ad has finished loading.
        if(showAds && interstitialAd.isLoaded()) {
            interstitialAd.show();
            // On close a fresh request is loaded, so the next call can find isLoaded true.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                }
            });

        }
    }

}
