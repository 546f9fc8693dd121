/*
 * Lists the twelve tradable drugs. Each one pairs a string resource id for its display name with
 * an integer standard price.
 */
package enums;

import android.content.res.Resources;

import main.dopewars.R;

public enum DrugType {
	DRUG1(R.string.drug_1, 3000),
    DRUG2(R.string.drug_2, 30000),
    DRUG3(R.string.drug_3, 12000),
    DRUG4(R.string.drug_4, 5000),
    DRUG5(R.string.drug_5, 2000),
    DRUG6(R.string.drug_6, 250),
    DRUG7(R.string.drug_7, 1000),
    DRUG8(R.string.drug_8, 200),
    DRUG9(R.string.drug_9, 25),
    DRUG10(R.string.drug_10, 1100),
    DRUG11(R.string.drug_11, 800),
    DRUG12(R.string.drug_12, 400);
    
    private int displayNameId;
    private int standardPrice;

    private DrugType(int displayNameId, int standardPrice) {
            this.displayNameId = displayNameId;
            this.standardPrice = standardPrice;
    }
    
    /**
     * Resolves the name through the given Resources, so the text follows the app's current locale.
     */
    public String getDisplayName(Resources res) {
    	return res.getString(displayNameId);
    }

	public int getStandardPrice() {
		return standardPrice;
	}
    
    
}
