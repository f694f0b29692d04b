/*
 * Stores advertisement records in the Ads SQLite table through the application's shared database
 * helper. addAds inserts one row, getAdsRecord reads back the first row the query returns, and
 * deleteAdsRecord clears the table.
 */
package com.bellevik.db;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bellevik.MyApplication;
import com.bellevik.dto.ads.Ads;

public class AdsTableHandler {

    public static final String TABLE_NAME = "Ads";

    private static final String ROW_ID = "row_id";

    private static final String UNIQUE_ID = "uniqueId";
    private static final String IMAGE = "image";
    private static final String IMAGE_URL = "imageUrl";
    private static final String REDIRECTION_TYPE = "redirectionType";
    private static final String REDIRECTION_MODULE = "redirectionModule";
    private static final String REDIRECTION_URL = "redirectionUrl";

    
    /**
     * Leaves out row_id, so when queries use this array, cursor columns 0 to 5 match these names
     * in order.
     */
    public static final String TABLE_COLUMNS[] = { UNIQUE_ID, IMAGE, IMAGE_URL, REDIRECTION_TYPE, REDIRECTION_MODULE,
            REDIRECTION_URL };

    /**
     * row_id is an autoincrement key, so repeated addAds calls add new rows instead of replacing
     * one.
     */
    public static final String CREATE_QUERY = "CREATE TABLE " + TABLE_NAME + "(" + ROW_ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + TABLE_COLUMNS[0] + " INTEGER," + TABLE_COLUMNS[1] + " BLOB,"
            + TABLE_COLUMNS[2] + " TEXT," + TABLE_COLUMNS[3] + " INTEGER," + TABLE_COLUMNS[4] + " INTEGER,"
            + TABLE_COLUMNS[5] + " TEXT)";

    DataBaseHelper mdbHelper;

    public AdsTableHandler(Activity activity) {
        // The helper comes from the Application, so the activity's Application must be
        // MyApplication.
        mdbHelper = ((MyApplication) activity.getApplication()).getDataHelper();
    }

    public void addAds(Ads adsObj) {

        SQLiteDatabase db = mdbHelper.getWritableDatabase();
        try {

            ContentValues values = new ContentValues();
            values.put(TABLE_COLUMNS[0], adsObj.getUniqueid());
            values.put(TABLE_COLUMNS[1], adsObj.getImage());
            values.put(TABLE_COLUMNS[2], adsObj.getImageUrl());
            values.put(TABLE_COLUMNS[3], adsObj.getRedirectionType());
            values.put(TABLE_COLUMNS[4], adsObj.getRedirectionmodule());
            values.put(TABLE_COLUMNS[5], adsObj.getRedirectionurl());

            // Exceptions while building or inserting the row are logged, and the database is
            // closed in either case.
            db.insert(TABLE_NAME, "", values);

        } catch (Exception e) {
            Log.e("Exception in Adding Ads", e.getMessage());

        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    public Ads getAdsRecord() {
        SQLiteDatabase db = mdbHelper.getReadableDatabase();
        Cursor cursor = null;
        Ads adsObj = null;
        try {
            // No ordering is given, so SQLite decides which row comes first when several ads are
            // stored.
            cursor = db.query(TABLE_NAME, TABLE_COLUMNS, null, null, null, null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Indexes follow TABLE_COLUMNS: 0 uniqueId as long, 1 image blob, 2 imageUrl, 3
                // and 4 redirection type and module, 5 redirectionUrl.
                adsObj = new Ads(cursor.getLong(0), cursor.getBlob(1), cursor.getString(2), cursor.getInt(3),
                        cursor.getInt(4), cursor.getString(5));
            }

        } catch (Exception e) {
            Log.e("Exception in AdsGetRecord", e.getMessage());
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // Null when the table is empty or the query threw.
        return adsObj;
    }

    public void deleteAdsRecord() {
        SQLiteDatabase db = mdbHelper.getReadableDatabase();
        // A null where clause removes every row.
        db.delete(TABLE_NAME, null, null);
    }
}
