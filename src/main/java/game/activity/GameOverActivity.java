/*
 * Ends a game: loads all-time stats from the database, takes the finished game from the launching
 * Intent, shows a final-score or new-high-score message based on the game's budget, and saves the
 * updated stats. The OK button returns to the main menu, and the adapter held by DataBaseUtil is
 * closed on destroy.
 */
package game.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import dataBase.DataBaseUtil;

import main.dopewars.R;

import model.game.CurrentGame;
import model.game.GameAllTime;

import util.StringUtil;
import util.activity.ActivityUtils;

public class GameOverActivity extends Activity
{
	private CurrentGame gamecurrent;

	/**
	 * Each constructor call sets this, so getContext returns the most recently created
	 * GameOverActivity, or null before any exists.
	 */
	private static GameOverActivity instance;
	private GameAllTime allTime = new GameAllTime();

	private DataBaseUtil dbUtil;

	public GameOverActivity()
	{
		instance = this;
	}

	public static Activity getContext() {
		return instance;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gameover);

		dbUtil = new DataBaseUtil();
		// Must run before the comparison below, which reads the stored high score and games played
		// from allTime.
		dbUtil.fillAllTimeObj(allTime, this);
		// The starting Intent must carry a CurrentGame under the key currentGame; without it
		// gamecurrent is null and the budget calls below throw.
		gamecurrent = (CurrentGame) this.getIntent().getSerializableExtra("currentGame");

		final TextView gameOverScore = (TextView) findViewById(R.id.gameOverScore);
		String gameOverString = null;


		// A budget below the stored high score keeps the old high score. An equal or higher budget
		// replaces it. Games played goes up by one either way, once per game: a recreated screen
		// (savedInstanceState set) saves nothing again.
		if (allTime.getHighScore() > gamecurrent.getMyInventory().getBudget()) {
			// Example: a stored high score of 5000 and a budget of 3000 show the plain final score
			// and save 5000 again, so only games played changes.
			gameOverString = StringUtil.getFinalScoreString(gamecurrent.getMyInventory().getBudget(), this.getResources());
			if (savedInstanceState == null) {
				dbUtil.saveScore(allTime.getHighScore(), allTime.getGamesPlayed()+1, this);
			}

		} else {
			gameOverString = StringUtil.getFinalScoreHighScoreString(gamecurrent.getMyInventory().getBudget(), this.getResources());
			if (savedInstanceState == null) {
				dbUtil.saveScore(gamecurrent.getMyInventory().getBudget(), allTime.getGamesPlayed()+1, this);
			}

		}

		gameOverScore.setText(gameOverString);

		backButtonListener();

		ActivityUtils.initViewWithFontTextViews(this,
				R.id.gameOverScore);
		ActivityUtils.initViewWithFontButtons(this,
				R.id.gameOverOk,
				R.id.submitScore);

		processAds();

	}

	private void processAds() {
		if (!this.getResources().getBoolean(R.bool.show_ads)) {
			findViewById(R.id.adView).setVisibility(View.GONE);
		}

	}

	private void backButtonListener() {
		Button gameOverOkButton = (Button) findViewById(R.id.gameOverOk);
		gameOverOkButton.setOnClickListener(new View.OnClickListener() {

			// Finishing first and starting the menu with FLAG_ACTIVITY_CLEAR_TOP returns to an
			// existing main menu in the task and closes the screens above it.
			public void onClick(View v) {
				GameOverActivity.this.finish();
				Intent intent = new Intent(GameOverActivity.getContext(), MainMenuActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void  onDestroy (){
		super.onDestroy();
		if (dbUtil.getMySQLiteAdapter() != null) {
			dbUtil.getMySQLiteAdapter().close();
		}
	}

}
