package sdk.contentdirect.webservice.json;

import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.webservice.message.StackedResponseBase;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;
import sdk.contentdirect.webservice.util.WebServiceException;

/**
 * Partial response delegate that returns to the Stacked response delegate
 * instead of the registered delegate
 */
@SuppressWarnings({"CanBeFinal","FieldCanBeLocal"})
public class PartialClientDelegate<M extends WebServicesResponseBase> extends JsonClientDelegate<M>
    {
    // Each instance reports one partial call; every callback must count the shared latch down
    // exactly once.
    private static String                logTag = CDLog.makeLogTag(PartialClientDelegate.class);
    private StackedResponseBase          stackedResponse;
    private StackedJsonClientDelegate    stackedDelegate;
    private CountDownLatch               latch;
    private String bundleKey = "";

    /**
     * Constructor
     * @param stackedResponse Stacked response to hold all responses and errors.
     * @param stackedDelegate  Delegate to handle the responses or errors
     * @param context  Application context
     */
    public PartialClientDelegate(StackedResponseBase stackedResponse,
                                 StackedJsonClientDelegate stackedDelegate,
                                 CountDownLatch latch,
                                 Context context,
                                 String bundleKey)
        {
        super(context);
        this.stackedResponse    = stackedResponse;
        this.stackedDelegate    = stackedDelegate;
        this.latch              = latch;
        this.bundleKey          = bundleKey;
        }

    /**
     * When that partial has succeeded, let's deliver a success response to the bundle to indicate
     * that it was a success
     * @param response The partial response.
     */
    @Override
    public void OnRequestSuccessful(M response)
        {
        // Stored under the partial's bundle key; a duplicate key replaces the earlier response.
        stackedResponse.bundledResponses.put(bundleKey, response);
        SdkLog.getLogger().log(Level.FINE, "Partial response successful: size= " + stackedResponse.bundledResponses.size());

        stackedDelegate.OnSingleCallSuccess(stackedResponse, response.ServiceName);
        // Counted down last, so the stacked wait only ends after the result has been recorded and
        // reported.
        latch.countDown();
        }

    /**
     * Response when a partial has thrown an error.  Forward this error to the hold
     * and let the in-line error handler decide what to do.
     * @param error Exception to forward up the chain.
     */
    @Override
    public void OnRequestError(WebServiceException error)
        {
        // Tag the error with the key of the partial call
        error.RequestKey = this.bundleKey;

        // Recorded before notifying, so a delegate reading bundledFaults sees this fault.
        stackedResponse.bundledFaults.put(this.bundleKey, error);
        SdkLog.getLogger().log(Level.FINE, "Partial response error: faultSize= " + stackedResponse.bundledFaults.size());
        // The stacked delegate reports a total or partial failure once every call has answered.
        // Counted down even on error, so one failure does not make the stacked wait run until its
        // timeout.
        latch.countDown();
        }
    }
