/*
 * Manages the app's SQLite database through SQLiteOpenHelper, using the name, version, create
 * queries and table list from DBManifest. Raising DATABASE_VERSION makes the next open call
 * onUpgrade, which throws the old data away.
 */
package com.bellevik.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database named in {@link DBManifest} and creates its tables from
 * {@link DBManifest#CREATE_QUERIES}.
 */
public class DataBaseHelper extends SQLiteOpenHelper implements DBManifest {

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The queries run in array order, so a query that depends on another table has to come
		// after that table's query.
		for (String query : CREATE_QUERIES) {
			db.execSQL(query);
		}
	}

	/**
	 * The tables hold only data fetched from the server, so an upgrade drops them and creates
	 * them anew.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A table missing from TABLE_NAMES would not be dropped and would keep its old schema and
		// rows.
		for (String table : TABLE_NAMES) {
			db.execSQL("DROP TABLE IF EXISTS " + table);
		}
		// Recreating the tables after the drop leaves an empty database with the new schema.
		onCreate(db);
	}
}
