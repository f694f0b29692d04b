/*
 * Each async method wraps its operation in a RequestTask, whose doInBackground switches on the
 * Operation to call the matching sync method on a pool thread, so sync and async forms share one
 * code path through the single dao made in the constructor. Tasks run on THREAD_POOL_EXECUTOR, so
 * several requests can reach the dao at once, and their completion order is not tied to call
 * order. The delegate may be null; the work still runs and the response is dropped.
 */
package sdk.contentdirect.productstore;

import android.content.Context;
import android.os.AsyncTask;

import com.cd.sdk.lib.models.download.DownloadedInfo;

import sdk.contentdirect.db.dao.PersistAccessDownloadedInfoDao;
import sdk.contentdirect.db.message.PersistAccessRequest;
import sdk.contentdirect.db.orm.PersistAccessResponse;
import sdk.contentdirect.productstore.delegates.IProductStoreClientDelegate;

/**
 * Runs the product store's requests on stored downloaded-info records through
 * PersistAccessDownloadedInfoDao. The sync forms return the dao's response; the async forms run
 * it on the AsyncTask pool, hand it to the delegate's OnCompleteInBackground there and then to
 * OnRequestCompleted on the main thread.
 */
public class ProductStoreRequestHandler {

    /**
     * One dao per handler, shared by the sync calls and by every background task this handler
     * starts.
     */
    private final PersistAccessDownloadedInfoDao dao;

    public ProductStoreRequestHandler(Context context) {
        dao = new PersistAccessDownloadedInfoDao(context);
    }

    /**
     * Inserts an item without a dbId, updates one with it.
     */
    public PersistAccessResponse<DownloadedInfo> persist(PersistAccessRequest<DownloadedInfo> request) {
        return dao.persistData(request);
    }

    /**
     * Runs the query that the request builds.
     */
    public PersistAccessResponse<DownloadedInfo> retrieve(PersistAccessRequest<DownloadedInfo> request) {
        return dao.retrieveDownloadedInfo(request);
    }

    /**
     * The sync forms run on the caller's thread and block it until the dao returns.
     */
    public PersistAccessResponse<DownloadedInfo> update(PersistAccessRequest<DownloadedInfo> request) {
        return dao.updatePersistData(request);
    }

    public PersistAccessResponse<DownloadedInfo> remove(PersistAccessRequest<DownloadedInfo> request) {
        return dao.deletePersistData(request);
    }

    public void persistAsync(PersistAccessRequest<DownloadedInfo> request, IProductStoreClientDelegate<DownloadedInfo> delegate) {
        // executeOnExecutor with the thread pool lets tasks run in parallel, unlike plain
        // execute(), which uses the serial executor on current Android.
        new RequestTask(Operation.Persist, request, delegate).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void retrieveAsync(PersistAccessRequest<DownloadedInfo> request, IProductStoreClientDelegate<DownloadedInfo> delegate) {
        new RequestTask(Operation.Retrieve, request, delegate).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void updateAsync(PersistAccessRequest<DownloadedInfo> request, IProductStoreClientDelegate<DownloadedInfo> delegate) {
        new RequestTask(Operation.Update, request, delegate).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void removeAsync(PersistAccessRequest<DownloadedInfo> request, IProductStoreClientDelegate<DownloadedInfo> delegate) {
        new RequestTask(Operation.Remove, request, delegate).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Tells RequestTask which sync method to call.
     */
    private enum Operation {
        Persist, Retrieve, Update, Remove
    }

    /**
     * A non-static inner class, so each task holds its handler and reaches the shared dao through
     * the handler's sync methods.
     */
    private class RequestTask extends AsyncTask<Void, Void, PersistAccessResponse<DownloadedInfo>> {

        private final Operation operation;
        private final PersistAccessRequest<DownloadedInfo> request;
        private final IProductStoreClientDelegate<DownloadedInfo> delegate;

        RequestTask(Operation operation, PersistAccessRequest<DownloadedInfo> request,
                    IProductStoreClientDelegate<DownloadedInfo> delegate) {
            this.operation = operation;
            this.request = request;
            this.delegate = delegate;
        }

        @Override
        protected PersistAccessResponse<DownloadedInfo> doInBackground(Void... params) {
            PersistAccessResponse<DownloadedInfo> response;
            switch (operation) {
                case Persist:
                    response = persist(request);
                    break;
                case Retrieve:
                    response = retrieve(request);
                    break;
                case Update:
                    response = update(request);
                    break;
                // Default covers Remove; a new Operation value added without its own case would be
                // run as a remove.
                default:
                    response = remove(request);
                    break;
            }
            if (delegate != null) {
                // Runs on the pool thread before the result is posted, so the delegate sees the
                // response off the main thread first.
                delegate.OnCompleteInBackground(response);
            }
            // This value is what onPostExecute receives on the main thread.
            return response;
        }

        @Override
        protected void onPostExecute(PersistAccessResponse<DownloadedInfo> response) {
            // A cancelled task gets onCancelled instead, so OnRequestCompleted is not called for
            // it.
            if (delegate != null) {
                delegate.OnRequestCompleted(response);
            }
        }
    }
}
