/*
 * DASH item row that is also an IDownloadable, bound to the Context it was built with. Setting its
 * size or downloaded byte count writes the row through DashOnDemandDownloadItemTable at once.
 * create inserts a model item and reads it back as a persistent item.
 */
package sdk.contentdirect.db.persistentmodels;

import android.content.Context;

import com.cd.sdk.lib.interfaces.downloads.IDownloadable;
import com.cd.sdk.lib.models.download.DashOnDemandDownloadItem;

import java.util.List;

import sdk.contentdirect.db.tables.DashOnDemandDownloadItemTable;

public class PersistentDashOnDemandDownloadItem extends DashOnDemandDownloadItem implements IDownloadable {

    private final Context context;

    private PersistentDashOnDemandDownloadItem(Context context) {
        super();
        this.context = context;
    }

    public static PersistentDashOnDemandDownloadItem createRawInstance(Context context) {
        return new PersistentDashOnDemandDownloadItem(context);
    }

    public static PersistentDashOnDemandDownloadItem create(Context context, DashOnDemandDownloadItem item) {
        DashOnDemandDownloadItemTable.batchInsert(context,item);
        // The read-back uses item.id, so the item must carry its id when passed in; a null id
        // fails at intValue.
        return DashOnDemandDownloadItemTable.retrieve(context, item.id.intValue());
    }

    @Override
    public boolean hasValidSize() {
        // A size of zero or less counts as not known yet.
        return this.sizeInBytes > 0;
    }

    @Override
    public void setSizeInBytes(long sizeInBytes) {
        this.sizeInBytes = sizeInBytes;
        DashOnDemandDownloadItemTable.update(context, this);
    }

    @Override
    public void setDownloadedBytes(long downloadedBytes) {
        // Every progress update is a database write, so frequent calls mean frequent updates.
        this.downloadedBytes = downloadedBytes;
        DashOnDemandDownloadItemTable.update(context, this);
    }

    public static void delete(Context context, int dashItemId) {
        DashOnDemandDownloadItemTable.delete(context, dashItemId);
    }

    /**
     * Writes the items linked to the given DASH download id and download key in one call to the
     * table helper.
     */
    public static void batchInsert(Context context, List<DashOnDemandDownloadItem> itemsToDownload, Integer dashDownloadId, String downloadKey) {
        DashOnDemandDownloadItemTable.batchInsert(context, itemsToDownload, dashDownloadId,downloadKey);
    }
}
