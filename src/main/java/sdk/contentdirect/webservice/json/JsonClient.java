/*
 * Runs one web-service request from start to finish. Subclasses supply the URL, the HTTP request
 * object, its body and the cache policy through abstract hooks. This base class sends the request
 * through one shared HTTP client, decodes the JSON reply (gzipped or not) and turns transport and
 * parse failures into typed WebServiceExceptions. processResponse wraps fetchResponse with
 * fault-code mapping and one session-recreation retry, then notifies the delegate. sendRequest
 * runs it on the caller's thread, while sendRequestAsync runs it on an AsyncTask and reports back
 * through the delegate. Each network fetch calls the hooks in a fixed order: getServiceUrl,
 * getHeaders, getContent, execute.
 */
package sdk.contentdirect.webservice.json;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.CustomSSLSocketFactory;
import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.models.UserDeviceAuthInfo;
import sdk.contentdirect.webservice.CDClientBaseRequest;
import sdk.contentdirect.webservice.CDWebServiceClient;
import sdk.contentdirect.webservice.message.CreateSession;
import sdk.contentdirect.webservice.message.Login;
import sdk.contentdirect.webservice.message.Logout;
import sdk.contentdirect.webservice.message.WebServicesRequestBase;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;
import sdk.contentdirect.webservice.util.Fault;
import sdk.contentdirect.webservice.util.WebServiceException;

public abstract class JsonClient<R extends WebServicesRequestBase, S extends WebServicesResponseBase>
{
    /**
     * One client shared by every JsonClient instance of every subclass, built lazily by
     * getNewHttpClient and then kept for the life of the process.
     */
    private static org.apache.http.client.HttpClient httpClient = null;
    protected static final String LOG_TAG = CDLog.makeLogTag(JsonClient.class
                    .getSimpleName());

    protected static final String SERVICE_ENDPOINT = "/v5.5/SubscriberServiceJson.svc";
    /**
     * Left for subclasses: getHeaders is expected to create whichever of these the subclass sends,
     * and execute sends it.
     */
    protected org.apache.http.client.methods.HttpPost mHttpPost;
    protected org.apache.http.client.methods.HttpGet mHttpGet;
    /**
     * Header text kept only for logging; subclasses append to it, so it grows if one instance
     * builds headers more than once.
     */
    protected String mHeaderString = "";
    protected JsonClientRequestParser<R> mParser = new JsonClientRequestParser<R>();
    private R request;
    /**
     * Set only by sendRequestAsync; while it is null, processResponse and the task's callbacks
     * skip every notification.
     */
    private JsonClientDelegate<S> delegate;
    private Context context;

    public JsonClient(R request, Context ctx)
    {
        this.request = request;
        this.context = ctx;
    }

    /**
     * Returns the shared client, creating it on the first call. The timeouts are read from
     * CDWebServiceClient only at that moment, so later changes to them do not reach the shared
     * client.
     */
    protected org.apache.http.client.HttpClient getNewHttpClient()
    {
        try
        {

            if (httpClient == null)
            {
                HttpParams params = new BasicHttpParams();
                HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
                HttpProtocolParams.setContentCharset(params,
                                "UTF-8");
                // Connection timeout and socket read timeout are set separately; both come from
                // the same CDWebServiceClient singleton.
                HttpConnectionParams.setConnectionTimeout(params,
                                CDWebServiceClient.getInstance(context)
                                                .getHttpTimeout());
                HttpConnectionParams.setSoTimeout(params,
                                CDWebServiceClient.getInstance(context)
                                                .getHttpSocketTimeout());

                // Plain sockets serve http on 80, and CustomSSLSocketFactory serves https on 443.
                SchemeRegistry registry = new SchemeRegistry();
                registry.register(new Scheme("http", PlainSocketFactory
                                .getSocketFactory(), 80));
                registry.register(new Scheme("https",
                                CustomSSLSocketFactory.getSocketFactory(), 443));

                // A thread-safe connection manager is needed because async requests run in
                // parallel on a thread pool and all share this one client.
                ClientConnectionManager ccm = new ThreadSafeClientConnManager(
                                params, registry);

                httpClient = new DefaultHttpClient(ccm, params);
            }

            return httpClient;
        } catch (Exception e)
        {
            // If building fails, a default client is returned without being stored, so the next
            // call tries to build the shared client again.
            SdkLog.getLogger().log(Level.WARNING, "**** getNewHttpClient Exception ******: ", e);
            return new DefaultHttpClient();
        }

    }

    public void sendRequestAsync(JsonClientDelegate<S> clientDelegate)
                    throws WebServiceException
    {
        SdkLog.getLogger().log(Level.FINE, "Sending JSON Request: " + request.RequestName);
        // Must be set before the task starts, because the worker thread reads it inside
        // processResponse.
        this.delegate = clientDelegate;
        RequestTask task = new RequestTask();
        // THREAD_POOL_EXECUTOR lets several requests run at once rather than one after another;
        // the Object argument is a placeholder that runRequest ignores.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object());
    }

    /**
     * Blocks the calling thread. If a fault is still present after processResponse has had its
     * chance to recreate the session, the response's own exception is thrown. The async path calls
     * processResponse directly, so the session bookkeeping below happens only here.
     */
    public S sendRequest(Class<S> returnObject) throws WebServiceException
    {
        S response = processResponse(this.request);

        if (response.fault != null)
        {
            throw response.getException();
        } else
        {
            // something that allows updating of sessions here
            if (CDWebServiceClient.useCDClientBaseRequest)
            {
                // A CreateSession or Login response updates the stored session state, a Logout
                // response closes it, and any other response goes to the general update.
                if (response instanceof CreateSession.Response)
                {
                    CDClientBaseRequest.getInstance(context).update((CreateSession.Response) response);
                } else if (response instanceof Login.Response)
                {
                    CDClientBaseRequest.getInstance(context).update((Login.Response) response);
                    
                } else if (response instanceof Logout.Response)
                {
                    CDClientBaseRequest.getInstance(context).close(response);
                } else
                {
                    CDClientBaseRequest.getInstance(context).update(response);
                }
            }

            return response;
        }

    }

    /**
     * Returns a cached response only when useCache is true, a cached entry exists and
     * refreshCachedResponse is false. Otherwise it calls the network hooks in order and parses the
     * body. Every failure leaves as a WebServiceException whose type reflects the cause.
     */
    private S fetchResponse(R request) throws WebServiceException
    {
        S jsonResponseObject = null;
        try
        {

            // If there is a cached response use it to ignore a call to the
            // server
            if (useCache(request) && getCachedResponse(request) != null
                            && !refreshCachedResponse(request))
            {
                // use cached response if available
                SdkLog.getLogger().log(Level.FINE, "Getting response from cache");
                jsonResponseObject = getCachedResponse(request);

            } else
            {

                SdkLog.getLogger().log(Level.FINE, "Setting up call for ...");
                SdkLog.getLogger().log(Level.FINE, request.RequestName);
                // The order matters: getHeaders creates the request object that getContent fills
                // or logs and that execute sends.
                String serviceUrl = getServiceUrl(request);
                getHeaders(serviceUrl, request);

                getContent(request);
                HttpResponse httpResponse = execute();

                // A 503 or 404 ends the call at once. Any other status, including other errors,
                // goes on to body parsing so the server's JSON fault can be read.
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_SERVICE_UNAVAILABLE)
                {
                    // Consuming the body returns the pooled connection to the connection manager
                    // before the exception leaves.
                    releaseEntity(httpResponse);
                    throw new WebServiceException("Server is currently busy.",
                                    WebServiceException.CDWebServiceExceptionType.TechnicalDifficultiesException);
                }

                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_NOT_FOUND)
                {
                    SdkLog.getLogger().log(Level.WARNING, "HTTP Resource not found!!");
                    releaseEntity(httpResponse);
                    throw new WebServiceException("HTTP Resource not found.",
                                    WebServiceException.CDWebServiceExceptionType.ResourceNotFound);
                }
                
                SdkLog.getLogger().log(Level.FINE, "HttpResponse returned...");

                InputStream input = httpResponse.getEntity().getContent();
                BufferedReader reader = null;

                // The header value is compared without regard to case, so "GZIP" also selects the
                // decompressing stream.
                Header header = httpResponse.getFirstHeader("Content-Encoding");
                if (header != null
                                && (header.getValue().equalsIgnoreCase("gzip")))
                {
                    GZIPInputStream gzipInputStream = new GZIPInputStream(input);
                    reader = new BufferedReader(new InputStreamReader(
                                    gzipInputStream, "UTF-8"));
                } else
                {
                    reader = new BufferedReader(new InputStreamReader(input,
                                    "UTF-8"));
                }

                StringBuilder stringBuilder = new StringBuilder();
                String readOutput = null;

                // readLine drops line endings, so each line gets "\n" back; for example, a
                // two-line body "{" and "}" becomes "{\n}\n".
                while ((readOutput = reader.readLine()) != null)
                {
                    stringBuilder.append(readOutput).append("\n");
                }

                String jsonResponse = stringBuilder.toString();

                reader.close();

                SdkLog.getLogger().log(Level.FINE, "Response for " + serviceUrl
                                + ":\n" + jsonResponse);

                // An empty body becomes a plain Exception, which the last catch turns into
                // GeneralException.
                if (jsonResponse == null || jsonResponse.isEmpty())
                    throw new Exception("jsonResponse is null!");

                // A body that starts with "{}" skips Gson and uses the request's prebuilt empty
                // response.
                if (jsonResponse.startsWith("{}"))
                    jsonResponseObject = (S) request.getEmptyResponse();
                else
                    jsonResponseObject = new JsonClientResponseParser<S>(
                                    (Class<S>) request.getResponseClass())
                                    .fromJSONResponse(jsonResponse);

                // The raw JSON string is cached, not the parsed object.
                if (useCache(request))
                {
                    // if we need to cache the response do it here
                    storeResponse(request, jsonResponse);

                }
            }

        } catch (IOException e)
        {
            // Any I/O failure, including a bad gzip stream or a read error, is reported as
            // NetworkNotAvailableException.
            SdkLog.getLogger().log(Level.SEVERE, "IOException - Error making call: " + e.getMessage() + " : "
                            + e.toString(), e);
            WebServiceException webServiceException = new WebServiceException(
                            "Network connection not available.",
                            WebServiceException.CDWebServiceExceptionType.NetworkNotAvailableException);
            webServiceException.originalException = e;

            throw webServiceException;

        } catch (WebServiceException e)
        {
            // Rethrown unchanged so that the 503 and 404 exceptions above keep their specific type
            // instead of falling into the generic handler.
            throw e;
        } catch (JsonParseException e)
        {
            WebServiceException webServiceException = new WebServiceException(
                            "GSON JSON parsing exception",
                            WebServiceException.CDWebServiceExceptionType.JSONException);
            webServiceException.originalException = e;
            SdkLog.getLogger().log(Level.SEVERE, "Error making call: ", e);
            throw webServiceException;
        } catch (Exception e)
        {
            // Any other failure, such as the empty-body case, becomes GeneralException with the
            // cause kept in originalException.
            WebServiceException webServiceException = new WebServiceException(
                            "Unknown error occured in network stack.",
                            WebServiceException.CDWebServiceExceptionType.GeneralException);
            webServiceException.originalException = e;
            SdkLog.getLogger().log(Level.SEVERE, "Error making call: ", e);
            throw webServiceException;
        }
        return jsonResponseObject;
    }

    /**
     * Fetches once and converts the numeric fault code and subcode into enums. If the request
     * allows it and the fault points to a lost session, it recreates the session and fetches
     * exactly once more; that second fetch goes through fetchResponse, so it cannot retry again.
     */
    private S processResponse(R request) throws WebServiceException
    {
        S jsonResponseObject = fetchResponse(request);

        if (jsonResponseObject.fault != null)
        {
            jsonResponseObject.fault.ErrorType = Fault.ErrorTypeEnum
                            .getErrorType(jsonResponseObject.fault.Code);
            jsonResponseObject.fault.SubcodeType = Fault.SubCodeTypeEnum
                            .getErrorType(jsonResponseObject.fault.Subcode);

            SdkLog.getLogger().log(Level.INFO, "Beginning fault check for session handling...  Error Type: "
                            + jsonResponseObject.fault.ErrorType.toString());

            // Session recovery is opt-in per request.
            if (((WebServicesRequestBase)request).handleSessionExpired)
            {
                // The session counts as lost on a SessionExpired or SessionNotFound fault, an
                // InvalidRequest whose message says a session is required, or an AccessDenied
                // whose subcode equals the TokenInvalid value.
                if (jsonResponseObject.fault.ErrorType == Fault.ErrorTypeEnum.SessionExpired
                                || jsonResponseObject.fault.ErrorType == Fault.ErrorTypeEnum.SessionNotFound
                                || (jsonResponseObject.fault != null
                                            && jsonResponseObject.fault.ErrorType == Fault.ErrorTypeEnum.InvalidRequest 
                                            && jsonResponseObject.fault.Message.toLowerCase().contains("the requested api requires a session"))
                                || (jsonResponseObject.fault != null
                                            && jsonResponseObject.fault.ErrorType == Fault.ErrorTypeEnum.AccessDenied
                                            && jsonResponseObject.fault.Subcode == Fault.ErrorTypeEnum.TokenInvalid.getValue()))
                {
                    // re-authenticate by recreating the session
                    final Integer sessionAuthenticationType = CDClientBaseRequest.getInstance(context).getAuthenticationType();
                    // Only authentication types above 1 try to recover; for types 0 and 1 the
                    // original fault is returned as it is.
                    if (sessionAuthenticationType > 1)
                    {
                        SdkLog.getLogger().log(Level.INFO, "Attempting to recreate session...");

                        // The new session reuses the login stored in CDClientBaseRequest.
                        CreateSession.Request createSessionRequest = CreateSession.createEmptyRequest();
                        
                        createSessionRequest.Login = CDClientBaseRequest.getInstance(context).getLogin();

                        // From type 4 upward, and only when the request carries a DeviceId,
                        // syncRecreateSession runs before the session id is cleared.
                        if (sessionAuthenticationType >= 4 && ((WebServicesRequestBase) request).DeviceId != null)
                        {
                            CDClientBaseRequest.getInstance(context).syncRecreateSession(createSessionRequest);
                        }

                        // Turned off so that a fault from CreateSession itself cannot start
                        // another round of recreation.
                        createSessionRequest.handleSessionExpired = false;

                        SdkLog.getLogger().log(Level.FINE, "Recreating expired session of type "
                                        + sessionAuthenticationType.toString()
                                        + ".");

                        // remove session id
                        CDClientBaseRequest.getInstance(context).clearSessionId();

                        // get a new session...
                        CreateSession.Response response = CDWebServiceClient.getInstance(context).CreateSessionSync(createSessionRequest);
                        // On success the original request takes the new SessionId. A non-empty
                        // AuthenticationKey is also copied, persisted and used to re-initialise
                        // CDClientBaseRequest. The refetch below happens whether or not creation
                        // succeeded.
                        if (response.fault == null)
                        {

                            ((WebServicesRequestBase) request).SessionId = response.SessionId;
                            if ((response.AuthenticationKey != null) && !response.AuthenticationKey.isEmpty())
                            {
                                ((WebServicesRequestBase) request).AuthenticationKey = response.AuthenticationKey;
                                try
                                {
                                    UserDeviceAuthInfo.getInstance(context).setAuthenticationKey(response.AuthenticationKey);
                                    UserDeviceAuthInfo.getInstance(context).store();
                                    CDClientBaseRequest.getInstance(context).init(request);
                                } catch (com.cd.sdk.lib.models.exceptions.ContentDirectException e)
                                {
                                    SdkLog.getLogger().log(Level.SEVERE, "", e);
                                }
                            }
                        }

                        // re-fetch response
                        jsonResponseObject = fetchResponse(request);

                        // If the retry is still refused with AccessDenied, the stored device
                        // credentials are cleared; errors while clearing are only logged.
                        if (jsonResponseObject.fault != null
                                        && jsonResponseObject.fault.ErrorType != null
                                        && jsonResponseObject.fault.ErrorType.equals(Fault.ErrorTypeEnum.AccessDenied))
                        {
                            try
                            {
                                UserDeviceAuthInfo.getInstance(context).clear();
                            } catch (com.cd.sdk.lib.models.exceptions.ContentDirectException e)
                            {
                                SdkLog.getLogger().log(Level.SEVERE, "", e);
                            }
                        }
                    }

                }
            }
        }

        // On the async path this runs on the worker thread, before OnRequestCompleted is posted to
        // the UI thread.
        if (this.delegate != null)
        {
            this.delegate
                            .OnCompleteInBackground(jsonResponseObject);
        }

        return jsonResponseObject;
    }

    /**
     * Drains the body so the connection can be reused; a failure here is logged and ignored.
     */
    private static void releaseEntity(HttpResponse httpResponse)
    {
        try
        {
            if (httpResponse.getEntity() != null)
            {
                httpResponse.getEntity().consumeContent();
            }
        } catch (IOException e)
        {
            SdkLog.getLogger().log(Level.WARNING, "Error releasing response entity: ", e);
        }
    }

    /**
     * Key under which a subclass caches responses for this request.
     */
    public abstract String getCachingKey(R webServicesRequestBase);

    public abstract String getServiceUrl(R request);

    /**
     * Must create the HTTP request object for url and record its headers; it is called before
     * getContent and execute.
     */
    protected abstract void getHeaders(String url, R request);

    /**
     * Called after getHeaders, so it can rely on the request object already existing.
     */
    protected abstract void getContent(R request)
                    throws UnsupportedEncodingException;

    /**
     * Sends the request object prepared by the hooks above and returns the raw response.
     */
    protected abstract org.apache.http.HttpResponse execute()
                    throws ClientProtocolException, IOException;

    /**
     * Called up to twice per fetch: once in the cache check and once to take the value.
     */
    public abstract S getCachedResponse(R request);

    public abstract boolean refreshCachedResponse(R request);

    /**
     * Receives the raw JSON string of a freshly fetched response when useCache is true.
     */
    public abstract void storeResponse(R request, Object o);

    protected abstract boolean useCache(R request);

    /**
     * Runs processResponse off the main thread. Results reach the delegate through onPostExecute
     * and errors through progress updates, both on the UI thread.
     */
    private class RequestTask extends AsyncTask<Object, WebServiceException, S>
    {

        @Override
        protected S doInBackground(Object[] params)
        {
            return this.runRequest(params);
        }

        protected S runRequest(Object... methodRequest)
        {
            // Names the pool thread after the request, which makes thread dumps and logs easier to
            // match to requests.
            Thread.currentThread().setName(request.RequestName);
            try
            {
                SdkLog.getLogger().log(Level.FINE, "SendRequestTask Sending Json Request: "
                                + request.RequestName);
                return processResponse(request);
            } catch (WebServiceException e)
            {
                // publishProgress must come before cancel, because AsyncTask drops progress posted
                // after cancellation. Cancelling then replaces onPostExecute with onCancelled, so
                // the delegate hears of an error but not of a completion.
                publishProgress(e);
                cancel(false);

            } catch (Exception e)
            {
                // Exceptions that are not WebServiceExceptions are wrapped, keeping the original
                // as originalException, so the delegate always receives a WebServiceException.
                WebServiceException ex = new WebServiceException(e.getLocalizedMessage());
                ex.originalException = e;
                publishProgress(ex);
                cancel(false);
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(WebServiceException... values)
        {
            this.reportError(values);
        }

        /**
         * Only the first value is passed on; runRequest always publishes exactly one.
         */
        protected void reportError(WebServiceException... values)
        {
            if (delegate != null)
            {
                delegate.OnRequestError(values[0]);
            }
        }

        /**
         * Reached only if the task was not cancelled, that is, only when processResponse returned
         * normally.
         */
        @Override
        protected void onPostExecute(S result)
        {
            this.reportCompletion(result);
        }

        protected void reportCompletion(S result)
        {
            SdkLog.getLogger().log(Level.FINE, "JSON Request " + request.RequestName + "completed...");

            if (delegate != null)
            {
                delegate.OnRequestCompleted(result);
            }
        }
    }

}
