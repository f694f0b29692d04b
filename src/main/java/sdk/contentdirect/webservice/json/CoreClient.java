/*
 * Fills in the JsonClient hooks for one POST call: getServiceUrl picks the URL, getHeaders creates
 * the shared mHttpPost with JSON headers, getContent serialises the request into its body and
 * execute sends it with a new HTTP client. getHeaders must run before getContent and execute,
 * since both use mHttpPost. Every caching hook answers that there is no cache, so each call goes
 * to the network.
 */
package sdk.contentdirect.webservice.json;

import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.webservice.message.WebServicesRequestBase;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;

/**
 * <p>
 * A client that makes calls to the subscriber
 * JSON web service.
 * </p>
 * This is a POST request client: the request is sent as a JSON body to the service URL followed
 * by the request name. Responses are never cached, since they depend on the session.
 *
 * @param <R> The request type.
 * @param <S> The response type.
 * @see JsonClient
 */
public class CoreClient<R extends WebServicesRequestBase, S extends WebServicesResponseBase> extends JsonClient<R, S>
{

	/**
	 * Constructor
	 *
	 * @param request The request.
	 * @param context The application context.
	 */
	@SuppressWarnings("unchecked")
	public CoreClient(WebServicesRequestBase request, Context context)
	{
		// The cast to R is unchecked, so a request of another subtype is not caught here and only
		// fails later where R is used.
		super((R) request, context);
	}

	/**
	 * The subscriber service URL when one is set, otherwise the services domain plus the service
	 * endpoint; the request name is added as the last path segment.
	 */
	@Override
	public String getServiceUrl(R request)
	{
		String url = request.SubscriberServiceUrl;
		if (url == null || url.isEmpty())
		{
			// A null domain becomes empty, so the URL is then just SERVICE_ENDPOINT.
			String domain = request.ServicesDomain != null ? request.ServicesDomain : "";
			// Drops one trailing slash before SERVICE_ENDPOINT is appended.
			if (domain.endsWith("/"))
				domain = domain.substring(0, domain.length() - 1);
			url = domain + SERVICE_ENDPOINT;
		}

		if (!url.endsWith("/"))
			url += "/";

		return url + request.RequestName;
	}

	@Override
	protected void getHeaders(String serviceUrl, R request)
	{
		mHttpPost = new HttpPost(serviceUrl);
		mHttpPost.setHeader("Content-type", "application/json");
		mHttpPost.setHeader("Accept-Encoding", "gzip,deflate");
		// Only mirrors the headers for the log line in getContent, so a header change here needs
		// this string changed too.
		mHeaderString = "Content-type : application/json\nAccept-Encoding : gzip,deflate";
	}

	@Override
	protected void getContent(R request) throws UnsupportedEncodingException
	{
		String body = mParser.toJSONRequest(request);
		SdkLog.getLogger().log(Level.FINE, "Sending request to " + mHttpPost.getURI().toString() + " : \n"
						+ mHeaderString + "\n" + body);
		// The body is encoded as UTF-8 explicitly, since StringEntity otherwise defaults to
		// ISO-8859-1.
		mHttpPost.setEntity(new StringEntity(body, "UTF-8"));
	}

	@Override
	protected HttpResponse execute() throws ClientProtocolException, IOException
	{
		// A fresh client from getNewHttpClient per call; nothing in this class reuses one between
		// calls.
		return getNewHttpClient().execute(mHttpPost);
	}

	@Override
	public String getCachingKey(R request)
	{
		// No key, so no response is ever stored or looked up.
		return null;
	}

	@Override
	public S getCachedResponse(R request)
	{
		return null;
	}

	@Override
	public boolean refreshCachedResponse(R request)
	{
		return false;
	}

	@Override
	public void storeResponse(R request, Object o)
	{
	}

	@Override
	protected boolean useCache(R request)
	{
		return false;
	}
}
