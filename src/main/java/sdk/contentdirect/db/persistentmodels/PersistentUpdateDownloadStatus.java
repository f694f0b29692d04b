/*
 * Stores, looks up and removes update-download-status records in the SQLite table
 * asc_sdk_download_update_download_status, turning each row into an UpdateDownloadStatusItem and
 * back. Every method is static and holds no state between calls: each one opens the shared
 * database through DatabaseManager and pairs that with one closeDatabase call in a finally block,
 * so callers need no set order of calls. Rows are written from getDbId and getFirstAccessDate but
 * read back through setDashdownloadId and setFirstAccessDate, so the DownloadId and ActionDate
 * columns carry those two values. Lookups go by the row Id or by DownloadId.
 */
package sdk.contentdirect.db.persistentmodels;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cd.sdk.lib.models.download.UpdateDownloadStatusItem;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.db.DatabaseManager;
import sdk.contentdirect.db.tables.UpdateDownloadStatusTable;

public class PersistentUpdateDownloadStatus extends UpdateDownloadStatusTable {

    /**
     * Returns the new row id, or null when the item is null or the insert throws. A failed insert
     * that does not throw gives -1, because SQLiteDatabase.insert returns -1 on error.
     */
    public static Integer insert(Context context, UpdateDownloadStatusItem updateDownloadStatusItem)
    {
        if(updateDownloadStatusItem == null) {
            CDLog.getLogger().log(Level.WARNING, "invalid request");
            return null;
        }

        // Stays null if the try block throws before the insert result is assigned, so callers can
        // tell an exception apart from a -1 insert result.
        Integer id = null;

        SQLiteDatabase database = DatabaseManager.getInstance(context.getApplicationContext()).openDatabase();

        try {

            ContentValues values = new ContentValues();
            values.put("DownloadId", updateDownloadStatusItem.getDbId());
            values.put("Action", updateDownloadStatusItem.getAction());
            values.put("ActionDate", updateDownloadStatusItem.getFirstAccessDate());
            values.put("RemoveReason",updateDownloadStatusItem.getRemoveReason());
            values.put("ViewContentReference", updateDownloadStatusItem.getViewContentReference());
            // The long row id is cast to int, so any value above Integer.MAX_VALUE would wrap.
            id = (int) database.insert("asc_sdk_download_update_download_status", null, values);

        }catch (Exception ex){
            CDLog.getLogger().log(Level.WARNING, ex.getMessage());
        } finally {
            // Runs on success and on failure, so each openDatabase above is matched by exactly one
            // close.
            DatabaseManager.getInstance(context).closeDatabase();
        }

        return id;
    }

    /**
     * Exceptions from the query are not caught and reach the caller, but the finally block still
     * closes the cursor and the database first.
     */
    public static UpdateDownloadStatusItem retrieve(Context context, Integer id){

        SQLiteDatabase database = DatabaseManager.getInstance(context).openDatabase();

        //  query the database for the record with the incoming ID value
        Cursor cursor = null;
        UpdateDownloadStatusItem updateDownloadStatusItem;

        try {
            cursor = database.rawQuery("SELECT  * FROM asc_sdk_download_update_download_status WHERE Id=?",
                    new String[]{String.valueOf(id)});

            // if there is nothing with that ID in the database, return null object, please
            if (cursor.moveToFirst() == false) {
                // Returning here still runs the finally block, so the cursor and the database are
                // released on the not-found path too.
                return null;
            }

            // there is an entry in the database with that ID, so continue processing...
            updateDownloadStatusItem = UpdateDownloadStatusItem.createRawInstance();
            // Columns are found by name with getColumnIndex, so the column order in the table does
            // not matter, but a renamed column would break this mapping.
            updateDownloadStatusItem.setId(cursor.getInt(cursor.getColumnIndex("Id")));
            updateDownloadStatusItem.setDashdownloadId(cursor.getInt(cursor.getColumnIndex("DownloadId")));
            updateDownloadStatusItem.setAction(cursor.getInt(cursor.getColumnIndex("Action")));
            updateDownloadStatusItem.setFirstAccessDate(cursor.getString(cursor.getColumnIndex("ActionDate")));
            updateDownloadStatusItem.setRemoveReason(cursor.getInt(cursor.getColumnIndex("RemoveReason")));
            updateDownloadStatusItem.setViewContentReference(cursor.getString(cursor.getColumnIndex("ViewContentReference")));

        }finally {

            // release resources allocated
            if(cursor != null) {
                cursor.close();
            }

            if(database != null) {
                DatabaseManager.getInstance(context).closeDatabase();
            }
        }

        return updateDownloadStatusItem;
    }

    /**
     * Returns an empty list, never null, when the table has no rows. Each row becomes a fresh
     * item, and the list keeps the cursor's row order.
     */
    public static List<UpdateDownloadStatusItem> retrieveAll(Context con) {
        SQLiteDatabase db = DatabaseManager.getInstance(con).openDatabase();
        List<UpdateDownloadStatusItem> updateDownloadStatusModels = new ArrayList<UpdateDownloadStatusItem>();

        String query = "SELECT  * FROM asc_sdk_download_update_download_status";

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    UpdateDownloadStatusItem updateDownloadStatusItem = UpdateDownloadStatusItem.createRawInstance();
                    updateDownloadStatusItem.setId(cursor.getInt(cursor.getColumnIndex("Id")));
                    updateDownloadStatusItem.setDashdownloadId(cursor.getInt(cursor.getColumnIndex("DownloadId")));
                    updateDownloadStatusItem.setAction(cursor.getInt(cursor.getColumnIndex("Action")));
                    updateDownloadStatusItem.setFirstAccessDate(cursor.getString(cursor.getColumnIndex("ActionDate")));
                    updateDownloadStatusItem.setRemoveReason(cursor.getInt(cursor.getColumnIndex("RemoveReason")));
                    updateDownloadStatusItem.setViewContentReference(cursor.getString(cursor.getColumnIndex ("ViewContentReference")));
                    updateDownloadStatusModels.add(updateDownloadStatusItem);
                } while (cursor.moveToNext());
            }
        }finally {

            // release resources allocated
            if(cursor != null) {
                cursor.close();
            }

            if(db != null) {
                DatabaseManager.getInstance(con).closeDatabase();
            }
        }
        return updateDownloadStatusModels;
    }

    /**
     * Returns the number of rows removed: 1 when the Id exists, 0 when it does not. It returns
     * null only when the delete throws.
     */
    public static Integer delete(Context context, Integer id) {
        SQLiteDatabase database = DatabaseManager.getInstance(context).openDatabase();

        try {
            int rowsDeleted = database.delete("asc_sdk_download_update_download_status",
                    "Id= ?",
                    new String[]{String.valueOf(id)});

            // The finally block still runs after this return, so the database is closed before the
            // count reaches the caller.
            return rowsDeleted;

        } catch (Exception e) {
            CDLog.getLogger().log(Level.WARNING, "unable to delete ID = " + id, e.getMessage());
        }finally {
            if(database != null) {
                DatabaseManager.getInstance(context).closeDatabase();
            }
        }
        return null;
    }

    public static void deleteAll(Context context) {
        SQLiteDatabase database = DatabaseManager.getInstance(context).openDatabase();

        try {
            // A null where-clause makes delete remove every row in the table. Failures are logged
            // and swallowed, so the caller gets no signal.
            database.delete("asc_sdk_download_update_download_status", null, null);

        } catch (Exception e) {
            CDLog.getLogger().log(Level.WARNING, "unable to delete all row = ",e);
        }finally {
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * Matches on DownloadId rather than on the row Id. If several rows share the same DownloadId,
     * only the first row the cursor returns is mapped and the rest are ignored.
     */
    public static UpdateDownloadStatusItem retrieveFromDbId(Context context, Integer id){

        SQLiteDatabase database = DatabaseManager.getInstance(context).openDatabase();

        //  query the database for the record with the incoming download ID value
        Cursor cursor = null;
        UpdateDownloadStatusItem updateDownloadStatusItem;

        try {
            cursor = database.rawQuery("SELECT  * FROM asc_sdk_download_update_download_status WHERE DownloadId=?",
                    new String[]{String.valueOf(id)});

            // if there is nothing with that ID in the database, return null object, please
            if (cursor.moveToFirst() == false) {
                return null;
            }

            // there is an entry in the database with that ID, so continue processing...
            updateDownloadStatusItem = UpdateDownloadStatusItem.createRawInstance();
            updateDownloadStatusItem.setId(cursor.getInt(cursor.getColumnIndex("Id")));
            updateDownloadStatusItem.setDashdownloadId(cursor.getInt(cursor.getColumnIndex("DownloadId")));
            updateDownloadStatusItem.setAction(cursor.getInt(cursor.getColumnIndex("Action")));
            updateDownloadStatusItem.setFirstAccessDate(cursor.getString(cursor.getColumnIndex("ActionDate")));
            updateDownloadStatusItem.setRemoveReason(cursor.getInt(cursor.getColumnIndex("RemoveReason")));
            updateDownloadStatusItem.setViewContentReference(cursor.getString(cursor.getColumnIndex("ViewContentReference")));

        }finally {

            // release resources allocated
            if(cursor != null) {
                cursor.close();
            }

            if(database != null) {
                DatabaseManager.getInstance(context).closeDatabase();
            }
        }

        return updateDownloadStatusItem;
    }

}
