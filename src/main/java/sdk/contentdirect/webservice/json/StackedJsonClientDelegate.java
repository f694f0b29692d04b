package sdk.contentdirect.webservice.json;

import android.content.Context;

import java.util.Map;

import sdk.contentdirect.webservice.message.StackedResponseBase;
import sdk.contentdirect.webservice.util.WebServiceException;

/**
 * A delegate class that provides a new tactic for handling partial and complete failures
 */
@SuppressWarnings("CanBeFinal")
public class StackedJsonClientDelegate extends JsonClientDelegate<StackedResponseBase>
    {
    /**
     * Constructor.
     *
     */
    public StackedJsonClientDelegate(Context context)
        {
        super(context);
        }

    /**
     * Every fault with no responses is a total failure. A mix of faults and responses is a partial
     * success. No faults at all is full success, even when there are no responses.
     */
    @Override
    public void OnRequestCompleted(StackedResponseBase results)
        {
        //If we have bundled faults, report a total or partial failure.  If not,
        //then just do the OnRequestSuccessful call
        if (results.bundledFaults.size() > 0)
            {
            //If we have faults and zero bundled responses,
            //let's call a total failure
            if (results.bundledResponses.size() == 0)
                {
                OnTotalFailure(results.bundledFaults);
                }
            else
                {
                // If we have at least one fault and at least one successful response
                OnPartialSuccess(results);
                }
            }
        else
            {
            OnRequestSuccessful(results);
            }
        }

    /**
     * @param results The stacked response holding both responses and faults.
     */
    public void OnPartialSuccess(StackedResponseBase results)
        {
        }

    /**
     * @param response The stacked response.
     * @param serviceName The name of the service whose call succeeded.
     */
    public void OnSingleCallSuccess(StackedResponseBase response, String serviceName)
        {
        }

    /**
     * @param list The faults keyed by request.
     */
    public void OnTotalFailure(Map<String,WebServiceException> list)
        {
        }
    }
