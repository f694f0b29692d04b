package com.bellevik.db;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bellevik.MyApplication;

import java.util.ArrayList;

/**
 * StubsTableHandler: StubsTableHandler is to communicate with the local
 * database to store app data.
 */

public class StubsTableHandler {
	
	/**
	 * All key fields that are used to store the values
	 * into the local sqlite database. A StubsTableHandler is 
	 * categorized by its fields. 
	 */
	private static final String ROW_ID = "row_id";
	private static final String STUB_ID = "stubId";
	private static final String MOVIE_TITLE = "movieTitle";
	private static final String DATE_TIME = "dateTime";
	private static final String NO_OF_TICKET = "noOfTicket";
	private static final String COMMENT = "comment";
	private static final String STAR_RATING = "starRating";
		
	public static final String TABLE_NAME = "MyStubs";		
	public static final String[] TABLE_COLUMNS = {STUB_ID,MOVIE_TITLE, DATE_TIME, 
		NO_OF_TICKET, COMMENT, STAR_RATING};
	
			
	/**
	 * Query to create sqlite table for StubsTableHandler
	 */
	public static final String CREATE_QUERY = "CREATE TABLE " + TABLE_NAME + "( "
			+ TABLE_COLUMNS[0] + " TEXT, " + TABLE_COLUMNS[1]
			+ " TEXT, " + TABLE_COLUMNS[2] + " NUMERIC, "  + TABLE_COLUMNS[3]
			+ " INTEGER, " + TABLE_COLUMNS[4] + " TEXT, " + TABLE_COLUMNS[5]
			+ " INTEGER )";
	
	/**
	 * Database helper taken from the application.
	 */
	DataBaseHelper mdbHelper;

	/**
	 * 
	 * @param callerActivity
	 */
	public StubsTableHandler(Activity callerActivity) {
		mdbHelper = ((MyApplication) callerActivity.getApplication())
				.getDataHelper();
	}

	/**
	 * addAppData: Inserting a row(object) into a table MyStubs
	 * 
	 * @param data
	 */
	public void addAppData(MyStubsData data) {
		SQLiteDatabase db = mdbHelper.getWritableDatabase();
		try {
			ContentValues contentValues = new ContentValues();

			// Every field is written, including null strings, which become NULL columns; there are
			// no unset markers as in the offers table.
			contentValues.put(TABLE_COLUMNS[0], data.getStubId());
			contentValues.put(TABLE_COLUMNS[1], data.getMovieTitle());
			contentValues.put(TABLE_COLUMNS[2], data.getDatetime());
			contentValues.put(TABLE_COLUMNS[3], data.getNumberOfTickets());
			contentValues.put(TABLE_COLUMNS[4], data.getComment());
			contentValues.put(TABLE_COLUMNS[5], data.getStarRating());			
			/*
			 * insert() To insert the contentValues object.
			 * returns a long value if the row is added to the table. 
			 * returns -1 if fails.
			 */
			db.insert(TABLE_NAME, "", contentValues);
		} catch (Exception e) {			
		}
		finally
		{
			if(db != null)
			{
				db.close();
			}
		}
	}
	
	/**
	 * Returns all stubs in the table, newest first.
	 * Returns an empty list when there are none or on failure.
	 */
	public ArrayList<MyStubsData> getAllRecords() {
		SQLiteDatabase db = mdbHelper.getReadableDatabase();
		Cursor cursor = null;
		ArrayList<MyStubsData> stubsData = new ArrayList<MyStubsData>();
		try {
			cursor = db.query(TABLE_NAME, TABLE_COLUMNS, null,
					null, null, null, "rowid desc");
			if (cursor.getCount() > 0) 
			{
				cursor.moveToFirst();
				do {
					/* getString(columnIndex) 
					 * columnIndex = 0,1,2,3,....n (Value passes according to Column index. 
					 * Here cursor is iterated for each row.
					 */
					stubsData.add(new MyStubsData(cursor.getString(0), cursor.getString(1),
							cursor.getLong(2), cursor.getInt(3),
							cursor.getString(4), cursor.getInt(5)));								
					
				} while (cursor.moveToNext());
			}
			
			
		} catch (Exception e) {
		} finally{
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return stubsData;
	}
	
	/**
	 * 
	 * @param stubId
	 * @return stubs with the given stub id
	 */
	public ArrayList<MyStubsData> getStubByStubId(String stubId) {
		SQLiteDatabase db = mdbHelper.getReadableDatabase();
		Cursor cursor = null;
		ArrayList<MyStubsData> stubsData = new ArrayList<MyStubsData>();
		try {
			// The id is bound as a parameter, so quotes in it are safe. A null stubId would throw,
			// but that exception is swallowed and an empty list is returned.
			cursor = db.query(TABLE_NAME, TABLE_COLUMNS, STUB_ID
					+ " = ?", new String[] { stubId }, null, null, null);
			if (cursor.getCount() > 0) 
			{
				cursor.moveToFirst();
				do {
					
					stubsData.add(new MyStubsData(cursor.getString(0), cursor.getString(1),
							cursor.getLong(2), cursor.getInt(3),
							cursor.getString(4), cursor.getInt(5)));									
				} while (cursor.moveToNext());
			}
			
		} catch (Exception e) {
		}
		finally{
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return stubsData;
	}		
	
	/**
	 * Deletes the stubs with the given stub id.
	 * @param stubId
	 */
	public void deleteStubByStubId(String stubId) {
		// The database is fetched before the null check, and it is never closed on either path.
		// Deleting a missing id is not an error; it just removes 0 rows.
		SQLiteDatabase db = mdbHelper.getReadableDatabase();
		// a null id matches no row
		if (stubId == null) {
			return;
		}
		db.delete(TABLE_NAME, STUB_ID + " = ?",
				new String[] { stubId });

	}
	
	/**
	 * Delete all the Stubs
	 */
	public void deleteAll()
	{
		// No exception handling here, and the database is not closed.
		SQLiteDatabase db=mdbHelper.getReadableDatabase();
		db.delete(TABLE_NAME, null,null);
	}
	
	/**
	 * Plain holder mirroring one MyStubs row, with fields in TABLE_COLUMNS order. The constructor
	 * takes them positionally, so both must change together.
	 */
	public static class MyStubsData {

		private String stubId;
		private String movieTitle;
		private long datetime;
		private int numberOfTickets;
		private String comment;
		private int starRating;

		public MyStubsData(String theStubId, String theMovieTitle,
				long theDatetime, int theNumberOfTickets, String theComment,
				int theStarRating) {

			stubId = theStubId;
			movieTitle = theMovieTitle;
			datetime = theDatetime;
			numberOfTickets = theNumberOfTickets;
			comment = theComment;
			starRating = theStarRating;
		}

		public String getStubId() {
			return stubId;
		}

		public void setStubId(String stubId) {
			this.stubId = stubId;
		}

		public String getMovieTitle() {
			return movieTitle;
		}

		public void setMovieTitle(String movieTitle) {
			this.movieTitle = movieTitle;
		}

		public long getDatetime() {
			return datetime;
		}

		public void setDatetime(long datetime) {
			this.datetime = datetime;
		}

		public int getNumberOfTickets() {
			return numberOfTickets;
		}

		public void setNumberOfTickets(int numberOfTickets) {
			this.numberOfTickets = numberOfTickets;
		}

		public String getComment() {
			return comment;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

		public int getStarRating() {
			return starRating;
		}

		public void setStarRating(int starRating) {
			this.starRating = starRating;
		}
	}
}
