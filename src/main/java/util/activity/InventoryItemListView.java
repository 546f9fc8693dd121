/*
 * Array adapter that binds one inventory row per position from four parallel string arrays: name,
 * sell price, price and amount, all read at the same index. The typeface is loaded once in the
 * constructor and set on the row's four text views on each bind. A recycled row passed in by the
 * list is reused; otherwise one is inflated from the inventory item layout.
 */
package util.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import main.dopewars.R;

public class InventoryItemListView extends ArrayAdapter<String> {
	private final Context context;
	private final String[] values;
	private final String[] prices;
	private final String[] amount;
	private final String[] sellPrices;
	private final Typeface font;

	public InventoryItemListView(Context context, int textViewResourceId, String[] values, String[] prices,
		String[] sellPrices,String[] amount) {
		// Only values goes to the superclass, so the row count comes from it. The other three
		// arrays must be at least as long, or binding a row throws.
		super(context, textViewResourceId, values);
		this.font = Typeface.createFromAsset(context.getAssets(), "customfont.ttf");
		this.context = context;
		this.values = values;
		this.prices = prices;
		this.amount = amount;
		this.sellPrices = sellPrices;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = convertView;
		// Inflating with a null parent means the layout parameters on the row's root are not
		// applied against the list.
		if(rowView==null)
			rowView = inflater.inflate(R.layout.inventory_drug_item,
					null);

		TextView displayNameTextView = (TextView) rowView.findViewById(R.id.labelInv);
		displayNameTextView.setText(values[position]);

		TextView sellPriceTextView = (TextView) rowView.findViewById(R.id.sellPriceInv);
		sellPriceTextView.setText(sellPrices[position]);

		TextView priceTextView = (TextView) rowView.findViewById(R.id.priceInv);
		priceTextView.setText(prices[position]);

		TextView amountTextView = (TextView) rowView.findViewById(R.id.amountInv);
		amountTextView.setText(amount[position]);

		// The font is set again on every bind, so reused rows get it as well.
		initViewWithFont(rowView, 
				R.id.labelInv,
				R.id.sellPriceInv,
				R.id.priceInv,
				R.id.amountInv);
		
		return rowView;
	}
	
	/**
	 * Each id must name a TextView inside the given row.
	 */
	public void initViewWithFont(View convertView, Integer... viewsIds) {
		for(int viewId : viewsIds){
			TextView textV =  ((TextView) convertView.findViewById(viewId));
			textV.setTypeface(font);
		}
	}
}
