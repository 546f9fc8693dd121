/*
 * Wraps one SQLite database holding a single table of score rows: an auto id, a high score, a
 * games-played count and a date text. The constructor opens the database for writing and runs the
 * create script, because the helper's onCreate and onUpgrade do nothing. openToRead and
 * openToWrite close the current helper and reopen through a new one, and close releases it.
 * insert, deleteAll and queryAll use whichever database handle was opened last, so callers open
 * the adapter before these calls and close it afterwards.
 */
package dataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Date;

public class SQLiteAdapter {

	public static final String MYDATABASE_NAME = "MY_DATABASE";
	public static final String MYDATABASE_TABLE = "dopewars";
	public static final int MYDATABASE_VERSION = 1;
	public static final String KEY_ID = "_id";
	public static final String HIGH_SCORE_COLUMN = "highscore";
	public static final String GAMES_PLAYED_COLUMN = "games_played";
	public static final String DATE_COLUMN = "date";
	private SQLiteHelper sqLiteHelper;
	private SQLiteDatabase sqLiteDatabase;
	private Context context;

	/**
	 * The "if not exists" clause lets this script run on every construction without failing once
	 * the table is already there.
	 */
	private static final String SCRIPT_CREATE_DATABASE = "create table if not exists "
			+ MYDATABASE_TABLE
			+ " (_id integer primary key autoincrement, "
			+ HIGH_SCORE_COLUMN
			+ " integer NOT NULL, "
			+ GAMES_PLAYED_COLUMN
			+ " integer NOT NULL, "
			+ DATE_COLUMN + " text not null);";

	public SQLiteAdapter(Context c) {
		context = c;
		sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null,
				MYDATABASE_VERSION);
		// Opening for writing here is what makes the create script possible. Each new adapter
		// therefore touches the database once before any open call.
		sqLiteDatabase = sqLiteHelper.getWritableDatabase();
		sqLiteDatabase.execSQL(SCRIPT_CREATE_DATABASE);
	}

	public SQLiteAdapter openToRead() throws SQLException {
		// Closes the helper from the constructor or an earlier open call before a new one replaces
		// it, so the old handle is not left open.
		sqLiteHelper.close();
		sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null,
				MYDATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getReadableDatabase();
		return this;

	}

	public SQLiteAdapter openToWrite() throws SQLException {
		sqLiteHelper.close();
		sqLiteHelper = new SQLiteHelper(context, MYDATABASE_NAME, null,
				MYDATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getWritableDatabase();
		return this;

	}

	public void close() {
		sqLiteHelper.close();

	}

	/**
	 * Both counts arrive as strings. SQLite's integer column affinity stores numeric text as
	 * integers. The date is the current Date.toString() text. The result is the new row id, or -1
	 * if the insert fails.
	 */
	public long insert(String highscore, String games_played) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(HIGH_SCORE_COLUMN, highscore);
		contentValues.put(GAMES_PLAYED_COLUMN, games_played);
		contentValues.put(DATE_COLUMN, new Date().toString());
		return sqLiteDatabase.insert(MYDATABASE_TABLE, null, contentValues);
	}

	/**
	 * Deletes every row and returns how many were removed.
	 */
	public int deleteAll() {
		return sqLiteDatabase.delete(MYDATABASE_TABLE, null, null);

	}

	/**
	 * The column order fixes the indexes DataBaseUtil reads: 1 is highscore and 2 is games_played.
	 * Sorting by games played, largest first, puts the row with the most games first. The date
	 * column is not selected.
	 */
	public Cursor queryAll() {
		String columns[] = new String[] { KEY_ID, HIGH_SCORE_COLUMN,
				GAMES_PLAYED_COLUMN };
		return sqLiteDatabase.query(MYDATABASE_TABLE, columns, null,
				null, null, null, GAMES_PLAYED_COLUMN + " desc");

	}

	/**
	 * Both lifecycle callbacks are empty. The schema comes from the outer constructor's script,
	 * and a version change runs no migration.
	 */
	public class SQLiteHelper extends SQLiteOpenHelper {

		public SQLiteHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);

		}

		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

	}
}
