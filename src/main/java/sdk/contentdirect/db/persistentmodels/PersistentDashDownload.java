/*
 * DASH download record bound to the Context it was built with, which every write to the
 * DashDownloadTable uses. Instances come from create (new row saved), retrieve (stored row, or the
 * shared empty record), retrieveOrCreate (stored row, or new row inserted), or createRawInstance
 * (nothing written). Setters write the changed fields to the database at once. Totals for the
 * whole download are summed from its rows in the item table, looked up by this record's id.
 */
package sdk.contentdirect.db.persistentmodels;

import android.content.Context;

import com.cd.sdk.lib.models.download.DashDownload;

import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.db.tables.DashDownloadTable;
import sdk.contentdirect.db.tables.DashOnDemandDownloadItemTable;

public class PersistentDashDownload extends DashDownload {

    /**
     * Returned by retrieve in place of null when no row matches the URL; it has a null context, id
     * 0, an empty key id and zero sizes.
     */
    public static final PersistentDashDownload NullPersistentDashDownload;
    private final Context context;

    static {
        NullPersistentDashDownload = createRawInstance(null);
        NullPersistentDashDownload.id = 0;
        NullPersistentDashDownload.drmKeyId = "";
        NullPersistentDashDownload.downloadedSize = 0L;
        NullPersistentDashDownload.size = 0L;
    }

    private PersistentDashDownload(Context context) {
        super();
        this.context = context;
    }

    public static PersistentDashDownload createRawInstance(Context context) {
        return new PersistentDashDownload(context);
    }

    /**
     * The content URL is stored before saving.
     */
    public static PersistentDashDownload create(Context context, String contentUrl) {
        // The URL must be set before save so that the stored row carries it.
        PersistentDashDownload dash = new PersistentDashDownload(context);
        dash.contentUrl = contentUrl;
        dash.save();
        return dash;
    }

    public static PersistentDashDownload retrieve(Context context, String contentUrl) {
        PersistentDashDownload dash = DashDownloadTable.retrieveByContentUrl(context, contentUrl);
        return dash == null ? NullPersistentDashDownload : dash;
    }

    public static PersistentDashDownload retrieveOrCreate(Context context, String contentUrl) {
        SdkLog.getLogger().log(Level.INFO, "Retreiving dash download from persistent storage");
        // A stored row wins; otherwise a new record is inserted with the URL and returned.
        PersistentDashDownload dash = DashDownloadTable.retrieveByContentUrl(context, contentUrl);
        if (dash == null) {
            SdkLog.getLogger().log(Level.INFO, "Creating new dash download in persistent store");
            dash = PersistentDashDownload.createRawInstance(context);
            dash.contentUrl = contentUrl;
            DashDownloadTable.insert(context, dash);
        }

        return dash;
    }

    private void save() {
        DashDownloadTable.save(context, this);
    }

    public void updateDrmKeyId(String drmId) {
        this.drmKeyId = drmId;
        DashDownloadTable.update(context, this);
    }

    public void update() {
        DashDownloadTable.update(context, this);
    }

    /**
     * The context argument is not used; the write goes through the context captured at
     * construction.
     */
    public void setLocalPath(Context context, String localPath) {
        this.localPath = localPath;
        update();
    }

    /**
     * Both sizes are set before the single update, so one write stores both.
     */
    public void setSizes(long size, long downloadedSize) {
        this.size = size;
        this.downloadedSize = downloadedSize;
        DashDownloadTable.update(context, this);
    }

    /**
     * Returns null when the record has no id yet; otherwise the item rows linked by this id.
     */
    public List<PersistentDashOnDemandDownloadItem> getDownloadItems() {
        if (this.id != null) {
            return DashOnDemandDownloadItemTable.retrieveItemsByDashDownloadId(context, this.id);
        }
        return null;
    }

    /**
     * The field always changes, but the row is written only when an id exists, using a call that
     * writes just the downloaded size.
     */
    public void updateDownloadedSize(long size) {
        this.downloadedSize = size;
        if (this.id != null) {
            DashDownloadTable.updateDownloadedSize(context, this.id, size);
        }
    }

    public static void delete(Context context, int id) {
        DashDownloadTable.delete(context, id);
    }

    /**
     * The key set bytes are turned into a string by the inherited converter, stored as the DRM key
     * id, and the whole row is updated.
     */
    public void setOfflineKeySetId(byte[] keySetId) {
        this.drmKeyId = PersistentDashDownload.convertByteArrayToString(keySetId);
        this.update();
    }

    public IPersistentDashOnDemandDownloadItemCollection retrievePersistentDashOnDemandDownloadItemCollection(Context context) {
        return DashOnDemandDownloadItemTable.retrievePersistentDashOnDemandDownloadItemCollection(context, this.id);
    }

    public IPersistentDashOnDemandDownloadItemCollection retrieveCollectionItemFromItemsByDashDownloadId(Context context) {
        return DashOnDemandDownloadItemTable.retrieveCollectionItemFromItemsByDashDownloadId(context, this.id);
    }

    /**
     * Computed from the item rows on every call, not from the size fields of this record.
     */
    public Long calculateSumOfTotalSize() {
        return DashOnDemandDownloadItemTable.calculateSumOfTotalSize(context, this.id);
    }

    public Long calculateDownloadedSize() {
        return DashOnDemandDownloadItemTable.calculateTotalDownloadedSize(context, this.id);
    }

    public int getRowCountForDownloadedItem() {
        return DashOnDemandDownloadItemTable.getRowCountForDownloadedItem(context, this.id);
    }
}
