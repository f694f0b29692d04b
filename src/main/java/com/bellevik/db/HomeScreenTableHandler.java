/*
 * Caches home-screen banner entries in a SQLite table and rebuilds them as BannerData objects.
 * Each row gets an autoincrement row_id, which is left out of TABLE_COLUMNS, so reads never return
 * it. Positions in TABLE_COLUMNS decide both the insert columns and the cursor indexes. Banners
 * are inserted whole, and their image bytes can be replaced later by movie id. Both readers sort
 * by priority, highest first. Lookups and deletes use movieId as the key, while updateBannerData
 * uses id.
 */
package com.bellevik.db;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bellevik.MyApplication;
import com.bellevik.dto.appconfig.BannerData;

import java.util.ArrayList;

public class HomeScreenTableHandler {

	public static final String TABLE_NAME = "HomeScreenImages";

	// For primary indexing sqlite implements a unique "rowid" column on each
	// table
	private final static String ROW_ID = "row_id";

	private final static String ID = "id";
	private final static String STATUS = "status";
	private final static String MOVIE_ID = "movieId";
	private final static String IMAGE = "image";
	private final static String IMAGE_URL = "imageURL";
	private final static String TITLE = "title";
	private final static String PRIORITY = "priority";

	/**
	 * CREATE_QUERY places ROW_ID before these, but queries project only this array, so cursor
	 * index 0 is id, not row_id.
	 */
	public static final String[] TABLE_COLUMNS = { ID, STATUS, MOVIE_ID, IMAGE,
			IMAGE_URL, TITLE, PRIORITY };
	public static final String CREATE_QUERY =
			"CREATE TABLE " + TABLE_NAME + "(" +
					ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
					TABLE_COLUMNS[0] + " INTEGER," +
					TABLE_COLUMNS[1] + " INTEGER," +
					TABLE_COLUMNS[2] + " INTEGER," +
					TABLE_COLUMNS[3] + " BLOB," +
					TABLE_COLUMNS[4] + " TEXT," +
					TABLE_COLUMNS[5] + " TEXT," +
					TABLE_COLUMNS[6] + " INTEGER" +
					");";

	/**
	 * The helper comes from the application object, and every method opens its database through
	 * it.
	 */
	DataBaseHelper mdbHelper;



	// Constructors
	public HomeScreenTableHandler(Activity callerActivity) {
		// The caller's Application must be a MyApplication, otherwise this cast throws
		// ClassCastException.
		mdbHelper = ((MyApplication) callerActivity.getApplication()).getDataHelper();

	}



	/**
	 * Each call appends a new row, even for a banner id that is already stored, because only
	 * row_id is unique. Failures are logged, not thrown.
	 */
	public void addHomeScreen(BannerData bannerData) {
		SQLiteDatabase updateDb = mdbHelper.getWritableDatabase();

		try {
			ContentValues cv = new ContentValues();
			cv.put(TABLE_COLUMNS[0], bannerData.getId());
			cv.put(TABLE_COLUMNS[1], bannerData.getStatus());
			cv.put(TABLE_COLUMNS[2], bannerData.getMovieID());
			// The image bytes go into the BLOB column, while getImage's string goes into the
			// imageURL text column.
			cv.put(TABLE_COLUMNS[3], bannerData.getImageData());
			cv.put(TABLE_COLUMNS[4], bannerData.getImage());
			cv.put(TABLE_COLUMNS[5], bannerData.getTitle());
			cv.put(TABLE_COLUMNS[6], bannerData.getPriority());

			updateDb.insert(TABLE_NAME, "", cv);
		} catch (Exception ex) {
			Log.e("Exception in AddHomeScreen", ex.getMessage());
		} finally {
			if (updateDb != null)
				updateDb.close();
		}
	}

	// update the image field

	public void setHomeScreenImage(int scrImageId, byte[] imageInBytes) {

		SQLiteDatabase db = mdbHelper.getWritableDatabase();
		try {

			ContentValues cv = new ContentValues();
			cv.put(TABLE_COLUMNS[3], imageInBytes);
			// Matches on the movieId column (index 2), so the image changes on every banner with
			// that movie id. Exceptions are swallowed silently, and the database is left open.
			db.update(TABLE_NAME, cv, TABLE_COLUMNS[2] + " = " + scrImageId, null);
		} catch (Exception ex) {

		}

	}

	/**
	 * Get all data within table
	 * 
	 * 
	 * @return ArrayList
	 * 
	 */
	public ArrayList<BannerData> getAllRecords() {
		Cursor cursor = null;
		// The list is created up front, so the caller gets an empty list, never null, when there
		// are no rows or the query throws.
		ArrayList<BannerData> bannerList = new ArrayList<BannerData>();
		;
		SQLiteDatabase readDb = mdbHelper.getReadableDatabase();

		try {
			// "priority DESC" puts higher numbers first; rows with equal priority keep SQLite's
			// default order.
			cursor = readDb.query(TABLE_NAME, TABLE_COLUMNS, null, null, null,
					null, "priority DESC");
			if (cursor.getCount() > 0) {

				cursor.moveToFirst();
				// A do/while is used because the count check above guarantees that moveToFirst
				// lands on a row.
				do {
					// for inserting screen array
					bannerList.add(new BannerData(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor
									.getBlob(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6)));

				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			Log.e("Exception in AddHomeScreen", ex.getMessage());
		} finally {
			if (cursor != null)
				if (!cursor.isClosed())
					cursor.close();
		}
		return bannerList;
	}

	/**
	 * Filters on movieId, not id or row_id, and can return several banners. For example, two rows
	 * with movieId 7 and priorities 1 and 5 come back as [5, 1].
	 */
	public ArrayList<BannerData> getRecordByPrimaryId(int id) {
		Cursor cursor = null;
		ArrayList<BannerData> bannerList = new ArrayList<BannerData>();
		;
		SQLiteDatabase readDB = mdbHelper.getReadableDatabase();;
		try {
			cursor = readDB.query(TABLE_NAME, TABLE_COLUMNS,
					MOVIE_ID+" = "+ id, null, null, null, "priority DESC");
			if (cursor.getCount() > 0) {

				cursor.moveToFirst();
				do {
					// for inserting screen array
					bannerList.add(new BannerData(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor
									.getBlob(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6)));

				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			Log.e("Exception in AddHOmeScreen", ex.getMessage());
		} finally {
			if (cursor != null)
				if (!cursor.isClosed())
					cursor.close();
		}
		return bannerList;
	}

	/**
	 * Removes every row whose movieId matches, not a single banner.
	 */
	public void deleteByPrimaryId(int movieId) {

		SQLiteDatabase readDB = mdbHelper.getReadableDatabase();
		;

		readDB.delete(TABLE_NAME, MOVIE_ID +" = "+ movieId, null);
	}

	/**
	 * Empties the banner table.
	 */
	public void deleteAll() {
		SQLiteDatabase readDB = mdbHelper.getReadableDatabase();
		;

		readDB.delete(TABLE_NAME, null, null);
	}

	/*
	 * UPDATE HOME SCREEN TABLE
	 */
	public int updateBannerData(BannerData bannerData) {

		// Keys the update on banner id, writes the id back unchanged, and sets only the new
		// priority. It returns the number of rows changed, which is 0 when no id matches or an
		// exception occurs. Two stored rows with id 3 would return 2.
		SQLiteDatabase db = mdbHelper.getWritableDatabase();
		int tmp = 0;
		try {
			ContentValues cv = new ContentValues();
			cv.put(TABLE_COLUMNS[0], bannerData.getId());

			cv.put(TABLE_COLUMNS[6], bannerData.getPriority());

			tmp = db.update(TABLE_NAME, cv, TABLE_COLUMNS[0] + "=" + bannerData.getId(), null);
		} catch (Exception ex) {
			Log.e("Exception in UpdateHome", ex.getMessage());
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return tmp;

	}

}
