/*
 * Contract for gathering DASH download items and exposing all of them, the ones still to download,
 * and those same ones as IDownloadable.
 */
package sdk.contentdirect.db.persistentmodels;

import com.cd.sdk.lib.interfaces.downloads.IDownloadable;

import java.util.List;

public interface IPersistentDashOnDemandDownloadItemCollection {
    void addToList(PersistentDashOnDemandDownloadItem item);

    List<PersistentDashOnDemandDownloadItem> getAllListOfPersistentItemList();
    List<PersistentDashOnDemandDownloadItem> getAllListOfPersistentItemsToDownload();
    List<IDownloadable> getAllListOfIDownloadable();
}
