/*
 * Makes the market's random prices: an ordinary daily price near each drug's standard price, and
 * on some days one major-price drug with a spike or a crash. All methods are static and draw on
 * Math.random, so each call may give a different result.
 */
package service;

import enums.DrugType;

import java.util.List;

public class RandomPriceGenerator {

    /**
     * The ordinary price of the day lies within this share of the standard price, up or down. The
     * major prices stay well outside it, so a major price is always above or below the standard.
     */
    private static final double STANDARD_BAND = 0.2;

    /**
     * At least 1, since the game divides the cash by a price.
     */
    public static int getVariableStandardPrice(int standardPrice) {
        // The factor lies in [0.8, 1.2), so a standard price of 100 gives 80 to 119 once the cast
        // cuts off the fraction.
        double factor = 1 - STANDARD_BAND + Math.random() * 2 * STANDARD_BAND;
        return Math.max(1, (int) (standardPrice * factor));
    }

    /**
     * Picks one of all drug types; it is the day's major-price drug only when the market lists it,
     * so some days have none (null).
     */
    public static DrugType getRandomMajorPriceDrug(List<DrugType> availableDrugs) {
        // The draw is over all types, not only the listed ones, so the share of days with an event
        // equals the listed count over the number of all types.
        DrugType drug = DrugType.values()[(int) (Math.random() * DrugType.values().length)];
        return availableDrugs.contains(drug) ? drug : null;
    }

    /**
     * Either a spike of 2 to 4 times the standard price or a crash to a fifth to two fifths of it,
     * with equal chance.
     */
    public static int getRandomMajorPrice(DrugType drug) {
        // A spike factor lies in [2, 4) and a crash factor in [0.2, 0.4), so both stay outside the
        // ordinary band of 0.8 to 1.2.
        double factor = Math.random() < 0.5 ? 2 + Math.random() * 2 : 0.2 + Math.random() * 0.2;
        return Math.max(1, (int) (drug.getStandardPrice() * factor));
    }

    /**
     * The comparison is strict, so a price equal to the standard price does not count as higher.
     */
    public static boolean isHigherPrice(int price, DrugType drug) {
        return price > drug.getStandardPrice();
    }

}
