/*
 * Caches contest page texts in the ContestPage table, keyed by page id, through the application's
 * database helper. addPage writes one Page, and getPageRecordByPageId reads the first row with a
 * matching id back into a new Page. deletePageRecord empties the table.
 */
package com.bellevik.db;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bellevik.MyApplication;
import com.bellevik.dto.appconfig.Page;

public class ContestPageTableHandler {

	public static final String TABLE_NAME = "ContestPage";

	private static final String ID = "id";
	private static final String HEADING = "heading";
    private static final String SUB_HEADING = "sub_heading";
    private static final String OTHER_DETAILS = "other_details";
	private static final String DESCRIPTION = "description";

	public static final String TABLE_COLUMNS[] = { ID, HEADING, SUB_HEADING, OTHER_DETAILS, DESCRIPTION };

	/**
	 * The id column takes its value from the Page and has no uniqueness constraint, so adding a
	 * page whose id is already stored adds a second row.
	 */
	public static final String CREATE_QUERY = "CREATE TABLE " + TABLE_NAME  + "(" + 
        TABLE_COLUMNS[0] + " INTEGER," + 
	    TABLE_COLUMNS[1] + " TEXT," + 
        TABLE_COLUMNS[2] + " TEXT," + 
        TABLE_COLUMNS[3] + " TEXT," +
        TABLE_COLUMNS[4] + " TEXT)";

	DataBaseHelper mdbHelper;

	public ContestPageTableHandler(Activity activity) {
		// Requires the activity's Application to be MyApplication for this cast.
		mdbHelper = ((MyApplication) activity.getApplication())
				.getDataHelper();
	}

	public void addPage(Page pageObj) {

		SQLiteDatabase db = mdbHelper.getWritableDatabase();
		try {

			ContentValues values = new ContentValues();
			values.put(TABLE_COLUMNS[0], pageObj.getId());
			values.put(TABLE_COLUMNS[1], pageObj.getHeading());
			values.put(TABLE_COLUMNS[2], pageObj.getSubHeading());
			values.put(TABLE_COLUMNS[3], pageObj.getOtherDetails());
			values.put(TABLE_COLUMNS[4], pageObj.getDescription());

			db.insert(TABLE_NAME, "", values);

		} catch (Exception e) {
			Log.e("Exception in Adding Ads", e.getMessage());

		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	public Page getPageRecordByPageId(int id) {
		SQLiteDatabase db = mdbHelper.getReadableDatabase();
		Cursor cursor = null;
		Page pageObj = null;
		try {
			// The int id is written directly into the where clause, e.g. id 7 gives id=7.
			cursor = db.query(TABLE_NAME, TABLE_COLUMNS, ID + "=" + id, null,
					null, null, null);
			// With duplicate ids, only the first returned row is mapped; columns follow
			// TABLE_COLUMNS order.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				pageObj = new Page();
				pageObj.setId(cursor.getInt(0));
				pageObj.setHeading(cursor.getString(1));
				pageObj.setSubHeading(cursor.getString(2));
				pageObj.setOtherDetails(cursor.getString(3));
				pageObj.setDescription(cursor.getString(4));
			}

		} catch (Exception e) {
			Log.e("Exception in PageGetRecords", e.getMessage());
		} finally {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}
		// Null when no row has this id or the query threw.
		return pageObj;
	}

	public void deletePageRecord() {
		SQLiteDatabase db = mdbHelper.getReadableDatabase();
		db.delete(TABLE_NAME, null, null);
	}
}
