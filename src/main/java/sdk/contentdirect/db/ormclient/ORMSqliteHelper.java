/*
 * Opens the SQLite database "contentdirect.db" through OrmLite and keeps one shared helper per
 * process. On first creation it builds the DownloadedInfo table from the model's annotations and
 * three more tables from raw scripts. On a version bump it collects the SQL statements owed since
 * the stored version and runs them in order through the DownloadedInfo DAO. If any statement
 * fails, the database file is deleted and the shared helper is dropped. The static application
 * context is set by the first getORMSqliteHelperInstance call, and both the upgrade path and
 * deleteDatabase depend on it.
 */
package sdk.contentdirect.db.ormclient;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cd.sdk.lib.models.BaseModel;
import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.db.tables.DashDownloadTable;
import sdk.contentdirect.db.tables.DashOnDemandDownloadItemTable;
import sdk.contentdirect.db.tables.UpdateDownloadStatusTable;

/**
 * Generic over the model type so the DAO accessors can return typed DAOs, but the singleton is
 * stored raw, so T is fixed only by each call's Class argument.
 */
public class ORMSqliteHelper<T extends BaseModel> extends OrmLiteSqliteOpenHelper {
    private static String logTag = CDLog.makeLogTag(ORMSqliteHelper.class);

    public static final int DATABASE_VERSION_171AN2 = 1712000;
    public static final int DATABASE_VERSION_172AN1 = 1721000;
    public static final int DATABASE_VERSION_173AN1 = 1731000;
    public static final int DATABASE_VERSION_173AN2 = 1732000;
    public static final int DATABASE_VERSION_173AN3 = 1733000;
    public static final int DATABASE_VERSION_174AN1 = 1741000;
    public static final int DATABASE_VERSION_181AN1 = 1811000;
    public static final int DATABASE_VERSION_181AN1001 = 1811001;
    public static final int DATABASE_VERSION_182AN0000 = 1820000;
    public static final int DATABASE_VERSION_184AN000 = 1840000;
    /**
     * Current schema version handed to the base helper; when it exceeds the stored version,
     * onUpgrade runs. The upgrade blocks compare numerically, so each new constant must be larger
     * than the last.
     */
    public static final int DATABASE_VERSION = DATABASE_VERSION_184AN000;

    /**
     * Set only on the first singleton creation; onUpgrade and deleteDatabase read it, so it must
     * be set before either can run.
     */
    private static Context appContext;
    /**
     * Set back to null by deleteDatabase so that the next getter call builds a new helper against
     * a fresh file.
     */
    private static ORMSqliteHelper instance = null;
    /**
     * Cached for whichever class is passed first; later calls return that same DAO whatever class
     * they pass.
     */
    private Dao<T,Integer> simpleDao = null;
    /**
     * Holds only the most recent non-DownloadedInfo DAO handed out, replaced on every such call
     * and cleared by close.
     */
    private RuntimeExceptionDao<T, Integer> dataDao = null;
    private RuntimeExceptionDao<T, Integer> spareDaoF = null;
    private RuntimeExceptionDao<T, Integer> spareDaoG = null;
    private RuntimeExceptionDao<T, Integer> spareDaoH = null;
    private RuntimeExceptionDao<T, Integer> spareDaoI = null;
    private RuntimeExceptionDao<T, Integer> spareDaoJ = null;
    /**
     * Cached once for DownloadedInfo and, unlike dataDao, not cleared by close.
     */
    private RuntimeExceptionDao<T, Integer> downloadedInfoDao = null;
    private RuntimeExceptionDao<T, Integer> spareDaoL = null;
    private RuntimeExceptionDao<T, Integer> spareDaoM = null;
    /**
     * Assigned only in onCreate, so it stays null when the database already existed.
     */
    private ConnectionSource connectionSource;

    private ORMSqliteHelper(Context context){
        // Passing the version here makes the base helper call onCreate or onUpgrade on first open;
        // a null cursor factory selects the default cursors.
        super(context, "contentdirect.db", null, DATABASE_VERSION);
    }

    /*
     * Singleton for ORM Helper
     * Once called it will always return the singleton object instead of making another one.
     */
    public static synchronized ORMSqliteHelper getORMSqliteHelperInstance(Context context) {
        // Synchronized check-then-create, so concurrent first callers share one helper; the
        // context argument of later calls is ignored.
        if (instance == null) {
            // Keeps the application context rather than the caller's, so the long-lived singleton
            // does not hold a shorter-lived one such as an Activity.
            appContext = context.getApplicationContext();
            instance = new ORMSqliteHelper(appContext);
        }
        return instance;
    }

    /*
     * Creates database tables
     * @see com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase, com.j256.ormlite.support.ConnectionSource)
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // The connection source is stored here; cleanTable uses the base helper's own instead.
        this.connectionSource  = connectionSource;
        try {
            SdkLog.getLogger().log(Level.INFO, "Creating DB (contentdirect.db - " + DATABASE_VERSION + ")");

            // Built from OrmLite annotations on the model, while the next three tables come from
            // hand-written "if not exists" scripts.
            TableUtils.createTableIfNotExists(connectionSource, DownloadedInfo.class);
            database.execSQL(DashDownloadTable.getScriptToCreateTableIfNotExists());
            database.execSQL(DashOnDemandDownloadItemTable.getScriptToCreateTableIfNotExists());
            database.execSQL(UpdateDownloadStatusTable.getScriptToCreateTableIfNotExists());
        } catch (SQLException e) {
            SdkLog.getLogger().log(Level.SEVERE, "Can't create database", e);
            // onCreate cannot throw a checked exception, so the failure is rethrown unchecked and
            // the open fails.
            throw new RuntimeException(e);
        }
    }

    /*
     * Upgrades database, adding columns to existing table if necessary
     * @see com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, com.j256.ormlite.support.ConnectionSource, int, int)
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        SdkLog.getLogger().log(Level.INFO, "****** UPGRADING DB FROM " + String.valueOf(oldVersion) + " to " + String.valueOf(newVersion) + " ********");
        try {
            // All scripts are built before any runs, so every column check sees the schema as it
            // was before the upgrade.
            List<String> upgradeScripts = buildUpgradeScripts(database, connectionSource, oldVersion, newVersion);

            if (upgradeScripts.size() != 0) {
                SdkLog.getLogger().log(Level.INFO, "****** RUNNING UPGRADE SCRIPT FOR DOWNLOADINFO TABLE ********");

                // executeRaw takes arbitrary SQL, so the DownloadedInfo DAO serves as the runner
                // for scripts aimed at any table.
                RuntimeExceptionDao<T, Integer> runtimeExceptionDao = ORMSqliteHelper.getORMSqliteHelperInstance(appContext).getDataDao(DownloadedInfo.class);
                for (String script : upgradeScripts)
                {
                    // Runs in list order, so an ADD COLUMN always precedes the statements that use
                    // that column.
                    runtimeExceptionDao.executeRaw(script);
                }
            }
        }
        catch (Exception ex)
        {
            // Any failure deletes the whole database file and clears the singleton; the exception
            // is logged and not rethrown.
            deleteDatabase();
            SdkLog.getLogger().log(Level.SEVERE, "!!!!!! ERROR RUNNING UPGRADE SCRIPTS... !!!!!! ", ex);
        }
    }

    /**
     * Each block runs when the old version is below its threshold, so blocks add up. For example,
     * old version 1733000 skips the blocks through 173AN3 (1733000 < 1733000 is false). It then
     * takes 174AN1, the dash-item range block (1721000 ≤ 1733000 < 1811000), 181AN1001, 182AN0000
     * and 184AN000.
     */
    private List<String> buildUpgradeScripts(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) throws SQLException {
        List<String> upgradeScripts = new ArrayList<String>();

        if (oldVersion < DATABASE_VERSION_171AN2) {
            SdkLog.getLogger().log(Level.INFO, "Adding upgrade scripts for " + String.valueOf(DATABASE_VERSION_171AN2));
            // The guard keeps ALTER from failing on a column that already exists, which would
            // otherwise trigger deletion of the database.
            if(!hasColumn("download", "ContentFormatType", database))
            {
                upgradeScripts.add("ALTER TABLE 'download' ADD COLUMN ContentFormatType Integer;");
            }
            // Set all existing downloads to smooth streaming
            upgradeScripts.add("UPDATE download SET ContentFormatType = " + Integer.toString(Enums.MediaFormatType.SmoothStreaming.getValue()) + ";");
        }

        if (oldVersion < DATABASE_VERSION_172AN1) {
            SdkLog.getLogger().log(Level.INFO, "Adding upgrade scripts for " + String.valueOf(DATABASE_VERSION_172AN1));
            // These scripts only create missing tables, so repeating them in the 173AN3 block does
            // no harm.
            upgradeScripts.add(DashDownloadTable.getScriptToCreateTableIfNotExists());
            upgradeScripts.add(DashOnDemandDownloadItemTable.getScriptToCreateTableIfNotExists());
        }

        if (oldVersion < DATABASE_VERSION_173AN1) {
            SdkLog.getLogger().log(Level.INFO, "Adding upgrade scripts for " + String.valueOf(DATABASE_VERSION_173AN1));
            if(!hasColumn("download", "PricingPlanExternalReferenceType", database))
            {
                upgradeScripts.add("ALTER TABLE 'download' ADD COLUMN PricingPlanExternalReferenceType String;");
            }

            if(!hasColumn("download", "PricingPlanExternalReference", database))
            {
                upgradeScripts.add("ALTER TABLE 'download' ADD COLUMN PricingPlanExternalReference String;");
            }
        }

        if (oldVersion < DATABASE_VERSION_173AN3) {
            SdkLog.getLogger().log(Level.INFO, "Adding upgrade scripts for " + String.valueOf(DATABASE_VERSION_173AN3));
            upgradeScripts.add(DashDownloadTable.getScriptToCreateTableIfNotExists());
            upgradeScripts.add(DashOnDemandDownloadItemTable.getScriptToCreateTableIfNotExists());
        }

        if (oldVersion < DATABASE_VERSION_174AN1) {
            SdkLog.getLogger().log(Level.INFO, "Adding upgrade scripts for " + String.valueOf(DATABASE_VERSION_174AN1));
            if(!hasColumn("download", "ViewingComplete", database))
            {
                upgradeScripts.add("ALTER TABLE 'download' ADD COLUMN ViewingComplete boolean;");
            }
        }

        // This block only applies between 172AN1 and 181AN1; older databases get the dash tables
        // from create scripts above instead.
        if(oldVersion >= DATABASE_VERSION_172AN1 && oldVersion < DATABASE_VERSION_181AN1){
            // The column and its index are added as a pair, and the index only when the column was
            // missing; the column must come first for the index to build.
            if(!hasColumn("asc_sdk_download_dash_download_item", "index_id", database)){
                upgradeScripts.add("ALTER TABLE 'asc_sdk_download_dash_download_item' ADD index_id String;");
                upgradeScripts.add(DashOnDemandDownloadItemTable.getIndexScriptForHashKey());
            }

            if(!hasColumn("asc_sdk_download_dash_download_item", "DashDownloadId", database)){
                upgradeScripts.add("ALTER TABLE 'asc_sdk_download_dash_download_item' ADD DashDownloadId Integer;");
                upgradeScripts.add(DashOnDemandDownloadItemTable.getIndexScriptFoDashDownloadId());
            }
        }

        if (oldVersion < DATABASE_VERSION_181AN1001) {
            SdkLog.getLogger().log(Level.INFO, "Adding upgrade scripts for " + String.valueOf(DATABASE_VERSION_181AN1001));

            if(!hasColumn("download", "ContentProgressDate", database))
            {
                upgradeScripts.add("ALTER TABLE 'download' ADD COLUMN ContentProgressDate VARCHAR;");
            }
        }

        if (oldVersion < DATABASE_VERSION_182AN0000) {
            SdkLog.getLogger().log(Level.INFO, "Adding upgrade scripts for " + String.valueOf(DATABASE_VERSION_182AN0000));

            // All three statements hinge on IsActive alone, so ViewContentReference is added only
            // when IsActive is missing too. "default 1" gives existing rows a true value.
            if(!hasColumn("download", "IsActive", database)){
                upgradeScripts.add("ALTER TABLE 'download' ADD COLUMN IsActive boolean default 1;");
                upgradeScripts.add(UpdateDownloadStatusTable.getScriptToCreateTableIfNotExists());
                upgradeScripts.add("ALTER TABLE 'download' ADD COLUMN ViewContentReference String;");
            }
        }

        // Matches the current DATABASE_VERSION; a later schema change needs a new constant, a bump
        // of DATABASE_VERSION and a new block here.
        if (oldVersion < DATABASE_VERSION_184AN000) {
            SdkLog.getLogger().log(Level.INFO, "Adding upgrade scripts for " + String.valueOf(DATABASE_VERSION_184AN000));

            if(!hasColumn("download", "ScrubberVideoLocalPath", database)){
                upgradeScripts.add("ALTER TABLE 'download' ADD COLUMN ScrubberVideoLocalPath String;");
            }

            if(!hasColumn("download", "MaxBitratePresetKey", database)){
                upgradeScripts.add("ALTER TABLE 'download' ADD COLUMN MaxBitratePresetKey String;");
            }
        }

        return upgradeScripts;
    }

    private boolean hasColumn(String tableName, String columnName, SQLiteDatabase db) {
        boolean hasTheColumn = false;
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
        if (cursor != null) {
            // The loop keeps scanning after a match; the result is the same either way.
            while (cursor.moveToNext()) {
                if(columnName.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("name")))){
                    hasTheColumn = true;
                }
            }
        }

        // The cursor is closed on every path that reaches here.
        if(cursor != null) {
            cursor.close();
        }

        return hasTheColumn;
    }


    /**
     * Throws the checked SQLException from getDao; the cached DAO is not tied to clazz after the
     * first call.
     */
    public synchronized Dao<T, Integer> getSimpleDao(Class<T> clazz) throws SQLException {
        if (simpleDao == null) {
            simpleDao = getDao(clazz);
        }
        return simpleDao;
    }

    public synchronized RuntimeExceptionDao<T, Integer> getDataDao(Class<T> clazz) {

        SdkLog.getLogger().log(Level.FINEST, "Dao Class name:" + clazz.getSimpleName());

        // Matches by simple class name, ignoring case, so any class with that simple name gets the
        // cached DownloadedInfo DAO.
        if(DownloadedInfo.class.getSimpleName().equalsIgnoreCase(clazz.getSimpleName())) {
            if (downloadedInfoDao == null) {
                downloadedInfoDao = getRuntimeExceptionDao(clazz);
            }
            return downloadedInfoDao;
        }

        // Fetched anew on every call for other classes and stored only as the latest one.
        dataDao = getRuntimeExceptionDao(clazz);
        return dataDao;
    }


    /**
     * Clears all rows from the table of the given class.
     *
     *
     * @param clazz
     * @return the number of rows affected.
     *
     * @throws java.sql.SQLException
     *             on any SQL problems.
     */
    public synchronized int cleanTable(Class<T> clazz) throws SQLException {
        // Uses the connection source owned by the base helper, available whether or not onCreate
        // ran in this process.
        return TableUtils.clearTable(getConnectionSource(), clazz);
    }

    /*
	 * Deletes database.  This will be called if the update scripts fail
	 */
    public boolean deleteDatabase() {
        // Removes the file through the application context and drops the singleton, but this
        // object stays usable to anyone already holding it. Returns Context.deleteDatabase's
        // result.
        boolean res = appContext.deleteDatabase("contentdirect.db");
        instance = null;
        return res;
    }

    @Override
    public void close() {
        // The base close runs first; then the two per-class DAO references are cleared so they are
        // fetched again, while downloadedInfoDao is kept.
        super.close();
        dataDao = null;
        simpleDao = null;
    }

}
