/*
 * Adapts download-record storage to the IDownloadDataProvider interface by turning each call into
 * a request message for a ProductStoreClient. The blocking methods build a retrieve or persist
 * request and hand it to the client. They return the item or list from the PersistAccessResponse,
 * log failures, and return null instead of throwing. Each Async twin builds the same request and
 * wraps the caller's delegate. The wrapper converts the client's success or error callback into
 * the data-provider response or exception type. One shared instance with one application context,
 * client and TimingLogger serves all callers; most blocking methods are synchronized on it, and
 * the async ones are not.
 */
package sdk.contentdirect.db;

import android.content.Context;
import android.util.TimingLogger;

import com.cd.sdk.lib.interfaces.downloads.IDownloadDataProvider;
import com.cd.sdk.lib.models.download.DownloadedInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.db.message.PersistAccessRequest;
import sdk.contentdirect.db.message.RetrieveActiveDownloadsOrderedByQueuePositionRequest;
import sdk.contentdirect.db.message.RetrieveDownloadedInfoByIdRequest;
import sdk.contentdirect.db.message.RetrieveDownloadsRequest;
import sdk.contentdirect.db.message.RetrieveInactiveDownloadsOrderedByDbIdAscendingRequest;
import sdk.contentdirect.db.orm.PersistAccessResponse;
import sdk.contentdirect.productstore.ProductStoreClient;
import sdk.contentdirect.productstore.ProductStoreException;
import sdk.contentdirect.productstore.delegates.ProductStoreClientDelegate;

/**
 * Keeps no download data of its own; every answer comes from the ProductStoreClient, so two
 * identical calls can return different data if the store changed between them.
 */
public class DownloadDataProvider implements IDownloadDataProvider {

    /**
     * Created lazily by getInstance; the Context given on the first call fixes the application
     * context used from then on, and later Context arguments are ignored.
     */
    private static DownloadDataProvider instance;
    /**
     * Holds the application context rather than the caller's, so the long-lived singleton keeps no
     * reference to a shorter-lived caller context; every retrieve request is built with it.
     */
    protected Context mContext;
    /**
     * One TimingLogger shared by all operations; splits are added before a store call and dumped
     * after it, and nothing here resets it, so a dump can include splits left by earlier calls.
     */
    private TimingLogger timingLogger;
    /**
     * Performs the actual store access; built once with the application context and reused for
     * every request.
     */
    private ProductStoreClient productStoreClient;


    /**
     * Instantiates a new download data provider.
     *
     * @param context the context
     */
    protected DownloadDataProvider(Context context) {

        // getApplicationContext is called on the argument, so a null context throws here, and
        // getInstance passes along whatever it receives.
        mContext = context.getApplicationContext();
        productStoreClient = new ProductStoreClient(mContext);
        // The log tag comes from CDLog.makeLogTag for this class, and every dump appears under the
        // "db op" label.
        timingLogger = new TimingLogger(CDLog.makeLogTag(DownloadDataProvider.class), "db op");

    }

    /**
     * Only the first call constructs the instance; after that the argument is not read, so
     * getInstance(a) followed by getInstance(b) both return the object bound to a's application
     * context.
     */
    public static DownloadDataProvider getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadDataProvider(context);
        }

        return instance;
    }

    /**
     * Blocking query for active downloads in queue order; it returns null, not an empty list, when
     * the client throws ProductStoreException, so callers must check for null.
     */
    @Override
    public synchronized List<DownloadedInfo> getActiveDownloadsOrderedByQueuePosition(boolean queuePositionAscending, Long maxNumberOfDownloads) {
        List<DownloadedInfo> downloads = null;
        try {
            timingLogger.addSplit("getActiveDownloadsOrderedByQueuePosition");
            RetrieveActiveDownloadsOrderedByQueuePositionRequest request = new RetrieveActiveDownloadsOrderedByQueuePositionRequest(mContext);
            // A null limit is copied into the request unchanged; this method applies no default of
            // its own.
            request.MaxNumberOfDownloads = maxNumberOfDownloads;
            request.QueuePositionAscendingOrderBy = queuePositionAscending;
            PersistAccessResponse response = productStoreClient.RetrieveDownloads(request);
            // The response is a raw PersistAccessResponse, so itemList is read unchecked; any
            // exception other than ProductStoreException, such as one from a null response, is not
            // caught and reaches the caller.
            downloads = response.itemList;
            // The dump sits inside the try, so when the query fails nothing is dumped and the
            // split stays in the shared logger.
            timingLogger.dumpToLog();
        } catch (ProductStoreException e) {
            SdkLog.getLogger().log(Level.SEVERE, "Error retrieving downloads", e);
        }
        return downloads;
    }

    /**
     * Async twin of the blocking query: the same request is sent, but results and failures arrive
     * through the delegate instead of a return value; it is not synchronized, so it can run
     * alongside a blocking call.
     */
    @Override
    public void getActiveDownloadsOrderedByQueuePositionAsync(boolean queuePositionAscending, Long maxNumberOfDownloads, final IDownloadDataProvider.IDownloadOperationDelegate delegate) {
        timingLogger.addSplit("getActiveDownloadsOrderedByQueuePosition");
        RetrieveActiveDownloadsOrderedByQueuePositionRequest request = new RetrieveActiveDownloadsOrderedByQueuePositionRequest(mContext);
        request.MaxNumberOfDownloads = maxNumberOfDownloads;
        request.QueuePositionAscendingOrderBy = queuePositionAscending;
        // The adapter converts the client's response into the data-provider response and the
        // ProductStoreException into the data-provider exception, so callers only ever see
        // IDownloadDataProvider types.
        productStoreClient.RetrieveDownloadsAsync(request, new ProductStoreClientDelegate<DownloadedInfo>() {
            @Override
            public void OnRequestSuccessful(PersistAccessResponse<DownloadedInfo> response) {
                delegate.OnDownloadOperationComplete(response.createDownloadDataProviderResponse());
            }

            @Override
            public void OnRequestError(ProductStoreException e) {
                delegate.OnDownloadOperationError(e.createDownloadDataProviderException());
            }
        });
        // The dump runs as soon as RetrieveDownloadsAsync returns, not when a delegate callback
        // fires, so the split need not cover the query itself.
        timingLogger.dumpToLog();
    }

    /**
     * Returns inactive downloads, ordered as the request type defines, with the same null-on-error
     * contract as the active query.
     */
    @Override
    public synchronized List<DownloadedInfo> getInActiveDownloads(Long maxNumberOfDownloads) {
        List<DownloadedInfo> downloads = null;
        try {
            timingLogger.addSplit("getInActiveDownloadsOrderedByDbIdAscending");
            RetrieveInactiveDownloadsOrderedByDbIdAscendingRequest request = new RetrieveInactiveDownloadsOrderedByDbIdAscendingRequest(mContext);
            request.MaxNumberOfDownloads = maxNumberOfDownloads;
            PersistAccessResponse response = productStoreClient.RetrieveDownloads(request);
            downloads = response.itemList;
            timingLogger.dumpToLog();
        } catch (ProductStoreException e) {
            SdkLog.getLogger().log(Level.SEVERE, "Error retrieving downloads", e);
        }
        return downloads;
    }

    @Override
    public void getInActiveDownloadsAsync(Long maxNumberOfDownloads, final IDownloadDataProvider.IDownloadOperationDelegate delegate) {

        timingLogger.addSplit("getInActiveDownloadsOrderedByDbIdAscending");
        RetrieveInactiveDownloadsOrderedByDbIdAscendingRequest request = new RetrieveInactiveDownloadsOrderedByDbIdAscendingRequest(mContext);
        request.MaxNumberOfDownloads = maxNumberOfDownloads;
        productStoreClient.RetrieveDownloadsAsync(request, new ProductStoreClientDelegate<DownloadedInfo>() {
            @Override
            public void OnRequestSuccessful(PersistAccessResponse<DownloadedInfo> response) {
                delegate.OnDownloadOperationComplete(response.createDownloadDataProviderResponse());
            }

            @Override
            public void OnRequestError(ProductStoreException e) {
                delegate.OnDownloadOperationError(e.createDownloadDataProviderException());
            }
        });
        timingLogger.dumpToLog();
    }

    /**
     * Sends a RetrieveDownloadsRequest with no filter fields set here, so the result is whatever
     * that request selects by default.
     */
    @Override
    public synchronized List<DownloadedInfo> getAllDownloads() {
        List<DownloadedInfo> downloads = null;
        // The request is built before the try, so an exception from its constructor propagates to
        // the caller instead of being logged.
        RetrieveDownloadsRequest request = new RetrieveDownloadsRequest(mContext);
        try {
            timingLogger.addSplit("getAllDownloads");
            PersistAccessResponse response = productStoreClient.RetrieveDownloads(request);
            downloads = response.itemList;
            timingLogger.dumpToLog();
        } catch (ProductStoreException e) {
            SdkLog.getLogger().log(Level.SEVERE, "Error retrieving downloads", e);
        }
        return downloads;
    }

    /**
     * Dumps the timing logger without adding a split first, so the dump shows only splits left by
     * earlier calls.
     */
    @Override
    public void getAllDownloadsAsync(final IDownloadDataProvider.IDownloadOperationDelegate delegate) {
        RetrieveDownloadsRequest request = new RetrieveDownloadsRequest(mContext);
        productStoreClient.RetrieveDownloadsAsync(request, new ProductStoreClientDelegate<DownloadedInfo>() {
            @Override
            public void OnRequestSuccessful(PersistAccessResponse<DownloadedInfo> response) {
                delegate.OnDownloadOperationComplete(response.createDownloadDataProviderResponse());
            }

            @Override
            public void OnRequestError(ProductStoreException e) {
                delegate.OnDownloadOperationError(e.createDownloadDataProviderException());
            }
        });
        timingLogger.dumpToLog();
    }

    /**
     * Looks up one record by wrapping dbId in a one-element DbIds list and returns the first
     * match; for example, an id with no row gives an empty itemList and the method returns null.
     */
    @Override
    public synchronized DownloadedInfo getDownloadByDbId(int dbId) {
        DownloadedInfo downloadInfo = null;
        try {
            RetrieveDownloadedInfoByIdRequest request;
            request = new RetrieveDownloadedInfoByIdRequest(mContext);
            request.DbIds = new ArrayList<>(1);
            request.DbIds.add(dbId);
            PersistAccessResponse response = productStoreClient.RetrieveDownloads(request);
            // Guards against a null response or list so that a missing id yields null rather than
            // an exception.
            if (response != null && response.itemList != null && !response.itemList.isEmpty()) {
                downloadInfo = (DownloadedInfo) response.itemList.get(0);
            }
        } catch (Exception e) {
            SdkLog.getLogger().log(Level.SEVERE, "retrieveDownloadedInfo: Exception: ", e);
        }
        return downloadInfo;
    }

    /**
     * Adds no timing split; the delegate receives the whole store response, possibly with an empty
     * list, rather than a single item.
     */
    @Override
    public void getDownloadByDbIdAsync(int dbId, final IDownloadDataProvider.IDownloadOperationDelegate delegate) {
        RetrieveDownloadedInfoByIdRequest request;
        request = new RetrieveDownloadedInfoByIdRequest(mContext);
        request.DbIds = new ArrayList<>(1);
        request.DbIds.add(dbId);
        productStoreClient.RetrieveDownloadsAsync(request, new ProductStoreClientDelegate<DownloadedInfo>() {
            @Override
            public void OnRequestSuccessful(PersistAccessResponse<DownloadedInfo> response) {
                delegate.OnDownloadOperationComplete(response.createDownloadDataProviderResponse());
            }

            @Override
            public void OnRequestError(ProductStoreException e) {
                delegate.OnDownloadOperationError(e.createDownloadDataProviderException());
            }
        });
    }

    /**
     * Fire-and-forget update: nothing is returned, so a failure shows up only as the SEVERE log
     * entry.
     */
    @Override
    public synchronized void updateDownload(DownloadedInfo item) {

        try {
            // The class token tells PersistAccessRequest the entity type at runtime, since generic
            // type arguments are erased.
            PersistAccessRequest<DownloadedInfo> request = new PersistAccessRequest<>(DownloadedInfo.class);
            request.item = item;
            productStoreClient.UpdateDownloadedInfo(request);
        } catch (Exception e) {
            SdkLog.getLogger().log(Level.SEVERE, "updateDownloadedInfo: Exception: ", e);
        }
    }

    /**
     * Unlike updateDownload, no exception is caught around building or sending the request, so one
     * thrown synchronously reaches the caller and not the delegate.
     */
    @Override
    public void updateDownloadAsync(DownloadedInfo item, final IDownloadDataProvider.IDownloadOperationDelegate delegate) {

        PersistAccessRequest<DownloadedInfo> request = new PersistAccessRequest<>(DownloadedInfo.class);
        request.item = item;
        productStoreClient.UpdateDownloadedInfoAsync(request, new ProductStoreClientDelegate<DownloadedInfo>() {
            @Override
            public void OnRequestSuccessful(PersistAccessResponse<DownloadedInfo> response) {
                delegate.OnDownloadOperationComplete(response.createDownloadDataProviderResponse());
            }

            @Override
            public void OnRequestError(ProductStoreException e) {
                delegate.OnDownloadOperationError(e.createDownloadDataProviderException());
            }
        });
    }


    /**
     * Saves a record and returns response.item, the store's copy, which callers should use instead
     * of the argument; it returns null on any failure.
     */
    @Override
    public synchronized DownloadedInfo persistDownload(DownloadedInfo item) {

        PersistAccessRequest<DownloadedInfo> request;
        DownloadedInfo info = null;
        try {
            // item.toString() runs inside the try, so a null item is caught and yields null,
            // whereas persistDownloadAsync makes the same call outside any try.
            SdkLog.getLogger().log(Level.FINEST, "Created download info for download request... info:" + item.toString());
            request = new PersistAccessRequest<>(DownloadedInfo.class);
            request.item = item;
            timingLogger.addSplit("persistDownload");
            PersistAccessResponse<DownloadedInfo> response = productStoreClient.PersistDownloadedInfo(request);
            info = response.item;
            timingLogger.dumpToLog();
        } catch (Exception e) {
            SdkLog.getLogger().log(Level.SEVERE, "Failed to create download info for download request... error:", e);
        }
        return info;
    }

    @Override
    public void persistDownloadAsync(DownloadedInfo item, final IDownloadDataProvider.IDownloadOperationDelegate delegate) {

        // A null item throws NullPointerException here before any request is sent, and the
        // delegate is never called.
        SdkLog.getLogger().log(Level.FINEST, "Created download info for download request... info:" + item.toString());
        PersistAccessRequest<DownloadedInfo> request = new PersistAccessRequest<>(DownloadedInfo.class);
        request.item = item;
        timingLogger.addSplit("persistDownload");
        productStoreClient.PersistDownloadedInfoAsync(request, new ProductStoreClientDelegate<DownloadedInfo>() {
            @Override
            public void OnRequestSuccessful(PersistAccessResponse<DownloadedInfo> response) {
                delegate.OnDownloadOperationComplete(response.createDownloadDataProviderResponse());
            }

            @Override
            public void OnRequestError(ProductStoreException e) {
                delegate.OnDownloadOperationError(e.createDownloadDataProviderException());
            }
        });
        timingLogger.dumpToLog();
    }

    /**
     * The INFO line is logged only after RemoveDownloadedInfo returns without throwing; any
     * exception is logged and swallowed, so callers cannot tell whether the delete happened.
     */
    @Override
    public synchronized void deleteDownload(DownloadedInfo item) {
        PersistAccessRequest<DownloadedInfo> request;
        try {
            request = new PersistAccessRequest<>(DownloadedInfo.class);
            request.item = item;
            productStoreClient.RemoveDownloadedInfo(request);
            SdkLog.getLogger().log(Level.INFO, "Deleted download info for download request... ");
        } catch (Exception e) {
            SdkLog.getLogger().log(Level.SEVERE, "Failed to delete download info for download request... error:", e);

        }
    }

    /**
     * Unlike deleteDownload, nothing is logged on success; the delegate callbacks are the only
     * signal of the outcome.
     */
    @Override
    public void deleteDownloadAsync(DownloadedInfo item, final IDownloadDataProvider.IDownloadOperationDelegate delegate) {

        PersistAccessRequest<DownloadedInfo> request = new PersistAccessRequest<>(DownloadedInfo.class);
        request.item = item;
        productStoreClient.RemoveDownloadedInfoAsync(request, new ProductStoreClientDelegate<DownloadedInfo>() {
            @Override
            public void OnRequestSuccessful(PersistAccessResponse<DownloadedInfo> response) {
                delegate.OnDownloadOperationComplete(response.createDownloadDataProviderResponse());
            }

            @Override
            public void OnRequestError(ProductStoreException e) {
                delegate.OnDownloadOperationError(e.createDownloadDataProviderException());
            }
        });
    }

    /**
     * Filters only by GroupId; a null groupId is copied into the request unchanged, and the result
     * is null on ProductStoreException.
     */
    @Override
    public synchronized List<DownloadedInfo> getDownloadsByGroupId(final String groupId) {
        List<DownloadedInfo> downloads = null;
        RetrieveDownloadsRequest request = new RetrieveDownloadsRequest(mContext);
        request.GroupId = groupId;
        try {
            PersistAccessResponse response = productStoreClient.RetrieveDownloads(request);
            downloads = response.itemList;
        } catch (ProductStoreException e) {
            SdkLog.getLogger().log(Level.SEVERE, "Error retrieving downloads", e);
        }
        return downloads;
    }

    /**
     * Sends the same GroupId-only request as the blocking version, with no timing split.
     */
    @Override
    public void getDownloadsByGroupIdAsync(final String groupId, final IDownloadDataProvider.IDownloadOperationDelegate delegate) {
        RetrieveDownloadsRequest request = new RetrieveDownloadsRequest(mContext);
        request.GroupId = groupId;
        productStoreClient.RetrieveDownloadsAsync(request, new ProductStoreClientDelegate<DownloadedInfo>() {
            @Override
            public void OnRequestSuccessful(PersistAccessResponse<DownloadedInfo> response) {
                delegate.OnDownloadOperationComplete(response.createDownloadDataProviderResponse());
            }

            @Override
            public void OnRequestError(ProductStoreException e) {
                delegate.OnDownloadOperationError(e.createDownloadDataProviderException());
            }
        });
    }

    /**
     * Copies all four product filters into one request as given, nulls included; how they combine
     * is decided by the client, not here.
     */
    @Override
    public synchronized List<DownloadedInfo> getDownloads(Integer productId, String productExternalId,
                                                   Integer entitledPricingPlanId, Integer productDeliveryCapabilityId) {
        List<DownloadedInfo> downloads = null;
        RetrieveDownloadsRequest request = new RetrieveDownloadsRequest(mContext);
        request.ProductId = productId;
        request.ProductExternalId = productExternalId;
        request.EntitledPricingPlanId = entitledPricingPlanId;
        request.ProductDeliveryCapabilityId = productDeliveryCapabilityId;

        try {
            PersistAccessResponse response = productStoreClient.RetrieveDownloads(request);
            downloads = response.itemList;
        } catch (ProductStoreException e) {
            SdkLog.getLogger().log(Level.SEVERE, "Error retrieving downloads", e);
        }
        return downloads;
    }

    /**
     * Builds the same four-filter request as getDownloads and reports through the converted
     * delegate callbacks.
     */
    @Override
    public void getDownloadsAsync(Integer productId, String productExternalId,
                                  Integer entitledPricingPlanId, Integer productDeliveryCapabilityId,
                                  final IDownloadDataProvider.IDownloadOperationDelegate delegate) {
        RetrieveDownloadsRequest request = new RetrieveDownloadsRequest(mContext);
        request.ProductId = productId;
        request.ProductExternalId = productExternalId;
        request.EntitledPricingPlanId = entitledPricingPlanId;
        request.ProductDeliveryCapabilityId = productDeliveryCapabilityId;
        productStoreClient.RetrieveDownloadsAsync(request, new ProductStoreClientDelegate<DownloadedInfo>() {
            @Override
            public void OnRequestSuccessful(PersistAccessResponse<DownloadedInfo> response) {
                delegate.OnDownloadOperationComplete(response.createDownloadDataProviderResponse());
            }

            @Override
            public void OnRequestError(ProductStoreException e) {
                delegate.OnDownloadOperationError(e.createDownloadDataProviderException());
            }
        });
    }

    /**
     * Unlike getAllDownloads, this method is not synchronized, and it records its split under the
     * same "getAllDownloads" label, so the two cannot be told apart in a timing dump.
     */
    @Override
    public List<DownloadedInfo> getAllDownloadsIncludeInActive() {
        List<DownloadedInfo> downloads = null;
        RetrieveDownloadsRequest request = new RetrieveDownloadsRequest(mContext);
        // An explicitly null IsActive is the only difference from the request that getAllDownloads
        // sends.
        request.IsActive = null;
        try {
            timingLogger.addSplit("getAllDownloads");
            PersistAccessResponse response = productStoreClient.RetrieveDownloads(request);
            downloads = response.itemList;
            timingLogger.dumpToLog();
        } catch (ProductStoreException e) {
            SdkLog.getLogger().log(Level.SEVERE, "Error retrieving downloads", e);
        }
        return downloads;

    }

    /**
     * Sends the same null-IsActive request as getAllDownloadsIncludeInActive, but asynchronously
     * through the delegate.
     */
    @Override
    public void getAllDownloadsAndIncludeInActiveAsync(final IDownloadDataProvider.IDownloadOperationDelegate delegate) {
        RetrieveDownloadsRequest request = new RetrieveDownloadsRequest(mContext);
        request.IsActive = null;
        productStoreClient.RetrieveDownloadsAsync(request, new ProductStoreClientDelegate<DownloadedInfo>() {
            @Override
            public void OnRequestSuccessful(PersistAccessResponse<DownloadedInfo> response) {
                delegate.OnDownloadOperationComplete(response.createDownloadDataProviderResponse());
            }

            @Override
            public void OnRequestError(ProductStoreException e) {
                delegate.OnDownloadOperationError(e.createDownloadDataProviderException());
            }
        });
        // No split is added in this method, so the dump reflects only splits left by earlier calls
        // on the shared logger.
        timingLogger.dumpToLog();
    }
}
