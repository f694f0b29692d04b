/*
 * Stores offers in the local SQLite table Offers and reads them back, using the DataBaseHelper
 * held by the application. CREATE_QUERY builds the table from TABLE_COLUMNS, and the insert,
 * update and read methods address columns through that same array, so its order ties together the
 * schema, the written values and the cursor indices. Insert and update write only the fields that
 * differ from their unset marker values. Reads return rows sorted by priority, highest first, and
 * deletes remove rows either below an expiration cutoff or all at once. Read failures give an
 * empty list and update failures a count of zero.
 */
package com.bellevik.db;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bellevik.MyApplication;
import com.bellevik.dto.offers.Offers;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.ArrayList;

public class OffersTableHandler {
	
	/**
	 * All key fields that are used to store the values
	 * into the local sqlite database. An offer is 
	 * categorized by its fields. 
	 */
	private static final String ROW_ID = "row_id";
	private static final String UNIQUE_ID = "uniqueId";
	private static final String DESCRIPTION = "description";
	private static final String EXPIRATION_DATE = "expirationDate";
	private static final String IMAGE = "image";
	private static final String IMAGE_URL = "imageUrl";
	private static final String OFFER_TITLE = "title";
	private static final String OFFER_TYPE = "offerType";
	private static final String REDIRECTION_TYPE = "redirectionType";
	private static final String REDIRECTION_MODULE = "redirectionModule";	
	private static final String REDIRECTION_URL = "redirectionUrl";
	private static final String OFFER_PRIORITY = "priority";
	private static final String OFFER_ID = "offerId";	
	public static final String TABLE_NAME = "Offers";		
	/**
	 * Order matters here: CREATE_QUERY types each column by its index in this array, and the reads
	 * pass the array as the projection and take cursor values by the same index, so index 3 is the
	 * image BLOB read with getBlob(3); row_id is not listed, so reads never return it.
	 */
	public static final String[] TABLE_COLUMNS = {UNIQUE_ID,  DESCRIPTION, EXPIRATION_DATE, IMAGE, IMAGE_URL,
		OFFER_TITLE, OFFER_TYPE, REDIRECTION_TYPE, REDIRECTION_MODULE,REDIRECTION_URL, OFFER_PRIORITY,OFFER_ID};
	
	
	/**
	 * Query to create sqlite table for Offers
	 */
	public static final String CREATE_QUERY = "CREATE TABLE " + TABLE_NAME + "(" + ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"

			+ TABLE_COLUMNS[0] + " INTEGER," + TABLE_COLUMNS[1] + " TEXT,"
					+ TABLE_COLUMNS[2] + " INTEGER," + TABLE_COLUMNS[3] + " BLOB,"
							+ TABLE_COLUMNS[4] + " TEXT," + TABLE_COLUMNS[5] + " TEXT,"
									+ TABLE_COLUMNS[6] + " INTEGER," + TABLE_COLUMNS[7] + " INTEGER,"
											+ TABLE_COLUMNS[8] + " INTEGER," + TABLE_COLUMNS[9] + " TEXT,"
													+ TABLE_COLUMNS[10] + " INTEGER," + TABLE_COLUMNS[11] + " INTEGER)";
													
	
	/**
	 * Database helper taken from the application.
	 */
	DataBaseHelper mdbHelper;	
	
	/**
	 * Constructor
	 */
	public OffersTableHandler(){
	}
	
	/**
	 * 
	 * @param callerActivity
	 */
	public OffersTableHandler(Activity callerActivity) {
		// The caller's Application must be a MyApplication or this cast throws ClassCastException;
		// the methods need mdbHelper set, and only this constructor sets it.
		mdbHelper = ((MyApplication) callerActivity.getApplication())
				.getDataHelper();
	}
	
	/**
	 *  Add a new offer into the table Offers.
	 *  Fields holding the "unset" marker values are skipped.
	 *@param offers
	 */
		public void addOffers(Offers offers) {
		// The database is opened outside the try, so a failure to open it reaches the caller
		// instead of being logged.
		SQLiteDatabase db = mdbHelper.getWritableDatabase();
		try {
			ContentValues contentValues = new ContentValues();
			// Each field is written only when it differs from its unset marker: 98000021L for the
			// long fields, -1111 for the int fields, null for the image, and strings that
			// Text.isNull rejects. Skipped columns get NULL, since the table declares no defaults;
			// for example, offerType -1111 with priority 5 stores priority 5 and leaves offerType
			// NULL.
			if(offers.getUniqueid() != 98000021L)
			{
				contentValues.put(TABLE_COLUMNS[0], offers.getUniqueid());
		    }
			if(!Text.isNull(offers.getDescription()))
			{
				contentValues.put(TABLE_COLUMNS[1], offers.getDescription());
		    }
			if(offers.getExpirationDate() != 98000021L)
			{
				contentValues.put(TABLE_COLUMNS[2], offers.getExpirationDate());
		    }
			if(offers.getImage() != null)
			{
				contentValues.put(TABLE_COLUMNS[3], offers.getImage());
		    }
			if(!Text.isNull(offers.getImageUrl()))
			{
				contentValues.put(TABLE_COLUMNS[4], offers.getImageUrl());
		    }
			if(!Text.isNull(offers.getOfferTitle()))
			{
				contentValues.put(TABLE_COLUMNS[5], offers.getOfferTitle());
		    }			
			if(offers.getOfferType() != -1111)
			{
				contentValues.put(TABLE_COLUMNS[6], offers.getOfferType());
		    }
			if(offers.getRedirectionType() != -1111)
			{
				contentValues.put(TABLE_COLUMNS[7], offers.getRedirectionType());
		    }
			if(offers.getRedirectionmodule() != -1111)
			{
				contentValues.put(TABLE_COLUMNS[8], offers.getRedirectionmodule());
		    }
			if(!Text.isNull(offers.getRedirectionurl()))
			{
				contentValues.put(TABLE_COLUMNS[9], offers.getRedirectionurl());
		    }
			if(offers.getPriority() != -1111)
			{
				contentValues.put(TABLE_COLUMNS[10], offers.getPriority());
		    }
			if(offers.getOfferId() != 98000021L)
			{
				contentValues.put(TABLE_COLUMNS[11], offers.getOfferId());
		    }
			 // row_id comes from AUTOINCREMENT and uniqueId has no unique constraint, so inserting
			 // the same uniqueId twice gives two rows, both returned by getRecordByUniqueId and
			 // both changed by updateOffers.
			 db.insert(TABLE_NAME, "", contentValues);
			
		} catch (Exception e) {
			Log.e("Exception in AddOffers", e.getMessage());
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
	 * Returns all offers in the table, ordered by priority (highest first).
	 * Returns an empty list when there are none or on failure.
	 */
	public ArrayList<Offers> getAllRecords() {
		// Every listed column of each row is read, sorted by priority descending; rows with equal
		// priority come back in no guaranteed order.
		SQLiteDatabase db = mdbHelper.getReadableDatabase();
		Cursor cursor = null;
		ArrayList<Offers> offers = new ArrayList<Offers>();
		try {
			cursor = db.query(TABLE_NAME, TABLE_COLUMNS, null,
					null, null, null, OFFER_PRIORITY + " DESC");
			// With an empty table the count is zero, the loop is skipped and the empty list is
			// returned.
			if (cursor.getCount() > 0) 
			{
				cursor.moveToFirst();
				// Constructor arguments follow the TABLE_COLUMNS order, and a column skipped at
				// insert holds NULL, so it is not read back as its unset marker.
				do {
					/* getString(columnIndex) 
					 * columnIndex = 0,1,2,3,....n (Value passes according to Column index. 
					 * Here cursor is iterated for each row.
					 */
					 
					offers.add(new Offers(cursor.getLong(0), cursor.getString(1), cursor.getLong(2), cursor.getBlob(3), cursor.getString(4),
			cursor.getString(5), cursor.getInt(6), cursor.getInt(7), cursor.getInt(8),
			cursor.getString(9), cursor.getInt(10), cursor.getLong(11)));	
								
				} while (cursor.moveToNext());
			}
			
			
		} catch (Exception e) {
			Log.e("Exception in OffersGetAllRecords", e.getMessage());			
		}finally{
			// Only the cursor is closed here; the database opened above stays open.
			if(cursor!= null && !cursor.isClosed())
			{
				cursor.close();
			}
		}

		// Never null: if an exception is thrown mid-loop, the rows gathered so far are returned.
		return offers;
	}
	
	/**
	 * 
	 * @param uniqueid
	 * @return offers with the given unique id, ordered by priority
	 */
	public ArrayList<Offers> getRecordByUniqueId(long uniqueid) {
		SQLiteDatabase db = mdbHelper.getReadableDatabase();
		Cursor cursor = null;
		ArrayList<Offers> offers = new ArrayList<Offers>();
		try {
			// Matching is on uniqueId, not row_id, so two inserts with uniqueId 7 make this return
			// a two-item list.
			cursor = db.query(TABLE_NAME, TABLE_COLUMNS, UNIQUE_ID + " = " + uniqueid,
					null, null, null, OFFER_PRIORITY + " DESC");
			if (cursor.getCount() > 0) 
			{
				cursor.moveToFirst();
				do {

					offers.add(new Offers(cursor.getLong(0), cursor.getString(1), cursor.getLong(2), cursor.getBlob(3),  cursor.getString(4),
							cursor.getString(5), cursor.getInt(6), cursor.getInt(7), cursor.getInt(8),
							cursor.getString(9), cursor.getInt(10), cursor.getLong(11)));											
				} while (cursor.moveToNext());
			}
			
		} catch (Exception e) {
			Log.e("Exception in GetOffersRecordByUniqueId", e.getMessage());
			
		}finally{
			if(cursor!= null && !cursor.isClosed())
			{
				cursor.close();
			}
		}

		// Empty when nothing matches or on failure, never null.
		return offers;
	}
	
	/**
	 * Deletes rows whose expirationDate is strictly below the argument; a cutoff of 1000 removes
	 * 999 but keeps 1000. A row whose date was skipped at insert holds NULL, and NULL < x is not
	 * true in SQL, so such rows survive.
	 */
	public void deleteByExpirationDate(long dateInMicrosSecs) {
		SQLiteDatabase db = null;
		try {
			db=mdbHelper.getReadableDatabase();
			db.delete(TABLE_NAME, EXPIRATION_DATE + " < " + dateInMicrosSecs, null);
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
	 * Deletes all rows in the table.
	 */
	public void deleteAll() {
		// This runs outside any try and does not close the database, so exceptions reach the
		// caller.
		SQLiteDatabase db = mdbHelper.getReadableDatabase();		
		//deletes all rows (data) in the table
		db.delete(TABLE_NAME, null, null);
		
	}

	/**
	 * 
	 * @param offers
	 * @return number of updated rows
	 */
	public int updateOffers(Offers offers) {
		SQLiteDatabase db = mdbHelper.getWritableDatabase();
		int returnval = 0;	
		try {
			
			ContentValues contentValues = new ContentValues();		
			if(offers.getUniqueid() != 98000021L)
			{
				contentValues.put(TABLE_COLUMNS[0], offers.getUniqueid());
		    }
			// Same marker rules as addOffers, except that description, imageUrl, title and
			// redirectionUrl also skip the literal text "null" in any case; a description of
			// "NULL" is ignored here but would be stored by addOffers.
			if(!(Text.isNull(offers.getDescription())) && ! offers.getDescription().equalsIgnoreCase("null"))
			{
				contentValues.put(TABLE_COLUMNS[1], offers.getDescription());
		    }
			if(offers.getExpirationDate() != 98000021L)
			{
				contentValues.put(TABLE_COLUMNS[2], offers.getExpirationDate());
		    }
			if(offers.getImage() != null)
			{
				contentValues.put(TABLE_COLUMNS[3], offers.getImage());
		    }
			if(!Text.isNull(offers.getImageUrl()) && ! offers.getImageUrl().equalsIgnoreCase("null"))
			{
				contentValues.put(TABLE_COLUMNS[4], offers.getImageUrl());
		    }			
			if(!Text.isNull(offers.getOfferTitle()) && ! offers.getOfferTitle().equalsIgnoreCase("null"))
			{
				contentValues.put(TABLE_COLUMNS[5], offers.getOfferTitle());
		    }
			if(offers.getOfferType() != -1111)
			{
				contentValues.put(TABLE_COLUMNS[6], offers.getOfferType());
		    }
			if(offers.getRedirectionType() != -1111)
			{
				contentValues.put(TABLE_COLUMNS[7], offers.getRedirectionType());
		    }
			if(offers.getRedirectionmodule() != -1111)
			{
				contentValues.put(TABLE_COLUMNS[8], offers.getRedirectionmodule());
		    }
			if(!Text.isNull(offers.getRedirectionurl()) && ! String.valueOf(offers.getRedirectionurl()).equalsIgnoreCase("null"))
			{
				contentValues.put(TABLE_COLUMNS[9], offers.getRedirectionurl());
		    }
			if(offers.getPriority() != -1111)
			{
				contentValues.put(TABLE_COLUMNS[10], offers.getPriority());
		    }
            if(offers.getOfferId() != 98000021L)
			{
				contentValues.put(TABLE_COLUMNS[11], offers.getOfferId());
		    }
            // Every row sharing this uniqueId is changed, and the count of changed rows is
            // returned. If no field passed the checks, contentValues is empty,
            // SQLiteDatabase.update throws IllegalArgumentException, and the catch leaves the
            // result at 0.
            returnval =  db.update(TABLE_NAME, contentValues, TABLE_COLUMNS[0]+"="+offers.getUniqueid(), null);

			   
		/* returns value greater than 0 on success. 
		 * returns 0 on failure.
		 */
		} catch (Exception e) {	
			Log.e("Exception in UpdateOffers", e.getMessage());
				
		}
		finally
		{
			if(db != null)
			{
				db.close();
			}
		}
		// 0 means either that no row matched or that an exception was caught.
		return returnval;

	}

  
}
