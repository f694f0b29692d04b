/*
 * Base for a request that bundles several web-service requests, keyed by string in
 * bundledRequests, under the "Stacked" service name. It answers with a StackedResponseBase.
 */
package sdk.contentdirect.webservice.message;

import java.util.HashMap;

public class StackedRequestBase<R> extends WebServicesRequestBase<R>
{
    public StackedRequestBase()
    {
        super("Stacked");
    }
    public HashMap<String, WebServicesRequestBase> bundledRequests = new HashMap<String, WebServicesRequestBase>();

    @Override
    public StackedResponseBase getEmptyResponse()
    {
        return new StackedResponseBase();
    }

    @Override
    public Class<R> getResponseClass() { return null; }
}
