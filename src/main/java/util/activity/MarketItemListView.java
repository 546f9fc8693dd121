/*
 * Array adapter for market rows: each position shows a name from values and a price from prices.
 * The price string is parsed as HTML, so markup in it is shown as styled text. The typeface is
 * loaded once per adapter and set on both text views on every bind. Recycled rows are reused;
 * others are inflated from the market item layout.
 */
package util.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import main.dopewars.R;

public class MarketItemListView extends ArrayAdapter<String> {
	private final Context context;
	private final String[] values;
	private final String[] prices;
	private final Typeface font;
	public MarketItemListView(Context context, int textViewResourceId,String[] values, String[] prices) {
		// The row count comes from values, so prices must hold at least as many entries.
		super(context, textViewResourceId, values);
		this.font = Typeface.createFromAsset(context.getAssets(), "customfont.ttf");
		this.context = context;
		this.values = values;
		this.prices = prices;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = convertView;
		if(rowView==null){
			rowView = inflater.inflate(R.layout.market_drug_item, null);
		}

		TextView displayNameTextView = (TextView) rowView.findViewById(R.id.labelMarket);
		displayNameTextView.setText(values[position]);
		displayNameTextView.setTypeface(font);

		TextView priceTextView = (TextView) rowView.findViewById(R.id.priceMarket);
		// A price without tags is shown as plain text.
		priceTextView.setText(Html.fromHtml(prices[position]));
		priceTextView.setTypeface(font);
		
		return rowView;
	}
}
