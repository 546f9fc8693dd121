/*
 * Checks how a game ends and how its score is saved. One test plays a 31-day game to the end and
 * follows the intents to the game-over screen and back to the menu. The other builds
 * GameOverActivity directly, with a CurrentGame whose cash is set. The high score and games played
 * persist between activity launches within one test, and the second test relies on that.
 */
package game.activity;

import static game.activity.DopeWarsAndrActivityTest.startGame;
import static game.activity.DopeWarsAndrActivityTest.travel;
import static game.activity.MainMenuActivityTest.launchMenu;
import static game.activity.MainMenuActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import main.dopewars.R;

import model.game.CurrentGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameOverActivityTest {

	/**
	 * Passes the game as the "currentGame" extra; each call ends, and so saves, one game.
	 */
	static String gameOverText(int cash) {
		CurrentGame game = new CurrentGame();
		game.getMyInventory().setBudget(cash);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameOverActivity.class)
				.putExtra("currentGame", game);
		return text(Robolectric.buildActivity(GameOverActivity.class, intent).setup().get(), R.id.gameOverScore);
	}

	@Test
	public void theLastDaysMoveEndsTheGameAndTheMenuShowsTheSavedScore() {
		DopeWarsAndrActivity game = startGame(R.id.newGameButton);
		// 31 moves use up the 31 days, so the next move is the one that ends the game.
		for (int day = 0; day < 31; day++) {
			travel(game);
		}
		assertEquals("Days remaining: 0", text(game, R.id.daysRemainingText));
		travel(game);
		assertTrue(game.isFinishing());
		Intent intent = shadowOf(game).getNextStartedActivity();
		GameOverActivity over = Robolectric.buildActivity(GameOverActivity.class, intent).setup().get();
		// With no trading the score is the starting cash, which beats the fresh high score of 0.
		assertEquals("New high score: 5.000$", text(over, R.id.gameOverScore));
		over.findViewById(R.id.gameOverOk).performClick();
		Intent back = shadowOf(over).getNextStartedActivity();
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, back).setup().get();
		assertEquals("High score: 5.000$", text(menu, R.id.highScoreMenu));
		assertEquals("Games played: 1", text(menu, R.id.gamesPlayedMenu));
	}

	@Test
	public void aScoreBelowTheHighScoreKeepsItAnEqualOneReplacesIt() {
		// 3000 sets the high score, 2999 falls below it and is only a final score, and 3000 again
		// counts as new because an equal score replaces the high score; the three calls make three
		// games played.
		assertEquals("New high score: 3.000$", gameOverText(3000));
		assertEquals("Final score: 2.999$", gameOverText(2999));
		assertEquals("High score: 3.000$", text(launchMenu(), R.id.highScoreMenu));
		assertEquals("New high score: 3.000$", gameOverText(3000));
		assertEquals("Games played: 3", text(launchMenu(), R.id.gamesPlayedMenu));
	}
}
