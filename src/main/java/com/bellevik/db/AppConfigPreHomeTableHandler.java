/*
 * Keeps a version number and an image for a pre-home screen configuration in the AppConfigPreHome
 * table, through the application's database helper. The nested AppConfigPreHomeDBModels holds one
 * row. addAppConfigPreHome inserts it, getPreHomeData reads the first row back, and deleteAll
 * empties the table.
 */
package com.bellevik.db;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bellevik.MyApplication;

public class AppConfigPreHomeTableHandler {

	public static final String TABLE_NAME = "AppConfigPreHome";
	
	private static final String PRE_HOME_ROW_ID = "rowId";
	private static final String UPDATED_VERSION = "version";
	private static final String IMAGE = "image";
	
	/**
	 * Excludes rowId, so index 0 is the version and index 1 the image, for inserts and cursor
	 * reads alike.
	 */
	public static final String TABLE_COLUMNS[]={UPDATED_VERSION,IMAGE};
	
	/**
	 * The version column is REAL, so it is read back with getDouble; a value such as 2.5 comes
	 * back as the double 2.5.
	 */
	public static final String CREATE_QUERY = 
			"CREATE TABLE " + TABLE_NAME + 
			"(" + PRE_HOME_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + 
			TABLE_COLUMNS[0] + " REAL," + 
			TABLE_COLUMNS[1] + " BLOB);";
		
	DataBaseHelper mdbHelper;

	public AppConfigPreHomeTableHandler(Activity activity)
	{
		mdbHelper = ( (MyApplication) activity.getApplication() ).getDataHelper();
	}
	
	public void addAppConfigPreHome(AppConfigPreHomeDBModels appConfigPreHomeObj) {
		SQLiteDatabase db = mdbHelper.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put(TABLE_COLUMNS[0], appConfigPreHomeObj.getUpdatedVersion());
			values.put(TABLE_COLUMNS[1], appConfigPreHomeObj.getImage());	
			// Each call adds a new row; earlier rows remain unless deleteAll runs first.
			db.insert(TABLE_NAME, "", values);
		} catch (Exception e) {
			Log.e("Exception in AddAppConfigPreHome", e.getMessage());
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	public AppConfigPreHomeDBModels getPreHomeData() {
		SQLiteDatabase db = mdbHelper.getReadableDatabase();
		Cursor cursor = null;
		AppConfigPreHomeDBModels appConfigPreHomeObj = null;
		try {
			cursor = db.query(TABLE_NAME, TABLE_COLUMNS, null, null, null, null,
					null);

			if (cursor.getCount() >0) {
				cursor.moveToFirst();
				// Only the first returned row is used; with no ordering given, SQLite decides
				// which row that is.
				appConfigPreHomeObj = new AppConfigPreHomeDBModels(cursor.getDouble(0),
						cursor.getBlob(1));
			}

		} catch (Exception e) {
			Log.e("Exception in AddAppConfigPreHome", e.getMessage());
		} finally {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}
		// Null when the table is empty or the query threw.
		return appConfigPreHomeObj;
	}

	public void deleteAll() {
		SQLiteDatabase db = mdbHelper.getReadableDatabase();
		db.delete(TABLE_NAME, null, null);
 	}

	/**
	 * Plain holder for one row; the constructor and setter keep the given image array itself.
	 */
	public static class AppConfigPreHomeDBModels {
		private double updatedVersion;
		private byte[] image;

		public double getUpdatedVersion() {
			return updatedVersion;
		}
		public void setUpdatedVersion(double updatedVersion) {
			this.updatedVersion = updatedVersion;
		}
		public byte[] getImage() {
			return image;
		}
		public void setImage(byte[] image) {
			this.image = image;
		}
		
		public AppConfigPreHomeDBModels(double updatedVersion, byte [] image) {
			this.updatedVersion = updatedVersion;
			this.image = image;
		}
	}
}
