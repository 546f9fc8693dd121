/*
 * Lists the six travel locations, each with a string resource id for its name. The activity turns
 * each ordinal into a location button's view id.
 */
package enums;

import android.content.res.Resources;

import main.dopewars.R;

public enum Location {
	LOC1(R.string.loc1),
    LOC2(R.string.loc2),
    LOC3(R.string.loc3),
    LOC4(R.string.loc4),
    LOC5(R.string.loc5),
    LOC6(R.string.loc6);
    
    private int displayNameId;

    private Location(int displayNameId) {
            this.displayNameId = displayNameId;
    }
    
    public String getDisplayName(Resources res) {
    	return res.getString(displayNameId);
    }
}
