/*
 * Reads and writes the game's all-time statistics through SQLiteAdapter. fillAllTimeObj reads the
 * best row into a GameAllTime, and saveScore appends a new row. Each call builds a new adapter,
 * stores it in the field, opens it for that one job and closes it before returning, so the field
 * only ever holds the adapter used by the last call.
 */
package dataBase;

import android.content.Context;
import android.database.Cursor;

import model.game.GameAllTime;

public class DataBaseUtil {
	private SQLiteAdapter mySQLiteAdapter;
	
	public SQLiteAdapter getMySQLiteAdapter() {
		return mySQLiteAdapter;
	}


	public void setMySQLiteAdapter(SQLiteAdapter mySQLiteAdapter) {
		this.mySQLiteAdapter = mySQLiteAdapter;
	}


	/**
	 * Copies the row with the most games played (queryAll returns it first) into allTimeObj. An
	 * empty table gives 0 and 0.
	 */
	public void fillAllTimeObj(GameAllTime allTimeObj, Context context) {
		// A new adapter is built each time, and its constructor also creates the table if it is
		// missing, so reading from a fresh install finds an empty table rather than failing.
		mySQLiteAdapter = new SQLiteAdapter(context);
		mySQLiteAdapter.openToRead();
		Cursor cursor = mySQLiteAdapter.queryAll();
		if (cursor.moveToFirst()) {
			// Indexes 1 and 2 follow queryAll's column order: _id, highscore, games_played.
			int currentHighScore = Integer.parseInt(cursor
					.getString(1));
			int currentGamesPlayed = Integer.parseInt(cursor
					.getString(2));
			fillGameStats(currentHighScore, currentGamesPlayed, allTimeObj);
		} else {
			fillGameStats(0, 0, allTimeObj);
		}
		cursor.close();
		mySQLiteAdapter.close();
	}

	private void fillGameStats(int currentHighScore, int currentGamesPlayed, GameAllTime allTimeObj) {
		allTimeObj.setHighScore(currentHighScore);
		allTimeObj.setGamesPlayed(currentGamesPlayed);
	}
	
	/**
	 * Inserts a new row instead of updating one, so history builds up. The row with the largest
	 * gamesPlayed is the one fillAllTimeObj reads back later.
	 */
	public void saveScore(int score, int gamesPlayed, Context context) {
		mySQLiteAdapter = new SQLiteAdapter(context);
		mySQLiteAdapter.openToWrite();
		mySQLiteAdapter
				.insert(Integer.toString(score), Integer.toString(gamesPlayed));
		mySQLiteAdapter.close();
	}
	
}
