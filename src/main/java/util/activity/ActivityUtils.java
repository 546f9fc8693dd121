/*
 * Static helpers for an Activity: a step size for a number picker, and applying the typeface from
 * the asset customfont.ttf to views looked up by id. The varargs overloads unbox their ids into an
 * int array, and all four overloads end in one private loop that picks Button or TextView casts.
 */
package util.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

public class ActivityUtils {

	public static final int LOCATION_BUTTONS_ID_STARTING_INT = 0;

	/**
	 * The step is a tenth of the inventory, by integer division, once it exceeds 10, and otherwise
	 * 1: 250 gives 25, 15 gives 1 and 10 gives 1.
	 */
	public static int incrementAmountForNumberPicker(int inventory){
		return inventory>10? inventory/10 : 1;
	}



	public static void initViewWithFontTextViews(Activity context, Integer... viewsIds) {
		int[] ids = convertToArray(viewsIds);
		initViewWithFont(context, false, ids);
	}

	private static int[] convertToArray(Integer... viewsIds) {
		int[] ids = new int[viewsIds.length];
		int i=0;
		for (int viewId : viewsIds) {
			ids[i++]= viewId;
		}
		return ids;
	}

	public static void initViewWithFontButtons(Activity context, Integer... viewsIds) {
		int[] ids = convertToArray(viewsIds);
		initViewWithFont(context, true,  ids);
	}

	public static void initViewWithFontTextViews(Activity context, int[] viewsIds) {
		initViewWithFont(context, false, viewsIds);		
	}

	public static void initViewWithFontButtons(Activity context, int[] viewsIds) {
		initViewWithFont(context, true, viewsIds);		
	}

	/**
	 * A new Typeface is created from the asset on every call. Each id must resolve to a view of
	 * the requested kind in the activity's current content; otherwise the cast fails or
	 * setTypeface is called on null.
	 */
	private static void initViewWithFont(Activity context, boolean buttons, int[] viewsIds) {
		Typeface font = Typeface.createFromAsset(context.getAssets(), "customfont.ttf");

		for(int viewId : viewsIds){
			if (buttons) {
				Button btnV = (Button) context.findViewById(viewId);
				btnV.setTypeface(font);
			} else {
				TextView textV =  ((TextView) context.findViewById(viewId));
				textV.setTypeface(font);

			}
		}
	}

}
