/*
 * Builds the SQLite script that creates the table for queued download status updates: an
 * auto-incrementing integer Id key, the download's id, an integer action code, the action date as
 * text, an integer remove reason and a text view content reference.
 */
package sdk.contentdirect.db.tables;

import java.util.logging.Level;

import sdk.contentdirect.common.CDLog;

public class UpdateDownloadStatusTable  {

    public static final String TABLE = "asc_sdk_download_" + "update_download_status";
    protected static final String KEY_ID = "Id";
    protected static final String KEY_DOWNLOAD_ID = "DownloadId";
    protected static final String KEY_ACTION = "Action";
    protected static final String KEY_ACTION_DATE = "ActionDate";
    protected static final String KEY_REMOVE_REASON = "RemoveReason";
    public static final String KEY_VIEW_CONTENT_REFERENCE = "ViewContentReference";

    /**
     * IF NOT EXISTS lets the script run on every start without failing when the table is already
     * there; the script is logged at INFO and then returned.
     */
    public static String getScriptToCreateTableIfNotExists() {
        String result = "";

        StringBuilder script = new StringBuilder();
        script.append("CREATE TABLE ").append(" IF NOT EXISTS ").append(TABLE)
                .append("(")
                .append(KEY_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT ,")
                .append(KEY_DOWNLOAD_ID).append(" INTEGER, ")
                .append(KEY_ACTION).append(" INTEGER, ")
                .append(KEY_ACTION_DATE).append(" TEXT, ")
                .append(KEY_REMOVE_REASON).append(" INTEGER, ")
                .append(KEY_VIEW_CONTENT_REFERENCE).append(" TEXT ")
                .append(");");

        CDLog.getLogger().log(Level.INFO, script.toString());
        result = script.toString();
        return result;
    }
}
