/*
 * Stores contest settings in a SQLite table and reads them back as Contest objects. The create
 * statement, the insert and the reader all pick columns from TABLE_COLUMNS by position, so the
 * order of that array fixes both the schema and the cursor indexes. addContest writes the date,
 * URL and message columns. The two BLOB image columns are filled in later by setMovieImage and
 * setTicketImage, matched on contest id. Every method reaches the database through the helper held
 * by the application object.
 */
package com.bellevik.db;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bellevik.MyApplication;
import com.bellevik.dto.appconfig.ContestSetting;
import com.bellevik.model.Contest;

import java.util.ArrayList;

public class ContestTableHandler {
	
	
	public static final String TABLE_NAME = "Contest";
	private final static String CONTEST_ID = "contest_id";
	private final static String CONTEST_START_DATE = "contest_start_date";
	private final static String CONTEST_END_DATE = "contest_end_date";	
	private final static String WINNER_ANNOUNCE_DATE = "winner_announce_date";
	private final static String MOVIE_IMAGE = "movie_image";
	private final static String MOVIE_IMAGE_URL = "movie_image_url";	
	private final static String TICKET_IMAGE = "ticket_image";
	private final static String TICKET_IMAGE_URL = "ticket_image_url";
	private final static String RULES_URL = "rules_url";
	private final static String FACEBOOK_MESSAGE = "facebook_message";
	private final static String TWITTER_MESSAGE = "twitter_message";
	
	
	/**
	 * The order matters: CREATE_QUERY gives each column its type by index, and getAllRecords reads
	 * cursor fields by the same index, so inserting or reordering a name shifts both.
	 */
	public static final String[] TABLE_COLUMNS = { CONTEST_ID, CONTEST_START_DATE, CONTEST_END_DATE, WINNER_ANNOUNCE_DATE,
		MOVIE_IMAGE, MOVIE_IMAGE_URL,TICKET_IMAGE,TICKET_IMAGE_URL,RULES_URL,FACEBOOK_MESSAGE,TWITTER_MESSAGE };
	/**
	 * There is no primary key or unique constraint, so adding the same contest twice stores two
	 * rows, and the image setters then update both.
	 */
	public static final String CREATE_QUERY = "CREATE TABLE " + TABLE_NAME + "(" +
			TABLE_COLUMNS[0] + " INTEGER," +
			TABLE_COLUMNS[1] + " INTEGER," +
			TABLE_COLUMNS[2] + " INTEGER," +	
			TABLE_COLUMNS[3] + " INTEGER," +
			TABLE_COLUMNS[4] + " BLOB," +
			TABLE_COLUMNS[5] + " TEXT," +
			TABLE_COLUMNS[6] + " BLOB," +
			TABLE_COLUMNS[7] + " TEXT," +
			TABLE_COLUMNS[8] + " TEXT," +
			TABLE_COLUMNS[9] + " TEXT," +
			TABLE_COLUMNS[10] + " TEXT" +			
			");";	
	
	
	/**
	 * The helper is fetched once in the constructor and is the only route to the database for
	 * every method here.
	 */
	DataBaseHelper mdbHelper;

	// Constructors
	public ContestTableHandler(Activity callerActivity) {
		// The caller's Application must be a MyApplication, otherwise this cast throws
		// ClassCastException.
		mdbHelper = ((MyApplication) callerActivity.getApplication()).getDataHelper();
	}



	/**
	 * Indexes 4 and 6 (the image BLOBs) are not put here, so they stay NULL until an image setter
	 * runs for the same contest id. Exceptions are only logged, so the caller cannot tell whether
	 * the row was stored.
	 */
	public void addContest(ContestSetting contestSetting) {
		SQLiteDatabase updateDb = mdbHelper.getWritableDatabase();
		;
		try {
			ContentValues cv = new ContentValues();
			cv.put(TABLE_COLUMNS[0], contestSetting.getContestID());
			cv.put(TABLE_COLUMNS[1], contestSetting.getContestStartDate());
			cv.put(TABLE_COLUMNS[2], contestSetting.getContestEndDate());
			cv.put(TABLE_COLUMNS[3], contestSetting.getWinnerAnnouncetDate());
			cv.put(TABLE_COLUMNS[5], contestSetting.getMovieImageURL());
			cv.put(TABLE_COLUMNS[7], contestSetting.getTicketImageURL());
			cv.put(TABLE_COLUMNS[8], contestSetting.getRulesPageURL());
			cv.put(TABLE_COLUMNS[9], contestSetting.getFaceBookMsg());
			cv.put(TABLE_COLUMNS[10], contestSetting.getTwitterMsg());			
			updateDb.insert(TABLE_NAME, "", cv);
		} catch (Exception ex) {
			Log.e("Exception in Adding Contest", ex.getMessage());
		} finally {
			// The database is closed whether or not the insert succeeded.
			if (updateDb != null)
				updateDb.close();
		}
	}
	
	
	/**
	 * Replaces the movie image on every row whose contest_id equals cId. If no row matches,
	 * nothing is stored and nothing is reported. Unlike addContest, this method does not close the
	 * database.
	 */
	public void setMovieImage(int cId,byte[] movieImage){
		SQLiteDatabase db = mdbHelper.getReadableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(TABLE_COLUMNS[4], movieImage);
		db.update(TABLE_NAME, cv, TABLE_COLUMNS[0] +"="+ cId, null);
	}

	/**
	 * Works the same way as setMovieImage, but writes the ticket_image column at index 6.
	 */
	public void setTicketImage(int cId,byte[] ticketImage){
		SQLiteDatabase db = mdbHelper.getReadableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(TABLE_COLUMNS[6], ticketImage);
		db.update(TABLE_NAME, cv, TABLE_COLUMNS[0] +"="+ cId, null);
	}
	


	/**
	 * Returns null rather than an empty list when the table is empty or the query throws, so
	 * callers must check for null. No orderBy is passed, so rows come back in SQLite's default
	 * order.
	 */
	public ArrayList<Contest> getAllRecords() {
		Cursor cursor = null;
		ArrayList<Contest> contestList = null;
		SQLiteDatabase readDb = mdbHelper.getReadableDatabase();
		;
		try {
			cursor = readDb.query(TABLE_NAME, TABLE_COLUMNS, null, null, null,
					null, null);
			if (cursor.getCount() > 0) {
				contestList = new ArrayList<Contest>();	
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					Contest contest = new Contest();
					// Cursor indexes 0 to 10 match TABLE_COLUMNS because that array is the query's
					// projection.
					contest.setContestId(cursor.getInt(0));
					contest.setContestStartDate(cursor.getInt(1));
					contest.setContestEndDate(cursor.getInt(2));
					contest.setWinnerAnnouncetDate(cursor.getInt(3));					
					contest.setMovieImage(cursor.getBlob(4));
					contest.setMovieImageURL(cursor.getString(5));
					contest.setTicketImage(cursor.getBlob(6));
					contest.setTicketImageURL(cursor.getString(7));
					contest.setRulesPageURL(cursor.getString(8));
					contest.setFaceBookMsg(cursor.getString(9));
					contest.setTwitterMsg(cursor.getString(10));					
					contestList.add(contest);
					cursor.moveToNext();
				}
			}
		} catch (Exception ex) {
			Log.e("Exception in AdsGetRecord", ex.getMessage());
		} finally {
			if (cursor != null)
				if (!cursor.isClosed())
					cursor.close();
		}
		return contestList;
	}

	

	/**
	 * Deletes every contest row, stored images included.
	 */
	public void deleteAll() {
		SQLiteDatabase writeDb = mdbHelper.getReadableDatabase();		
		writeDb.delete(TABLE_NAME, null, null);
	}
	
	
	
	
	

}
