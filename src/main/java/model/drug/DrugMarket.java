/*
 * A market-side drug entry carrying only its inherited type and price.
 */
package model.drug;

import java.io.Serializable;

public class DrugMarket extends AbstractDrug implements Serializable{

	private static final long serialVersionUID = -5414486578665932246L;

}
