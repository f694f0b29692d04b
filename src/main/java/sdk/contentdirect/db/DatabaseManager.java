package sdk.contentdirect.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import sdk.contentdirect.db.ormclient.ORMSqliteHelper;

/**
 * This Singleton-DBHelper class manages database-open-calls and close-calls.
 * The database is opened once and stays open; closing only resets the open counter.
 */
public class DatabaseManager 
{
	/**
	 * Shared by every caller and set only when the singleton is first created, so a later call
	 * with a different context keeps this helper.
	 */
	private static SQLiteOpenHelper dbHelper;
	private static DatabaseManager instance;
    private SQLiteDatabase database;
    private Integer openCount = 0;

	public synchronized static DatabaseManager getInstance(Context c) 
	{
		// A null context before the first successful call returns null rather than creating an
		// instance.
		if(instance == null && c != null) 
		{
            instance = new DatabaseManager();
            dbHelper = ORMSqliteHelper.getORMSqliteHelperInstance(c);
		}
		return instance;
	}


    public synchronized SQLiteDatabase openDatabase() 
	{
		// The counter never goes above one, so only the first open fetches a database; later opens
		// return the cached one.
		if(openCount == 0) 
		{
			database = dbHelper.getWritableDatabase();
			openCount++;
		}
		return database;
	}

	public synchronized void closeDatabase() 
	{
		// Closing only lowers the counter back to zero; the database itself is never closed here.
		if(openCount == 1)
		{
			 openCount--;
		}
	}
}
