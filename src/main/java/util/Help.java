/*
 * Shows the help text in a dialog titled from the help string, with the message parsed by
 * Html.fromHtml. The OK button has no listener, so pressing it only closes the dialog.
 */
package util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;

import main.dopewars.R;

public class Help {

	/**
	 * Shows the help message, which may hold simple HTML markup, in a dialog that its button
	 * closes.
	 */
	public static void initHelp(Context context, String message, Resources resources) {
		new AlertDialog.Builder(context)
				.setTitle(resources.getString(R.string.help))
				.setMessage(Html.fromHtml(message))
				.setPositiveButton(resources.getString(R.string.ok), null)
				.show();
	}
}
