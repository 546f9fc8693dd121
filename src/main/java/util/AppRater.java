/*
 * Asks the user to rate the app after several launches. app_launched is meant to be called on each
 * start and keeps a launch count and a don't-show-again flag in the private "apprater"
 * preferences. showRateDialog offers three choices: two set the flag and one resets the count. The
 * prompt therefore either stops for good or returns after another five launches.
 */
package util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;

import main.dopewars.R;

public class AppRater {

	private static final String PREFS_NAME = "apprater";
	private static final String LAUNCH_COUNT = "launch_count";
	private static final String DONT_SHOW_AGAIN = "dont_show_again";
	private static final int LAUNCHES_UNTIL_PROMPT = 5;

	/**
	 * Counts the launches and asks for a rating once they reach LAUNCHES_UNTIL_PROMPT, unless the
	 * user has rated or turned it down.
	 */
	public static void app_launched(Context context, String appName, String packageName) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Once Rate or No thanks has set the flag, the count is no longer kept or checked.
		if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
			return;
		}
		// The count includes this launch, so with fresh preferences the fifth call gives 5 and
		// prompts.
		int launchCount = prefs.getInt(LAUNCH_COUNT, 0) + 1;
		prefs.edit().putInt(LAUNCH_COUNT, launchCount).apply();
		// The check is >= rather than ==, so if the dialog is closed without a button, every later
		// launch prompts again.
		if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
			showRateDialog(context, appName, packageName, prefs);
		}
	}

	private static void showRateDialog(final Context context, String appName, final String packageName,
			final SharedPreferences prefs) {
		Resources resources = context.getResources();
		new AlertDialog.Builder(context)
				.setTitle(resources.getString(R.string.rate_title, appName))
				.setMessage(resources.getString(R.string.rate_message, appName))
				.setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
						// Opens the store page through the market scheme, with the app's package
						// id as the query.
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
					}
				})
				.setNeutralButton(R.string.later, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Later sets the count back to 0, so the prompt returns on the fifth
						// launch after this one.
						prefs.edit().putInt(LAUNCH_COUNT, 0).apply();
					}
				})
				.setNegativeButton(R.string.no_thanks, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
					}
				})
				.show();
	}
}
