/*
 * Gives callers synchronous and asynchronous ways to persist, retrieve, update and remove
 * DownloadedInfo records. Each call builds a fresh ProductStoreRequestHandler from the stored
 * Context and hands it the request. The async variants pass the caller's delegate along. The sync
 * variants run the returned response through validateResponse, so a missing response or a carried
 * exception surfaces as a thrown ProductStoreException. updateDownloadToInActiveState chains a
 * retrieve-by-id with an update, and deleteDatabase goes straight to the ORM helper instance.
 */
package sdk.contentdirect.productstore;

import android.content.Context;

import com.cd.sdk.lib.models.BaseModel;
import com.cd.sdk.lib.models.download.DownloadedInfo;

import java.util.ArrayList;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.utilities.ListUtil;
import sdk.contentdirect.db.message.PersistAccessRequest;
import sdk.contentdirect.db.message.RetrieveDownloadedInfoByIdRequest;
import sdk.contentdirect.db.orm.PersistAccessResponse;
import sdk.contentdirect.db.ormclient.ORMSqliteHelper;
import sdk.contentdirect.productstore.delegates.ProductStoreClientDelegate;

public class ProductStoreClient {

    public static String sdkVersion = "1911037";

    /**
     * Held for the life of the client and handed to every request handler and to the by-id
     * request; deleteDatabase uses its own argument instead.
     */
    private Context context;

    public ProductStoreClient(Context context) {
        this.context = context;
    }

    /**
     * Turns a handler response into either a return value or a throw: null becomes a new
     * ProductStoreException, a stored exception is cast and rethrown as it is, and otherwise the
     * same response object comes back unchanged. The message text matches the one
     * ProductStoreClientDelegate reports on the async path.
     */
    private <T extends BaseModel> PersistAccessResponse<T> validateResponse(PersistAccessResponse<T> persistAccessResponse)
            throws ProductStoreException {
        if (persistAccessResponse == null) {
            throw new ProductStoreException("No response was set on delegate!!",
                    ProductStoreException.CDProductStoreExceptionType.ProductStoreException);
        } else if (persistAccessResponse.getException() != null) {
            throw (ProductStoreException) persistAccessResponse.getException();
        } else {
            return persistAccessResponse;
        }
    }

    public void CreateDownloadedInfo(PersistAccessRequest<DownloadedInfo> request, ProductStoreClientDelegate<DownloadedInfo> callbackDelegate) {
    }

    public void PersistDownloadedInfoAsync(PersistAccessRequest<DownloadedInfo> request, ProductStoreClientDelegate<DownloadedInfo> callbackDelegate) {
        // A new handler per call, so no handler state carries over between requests; only the
        // Context is shared.
        ProductStoreRequestHandler createObject = new ProductStoreRequestHandler(this.context);
        createObject.persistAsync(request, callbackDelegate);
    }

    public PersistAccessResponse<DownloadedInfo> PersistDownloadedInfo(PersistAccessRequest<DownloadedInfo> request)
            throws ProductStoreException {
        ProductStoreRequestHandler createObject = new ProductStoreRequestHandler(this.context);
        PersistAccessResponse<DownloadedInfo> response = createObject.persist(request);
        return validateResponse(response);
    }


    public void RetrieveDownloadsAsync(PersistAccessRequest<DownloadedInfo> request, ProductStoreClientDelegate<DownloadedInfo> callbackDelegate) {
        ProductStoreRequestHandler createObject = new ProductStoreRequestHandler(this.context);
        createObject.retrieveAsync(request, callbackDelegate);
    }

    public PersistAccessResponse<DownloadedInfo> RetrieveDownloads(PersistAccessRequest<DownloadedInfo> request)
            throws ProductStoreException {
        ProductStoreRequestHandler createObject = new ProductStoreRequestHandler(this.context);
        PersistAccessResponse<DownloadedInfo> response = createObject.retrieve(request);
        return validateResponse(response);
    }

    public void UpdateDownloadedInfoAsync(PersistAccessRequest<DownloadedInfo> request, ProductStoreClientDelegate<DownloadedInfo> callbackDelegate) {
        ProductStoreRequestHandler createObject = new ProductStoreRequestHandler(this.context);
        createObject.updateAsync(request, callbackDelegate);
    }

    public PersistAccessResponse<DownloadedInfo> UpdateDownloadedInfo(PersistAccessRequest<DownloadedInfo> request)
            throws ProductStoreException {
        ProductStoreRequestHandler createObject = new ProductStoreRequestHandler(this.context);
        PersistAccessResponse<DownloadedInfo> response = createObject.update(request);
        return validateResponse(response);
    }

    public void RemoveDownloadedInfoAsync(PersistAccessRequest<DownloadedInfo> request, ProductStoreClientDelegate<DownloadedInfo> callbackDelegate) {
        ProductStoreRequestHandler createObject = new ProductStoreRequestHandler(this.context);
        createObject.removeAsync(request, callbackDelegate);
    }

    public PersistAccessResponse<DownloadedInfo> RemoveDownloadedInfo(PersistAccessRequest<DownloadedInfo> request)
            throws ProductStoreException {
        ProductStoreRequestHandler createObject = new ProductStoreRequestHandler(this.context);
        PersistAccessResponse<DownloadedInfo> response = createObject.remove(request);
        return validateResponse(response);
    }

    public boolean deleteDatabase(Context context) {
        // Reaches the helper through the Context passed here, not the field, and returns whatever
        // the helper reports.
        boolean isDeleted = ORMSqliteHelper.getORMSqliteHelperInstance(context).deleteDatabase();
        return isDeleted;
    }

    /*
     Marks the stored downloaded info with the given id as inactive.
     */
    public void updateDownloadToInActiveState(int orderItemId) {
        try {
            PersistAccessResponse<DownloadedInfo> getDownloadedInfoResponse;
            RetrieveDownloadedInfoByIdRequest getDownloadedInfoRequest = new RetrieveDownloadedInfoByIdRequest(context);
            // Capacity 1 because exactly one id is looked up.
            getDownloadedInfoRequest.DbIds = new ArrayList<>(1);
            getDownloadedInfoRequest.DbIds.add(orderItemId);
            // Uses the synchronous path, so a failed lookup throws into the catch below and the
            // update is never attempted.
            getDownloadedInfoResponse = RetrieveDownloads(getDownloadedInfoRequest);

            // With no match the method returns quietly; if several rows come back, only the first
            // is deactivated.
            if (getDownloadedInfoResponse != null && ListUtil.isNotNullOrEmpty(getDownloadedInfoResponse.itemList)) {
                DownloadedInfo downloadedInfo = getDownloadedInfoResponse.itemList.get(0);
                downloadedInfo.IsActive = false;
                // The request carries the retrieved record itself, so the update writes back every
                // field read above with only IsActive changed.
                PersistAccessRequest<DownloadedInfo> updateDownloadedInfoRequest = new PersistAccessRequest<DownloadedInfo>(DownloadedInfo.class);
                updateDownloadedInfoRequest.item = downloadedInfo;
                UpdateDownloadedInfo(updateDownloadedInfoRequest);
            }
        } catch (Exception ex) {
            SdkLog.getLogger().log(Level.SEVERE, "updateDownloadedInfo: Exception: ", ex);
        }
    }
}
