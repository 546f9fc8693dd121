/*
 * Builds a one-line remark about a market drug's price, picking at random a resource sentence from
 * the high-price or low-price set and filling in the drug's display name.
 */
package util;

import android.content.res.Resources;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import main.dopewars.R;

import model.drug.DrugMarket;

import service.RandomPriceGenerator;

public class CommentaryUtil {

    private static List<Integer> BIG_PRICE_STRINGS = Arrays.asList(R.string.big_price_string_1,
            R.string.big_price_string_2);
    private static List<Integer> SMALL_PRICE_STRINGS = Arrays.asList(R.string.small_price_string_1,
            R.string.small_price_string_2);

    public static String getCommentary(DrugMarket drug, Resources resources) {
        // Returned unchanged when drug is null, so callers get an empty string instead of an
        // exception.
        String commentary = "";
        if (drug != null) {
            if (RandomPriceGenerator.isHigherPrice(drug.getPrice(), drug.getDrugType())) {
                // nextInt bounds the index to the list size, so adding resource ids to either list
                // needs no other change.
                int randomEntry = new Random().nextInt(BIG_PRICE_STRINGS.size());
                commentary = getFullSentence(BIG_PRICE_STRINGS.get(randomEntry), drug.getDrugType().getDisplayName(resources), resources);

            } else {
                int randomEntry = new Random().nextInt(SMALL_PRICE_STRINGS.size());
                commentary = getFullSentence(SMALL_PRICE_STRINGS.get(randomEntry), drug.getDrugType().getDisplayName(resources), resources);
            }
        }
        return commentary;
    }

    private static String getFullSentence(int string, String drugName, Resources resources) {
        // The resource string is used as a format pattern, with the drug name as its argument.
        return String.format(resources.getString(string), drugName);
    }

}
