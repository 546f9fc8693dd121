/*
 * Tests the main menu, the help dialog and the rate prompt, and holds helpers the other activity
 * tests share. launchMenu builds a fresh menu activity, text reads a TextView, and click presses a
 * dialog button and runs the main looper. Each launchMenu counts as one launch for AppRater, so a
 * test that launches the menu several times reaches the rate prompt on the fifth.
 */
package game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import main.dopewars.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Starts the game as Android does: the launcher's MainMenuActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	static MainMenuActivity launchMenu() {
		// setup runs create, start and resume, so the menu's launch-time code runs, including the
		// rate counting.
		return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper lets the click handling and the dismissal finish before the test
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void mainMenuShowsFiguresOfAFreshInstallAndItsButtons() {
		MainMenuActivity menu = launchMenu();
		assertEquals("High score: 0$", text(menu, R.id.highScoreMenu));
		assertEquals("Games played: 0", text(menu, R.id.gamesPlayedMenu));
		for (int id : new int[] {R.id.newGameButton, R.id.unlimitedModeButton, R.id.helpButton}) {
			Button button = (Button) menu.findViewById(id);
			assertEquals(View.VISIBLE, button.getVisibility());
			assertNotNull(button.getTypeface());
		}
		assertEquals(View.GONE, menu.findViewById(R.id.adView).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.adfreeApp).getVisibility());
	}

	@Test
	public void helpShowsTheHelpTextUntilItsButtonClosesIt() {
		MainMenuActivity menu = launchMenu();
		menu.findViewById(R.id.helpButton).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(Html.fromHtml(menu.getString(R.string.helpMsg)).toString(),
				shadowOf(dialog).getMessage().toString());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void ratePromptOnTheFifthLaunchOpensTheMarket() {
		// Four launches stay below the prompt threshold of five.
		for (int i = 1; i < 5; i++) {
			launchMenu();
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		MainMenuActivity menu = launchMenu();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate " + menu.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		// The store link carries the app's package id, main.dopewars.
		assertEquals("market://details?id=main.dopewars",
				shadowOf(menu).getNextStartedActivity().getData().toString());
		launchMenu();
		// Rate sets the don't-show flag, so a sixth launch adds no dialog and the first stays the
		// only one shown.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void ratePromptPutOffStartsOverAndTurnedDownNeverReturns() {
		for (int i = 0; i < 5; i++) {
			launchMenu();
		}
		// Later resets the count, so four more launches show nothing and the fifth prompts again.
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
		for (int i = 1; i < 5; i++) {
			launchMenu();
		}
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		launchMenu();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		// No thanks stops the prompt: six more launches, past the threshold, leave the shown
		// dialogs at 2.
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		for (int i = 0; i < 6; i++) {
			launchMenu();
		}
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}
}
