/*
 * Builds display strings that join a localized label and a value, for scores and games played.
 */
package util;

import android.content.res.Resources;
import android.text.Html;

import enums.StringsEnum;

import main.dopewars.R;

public class StringUtil {

    public static String capitalize(String s) {
        // Empty input is returned as is; otherwise "hELLO" becomes "Hello". A null argument
        // throws.
        return s.length() == 0 ? s : s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
    }

    public static String getFinalScoreString(int score, Resources resources) {
        return formLabel(StringsEnum.FINAL_SCORE.getDisplayValue(resources),
                Util.formatNrToCurrency(score) + resources.getString(R.string.currency));
    }

    public static String getFinalScoreHighScoreString(int score, Resources resources) {
        return formLabel(StringsEnum.FINAL_HIGH_SCORE.getDisplayValue(resources),
                Util.formatNrToCurrency(score) + resources.getString(R.string.currency));
    }

    public static String getGamesPlayedString(int gamesPlayed, Resources resources) {
        return formLabel(StringsEnum.GAMES_PLAYED.getDisplayValue(resources), gamesPlayed);
    }

    public static String formLabel(String label, int value) {
        return formLabel(label, Integer.toString(value));
    }

    public static String formLabel(String label, String value) {
        // toString keeps only the text of the parsed HTML, so label "Score" and value "7" give
        // "Score: 7".
        return Html.fromHtml(label + ": <font color=#FF9D5C>" + value + "</font>").toString();
    }
}
