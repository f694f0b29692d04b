/*
 * Builds the service URL from the request's mantleDomain followed by its RequestName, adding a
 * slash between them when the domain lacks a trailing one. For example, a domain "d" and name "N"
 * give "d/N"; a domain "d/" gives the same result.
 */
package sdk.contentdirect.webservice.json;

import android.content.Context;

import sdk.contentdirect.webservice.message.WebServicesRequestBase;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;

public class MantleClient<R extends WebServicesRequestBase, S extends WebServicesResponseBase>
        extends CoreClient<R, S>
{

    public MantleClient(WebServicesRequestBase request, Context ctx)
    {
        super(request, ctx);
    }

    @Override
    public String getServiceUrl(R request)
    {
        String url = request.mantleDomain;

        if (!url.endsWith("/"))
        {
            url += "/";
        }

        url += request.RequestName;

        return url;
    }

}
