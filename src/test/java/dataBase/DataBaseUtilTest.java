/*
 * Checks under Robolectric that fillAllTimeObj reads one saved row whole rather than the best
 * score. A later row with 9000 points but 9 games loses to the row with 10 games, so the result is
 * 100 and 10.
 */
package dataBase;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import model.game.GameAllTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseUtilTest {

	@Test
	public void fillAllTimeObjReadsTheRowWithTheMostGamesPlayed() {
		Context context = RuntimeEnvironment.getApplication();
		DataBaseUtil dbUtil = new DataBaseUtil();
		dbUtil.saveScore(100, 10, context);
		dbUtil.saveScore(9000, 9, context);
		GameAllTime allTime = new GameAllTime();
		dbUtil.fillAllTimeObj(allTime, context);
		assertEquals(100, allTime.getHighScore());
		assertEquals(10, allTime.getGamesPlayed());
	}
}
