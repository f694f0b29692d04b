/*
 * Fetches a JSON resource with a plain GET, using the request's RequestName as the full URL. The
 * base class's fetch sequence is reused unchanged: getHeaders creates the GET with a JSON content
 * type, getContent only logs it, and execute sends it through the shared client. Caching is
 * switched off throughout: useCache and refreshCachedResponse return false, getCachedResponse and
 * getCachingKey return null, and storeResponse does nothing.
 */
package sdk.contentdirect.webservice.json;

import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.webservice.message.WebServicesRequestBase;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;

public class JsonFileClient<R extends WebServicesRequestBase, S extends WebServicesResponseBase> extends JsonClient
{

    public JsonFileClient(WebServicesRequestBase request, Context ctx)
    {
        super(request, ctx);
    }

    @Override
    public String getCachingKey(WebServicesRequestBase request)
    {
        return null;
    }

    /**
     * Sends no body. It relies on getHeaders having already created mHttpGet, which the base fetch
     * sequence guarantees.
     */
    @Override
    protected void getContent(WebServicesRequestBase input)
                    throws UnsupportedEncodingException
    {

        String metadata = "Sending Metadata request to "
                        + this.mHttpGet.getURI().toString() + " : \n"
                        + mHeaderString;

        SdkLog.getLogger().log(Level.FINE, metadata);

    }

    @Override
    protected void getHeaders(String url, WebServicesRequestBase request)
    {
        this.mHttpGet = new HttpGet(url);
        this.mHttpGet.setHeader("Content-type", "application/json");
        // Each call adds another line to mHeaderString, so the logged header text grows if the
        // same instance fetches again.
        this.mHeaderString = mHeaderString + "\nContent-type : application/json";

    }

    @Override
    protected HttpResponse execute() throws ClientProtocolException, IOException
    {
        HttpClient httpClient = this.getNewHttpClient();

        return httpClient.execute(this.mHttpGet);
    }

    @Override
    public S getCachedResponse(WebServicesRequestBase webServicesRequestBase)
    {
        return null;
    }

    @Override
    protected boolean useCache(WebServicesRequestBase webServicesRequestBase)
    {
        return false;
    }

    @Override
    public boolean refreshCachedResponse(
                    WebServicesRequestBase webServicesRequestBase)
    {
        return false;
    }

    @Override
    public void storeResponse(WebServicesRequestBase webServicesRequestBase,
                    Object o)
    {

    }

    /**
     * RequestName must already hold a complete URL, since nothing is prefixed to it.
     */
    @Override
    public String getServiceUrl(WebServicesRequestBase request)
    {
        String url = request.RequestName;
        return url;
    }

}
