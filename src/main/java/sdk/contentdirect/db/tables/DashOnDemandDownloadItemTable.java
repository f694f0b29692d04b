/*
 * Stores and queries the per-track download items of DASH on-demand downloads in one SQLite table,
 * converting between DashOnDemandDownloadItem objects and rows. Each method that touches the
 * database opens it through the DatabaseManager singleton and closes it again before a normal
 * return, so callers hold no connection between calls. Writes go either row by row through
 * ContentValues or in bulk through precompiled statements run inside a single transaction. Reads
 * go through rawQuery and map rows either to a list, which is null when nothing matches, or to a
 * collection object, which is empty instead. Rows are grouped by DashDownloadId, and the sums,
 * counts, chunked delete and distinct-id query all filter or group on it.
 */
package sdk.contentdirect.db.tables;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.cd.sdk.lib.models.download.DashOnDemandDownloadItem;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.LogExecutionTime;
import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.URIHelper;
import sdk.contentdirect.common.utilities.ListUtil;
import sdk.contentdirect.db.DatabaseManager;
import sdk.contentdirect.db.persistentmodels.CollectionPersistentDashOnDemandDownloadItem;
import sdk.contentdirect.db.persistentmodels.IPersistentDashOnDemandDownloadItemCollection;
import sdk.contentdirect.db.persistentmodels.PersistentDashOnDemandDownloadItem;

/**
 * All members are static and the class holds no instance state, so the table is reached only
 * through these helpers. The static synchronized methods serialize on the class object, while the
 * bulk, sum, count and delete helpers are not synchronized and so do not take that lock.
 */
public final class DashOnDemandDownloadItemTable {
    public static final String TABLE = "asc_sdk_download_dash_download_item";
    /**
     * Column holding item.hashKey; it is indexed but not unique, which is why
     * retrieveFirstItemByHashKey checks for duplicates.
     */
    public static final String KEY_INDEX_ID = "index_id";
    /**
     * Column linking each row to its parent DASH download; most queries here filter on it, and it
     * has its own index.
     */
    public static final String KEY_DASH_DOWNLOAD_ID = "DashDownloadId";

    /**
     * Returns the CREATE TABLE statement followed by the two CREATE INDEX statements in one
     * string. Id is an autoincrementing key, so inserts that leave it NULL get a fresh value, and
     * CreateDate is filled by its default because no write here sets it. Language, Url and
     * LocalPath use NOCASE collation, so equality tests on them, such as the one in
     * retrieveFirstItemByUrl, ignore ASCII letter case.
     */
    public static String getScriptToCreateTableIfNotExists() {
        StringBuilder builder = new StringBuilder();

        builder.append("CREATE TABLE  IF NOT EXISTS ")
                .append(TABLE).append("(")
                .append("Id").append(" INTEGER PRIMARY KEY AUTOINCREMENT ").append(",")
                .append(KEY_INDEX_ID).append(" TEXT")
                .append(", ")
                .append("CreateDate").append("  DATETIME DEFAULT CURRENT_TIMESTAMP")
                .append(", ")
                .append(KEY_DASH_DOWNLOAD_ID).append(" INTEGER")
                .append(", ")
                .append("TrackType").append(" TEXT")
                .append(", ")
                .append("Language").append(" TEXT COLLATE NOCASE")
                .append(", ")
                .append("Url").append(" TEXT COLLATE NOCASE")
                .append(", ")
                .append("LocalPath").append(" TEXT COLLATE NOCASE")
                .append(", ")
                .append("Bitrate").append(" TEXT")
                .append(", ")
                .append("SizeInBytes").append(" INTEGER")
                .append(", ")
                .append("DownloadedBytes").append(" INTEGER")
                .append(", ")
                .append("PeriodIndex").append(" TEXT")
                .append(", ")
                .append("AdaptiveSetIndex").append(" TEXT")
                .append(" );");

        // The hash-key index script comes first, then the download-id index script.
        return builder
                .append(getIndexScriptForHashKey())
                .append(";")
                .append(getIndexScriptFoDashDownloadId()).toString();
    }

    /**
     * Inserts one row built from the item and writes the new key back into item.id, which is also
     * returned. Id is put into the values as well: when item.id is null the column receives NULL
     * and SQLite assigns the next key, and when it is set that value becomes the key.
     * SQLiteDatabase.insert returns -1 on failure, and that -1 is then stored in item.id.
     */
    public static synchronized int insert(Context context, final DashOnDemandDownloadItem item) {
        SQLiteDatabase database = DatabaseManager.getInstance(context).openDatabase();
        ContentValues values = new ContentValues();
        values.put("Id", item.id);
        values.put(KEY_DASH_DOWNLOAD_ID, item.dashDownloadId);
        values.put("TrackType", item.trackType);
        values.put("Language", item.language);
        values.put("Url", item.url);
        values.put("LocalPath", item.localPath);
        values.put("Bitrate", item.bitRate);
        values.put("SizeInBytes", item.sizeInBytes);
        values.put("DownloadedBytes", item.downloadedBytes);
        values.put("PeriodIndex", item.periodIndex);
        values.put("AdaptiveSetIndex", item.adaptationSetIndex);
        values.put(KEY_INDEX_ID, item.hashKey);
        long id = database.insert(TABLE, null, values);
        DatabaseManager.getInstance(context).closeDatabase();
        item.id = (int) id;
        return item.id;
    }

    /**
     * Looks up one row by primary key. listFromCursor yields null when nothing matches, so an
     * unknown id returns null; otherwise the single matching row is returned.
     */
    public static synchronized PersistentDashOnDemandDownloadItem retrieve(Context context, int id) {
        List<PersistentDashOnDemandDownloadItem> result =
                retrieve(
                        context,
                        "SELECT  * FROM " + TABLE + " WHERE " + "Id" + "=?",
                        new String[]{String.valueOf(id)}
                );

        return ListUtil.isNullOrEmpty(result) ? null : result.get(0);
    }

    /**
     * Runs any SELECT with positional arguments and maps every row through listFromCursor. The
     * cursor and database are closed in the finally block, so an exception while mapping still
     * releases them before it propagates. The result is null, not an empty list, when the query
     * returns no rows, which is why the callers here test it with ListUtil.isNullOrEmpty.
     */
    public static synchronized List<PersistentDashOnDemandDownloadItem> retrieve(Context context, String query, String[] selectionArgument) {
        List<PersistentDashOnDemandDownloadItem> result;
        SQLiteDatabase database = DatabaseManager.getInstance(context).openDatabase();
        Cursor cursor = database.rawQuery(query, selectionArgument);
        try {
            result = listFromCursor(context, cursor);
        } finally {
            cursor.close();
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return result;
    }

    /**
     * Overwrites the row whose Id equals item.id with the columns from toContentValues and returns
     * the same item object. The affected-row count is ignored, so an item whose Id has no row
     * changes nothing and comes back as it was passed in.
     */
    public static synchronized DashOnDemandDownloadItem update(Context context, DashOnDemandDownloadItem item) {
        SQLiteDatabase database = DatabaseManager.getInstance(context).openDatabase();
        ContentValues values = toContentValues(item);
        database.update(TABLE, values, "Id" + "= ?", new String[]{String.valueOf(item.id)});
        DatabaseManager.getInstance(context).closeDatabase();
        return item;
    }

    /**
     * Chooses between insert and update by whether the item already has a database id. A null id
     * means the row was never stored, so insert runs and also fills item.id; any other id
     * overwrites the existing row.
     */
    public static synchronized void batchInsert(Context context, final DashOnDemandDownloadItem item) {
        if (item.id == null) {
            insert(context, item);
        } else {
            update(context, item);
        }
    }

    /**
     * Removes the row with this primary key; an id with no row deletes nothing.
     */
    public static synchronized void delete(Context context, int id) {
        SQLiteDatabase database = DatabaseManager.getInstance(context).openDatabase();
        database.delete(TABLE, "Id" + "= ?", new String[]{String.valueOf(id)});
        DatabaseManager.getInstance(context).closeDatabase();
    }

    /**
     * Collects every row of one DASH download into a collection. It is not synchronized itself,
     * but it only delegates to the synchronized retrieveCollectionItem.
     */
    public static IPersistentDashOnDemandDownloadItemCollection retrieveCollectionItemFromItemsByDashDownloadId(Context context, Integer id) {
        return retrieveCollectionItem(
                context,
                "SELECT  * FROM " + TABLE + " WHERE " + KEY_DASH_DOWNLOAD_ID + "=?",
                new String[]{String.valueOf(id)}
        );
    }

    /**
     * Works like the list form of retrieve, but maps rows into a collection object that stays
     * empty, rather than becoming null, when no row matches. Any exception during mapping is
     * logged and makes the result null, and the finally block still closes the cursor and the
     * database. An exception from rawQuery itself happens before the try and is not caught here.
     */
    public static synchronized IPersistentDashOnDemandDownloadItemCollection retrieveCollectionItem(Context context, String query, String[] selectionArgument) {
        IPersistentDashOnDemandDownloadItemCollection result;
        SQLiteDatabase database = DatabaseManager.getInstance(context).openDatabase();
        Cursor cursor = database.rawQuery(query, selectionArgument);
        try {
            result = collectionFromCursor(context, cursor);
        } catch (Exception ex) {
            SdkLog.getLogger().log(Level.SEVERE, ex.getMessage(), ex);
            return null;
        } finally {
            cursor.close();
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return result;
    }

    /**
     * List counterpart of retrieveCollectionItemFromItemsByDashDownloadId: it runs the same query
     * but yields null instead of an empty result when the download has no rows.
     */
    public static List<PersistentDashOnDemandDownloadItem> retrieveItemsByDashDownloadId(Context context, Integer id) {
        return retrieve(
                context,
                "SELECT  * FROM " + TABLE + " WHERE " + KEY_DASH_DOWNLOAD_ID + "=?",
                new String[]{String.valueOf(id)}
        );
    }

    /**
     * Returns the first row whose Url matches, ignoring ASCII case through the column's NOCASE
     * collation, or null if none matches. The query has no ORDER BY, so which row counts as first
     * among several is up to SQLite.
     */
    public static PersistentDashOnDemandDownloadItem retrieveFirstItemByUrl(Context context, String url) {
        List<PersistentDashOnDemandDownloadItem> result = retrieve(
                context,
                "SELECT * FROM " + TABLE + " WHERE "
                        + "Url" + "=?",
                new String[]{url}
        );

        return ListUtil.isNullOrEmpty(result) ? null : result.get(0);
    }

    public static PersistentDashOnDemandDownloadItem retrieveFirstItemByHashKey(Context context, String key) {
        List<PersistentDashOnDemandDownloadItem> result = retrieve(
                context,
                "SELECT * FROM " + TABLE + " WHERE "
                        + KEY_INDEX_ID + "=?",
                new String[]{key}
        );

        // index_id is not unique, so more than one row can share a hash key. That case is logged
        // as a warning, and the first row is still returned.
        if (result != null && result.size() > 1) {
            SdkLog.getLogger().log(Level.WARNING, "hash key = " + key + " have duplicate values");
        }

        return ListUtil.isNullOrEmpty(result) ? null : result.get(0);
    }

    /**
     * Stores a list of items for one DASH download in a single transaction. Items without an id
     * are inserted through one precompiled statement, and items with an id are updated through
     * ContentValues. Before binding, each new item is stamped with the given dashDownloadId and a
     * local path built from its url and assetId, and afterwards it gets its generated key in
     * item.id. Bind indexes 1 to 11 must follow the column order in buildBatchInsertQuery.
     */
    public static void batchInsert(Context context, List<DashOnDemandDownloadItem> items, Integer dashDownloadId, String assetId) {
        // Times the whole batch; the duration is logged only after a non-empty batch has been
        // marked successful.
        LogExecutionTime executionTime = new LogExecutionTime();
        executionTime.begin();
        SQLiteDatabase database = DatabaseManager.getInstance(context).openDatabase();
        String insertQueryString =
                buildBatchInsertQuery();
        // The statement is compiled once and rebound for every new item. Every index is set again
        // on each pass, so no value carries over from the previous item.
        SQLiteStatement statement = database.compileStatement(insertQueryString);
        database.beginTransaction();

        try {
            // For a null or empty list nothing runs and the transaction is never marked
            // successful, so endTransaction just ends it with nothing to undo.
            if (ListUtil.isNotNullOrEmpty(items)) {
                for (DashOnDemandDownloadItem item : items) {
                    if (item.id == null) {
                        item.dashDownloadId = dashDownloadId;
                        item.localPath =
                                URIHelper.buildLocalPath(
                                        item.url,
                                        assetId
                                );
                        statement.bindLong(1, item.dashDownloadId);
                        statement.bindLong(2, item.trackType);
                        // Language is optional, so a null is stored here as an empty string, while
                        // batchUpdate stores it as SQL NULL.
                        statement.bindString(3, item.language != null ? item.language : "");
                        statement.bindString(4, item.url);
                        statement.bindString(5, item.localPath);
                        statement.bindLong(6, item.bitRate);
                        statement.bindLong(7, item.sizeInBytes);
                        statement.bindLong(8, item.downloadedBytes);
                        statement.bindLong(9, item.periodIndex);
                        statement.bindLong(10, item.adaptationSetIndex);
                        statement.bindString(11, item.hashKey);
                        // executeInsert returns the new row id, or -1 on failure, and that value
                        // becomes the item's id.
                        long id = statement.executeInsert();
                        item.id = (int) id;
                    } else {
                        // Existing items are written inside the same transaction, so their updates
                        // commit or roll back together with the inserts.
                        ContentValues values = toContentValues(item);
                        database.update(
                                TABLE,
                                values,
                                "Id" + "= ?",
                                new String[]{String.valueOf(item.id)}
                        );
                        SdkLog.getLogger().log(Level.FINE, "DashOnDemandDownloadItem is updated with DB ID " + item.id);
                    }
                }

                // The transaction is marked successful only after every item has gone through. If
                // any step throws, the catch logs and rethrows, and endTransaction rolls back
                // every insert and update of this call, while ids already written into earlier
                // items stay on those objects.
                database.setTransactionSuccessful();
                executionTime.log(Level.FINE, "batch insert/update execution time");
            }
        } catch (Exception exp) {
            SdkLog.getLogger().log(Level.SEVERE, exp.getMessage(), exp);
            throw exp;
        } finally {
            // Runs on every path, committing when the transaction was marked successful and
            // rolling back otherwise, and then closes the database.
            database.endTransaction();
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }


    /**
     * Gives the same result as retrieveCollectionItemFromItemsByDashDownloadId, but the id is
     * concatenated into the SQL instead of being bound; for id 42 the clause reads DashDownloadId
     * = 42. Mapping exceptions are logged and yield null, and the finally block closes the cursor
     * and database even though the try returns directly.
     */
    public static IPersistentDashOnDemandDownloadItemCollection retrievePersistentDashOnDemandDownloadItemCollection(Context context, Integer id) {
        String query = "SELECT  * FROM " + TABLE + " WHERE " + KEY_DASH_DOWNLOAD_ID + " = " + id;

        SQLiteDatabase database = DatabaseManager.getInstance(context).openDatabase();
        Cursor cursor = database.rawQuery(query, null);
        try {
            return collectionFromCursor(context, cursor);
        } catch (Exception exp) {
            SdkLog.getLogger().log(Level.SEVERE, exp.getMessage(), exp);
            return null;
        } finally {
            cursor.close();
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * Plain index on DashDownloadId, the column that the per-download selects, sums and counts
     * filter on.
     */
    public static String getIndexScriptFoDashDownloadId() {
        return "CREATE INDEX dash_download_id_index ON " + TABLE + "(" + KEY_DASH_DOWNLOAD_ID + ");";
    }

    /**
     * Plain, non-unique index on the hash-key column, so several rows may share one key.
     */
    public static String getIndexScriptForHashKey() {
        return "CREATE INDEX index_id_index ON " + TABLE + "(" + KEY_INDEX_ID + ");";
    }

    /**
     * Rewrites every column of each listed item by primary key inside one transaction, using the
     * 13-parameter statement from buildBatchUpdateQuery. Parameter 1 sets Id, parameters 2 to 12
     * carry the fields, and parameter 13 selects the row. Unlike batchInsert, a failure is logged
     * and swallowed: the transaction is never marked successful, so endTransaction rolls back
     * every update in the batch, and the caller gets no exception.
     */
    public static void batchUpdate(Context context, List<DashOnDemandDownloadItem> items) {
        SQLiteDatabase database = DatabaseManager.getInstance(context).openDatabase();
        String updateQueryString =
                buildBatchUpdateQuery();

        SQLiteStatement statement = database.compileStatement(updateQueryString);
        database.beginTransaction();
        try {
            if (ListUtil.isNotNullOrEmpty(items)) {
                for (DashOnDemandDownloadItem item : items) {
                    // Id is written back to its own value, so the key of the row never changes.
                    statement.bindLong(1, item.id);
                    statement.bindLong(2, item.dashDownloadId);
                    statement.bindLong(3, item.trackType);

                    // A null language is stored as SQL NULL here, whereas batchInsert stores an
                    // empty string, so both forms can occur in the table.
                    if (item.language == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, item.language);
                    }

                    statement.bindString(5, item.url);
                    statement.bindString(6, item.localPath);
                    statement.bindLong(7, item.bitRate);
                    statement.bindLong(8, item.sizeInBytes);
                    statement.bindLong(9, item.downloadedBytes);
                    statement.bindLong(10, item.periodIndex);
                    statement.bindLong(11, item.adaptationSetIndex);
                    statement.bindString(12, item.hashKey);
                    // row selected by the WHERE clause
                    statement.bindLong(13, item.id);
                    statement.executeUpdateDelete();
                }
                // Reached only when every item has updated without throwing; a null or empty list
                // leaves the transaction unmarked, with nothing to undo.
                database.setTransactionSuccessful();
            }
        } catch (Exception exp) {
            SdkLog.getLogger().log(Level.SEVERE, exp.getMessage(), exp);
        } finally {
            database.endTransaction();
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }

    /**
     * Adds up SizeInBytes over all rows of one download; for rows of 1000, 2500 and 500 bytes it
     * returns 4000. The int dashId is concatenated into the WHERE clause, so for 7 the clause
     * reads DashDownloadId = 7. An aggregate SELECT always yields exactly one row, so moveToFirst
     * succeeds whenever the query runs. Null is returned only after an exception has been logged.
     */
    public static Long calculateSumOfTotalSize(Context context, int dashId) {
        Cursor cursor = null;

        SQLiteDatabase database = DatabaseManager.getInstance(context).openDatabase();

        final StringBuilder builder = new StringBuilder();
        builder.append("SELECT ")
                .append("SUM")
                .append("(").append("SizeInBytes").append(")")
                .append(" FROM ")
                .append(TABLE)
                .append(" WHERE " + KEY_DASH_DOWNLOAD_ID + " = " + dashId);

        SdkLog.getLogger().log(Level.FINE, "Sum query " + builder.toString());

        try {
            cursor = database.rawQuery(builder.toString(), null);
            if (cursor.moveToFirst()) {
                long count = cursor.getLong(0);
                return count;
            }
        } catch (Exception e) {
            SdkLog.getLogger().log(Level.SEVERE, e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance(context).closeDatabase();
        }
        return null;
    }

    /**
     * Follows the same pattern as calculateSumOfTotalSize but sums DownloadedBytes; for rows with
     * 1000, 1200 and 0 downloaded bytes it returns 2200. As with the size sum, null comes back
     * only when the query or the read throws.
     */
    public static Long calculateTotalDownloadedSize(Context context, int dashId) {
        Cursor cursor = null;

        SQLiteDatabase database = DatabaseManager.getInstance(context).openDatabase();

        final StringBuilder builder = new StringBuilder();
        builder.append("SELECT ")
                .append("SUM")
                .append("(").append("DownloadedBytes").append(")")
                .append(" FROM ")
                .append(TABLE)
                .append(" WHERE " + KEY_DASH_DOWNLOAD_ID + " = " + dashId);

        SdkLog.getLogger().log(Level.FINE, "Sum query " + builder.toString());

        try {
            cursor = database.rawQuery(builder.toString(), null);
            if (cursor.moveToFirst()) {
                long count = cursor.getLong(0);
                return count;
            }
        } catch (Exception e) {
            SdkLog.getLogger().log(Level.SEVERE, e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            DatabaseManager.getInstance(context).closeDatabase();
        }
        return null;
    }

    /**
     * Deletes at most 100 rows of one download per call and returns how many rows of that download
     * remain, so a caller can repeat the call until it returns 0. For 250 rows, successive calls
     * return 150, 50 and 0. The dash id fills the single placeholder in
     * getQueryToDeleteOverGivenLimit. If either statement throws, the error is logged and 0 is
     * returned.
     */
    public static Long chunkDelete(Context context, int dashId) {
        long records = 0;
        SQLiteDatabase database = DatabaseManager.getInstance(context).openDatabase();
        try {
            database.execSQL(getQueryToDeleteOverGivenLimit(), new Integer[]{dashId});
            records =
                    DatabaseUtils.longForQuery(
                            database,
                            "SELECT COUNT (*) FROM " + TABLE + " WHERE " + KEY_DASH_DOWNLOAD_ID + "=?",
                            new String[]{String.valueOf(dashId)}
                    );
        } catch (Exception ex) {
            SdkLog.getLogger().log(Level.SEVERE, "unable to delete items");
        } finally {
            DatabaseManager.getInstance(context).closeDatabase();
        }

        SdkLog.getLogger().log(Level.FINE, "number  of entries left in Db is " + records);
        return records;
    }

    /**
     * Maps each cursor row into a fresh PersistentDashOnDemandDownloadItem and adds it to a new
     * collection; with no rows the collection is returned empty. Column indexes are looked up by
     * name on every row. Bitrate, PeriodIndex and AdaptiveSetIndex are TEXT columns, but they are
     * read with getInt, which relies on SQLite converting the stored numeric text.
     */
    private static IPersistentDashOnDemandDownloadItemCollection collectionFromCursor(Context context, Cursor cursor) {
        IPersistentDashOnDemandDownloadItemCollection itemList =
                new CollectionPersistentDashOnDemandDownloadItem();

        if (cursor.moveToFirst()) {
            do {
                PersistentDashOnDemandDownloadItem item = PersistentDashOnDemandDownloadItem.createRawInstance(context);
                item.id = cursor.getInt(cursor.getColumnIndex("Id"));
                item.dashDownloadId = cursor.getInt(cursor.getColumnIndex(KEY_DASH_DOWNLOAD_ID));
                item.bitRate = cursor.getInt(cursor.getColumnIndex("Bitrate"));
                item.downloadedBytes = cursor.getInt(cursor.getColumnIndex("DownloadedBytes"));
                item.language = cursor.getString(cursor.getColumnIndex("Language"));
                item.localPath = cursor.getString(cursor.getColumnIndex("LocalPath"));
                item.sizeInBytes = cursor.getInt(cursor.getColumnIndex("SizeInBytes"));
                item.trackType = cursor.getInt(cursor.getColumnIndex("TrackType"));
                item.url = cursor.getString(cursor.getColumnIndex("Url"));
                item.periodIndex = cursor.getInt(cursor.getColumnIndex("PeriodIndex"));
                item.adaptationSetIndex = cursor.getInt(cursor.getColumnIndex("AdaptiveSetIndex"));
                item.hashKey = cursor.getString(cursor.getColumnIndex(KEY_INDEX_ID));
                itemList.addToList(item);
            } while (cursor.moveToNext());
        }
        return itemList;
    }

    /**
     * Returns each distinct DashDownloadId in the table, in the order SQLite yields them, by
     * running a DISTINCT query over that single column; an empty table gives an empty list. Read
     * errors are logged, and the ids collected so far are still returned.
     */
    public static List<Integer> retrieveDistinctDashDownloadIds(Context context) {
        List<Integer> dashDownloadIds = new ArrayList<>();

        SQLiteDatabase database = DatabaseManager.getInstance(context).openDatabase();
        // The first argument, true, asks for DISTINCT, so a download with many rows contributes
        // its id once. The remaining nulls mean no filter, grouping, having, ordering or limit.
        Cursor cursor =
                database.query(
                        true,
                        TABLE,
                        new String[]{
                                KEY_DASH_DOWNLOAD_ID
                        },
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                );

        try {
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex(KEY_DASH_DOWNLOAD_ID));
                    dashDownloadIds.add(id);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            SdkLog.getLogger().log(Level.SEVERE, ex.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseManager.getInstance(context).closeDatabase();
        }

        return dashDownloadIds;
    }

    /**
     * Counts the rows of one download that are fully downloaded: DownloadedBytes must be positive
     * and equal to SizeInBytes. For example, rows with size and downloaded bytes of (500, 500),
     * (500, 200) and (0, 0) give 1, because the second is partial and the third fails the
     * greater-than-zero test.
     */
    public static int getRowCountForDownloadedItem(Context context, Integer dashDownloadId) {
        long records = 0;
        SQLiteDatabase database = DatabaseManager.getInstance(context).openDatabase();
        try {

            records =
                    DatabaseUtils.longForQuery(
                            database,
                            "SELECT COUNT (*) FROM "
                                    + TABLE
                                    + " WHERE "
                                    + KEY_DASH_DOWNLOAD_ID
                                    + " = ?"
                                    + " And "
                                    + "DownloadedBytes"
                                    + " is not null"
                                    + " AND "
                                    + "DownloadedBytes"
                                    + " > 0 "
                                    + " AND "
                                    + "DownloadedBytes"
                                    + " = "
                                    + "SizeInBytes",
                            new String[]{String.valueOf(dashDownloadId)}
                    );
            // On success the count returns from inside the try, after the finally block has closed
            // the database.
            return (int) records;
        } catch (Exception ex) {
            SdkLog.getLogger().log(Level.SEVERE, "unable to delete items");
        } finally {
            DatabaseManager.getInstance(context).closeDatabase();
        }

        // Reached only when the count query threw, so the value logged and returned here is 0.
        SdkLog.getLogger().log(Level.FINE, "Number record with fully downloaded  " + records);
        return (int) records;
    }

    /**
     * Row mapper behind every retrieve overload. It creates the list, sized by the cursor count,
     * only once moveToFirst finds a row, so an empty result yields null rather than an empty list.
     * Fields are mapped the same way as in collectionFromCursor.
     */
    private static List<PersistentDashOnDemandDownloadItem> listFromCursor(Context context, Cursor cursor) {
        List<PersistentDashOnDemandDownloadItem> itemList = null;
        if (cursor.moveToFirst()) {
            itemList = new ArrayList<>(cursor.getCount());
            do {
                PersistentDashOnDemandDownloadItem item = PersistentDashOnDemandDownloadItem.createRawInstance(context);
                item.id = cursor.getInt(cursor.getColumnIndex("Id"));
                item.dashDownloadId = cursor.getInt(cursor.getColumnIndex(KEY_DASH_DOWNLOAD_ID));
                item.bitRate = cursor.getInt(cursor.getColumnIndex("Bitrate"));
                item.downloadedBytes = cursor.getInt(cursor.getColumnIndex("DownloadedBytes"));
                item.language = cursor.getString(cursor.getColumnIndex("Language"));
                item.localPath = cursor.getString(cursor.getColumnIndex("LocalPath"));
                item.sizeInBytes = cursor.getInt(cursor.getColumnIndex("SizeInBytes"));
                item.trackType = cursor.getInt(cursor.getColumnIndex("TrackType"));
                item.url = cursor.getString(cursor.getColumnIndex("Url"));
                item.periodIndex = cursor.getInt(cursor.getColumnIndex("PeriodIndex"));
                item.adaptationSetIndex = cursor.getInt(cursor.getColumnIndex("AdaptiveSetIndex"));
                item.hashKey = cursor.getString(cursor.getColumnIndex(KEY_INDEX_ID));
                itemList.add(item);
            } while (cursor.moveToNext());
        }
        return itemList;
    }

    /**
     * Builds the column values that update and the existing-item branch of batchInsert write. Id
     * is left out, so the row is chosen only by the WHERE clause, and its key is never changed
     * through these values.
     */
    private static synchronized ContentValues toContentValues(DashOnDemandDownloadItem item) {
        ContentValues values = new ContentValues();
        values.put("AdaptiveSetIndex", item.adaptationSetIndex);
        values.put(KEY_DASH_DOWNLOAD_ID, item.dashDownloadId);
        values.put("Bitrate", item.bitRate);
        values.put("DownloadedBytes", item.downloadedBytes);
        values.put("Language", item.language);
        values.put("LocalPath", item.localPath);
        values.put("Url", item.url);
        values.put("PeriodIndex", item.periodIndex);
        values.put("SizeInBytes", item.sizeInBytes);
        values.put("DownloadedBytes", item.downloadedBytes);
        values.put(KEY_INDEX_ID, item.hashKey);
        return values;
    }

    /**
     * Builds an INSERT over the 11 data columns with 11 placeholders. Id is left out so SQLite
     * generates it, and CreateDate is left out so its default applies. The column order fixes the
     * bind indexes in batchInsert, where 1 is DashDownloadId and 11 is index_id. The same SQL is
     * logged at FINE before it is returned.
     */
    private static String buildBatchInsertQuery() {
        StringBuilder builder = new StringBuilder();
        builder
                .append(KEY_DASH_DOWNLOAD_ID)
                .append(", ")
                .append("TrackType")
                .append(", ")
                .append("Language")
                .append(", ")
                .append("Url")
                .append(", ")
                .append("LocalPath")
                .append(", ")
                .append("Bitrate")
                .append(", ")
                .append("SizeInBytes")
                .append(", ")
                .append("DownloadedBytes")
                .append(", ")
                .append("PeriodIndex")
                .append(", ")
                .append("AdaptiveSetIndex")
                .append(", ")
                .append(KEY_INDEX_ID);

        SdkLog.getLogger()
                .log(
                        Level.FINE,
                        " insert batch query insert into "
                                + TABLE
                                + " ("
                                + builder.toString()
                                + ") "
                                + "values "
                                + "(?,?,?,?,?,?,?,?,?,?,?);"
                );

        return "insert into "
                + TABLE
                + " ("
                + builder.toString()
                + ") "
                + "values "
                + "(?,?,?,?,?,?,?,?,?,?,?);";
    }

    /**
     * Builds an UPDATE that sets Id and the 11 data columns from parameters 1 to 12 and selects
     * the row with parameter 13 in the WHERE clause; batchUpdate binds in exactly this order. The
     * WHERE clause spells the column ID, which SQLite matches to Id because column names are
     * case-insensitive.
     */
    private static String buildBatchUpdateQuery() {
        StringBuilder builder;
        String updateQueryString =
                "UPDATE "
                        + TABLE
                        + " "
                        + "SET "
                        + "Id"
                        + " = ?"
                        + ", "
                        + KEY_DASH_DOWNLOAD_ID
                        + " = ?, "
                        + "TrackType"
                        + " = ?, "
                        + "Language"
                        + " = ?, "
                        + "Url"
                        + " = ?, "
                        + "LocalPath"
                        + " = ?, "
                        + "Bitrate"
                        + " = ?, "
                        + "SizeInBytes"
                        + " = ?, "
                        + "DownloadedBytes"
                        + " = ?, "
                        + "PeriodIndex"
                        + " = ?, "
                        + "AdaptiveSetIndex"
                        + " = ?, "
                        + KEY_INDEX_ID
                        + " = ?";

        builder =
                new StringBuilder(updateQueryString)
                        .append(" WHERE ")
                        .append("ID")
                        .append(" = ?")
                        .append(";");

        SdkLog.getLogger().log(Level.FINE, "update batch query " + builder.toString());
        return builder.toString();
    }

    /**
     * SQL for chunkDelete: the subquery picks at most 100 Ids that belong to the download bound to
     * its one placeholder, and the outer delete removes those rows, so a single run never removes
     * more than 100 rows.
     */
    public static String getQueryToDeleteOverGivenLimit() {
        return "delete from "
                + TABLE
                + " where "
                + "Id"
                + " in (select "
                + "Id"
                + " from "
                + TABLE
                + " where "
                + KEY_DASH_DOWNLOAD_ID
                + " = (?) LIMIT 100);)";
    }
}
