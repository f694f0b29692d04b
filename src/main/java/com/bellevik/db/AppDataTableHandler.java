package com.bellevik.db;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bellevik.MyApplication;

import java.util.ArrayList;

public class AppDataTableHandler {

	public static final String TABLE_NAME = "AppData";
	
	private static final String ROW_ID = "row_id";
	private static final String UNIQUE_KEY = "uniqueKey";
	private static final String OFFER_LAST_TIME_STAMP = "offerLastStamp";
	
	/**
	 * ROW_ID is the first entry here, so index 0 in values and in cursor reads refers to row_id.
	 */
	public static final String TABLE_COLUMNS[]={ROW_ID,UNIQUE_KEY,OFFER_LAST_TIME_STAMP};
	
	public static final String CREATE_QUERY = 
			"CREATE TABLE " + TABLE_NAME + 
			"(" + ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + 
			TABLE_COLUMNS[1] + " TEXT," +
			TABLE_COLUMNS[2] + " TEXT" +
			")";
		
	DataBaseHelper mdbHelper;

	public AppDataTableHandler(Activity activity)
	{
		mdbHelper = ( (MyApplication) activity.getApplication() ).getDataHelper();
	}

	public void addAppData(SearchResultsDBModels searchResultObj) {

		SQLiteDatabase db = mdbHelper.getWritableDatabase();
		try {

			ContentValues values = new ContentValues();
			values.put(TABLE_COLUMNS[1], searchResultObj.get_uniqueKey());
			values.put(TABLE_COLUMNS[2], searchResultObj.get_offerTimeStamp());

			db.insert(TABLE_NAME, "", values);

		} catch (Exception e) {

		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	public ArrayList<SearchResultsDBModels> getAllRecords() {
		SQLiteDatabase db = mdbHelper.getReadableDatabase();
		Cursor cursor = null;
		ArrayList<SearchResultsDBModels> searchResultObjs = new ArrayList<SearchResultsDBModels>();
		try {
			// Newest rows come first, ordered by row_id descending. An empty list is returned when
			// there are no rows or when any error is swallowed.
			cursor = db.query(TABLE_NAME, TABLE_COLUMNS, null, null, null, null,ROW_ID + " desc");

			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					// Column 2 goes to the offerTimeStamp argument and column 1 to uniqueKey,
					// following the constructor's parameter order.
					SearchResultsDBModels searchResultObj = new SearchResultsDBModels(cursor.getString(2),
							cursor.getString(1));
					searchResultObjs.add(searchResultObj);
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {

		} finally {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return searchResultObjs;
	}

	public ArrayList<SearchResultsDBModels> getRecordByPrimaryId(String uniqueKey) {
		SQLiteDatabase db = mdbHelper.getReadableDatabase();
		Cursor cursor = null;
		ArrayList<SearchResultsDBModels> searchResultObjs = new ArrayList<SearchResultsDBModels>();
		try {
			// The key is bound as a selection argument rather than spliced into the SQL text. This
			// returns every matching row, newest first.
			cursor = db.query(TABLE_NAME, TABLE_COLUMNS, UNIQUE_KEY + " = ?", new String[] { uniqueKey }, null, null,
					ROW_ID + " desc");

			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					SearchResultsDBModels searchResultObj = new SearchResultsDBModels(cursor.getString(2),
							cursor.getString(1));
					searchResultObjs.add(searchResultObj);
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {

		} finally {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return searchResultObjs;
	}

	public void deleteByPrimaryId(String uniqueKey) {
		SQLiteDatabase db = mdbHelper.getReadableDatabase();
		// a null key matches no row
		if (uniqueKey == null) {
			return;
		}
		db.delete(TABLE_NAME, UNIQUE_KEY + " = ?", new String[] { uniqueKey });
 	}
	
	public void deleteAll() {
		SQLiteDatabase db = mdbHelper.getReadableDatabase();
		// Removes all rows in TABLE_NAME.
		db.delete(TABLE_NAME, null, null);
	}

	/**
	 * A plain holder for one row: a unique key and an offer timestamp, both strings.
	 */
	public static class SearchResultsDBModels {
		private String _offerTimeStamp;
		private String _uniqueKey;
		public String get_offerTimeStamp() {
			return _offerTimeStamp;
		}
		public void set_offerTimeStamp(String _offerTimeStamp) {
			this._offerTimeStamp = _offerTimeStamp;
		}
		public String get_uniqueKey() {
			return _uniqueKey;
		}
		public void set_uniqueKey(String _uniqueKey) {
			this._uniqueKey = _uniqueKey;
		}
		public SearchResultsDBModels(String offerTimeStamp, String uniqueKey) {
			super();
			this._offerTimeStamp = offerTimeStamp;
			this._uniqueKey = uniqueKey;
		}
	}
}
