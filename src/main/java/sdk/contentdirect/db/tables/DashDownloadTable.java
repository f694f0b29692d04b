/*
 * Defines and manages the SQLite table asc_sdk_download_dash_downloads for DashDownload records.
 * It can build the CREATE TABLE script, insert, update, save (which picks insert or update),
 * delete, and look up records by row Id or by content URL. Most methods are static synchronized,
 * so they share the class lock and run one at a time. Each call opens the database through
 * DatabaseManager and closes it before returning: the two lookups hand the close over to
 * loadFromCursor, which releases both the cursor and the database. Sizes are stored in TEXT
 * columns and read back with getLong, and Profile is read back with getInt.
 */
package sdk.contentdirect.db.tables;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cd.sdk.lib.models.download.DashDownload;

import java.util.ArrayList;
import java.util.List;

import sdk.contentdirect.db.DatabaseManager;
import sdk.contentdirect.db.persistentmodels.PersistentDashDownload;

public class DashDownloadTable
{
    /**
     * Table name used by every statement in this class.
     */
    public final static String TABLE                   = "asc_sdk_download_dash_downloads";
    /**
     * Private so the class serves only as a holder for static helpers.
     */
    private DashDownloadTable()
    {
    }

    /**
     * IF NOT EXISTS makes the script a no-op on a database that already has the table. Id
     * autoincrements and CreateDate defaults to the insert time, so neither needs a value from
     * callers.
     */
    public static String getScriptToCreateTableIfNotExists()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE  IF NOT EXISTS ").append(TABLE).append("(");
        sb.append("Id").append(" INTEGER PRIMARY KEY AUTOINCREMENT ,");
        sb.append("CreateDate").append("  DATETIME DEFAULT CURRENT_TIMESTAMP, ");
        sb.append("ContentUrl").append(" TEXT, ");
        sb.append("DrmKeyId").append(" TEXT, ");
        sb.append("Size").append(" TEXT, ");
        sb.append("DownloadedSize").append(" TEXT, ");
        sb.append("LocalPath").append(" TEXT, ");
        sb.append("Profile").append(" TEXT ");
        sb.append(");");
        return sb.toString();
    }

    /**
     * Writes download.id back from the returned row id, so a later save on the same object goes to
     * update instead of inserting again. A failed insert gives -1.
     */
    public synchronized static int insert(Context aContext, DashDownload download)
    {
        SQLiteDatabase database = DatabaseManager.getInstance(aContext).openDatabase();
        ContentValues values = new ContentValues();

        // If download.id is null, Id is stored as null and SQLite assigns the next autoincrement
        // value. A non-null id is used as given.
        values.put("Id", download.id);
        values.put("ContentUrl", download.contentUrl);
        values.put("Profile", download.profile);
        values.put("DrmKeyId", download.drmKeyId);
        values.put("Size", download.size);
        values.put("DownloadedSize", download.downloadedSize);
        values.put("LocalPath", download.localPath);

        long id = database.insert(TABLE, null, values);
        DatabaseManager.getInstance(aContext).closeDatabase();
        download.id = (int)id;

        return (int)id;
    }

    /**
     * Returns null when no row has this Id. The cursor and the database are both closed inside
     * loadFromCursor, not here.
     */
    public synchronized static PersistentDashDownload retrieve(Context context, int aId)
    {
        SQLiteDatabase database = DatabaseManager.getInstance(context).openDatabase();
        Cursor cursor = database.rawQuery("SELECT  * FROM " + TABLE + " WHERE Id=?", new String[] {String.valueOf(aId)});

        PersistentDashDownload download = loadFromCursor(context, cursor, null);

        return download;
    }

    public synchronized static PersistentDashDownload retrieveByContentUrl(Context context, String contentUrl)
    {
        SQLiteDatabase database = DatabaseManager.getInstance(context).openDatabase();
        // String.valueOf binds the URL as a plain parameter. Only one object comes back even if
        // several rows share the URL.
        Cursor cursor = database.rawQuery("SELECT  * FROM " + TABLE + " WHERE ContentUrl=?", new String[] {String.valueOf(contentUrl)});

        PersistentDashDownload download = loadFromCursor(context, cursor, null);

        return download;
    }

    /**
     * Fills the object from every row the cursor holds, writing over the same fields each time, so
     * the last row wins. With no rows it returns the incoming dashDownload, which both callers
     * pass as null.
     */
    private static PersistentDashDownload loadFromCursor(Context context, Cursor cursor, PersistentDashDownload dashDownload)
    {
        try
        {
            if (cursor.moveToFirst()) {
                dashDownload = PersistentDashDownload.createRawInstance(context);
                do {
                    dashDownload.id = cursor.getInt(cursor.getColumnIndex("Id"));
                    dashDownload.contentUrl = cursor.getString(cursor.getColumnIndex("ContentUrl"));
                    // Profile is declared TEXT, and getInt turns the stored text back into a
                    // number, so a stored value of "2" reads as 2.
                    dashDownload.profile = cursor.getInt(cursor.getColumnIndex("Profile"));
                    dashDownload.drmKeyId = cursor.getString(cursor.getColumnIndex("DrmKeyId"));
                    dashDownload.downloadedSize = cursor.getLong(cursor.getColumnIndex("DownloadedSize"));
                    dashDownload.size = cursor.getLong(cursor.getColumnIndex("Size"));
                    dashDownload.localPath = cursor.getString(cursor.getColumnIndex("LocalPath"));
                } while (cursor.moveToNext());
            }
        }
        finally
        {
            // Closes the cursor and also the database opened by the caller, which completes the
            // caller's open/close pair.
            cursor.close();
            DatabaseManager.getInstance(context).closeDatabase();
        }

        return dashDownload;
    }

    /**
     * Matches on download.id and rewrites every data column except Id and CreateDate. A download
     * with no matching row changes nothing and raises no error.
     */
    public synchronized static void update(Context aContext, DashDownload download)
    {
        SQLiteDatabase database = DatabaseManager.getInstance(aContext).openDatabase();
        ContentValues values = new ContentValues();

        values.put("ContentUrl", download.contentUrl);
        values.put("DownloadedSize", download.downloadedSize);
        values.put("Size", download.size);
        values.put("Profile", download.profile);
        values.put("LocalPath", download.localPath);
        values.put("DrmKeyId", download.drmKeyId);

        database.update(TABLE, values, "Id= ?", new String[]{String.valueOf(download.id)});
        DatabaseManager.getInstance(aContext).closeDatabase();
    }

    /**
     * Changes only DownloadedSize, so progress updates leave the other columns as they are.
     */
    public synchronized static void updateDownloadedSize(Context aContext, int id, long downloadedSize)
    {
        SQLiteDatabase database = DatabaseManager.getInstance(aContext).openDatabase();
        ContentValues values = new ContentValues();

        values.put("DownloadedSize", downloadedSize);

        database.update(TABLE, values, "Id= ?", new String[]{String.valueOf(id)});
        DatabaseManager.getInstance(aContext).closeDatabase();
    }

    /**
     * Chooses insert or update by whether download.id is null. Because insert fills in the id,
     * calling save twice on one new object inserts once and then updates.
     */
    public synchronized static void save(Context aContext, DashDownload download)
    {
        if(download.id == null){
            insert(aContext, download);
        }
        else{
            update(aContext, download);
        }
    }


    public synchronized static void delete(Context aContext, int id)
    {
        SQLiteDatabase database = DatabaseManager.getInstance(aContext).openDatabase();
        database.delete(TABLE, "Id= ?",
                new String[]{String.valueOf(id)});
        DatabaseManager.getInstance(aContext).closeDatabase();
    }

    /**
     * Reads only the Id column and returns an empty list when the table is empty. Unlike the other
     * data methods it is not synchronized.
     */
    public static List<Integer> retrieveAllRecordIds(final Context context)
    {
        List<Integer> dashDownloadIds = new ArrayList<Integer>();

        String query = "SELECT Id FROM " + TABLE;

        SQLiteDatabase database = DatabaseManager.getInstance(context).openDatabase();
        Cursor cursor = database.rawQuery(query, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Integer id = cursor.getInt(cursor.getColumnIndex("Id"));
                    dashDownloadIds.add(id);
                } while (cursor.moveToNext());
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance(context).closeDatabase();
        }

        return dashDownloadIds;
    }
}
