package sdk.contentdirect.webservice.json;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.webservice.message.MergedResponseBase;
import sdk.contentdirect.webservice.message.WebServicesRequestBase;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;
import sdk.contentdirect.webservice.util.WebServiceException;

/**
 * This client will merge multiple service responses into one comprehensive response.
 *
 * @param <R> The requested type.
 * @param <S> The returned type.
 */
public class MergedClient<R extends WebServicesRequestBase, S extends WebServicesResponseBase>
    {
    /**
     * Set by sendRequestsAsync, not the constructor; the task reads all four fields, so
     * sendRequestsAsync must run before any result is expected.
     */
    private JsonClientDelegate<S> delegate;
    private R request;
    private S response;
    private CountDownLatch latch;

    /**
     * Constructs a new Merged client for the given web services request
     *
     * @param request The request.
     * @param context The application context.
     */
    public MergedClient(final WebServicesRequestBase request,
                        Context context)
        {
        // Unchecked cast; a request of the wrong type is not caught here but later, wherever R is
        // used as its declared type.
        this.request = (R) request;
        }

    /**
     * Sends an asynchronous request for the response
     *
     * @param response The type of response to populate and return through the delegate.
     * @param delegate The delegate to return the result through.
     * @param latch    The latch that is released once all partial calls have finished.
     */
    public void sendRequestsAsync(final S response,
                                  final JsonClientDelegate<S> delegate,
                                  CountDownLatch latch)
        {
        SdkLog.getLogger().log(Level.FINE, "Waiting for Merged Request: " + request.getRequestKey());

        this.delegate = delegate;
        this.response = response;
        // The caller owns the latch and must count it down once per partial call; this client only
        // waits on it.
        this.latch = latch;

        // Runs on the shared thread pool so this wait does not hold up the serial AsyncTask
        // executor, which the partial calls may need in order to finish.
        new MergedCallTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object());
        }

    /**
     * Asynchronous task that waits for a merged call and merges its responses.
     */
    private class MergedCallTask extends AsyncTask<Object, WebServiceException, S>
        {
        /**
         * Set in the background thread and read in onPostExecute; a non-null value makes the
         * delegate get OnRequestError instead of OnRequestCompleted.
         */
        WebServiceException error = null;

        @Override
        protected S doInBackground(final Object... params)
            {
            return waitAndMerge(params);
            }

        @Override
        protected void onPostExecute(S response)
            {
            deliverResult(response);
            }

        /**
         * Executes the waiting and merging for the merged response if the response is merge-able.
         *
         * @return The response object holding the requested data.
         */
        @SuppressWarnings("unchecked")
        protected S waitAndMerge(final Object... params)
            {
            // Renames the pool thread to the request key, which makes log lines and thread dumps
            // show which merged call is waiting.
            Thread.currentThread().setName(request.getRequestKey());

            try
                {
                // await returns false on timeout instead of throwing, so the count must be checked
                // afterwards.
                latch.await(1, TimeUnit.MINUTES);
                // Check the latch to see if it was released.  If not, throw a timeout exception
                if (latch.getCount() != 0)
                    {
                    // Thrown as an IOException so a timeout is reported through the same
                    // network-unavailable error as a failed connection.
                    throw new IOException("Merged call has timed out.");
                    }

                // The response must be a MergedResponseBase; any other type gives a
                // ClassCastException, which becomes a generic WebServiceException.
                MergedResponseBase mergedResponse = (MergedResponseBase)response;

                // Skip the merge if there is a fault or the response should not be merged.
                if (mergedResponse.fault == null
                    && ((MergedResponseBase)response).shouldMerge)
                    {
                    // OnCompleteInBackground is only called when a merge happens; a faulted or
                    // non-merged response goes straight to deliverResult.
                    mergedResponse.mergeResponses();
                    delegate.OnCompleteInBackground(response);
                    }
                }
            catch (IOException e)
                {
                SdkLog.getLogger().log(Level.SEVERE,
                                       "IOException - Error making call: " + e.getMessage() + " : " + e.toString(), e);

                error = new WebServiceException("Network connection not available.",
                                                WebServiceException.CDWebServiceExceptionType.NetworkNotAvailableException);
                error.originalException = e;
                }
            catch (Exception e)
                {
                WebServiceException localError = null;

                // A service fault takes priority over the local exception, and the exception is
                // still kept as originalException.
                if (response != null && response.fault != null)
                    {
                    localError = response.getException();
                    }
                else
                    {
                    localError = new WebServiceException(e.getLocalizedMessage());
                    }
                localError.originalException = e;
                error = localError;
                }


            // The response is returned even after an error; deliverResult decides from error, not
            // from this value.
            return response;
            }

        /**
         * Delivers the result to the delegate or reports the error.
         *
         * @param result The response object holding the registered response or error.
         */
        protected void deliverResult(S result)
            {
            // The error path does not check for a null delegate, while the success path does.
            if (error != null)
                {
                delegate.OnRequestError(error);
                }
            else if (delegate != null)
                {
                delegate.OnRequestCompleted(result);
                }
            }
        }


    }
