/*
 * Names the fixed labels the game screens show, each mapped to a string resource id.
 * getDisplayValue looks the text up in the given Resources, so it follows the locale.
 */
package enums;

import android.content.res.Resources;

import main.dopewars.R;

public enum StringsEnum {
	  CASH_GAME(R.string.cash),
	  DAYS_REMAINING(R.string.days_remaining),
	  DAYS_PASSED(R.string.daysPassed),
	  HIGH_SCORE(R.string.highScore),
	  FINAL_SCORE(R.string.final_score),
	  FINAL_HIGH_SCORE(R.string.new_high_score),
	  GAMES_PLAYED(R.string.games_played);
	  
	  private int displayNameId;

	    private StringsEnum(int displayNameId) {
	      this.displayNameId = displayNameId;
	    }
	    
	    public String getDisplayValue(Resources res) {
	    	return res.getString(displayNameId);
	    }
	}
