/*
 * Response for a stacked call, holding bundled results and faults in two maps keyed by string.
 */
package sdk.contentdirect.webservice.message;

import java.util.HashMap;
import java.util.Map;

import sdk.contentdirect.webservice.util.WebServiceException;

public class StackedResponseBase extends WebServicesResponseBase
{
    public StackedResponseBase()
    {
        ServiceName = "Stacked";
        // Both maps are created in the constructor, so a new response starts with them empty
        // rather than null.
        bundledResponses = new HashMap<String, WebServicesResponseBase>();
        bundledFaults = new HashMap<String, WebServiceException>();
    }
    public Map<String, WebServicesResponseBase> bundledResponses;
    public Map<String, WebServiceException> bundledFaults;
}
