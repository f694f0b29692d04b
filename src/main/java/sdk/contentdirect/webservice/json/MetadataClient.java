package sdk.contentdirect.webservice.json;

import android.content.Context;

import cd.sdk.interfaces.ICache;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.webservice.message.WebServicesRequestBase;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;
import sdk.contentdirect.webservice.util.MemoryCache;

/**
 * <p>
 * A client that makes calls to the metadata
 * JSON web service.
 * </p>
 * This is a GET request client.  All RequestBase objects will utilize this client.
 *
 * @param <R> The request type.
 * @param <S> The response type.
 * @see JsonClient
 */
public class MetadataClient<R extends WebServicesRequestBase, S extends WebServicesResponseBase> extends JsonClient
    {
    protected ICache mRequestCache = null;

    /**
     * Constructor
     *
     * @param request The request.
     * @param context The application context.
     */
    public MetadataClient(final WebServicesRequestBase request, final Context context)
        {
        super(request, context);
        }

    @Override
    public String getServiceUrl(WebServicesRequestBase request)
        {
        String metadataServiceUrl = request.MetadataServicesUrl;
        if (metadataServiceUrl == null)
            {
            String servicesRoot = request.ServicesDomain;
            if (servicesRoot != null)
                {
                //strip the services prefix from the domain
                String restOfUrl = servicesRoot.replace("https://services.", "").replace("https://services2.","");
                metadataServiceUrl = "https://metadata." + restOfUrl;
                }
            else
                {
                // With no domain, the URL becomes "/" plus the request path, which is a relative
                // URL.
                metadataServiceUrl = "";
                }
            }

        String serviceUrl = request.GetRequestUrl();
        // Only spaces are escaped; other reserved characters in the request URL are passed through
        // unchanged.
        serviceUrl = serviceUrl.replaceAll(" ", "%20");
        // Forces a trailing slash, so "Product/Id/5" becomes "Product/Id/5/". The cache key is the
        // same URL, so any change here also changes cache keys.
        if (serviceUrl.lastIndexOf('/') != serviceUrl.length() - 1) serviceUrl = serviceUrl + '/';
        //build full url
        serviceUrl = metadataServiceUrl + "/" + serviceUrl;

        return serviceUrl;
        }


    @Override
    protected void getHeaders(String serviceUrl, final WebServicesRequestBase request)
        {
        // Prepare the base GET request
        mHttpGet = new HttpGet(serviceUrl);
        // Only the GET and this header are set; mHeaderString is logged by getContent but is not
        // built here.
        mHttpGet.setHeader("Accept-Encoding", "gzip,deflate");

        }

    @Override
    protected  void getContent(final WebServicesRequestBase request) throws UnsupportedEncodingException
        {
        String logMessage = "Sending Metadata request to " + mHttpGet.getURI().toString() + " : \n" + mHeaderString;
        SdkLog.getLogger().log(Level.FINE, logMessage);
        }

    @SuppressWarnings("unchecked")
    @Override
    protected HttpResponse execute() throws ClientProtocolException, IOException
        {
        return getNewHttpClient().execute(mHttpGet);
        }

    @SuppressWarnings("unchecked")
    @Override
    public S getCachedResponse(WebServicesRequestBase request)
        {
        String cachingKey = getCachingKey(request);
        // Unchecked cast; an entry stored under the same URL with a different type fails only when
        // the caller uses it.
        return (S)getRequestCache().getObject(cachingKey, null);
        }

    /**
     * Gets the request cache if it has been created or creates it if it hasn't.
     * @return The request cache.
     */
    private ICache getRequestCache()
        {
        if (mRequestCache == null)
            {
            // Created lazily, one per client instance, so cached entries are not shared between
            // clients through this field.
            mRequestCache = new MemoryCache();
            }

        return mRequestCache;
        }

    @Override
    protected boolean useCache(final WebServicesRequestBase request)
        {
        return request.cacheResponse;
        }

    @Override
    public String getCachingKey(WebServicesRequestBase request)
        {
        // Keyed by the full service URL, so two requests that build the same URL share one cache
        // entry.
        return getServiceUrl(request);
        }

    @SuppressWarnings("unchecked")
    @Override
    public void storeResponse(WebServicesRequestBase request, Object result)
        {
        String cachingKey = getCachingKey(request);
        getRequestCache().storeObject(cachingKey, result);
        }

    @Override
    public boolean refreshCachedResponse(WebServicesRequestBase request)
        {
        return request.refreshCachedResponse;
        }
    }
