/*
 * Splits DASH download items as they are added: every item goes into one list, and items not yet
 * complete also go into a download list and a matching IDownloadable list.
 */
package sdk.contentdirect.db.persistentmodels;

import com.cd.sdk.lib.interfaces.downloads.IDownloadable;

import java.util.ArrayList;
import java.util.List;

/**
 * The three lists are returned directly, so callers see and can change the live contents.
 */
public class CollectionPersistentDashOnDemandDownloadItem implements IPersistentDashOnDemandDownloadItemCollection {

    private List<PersistentDashOnDemandDownloadItem> allItems;
    private List<PersistentDashOnDemandDownloadItem> itemsToDownload;
    private List<IDownloadable> downloadables;

    public CollectionPersistentDashOnDemandDownloadItem() {
        allItems = new ArrayList<PersistentDashOnDemandDownloadItem>();
        itemsToDownload = new ArrayList<PersistentDashOnDemandDownloadItem>();
        downloadables = new ArrayList<IDownloadable>();
    }

    @Override
    public void addToList(PersistentDashOnDemandDownloadItem item) {
        addToAllItems(item);
        addIfNotFullyDownloaded(item);
    }

    private void addToAllItems(PersistentDashOnDemandDownloadItem item) {
        allItems.add(item);
    }

    private void addIfNotFullyDownloaded(PersistentDashOnDemandDownloadItem item) {
        // Not complete means zero bytes downloaded or a count differing from the size. Size 100
        // with 100 downloaded is left out; size 0 with 0 downloaded is kept, because the first
        // test matches.
        if (item.getDownloadedBytes() == 0 || item.getDownloadedBytes() != item.getSizeInBytes()) {
            itemsToDownload.add(item);
            // Both download lists get the same items in the same order, so their indices
            // correspond.
            addToDownloadables(item);
        }
    }

    private void addToDownloadables(PersistentDashOnDemandDownloadItem item) {
        downloadables.add(item);
    }

    @Override
    public List<PersistentDashOnDemandDownloadItem> getAllListOfPersistentItemList() {
        return allItems;
    }

    @Override
    public List<PersistentDashOnDemandDownloadItem> getAllListOfPersistentItemsToDownload() {
        return itemsToDownload;
    }

    @Override
    public List<IDownloadable> getAllListOfIDownloadable() {
        return downloadables;
    }

}
