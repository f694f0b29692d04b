package sdk.contentdirect.webservice.json;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.webservice.message.StackedRequestBase;
import sdk.contentdirect.webservice.message.StackedResponseBase;
import sdk.contentdirect.webservice.message.WebServicesRequestBase;
import sdk.contentdirect.webservice.util.WebServiceException;

/**
 * Makes calls to multiple service end-points asynchronously, however it forces
 * them to wait until all others have finished before returning the results to the
 * original delegate.
 *
 * @param <R> The type of request
 * @param <S> The response class that will hold all returned requests
 * @see StackedResponseBase
 */
public class StackedClient<R extends StackedRequestBase, S extends StackedResponseBase>
    {
    /**
     * Populated by sendRequestsAsync; the task uses all four fields, so that method must run
     * first.
     */
    private StackedJsonClientDelegate delegate;
    private R request;
    private S response;
    private CountDownLatch latch;

    /**
     * Create a new StackedJsonClient with a request and a response holder.
     *
     * @param request  The request message that holds parameters for the calls that are to be made.
     * @param context  This application context.
     */
    public StackedClient(final WebServicesRequestBase request,
                         Context context)
        {
        // Unchecked cast; a request of the wrong type only shows up later, wherever R is used as
        // its declared type.
        this.request = (R)request;
        }

    /**
     * Initializes the response holder and delegate and sends the calls asynchronously
     *
     * @param response  The response object that will hold the returned information.
     * @param delegate  The delegate that will handle the returned information.
     */
    public void sendRequestsAsync(final S response,
                                  final StackedJsonClientDelegate delegate,
                                  CountDownLatch latch)
        {
        SdkLog.getLogger().log(Level.FINE, "Waiting for Stacked Request...");

        this.delegate = delegate;
        this.response = response;
        // The caller should size the latch to the number of partial calls, each of which counts it
        // down once.
        this.latch = latch;

        // Uses the thread pool so this blocking wait does not stall the serial executor the
        // partial calls may run on.
        new StackedCallTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object());
        }

    /**
     * Asynchronous task that waits for a Stacked call to complete.
     */
    private class StackedCallTask extends AsyncTask<Object, WebServiceException, S>
        {
        /**
         * Written in doInBackground and read in onPostExecute, which chooses between the error and
         * completion callbacks.
         */
        private WebServiceException error;

        @Override
        protected S doInBackground(final Object... params)
            {
            return waitForCompletion(params);
            }

        @Override
        protected void onPostExecute(S response)
            {
            deliverResult(response);
            }

        /**
         * Executes the waiting for the bundled response to complete.
         *
         * @return Returns the stacked response object cast to a super type.
         */
        @SuppressWarnings("unchecked")
        protected S waitForCompletion(final Object... params)
            {
            Thread.currentThread().setName(request.getRequestKey());

            try
                {
                latch.await(1, TimeUnit.MINUTES); /* wait up to one minute for all calls to finish */
                // Check the latch to see if it was released.  If not, throw a timeout exception
                if (latch.getCount() != 0)
                    {
                    // A timeout is turned into the network-unavailable error through the
                    // IOException catch.
                    throw new IOException("StackedCall has timed out.");
                    }
                SdkLog.getLogger().log(Level.FINE, "StackedRequest has been completed.");

                //Only complete in the background when there is no fault
                if (response.fault == null)
                    delegate.OnCompleteInBackground(response);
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
                WebServiceException localError;
                if (response != null && response.fault != null)
                    {
                    // A service fault on the response takes priority over the local exception,
                    // which is kept as originalException.
                    localError = response.getException();
                    }
                else
                    {
                    localError = new WebServiceException(e.getLocalizedMessage());
                    }
                localError.originalException = e;
                error = localError;
                }

            return response;
            }

        /**
         * Delivers the results of the task to the delegate.
         *
         * @param result The stacked response.
         */
        protected void deliverResult(S result)
            {
            if (error != null)
                {
                // No null check on this path, unlike the completion path below.
                delegate.OnRequestError(error);
                }
            else if (delegate != null)
                {
                delegate.OnRequestCompleted(result);
                }
            }
        }
    }
