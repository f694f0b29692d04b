package sdk.contentdirect.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.webservice.json.CoreClient;
import sdk.contentdirect.webservice.json.JsonClient;
import sdk.contentdirect.webservice.json.JsonClientDelegate;
import sdk.contentdirect.webservice.json.MergedClient;
import sdk.contentdirect.webservice.json.MetadataClient;
import sdk.contentdirect.webservice.json.PartialClientDelegate;
import sdk.contentdirect.webservice.json.StackedClient;
import sdk.contentdirect.webservice.json.StackedJsonClientDelegate;
import sdk.contentdirect.webservice.message.ActivateExternalContent;
import sdk.contentdirect.webservice.message.ApplyCoupon;
import sdk.contentdirect.webservice.message.CalculateOrderQuote;
import sdk.contentdirect.webservice.message.ChargePaymentInstrument;
import sdk.contentdirect.webservice.message.CoreRequestBase;
import sdk.contentdirect.webservice.message.CoreResponseBase;
import sdk.contentdirect.webservice.message.CreateHousehold;
import sdk.contentdirect.webservice.message.CreateInteraction;
import sdk.contentdirect.webservice.message.CreatePaymentInstrument;
import sdk.contentdirect.webservice.message.CreateSession;
import sdk.contentdirect.webservice.message.CreateSubscriber;
import sdk.contentdirect.webservice.message.InitiateDeviceLeave;
import sdk.contentdirect.webservice.message.LinkNewUvUser;
import sdk.contentdirect.webservice.message.MergedRequestBase;
import sdk.contentdirect.webservice.message.MergedResponseBase;
import sdk.contentdirect.webservice.message.MetadataRequestBase;
import sdk.contentdirect.webservice.message.MetadataResponseBase;
import sdk.contentdirect.webservice.message.PreviewGiftRedemptionOrder;
import sdk.contentdirect.webservice.message.RedeemGiftCard;
import sdk.contentdirect.webservice.message.RegisterDevice;
import sdk.contentdirect.webservice.message.RemoveHousehold;
import sdk.contentdirect.webservice.message.RemovePaymentInstrument;
import sdk.contentdirect.webservice.message.RetrieveCategoriesMetadata;
import sdk.contentdirect.webservice.message.RetrieveCategoryContext;
import sdk.contentdirect.webservice.message.RetrieveChannelBrandContext;
import sdk.contentdirect.webservice.message.RetrieveChannelBrandMetadata;
import sdk.contentdirect.webservice.message.RetrieveChannelContext;
import sdk.contentdirect.webservice.message.RetrieveChannelMetadata;
import sdk.contentdirect.webservice.message.RetrieveCodesMetadata;
import sdk.contentdirect.webservice.message.RetrieveDeviceJoinTrigger;
import sdk.contentdirect.webservice.message.RetrieveDevicePinStatus;
import sdk.contentdirect.webservice.message.RetrieveDevices;
import sdk.contentdirect.webservice.message.RetrieveDiscretionaryDiscountsMetadata;
import sdk.contentdirect.webservice.message.RetrieveGuideMetadata;
import sdk.contentdirect.webservice.message.RetrieveHouseholds;
import sdk.contentdirect.webservice.message.RetrieveMediaMetadata;
import sdk.contentdirect.webservice.message.RetrieveMergedCategories;
import sdk.contentdirect.webservice.message.RetrieveMergedChannels;
import sdk.contentdirect.webservice.message.RetrieveMergedPerson;
import sdk.contentdirect.webservice.message.RetrieveMergedPlaylist;
import sdk.contentdirect.webservice.message.RetrieveMergedProduct;
import sdk.contentdirect.webservice.message.RetrieveMergedProgram;
import sdk.contentdirect.webservice.message.RetrieveMergedStorefrontPage;
import sdk.contentdirect.webservice.message.RetrievePaymentInstrument;
import sdk.contentdirect.webservice.message.RetrievePeopleForBrowseMetadata;
import sdk.contentdirect.webservice.message.RetrievePersonMetadata;
import sdk.contentdirect.webservice.message.RetrievePlaylistContext;
import sdk.contentdirect.webservice.message.RetrievePlaylistMetadata;
import sdk.contentdirect.webservice.message.RetrieveProductContext;
import sdk.contentdirect.webservice.message.RetrieveProductMetadata;
import sdk.contentdirect.webservice.message.RetrieveProgramContext;
import sdk.contentdirect.webservice.message.RetrieveProgramMetadata;
import sdk.contentdirect.webservice.message.RetrieveRelatedAirings;
import sdk.contentdirect.webservice.message.RetrieveSearchSuggestionsMetadata;
import sdk.contentdirect.webservice.message.RetrieveStorefrontPageContext;
import sdk.contentdirect.webservice.message.RetrieveStorefrontPageMetadata;
import sdk.contentdirect.webservice.message.RetrieveSubscriber;
import sdk.contentdirect.webservice.message.RetrieveSubscriberContext;
import sdk.contentdirect.webservice.message.RetrieveUvUser;
import sdk.contentdirect.webservice.message.RetrieveWallet;
import sdk.contentdirect.webservice.message.SearchCatalog;
import sdk.contentdirect.webservice.message.SearchContentViews;
import sdk.contentdirect.webservice.message.SearchList;
import sdk.contentdirect.webservice.message.SearchLocker;
import sdk.contentdirect.webservice.message.SearchProductsByChannel;
import sdk.contentdirect.webservice.message.SearchProductsByCoupon;
import sdk.contentdirect.webservice.message.StackedRequestBase;
import sdk.contentdirect.webservice.message.StackedResponseBase;
import sdk.contentdirect.webservice.message.SubmitAnonymousGiftOrder;
import sdk.contentdirect.webservice.message.SubmitAnonymousOrder;
import sdk.contentdirect.webservice.message.SubmitGiftOrder;
import sdk.contentdirect.webservice.message.SubmitGiftRedemptionOrder;
import sdk.contentdirect.webservice.message.SubmitOrder;
import sdk.contentdirect.webservice.message.SubmitRemoveOrder;
import sdk.contentdirect.webservice.message.UnregisterDevice;
import sdk.contentdirect.webservice.message.UpdateContentProgress;
import sdk.contentdirect.webservice.message.UpdateDevice;
import sdk.contentdirect.webservice.message.UpdateDeviceNotificationSettings;
import sdk.contentdirect.webservice.message.UpdateDevicePin;
import sdk.contentdirect.webservice.message.UpdateDownloads;
import sdk.contentdirect.webservice.message.UpdateHousehold;
import sdk.contentdirect.webservice.message.UpdateHouseholdMembers;
import sdk.contentdirect.webservice.message.UpdateList;
import sdk.contentdirect.webservice.message.UpdatePaymentInstrument;
import sdk.contentdirect.webservice.message.UpdateProductRating;
import sdk.contentdirect.webservice.message.UpdateSubscriber;
import sdk.contentdirect.webservice.message.ValidateEntitlements;
import sdk.contentdirect.webservice.message.ValidatePaymentInstrument;
import sdk.contentdirect.webservice.message.ValidateUvUser;
import sdk.contentdirect.webservice.message.ViewChannelContent;
import sdk.contentdirect.webservice.message.ViewContent;
import sdk.contentdirect.webservice.message.ViewProgramContent;
import sdk.contentdirect.webservice.message.WebServicesRequestBase;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;
import sdk.contentdirect.webservice.util.Fault;
import sdk.contentdirect.webservice.util.WebServiceException;

/**
 * Main client object for interfacing with the CD Web Services API.
 */
public class CDWebServiceClient {

    public static String LOG_TAG = "CDWebServiceClient";
    public static String sdkVersion = "1911037";
    /**
     * When true, every request is synced with CDClientBaseRequest before sending, and a context
     * becomes mandatory.
     */
    public static boolean useCDClientBaseRequest = true; // Use the cached request header data

    /**
     * Default socket (read) timeout: 60 * 1000 ms = 60 s.
     */
    public static int DEFAULT_HTTP_SOCKET_TIMEOUT = 60 * 1000; // 1 min
    /**
     * Default connection timeout: 10 * 1000 ms = 10 s.
     */
    public static int DEFAULT_HTTP_CONN_TIMEOUT = 10 * 1000;

    private int httpSocketTimeout = DEFAULT_HTTP_SOCKET_TIMEOUT;
    private int httpConnTimeout = DEFAULT_HTTP_CONN_TIMEOUT;

    protected static CDWebServiceClient mInstance;
    protected Context mContext;

    /**
     * Protected so that subclasses can extend the client; callers normally go through getInstance.
     */
    protected CDWebServiceClient(Context context) {
        setContext(context);
    }

    /**
     * Lazily builds a single shared instance. The context is only used on the first call; later
     * calls ignore it. There is no synchronization, so concurrent first calls can each build an
     * instance.
     */
    public static CDWebServiceClient getInstance(Context context) {
        if (mInstance == null)
            mInstance = new CDWebServiceClient(context.getApplicationContext());

        return mInstance;
    }

    /**
     * Set the android context being used for the calls.

     * @param context Android context.
     */
    public void setContext(Context context) {
        // The application context is stored rather than the given one, so the client does not hold
        // onto a shorter-lived context.
        mContext = context.getApplicationContext();
    }

    /**
     * Set the Http socket timeout.
     * @param socketTimeout Timeout in ms.
     */
    public void setHttpSocketTimeout(int socketTimeout) {
        this.httpSocketTimeout = socketTimeout;
    }

    /**
     * Get the Http socket timeout in ms.
     *
     * @return Socket timeout.
     */

    public int getHttpSocketTimeout() {
        return this.httpSocketTimeout;
    }

    /**
     * Get the Http connection timeout in ms
     * @return Connection timeout.
     */
    public int getHttpTimeout() {
        return this.httpConnTimeout;
    }

    /**
     * Set the connection timeout in ms.
     *
     * @param connectionTimeout Timeout.
     */
    public void setHttpTimeout(int connectionTimeout) {
        httpConnTimeout = connectionTimeout;
    }

    /**
     * Asynchronously executes the request/response operation specified in the given request/response objects.
     *
     * @param  request Request object with requirements/information to execute the service request.
     * @param  responseDelegate Callback delegate object for receiving the success/error response and request object.
     *
     * @param <R> Request object.
     * @param <S> Response object.
     */
    protected <R extends WebServicesRequestBase, S extends WebServicesResponseBase> void serviceCallAsync(R request, JsonClientDelegate<S> responseDelegate, JsonClient<R, S> client) {

        // Keeps the network exception that was thrown on purpose, so the catch block reports that
        // one instead of whatever arrived in e.
        WebServiceException exception = null;
        try {
            if (!isNetworkAvailable()) {
                exception = new WebServiceException("Network connection not available.", WebServiceException.CDWebServiceExceptionType.NetworkNotAvailableException);
                throw exception;
            }

            // When base-request caching is enabled, the request is synced with the cached header
            // data before it is sent. A context is required for that.
            if (useCDClientBaseRequest) {
                if (mContext != null)
                    CDClientBaseRequest.getInstance(mContext).sync(request);
                else {
                    // This path reports through the delegate directly and returns without
                    // throwing, so the catch block never sees it.
                    responseDelegate.OnRequestError(new WebServiceException("Must set the application context for the CDWebserviceClient to use cached base request data.", WebServiceException.CDWebServiceExceptionType.GeneralException));
                    return;
                }
            }

            // Errors after this point reach the delegate through the client's own callbacks, not
            // through the catch below.
            client.sendRequestAsync(responseDelegate);
        } catch (WebServiceException e) {

            if (responseDelegate != null) {
                if (exception != null)
                    responseDelegate.OnRequestError(exception);
                else
                    responseDelegate.OnRequestError(e);
            }
        }
    }

    private <R extends WebServicesRequestBase, S extends WebServicesResponseBase, RM extends MetadataRequestBase, SM extends MetadataResponseBase, RC extends CoreRequestBase, SC extends CoreResponseBase> void serviceMergedCallAsync(R request, JsonClientDelegate<S> responseDelegate, MergedClient<R,S> mergedClient) {
        // The latch counts the two sub-calls (metadata and core); each delegate below counts it
        // down exactly once, on success or error, and the merged client waits on it before
        // answering the caller.
        final CountDownLatch latch = new CountDownLatch(2);
        WebServiceException exception = null;

        try {
            MergedRequestBase<RM, SM, RC, SC> mergedRequest = (MergedRequestBase<RM, SM, RC, SC>) request;

            if (!isNetworkAvailable()) {
                exception = new WebServiceException("Network connection not available.", WebServiceException.CDWebServiceExceptionType.NetworkNotAvailableException);
                throw exception;
            }

            if (useCDClientBaseRequest) {
                if (mContext != null) {
                    CDClientBaseRequest.getInstance(mContext).sync(mergedRequest.coreRequest);
                    CDClientBaseRequest.getInstance(mContext).sync(mergedRequest.metaRequest);
                }
                else {
                    responseDelegate.OnRequestError(new WebServiceException("Must set the application context for the CDWebserviceClient to use cached base request data.", WebServiceException.CDWebServiceExceptionType.GeneralException));
                    return;
                }
            }

            // The empty response is created up front so the delegates can fill its halves and
            // fault as their results arrive.
            final S response = (S)request.getEmptyResponse();

            final MergedResponseBase<SM, SC> mergedResponse = (MergedResponseBase<SM, SC>) response;

            JsonClientDelegate<SM> metaDelegate = new JsonClientDelegate<SM>(mContext) {

                @Override
                public void OnRequestSuccessful(SM response) {
                    setMetaResponse(response);
                }

                public void setMetaResponse(SM metaResponse) {
                    mergedResponse.metaResponse = metaResponse;
                    latch.countDown();
                }

                @Override
                public void OnRequestError(WebServiceException exception) {
                    // Only one fault slot exists on the merged response, so if both sub-calls
                    // fail, the fault from whichever delegate runs last replaces the other.
                    response.fault = new Fault(exception);
                    latch.countDown();
                }
            };

            MetadataClient metadataClient =  new MetadataClient(mergedRequest.metaRequest, mContext);
            metadataClient.sendRequestAsync(metaDelegate);

            JsonClientDelegate<SC> coreDelegate = new JsonClientDelegate<SC>(mContext) {

                @Override
                public void OnRequestSuccessful(SC response) {
                    setCoreResponse(response);
                }

                public void setCoreResponse(SC coreResponse) {
                    mergedResponse.coreResponse = coreResponse;
                    latch.countDown();
                }

                @Override
                public void OnRequestError(WebServiceException exception) {
                    // Shares the single fault slot with the metadata delegate; the latch is still
                    // counted down so the wait ends even on failure.
                    response.fault = new Fault(exception);
                    latch.countDown();
                }
            };

            CoreClient coreClient =  new CoreClient(mergedRequest.coreRequest, mContext);
            coreClient.sendRequestAsync(coreDelegate);

            // Both sub-requests are already in flight here; the merged client is handed the latch
            // rather than the results, because they arrive on their own callbacks.
            mergedClient.sendRequestsAsync(response, responseDelegate, latch);

        } catch (WebServiceException e) {

            // Drain the latch so anything already waiting on it is released instead of blocking on
            // sub-calls that were never sent.
            while (latch.getCount() > 0)
                latch.countDown();

            if (responseDelegate != null)
                responseDelegate.OnRequestError(e);
        }
    }

    private <R extends StackedRequestBase<?>, S extends StackedResponseBase> void serviceStackedCallAsync(R request, StackedJsonClientDelegate responseDelegate, StackedClient<R,S> client){

        SdkLog.getLogger().log(Level.FINE, "Stack request size: " + request.bundledRequests.size());
        // A failed network check reports total failure once for the whole stack, and no
        // sub-request is sent.
        if (!isNetworkAvailable()) {
            SdkLog.getLogger().log(Level.FINE, "No network available");
            if (responseDelegate != null) {
                WebServiceException e = new WebServiceException("Network connection not available.", WebServiceException.CDWebServiceExceptionType.NetworkNotAvailableException);
                Map<String,WebServiceException> exceptionMap = new HashMap<>();
                exceptionMap.put("NetworkFailure",e);
                responseDelegate.OnTotalFailure(exceptionMap);
            }
            return;
        }

        SdkLog.getLogger().log(Level.FINE, "Network available.");
        if(useCDClientBaseRequest) {
            if (mContext != null) {
                // Every sub-request is synced with the cached base request data before any of them
                // is sent.
                for (Object temp : request.bundledRequests.values()) {

                    WebServicesRequestBase baseRequest = (WebServicesRequestBase) temp;
                    CDClientBaseRequest.getInstance(mContext).sync(baseRequest);

                }
            } else {
                WebServiceException e = new WebServiceException("Must set the application context for the CDWebserviceClient to use cached base request data.", WebServiceException.CDWebServiceExceptionType.GeneralException);
                Map<String,WebServiceException> exceptionMap = new HashMap<>();
                // This failure is reported under the same "NetworkFailure" key as a missing
                // network, even though the cause here is a missing context.
                exceptionMap.put("NetworkFailure",e);
                responseDelegate.OnTotalFailure(exceptionMap);
                return;
            }
        }
        
        // One count per bundled sub-request, so the stacked client waits for every entry. With an
        // empty bundle the count starts at zero and there is no wait.
        CountDownLatch latch = new CountDownLatch(request.bundledRequests.size());

        S response = (S)request.getEmptyResponse();

        // The type of each sub-request selects its transport: metadata and merged requests are
        // checked before falling back to core. Every branch gets the same latch and its own key so
        // its result can be filed under that key.
        for ( String key: request.bundledRequests.keySet()) {
            WebServicesRequestBase baseRequest = request.bundledRequests.get(key);
            if (baseRequest instanceof MetadataRequestBase){
                SdkLog.getLogger().log(Level.FINE, "Metadata subrequest: " + baseRequest);
                genericMetadataStackCall(mContext,baseRequest,response,responseDelegate,latch,key);
            }
            else if (baseRequest instanceof MergedRequestBase){
                genericMergedStackCall(mContext,baseRequest,response,responseDelegate,latch,key);
            }
            else{

                genericCoreStackCall(mContext,baseRequest,response,responseDelegate,latch,key);
            }
        }
        client.sendRequestsAsync(response,responseDelegate, latch);
    }

    /**
     * Executes the request/response operation specified in the given request/response objects synchronously.
     *
     * @param  request Request object with requirements/information to execute the service request.
     * @param  responseClass The class of the expected response object to be returned.
     *
     * @param <R> Request object
     * @param <S> Response object
     *
     * @return A new response object of the specified generic type S.
     */
    protected <R extends WebServicesRequestBase, S extends WebServicesResponseBase> S serviceCall(R request, Class<S> responseClass, JsonClient<R, S> client) throws WebServiceException {

        // The synchronous path applies the same checks as serviceCallAsync but throws instead of
        // calling a delegate.
        if (!isNetworkAvailable())
            throw new WebServiceException("Network connection not available.", WebServiceException.CDWebServiceExceptionType.NetworkNotAvailableException);

        if(useCDClientBaseRequest) {
            if (mContext != null)
                CDClientBaseRequest.getInstance(mContext).sync(request);
            else
                throw new WebServiceException("Must set the application context for the CDWebserviceClient to use cached base request data.", WebServiceException.CDWebServiceExceptionType.GeneralException);
        }

        return client.sendRequest(responseClass);

    }

    private <R extends WebServicesRequestBase, S extends WebServicesResponseBase, RM extends MetadataRequestBase, SM extends MetadataResponseBase, RC extends CoreRequestBase, SC extends CoreResponseBase> S serviceMergedCall(R request, Class<S> responseClass, MergedClient<R,S> client) throws WebServiceException {

        final CountDownLatch latch = new CountDownLatch(2);
        S response = null;

        MergedRequestBase<RM, SM, RC, SC> mergedRequest = (MergedRequestBase<RM, SM, RC, SC>) request;

        if (!isNetworkAvailable())
            throw new WebServiceException("Network connection not available.", WebServiceException.CDWebServiceExceptionType.NetworkNotAvailableException);

        if (useCDClientBaseRequest) {
            if (mContext != null) {
                CDClientBaseRequest.getInstance(mContext).sync(mergedRequest.coreRequest);
                CDClientBaseRequest.getInstance(mContext).sync(mergedRequest.metaRequest);
            }
            else
                throw new WebServiceException("Must set the application context for the CDWebserviceClient to use cached base request data.", WebServiceException.CDWebServiceExceptionType.GeneralException);
        }

        response = (S) request.getEmptyResponse();
        final S finalResponse = response;

        final MergedResponseBase<SM, SC> mergedResponse = (MergedResponseBase<SM, SC>) response;

        JsonClientDelegate<SM> metaDelegate = new JsonClientDelegate<SM>(mContext) {

            @Override
            public void OnRequestSuccessful(SM response) {
                setMetaResponse(response);
            }

            public void setMetaResponse(SM metaResponse) {
                mergedResponse.metaResponse = metaResponse;
                latch.countDown();
            }

            @Override
            public void OnRequestError(WebServiceException exception) {
                finalResponse.fault = new Fault(exception);
                latch.countDown();
            }
        };

        MetadataClient metadataClient =  new MetadataClient(mergedRequest.metaRequest, mContext);
        metadataClient.sendRequestAsync(metaDelegate);

        JsonClientDelegate<SC> coreDelegate = new JsonClientDelegate<SC>(mContext) {

            @Override
            public void OnRequestSuccessful(SC response) {
                setCoreResponse(response);
            }

            public void setCoreResponse(SC coreResponse) {
                mergedResponse.coreResponse = coreResponse;
                latch.countDown();
            }

            @Override
            public void OnRequestError(WebServiceException exception) {
                finalResponse.fault = new Fault(exception);
                latch.countDown();
            }
        };

        CoreClient coreClient =  new CoreClient(mergedRequest.coreRequest, mContext);
        coreClient.sendRequestAsync(coreDelegate);

        try {
            // Blocks the calling thread for up to one minute. If the wait ends with the count
            // above zero, at least one sub-call never answered and a timeout is raised.
            latch.await(1, TimeUnit.MINUTES);
            if (latch.getCount() == 0) {

                // Merging is skipped when either half faulted, so a response with a fault carries
                // only whichever half succeeded.
                if (response.fault == null && mergedResponse.shouldMerge)
                    mergedResponse.mergeResponses();

                return response;
            }
            else
                throw new TimeoutException("Merged has timed out.");

        } catch (Exception e) {
            WebServiceException ex = new WebServiceException(e.getLocalizedMessage());
            ex.originalException = e;
            throw ex;
        }

    }

    /**
     * Checks whether a network connection is available.
     *
     * @return true if network connection is available or unknown state
     */
    private boolean isNetworkAvailable() {
        boolean available;

        // The network check only runs when a context is present; without one, the call goes ahead.
        if(mContext != null) {
            SdkLog.getLogger().log(Level.FINE, "mContext not null");
            ConnectivityManager connMngr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNet = connMngr.getActiveNetworkInfo();
            // Available means an active network that reports itself as connected. No active
            // network counts as unavailable.
            available = (activeNet != null && activeNet.isConnected());
        } else {
            SdkLog.getLogger().log(Level.FINE, "mContext is null");
            // We don't know the connection state, so try to make the request anyway.
            available = true;
            // The exception is thrown and caught only to log the current stack, which records
            // where a call made without a context came from.
            try {
                //save out the current thread stack trace so there's some reference to where this call came from
                throw new Exception();
            } catch (Exception e) {
                SdkLog.getLogger().log(Level.SEVERE,"",e);
            }
        }

        return available;
    }

    public void ActivateExternalContent(ActivateExternalContent.Request request, JsonClientDelegate<ActivateExternalContent.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public ActivateExternalContent.Response ActivateExternalContentSync(ActivateExternalContent.Request request) throws WebServiceException{
        return serviceCall(request, ActivateExternalContent.Response.class, new CoreClient<>(request, mContext));
    }

    public void ApplyCoupon(ApplyCoupon.Request request, JsonClientDelegate<ApplyCoupon.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public ApplyCoupon.Response ApplyCouponSync(ApplyCoupon.Request request) throws WebServiceException{
        return serviceCall(request, ApplyCoupon.Response.class, new CoreClient<>(request, mContext));
    }

    public void CalculateOrderQuote(CalculateOrderQuote.Request request, JsonClientDelegate<CalculateOrderQuote.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public CalculateOrderQuote.Response CalculateOrderQuoteSync(CalculateOrderQuote.Request request) throws WebServiceException{
        return serviceCall(request, CalculateOrderQuote.Response.class, new CoreClient<>(request, mContext));
    }

    public void ChargePaymentInstrument(ChargePaymentInstrument.Request request, JsonClientDelegate<ChargePaymentInstrument.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public ChargePaymentInstrument.Response ChargePaymentInstrumentSync(ChargePaymentInstrument.Request request) throws WebServiceException{
        return serviceCall(request, ChargePaymentInstrument.Response.class, new CoreClient<>(request, mContext));
    }

    public void CreateHousehold(CreateHousehold.Request request, JsonClientDelegate<CreateHousehold.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public CreateHousehold.Response CreateHouseholdSync(CreateHousehold.Request request) throws WebServiceException{
        return serviceCall(request, CreateHousehold.Response.class, new CoreClient<>(request, mContext));
    }

    public void CreateInteraction(CreateInteraction.Request request, JsonClientDelegate<CreateInteraction.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public CreateInteraction.Response CreateInteractionSync(CreateInteraction.Request request) throws WebServiceException{
        return serviceCall(request, CreateInteraction.Response.class, new CoreClient<>(request, mContext));
    }

    public void CreatePaymentInstrument(CreatePaymentInstrument.Request request, JsonClientDelegate<CreatePaymentInstrument.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public CreatePaymentInstrument.Response CreatePaymentInstrumentSync(CreatePaymentInstrument.Request request) throws WebServiceException{
        return serviceCall(request, CreatePaymentInstrument.Response.class, new CoreClient<>(request, mContext));
    }

    public void CreateSession(CreateSession.Request request, JsonClientDelegate<CreateSession.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public CreateSession.Response CreateSessionSync(CreateSession.Request request) throws WebServiceException{
        return serviceCall(request, CreateSession.Response.class, new CoreClient<>(request, mContext));
    }

    public void CreateSubscriber(CreateSubscriber.Request request, JsonClientDelegate<CreateSubscriber.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public CreateSubscriber.Response CreateSubscriberSync(CreateSubscriber.Request request) throws WebServiceException{
        return serviceCall(request, CreateSubscriber.Response.class, new CoreClient<>(request, mContext));
    }

    public void InitiateDeviceLeave(InitiateDeviceLeave.Request request, JsonClientDelegate<InitiateDeviceLeave.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public InitiateDeviceLeave.Response InitiateDeviceLeaveSync(InitiateDeviceLeave.Request request) throws WebServiceException{
        return serviceCall(request, InitiateDeviceLeave.Response.class, new CoreClient<>(request, mContext));
    }

    public void LinkNewUvUser(LinkNewUvUser.Request request, JsonClientDelegate<LinkNewUvUser.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public LinkNewUvUser.Response LinkNewUvUserSync(LinkNewUvUser.Request request) throws WebServiceException{
        return serviceCall(request, LinkNewUvUser.Response.class, new CoreClient<>(request, mContext));
    }

    public void PreviewGiftRedemptionOrder(PreviewGiftRedemptionOrder.Request request, JsonClientDelegate<PreviewGiftRedemptionOrder.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public PreviewGiftRedemptionOrder.Response PreviewGiftRedemptionOrderSync(PreviewGiftRedemptionOrder.Request request) throws WebServiceException{
        return serviceCall(request, PreviewGiftRedemptionOrder.Response.class, new CoreClient<>(request, mContext));
    }

    public void RedeemGiftCard(RedeemGiftCard.Request request, JsonClientDelegate<RedeemGiftCard.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public RedeemGiftCard.Response RedeemGiftCardSync(RedeemGiftCard.Request request) throws WebServiceException{
        return serviceCall(request, RedeemGiftCard.Response.class, new CoreClient<>(request, mContext));
    }

    public void RegisterDevice(RegisterDevice.Request request, JsonClientDelegate<RegisterDevice.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public RegisterDevice.Response RegisterDeviceSync(RegisterDevice.Request request) throws WebServiceException{
        return serviceCall(request, RegisterDevice.Response.class, new CoreClient<>(request, mContext));
    }

    public void RemoveHousehold(RemoveHousehold.Request request, JsonClientDelegate<RemoveHousehold.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public RemoveHousehold.Response RemoveHouseholdSync(RemoveHousehold.Request request) throws WebServiceException{
        return serviceCall(request, RemoveHousehold.Response.class, new CoreClient<>(request, mContext));
    }

    public void RemovePaymentInstrument(RemovePaymentInstrument.Request request, JsonClientDelegate<RemovePaymentInstrument.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public RemovePaymentInstrument.Response RemovePaymentInstrumentSync(RemovePaymentInstrument.Request request) throws WebServiceException{
        return serviceCall(request, RemovePaymentInstrument.Response.class, new CoreClient<>(request, mContext));
    }

    public void RetrieveCategoryContext(RetrieveCategoryContext.Request request, JsonClientDelegate<RetrieveCategoryContext.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public RetrieveCategoryContext.Response RetrieveCategoryContextSync(RetrieveCategoryContext.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveCategoryContext.Response.class, new CoreClient<>(request, mContext));
    }

    public void RetrieveChannelContext(RetrieveChannelContext.Request request, JsonClientDelegate<RetrieveChannelContext.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public RetrieveChannelContext.Response RetrieveChannelContextSync(RetrieveChannelContext.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveChannelContext.Response.class, new CoreClient<>(request, mContext));
    }

    public void RetrieveDeviceJoinTrigger(RetrieveDeviceJoinTrigger.Request request, JsonClientDelegate<RetrieveDeviceJoinTrigger.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public RetrieveDeviceJoinTrigger.Response RetrieveDeviceJoinTriggerSync(RetrieveDeviceJoinTrigger.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveDeviceJoinTrigger.Response.class, new CoreClient<>(request, mContext));
    }

    public void RetrieveDevices(RetrieveDevices.Request request, JsonClientDelegate<RetrieveDevices.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public RetrieveDevices.Response RetrieveDevicesSync(RetrieveDevices.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveDevices.Response.class, new CoreClient<>(request, mContext));
    }

    public void RetrieveDevicePinStatus(RetrieveDevicePinStatus.Request request, JsonClientDelegate<RetrieveDevicePinStatus.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public RetrieveDevicePinStatus.Response RetrieveDevicePinStatusSync(RetrieveDevicePinStatus.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveDevicePinStatus.Response.class, new CoreClient<>(request, mContext));
    }

    public void RetrieveHouseholds(RetrieveHouseholds.Request request, JsonClientDelegate<RetrieveHouseholds.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public RetrieveHouseholds.Response RetrieveHouseholdsSync(RetrieveHouseholds.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveHouseholds.Response.class, new CoreClient<>(request, mContext));
    }

    public void RetrievePaymentInstrument(RetrievePaymentInstrument.Request request, JsonClientDelegate<RetrievePaymentInstrument.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public RetrievePaymentInstrument.Response RetrievePaymentInstrumentSync(RetrievePaymentInstrument.Request request) throws WebServiceException{
        return serviceCall(request, RetrievePaymentInstrument.Response.class, new CoreClient<>(request, mContext));
    }

    public void RetrievePlaylistContext(RetrievePlaylistContext.Request request, JsonClientDelegate<RetrievePlaylistContext.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public RetrievePlaylistContext.Response RetrievePlaylistContextSync(RetrievePlaylistContext.Request request) throws WebServiceException{
        return serviceCall(request, RetrievePlaylistContext.Response.class, new CoreClient<>(request, mContext));
    }

    public void RetrieveProgramContext(RetrieveProgramContext.Request request, JsonClientDelegate<RetrieveProgramContext.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public RetrieveProgramContext.Response RetrieveProgramContextSync(RetrieveProgramContext.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveProgramContext.Response.class, new CoreClient<>(request, mContext));
    }

    public void RetrieveChannelBrandContext(RetrieveChannelBrandContext.Request request, JsonClientDelegate<RetrieveChannelBrandContext.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public RetrieveChannelBrandContext.Response RetrieveChannelBrandContextSync(RetrieveChannelBrandContext.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveChannelBrandContext.Response.class, new CoreClient<>(request, mContext));
    }

    public void RetrieveProductContext(RetrieveProductContext.Request request, JsonClientDelegate<RetrieveProductContext.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public RetrieveProductContext.Response RetrieveProductContextSync(RetrieveProductContext.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveProductContext.Response.class, new CoreClient<>(request, mContext));
    }

    public void RetrieveStorefrontPageContext(RetrieveStorefrontPageContext.Request request, JsonClientDelegate<RetrieveStorefrontPageContext.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public RetrieveStorefrontPageContext.Response RetrieveStorefrontPageContextSync(RetrieveStorefrontPageContext.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveStorefrontPageContext.Response.class, new CoreClient<>(request, mContext));
    }

    public void RetrieveSubscriber(RetrieveSubscriber.Request request, JsonClientDelegate<RetrieveSubscriber.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public RetrieveSubscriber.Response RetrieveSubscriberSync(RetrieveSubscriber.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveSubscriber.Response.class, new CoreClient<>(request, mContext));
    }

    public void RetrieveSubscriberContext(RetrieveSubscriberContext.Request request, JsonClientDelegate<RetrieveSubscriberContext.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public RetrieveSubscriberContext.Response RetrieveSubscriberContextSync(RetrieveSubscriberContext.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveSubscriberContext.Response.class, new CoreClient<>(request, mContext));
    }

    public void RetrieveUvUser(RetrieveUvUser.Request request, JsonClientDelegate<RetrieveUvUser.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public RetrieveUvUser.Response RetrieveUvUserSync(RetrieveUvUser.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveUvUser.Response.class, new CoreClient<>(request, mContext));
    }

    public void SearchCatalog(SearchCatalog.Request request, JsonClientDelegate<SearchCatalog.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public SearchCatalog.Response SearchCatalogSync(SearchCatalog.Request request) throws WebServiceException{
        return serviceCall(request, SearchCatalog.Response.class, new CoreClient<>(request, mContext));
    }

    public void SearchContentViews(SearchContentViews.Request request, JsonClientDelegate<SearchContentViews.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public SearchContentViews.Response SearchContentViewsSync(SearchContentViews.Request request) throws WebServiceException{
        return serviceCall(request, SearchContentViews.Response.class, new CoreClient<>(request, mContext));
    }

    public void SearchLocker(SearchLocker.Request request, JsonClientDelegate<SearchLocker.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public SearchLocker.Response SearchLockerSync(SearchLocker.Request request) throws WebServiceException{
        return serviceCall(request, SearchLocker.Response.class, new CoreClient<>(request, mContext));
    }

    public void SearchProductsByChannel(SearchProductsByChannel.Request request, JsonClientDelegate<SearchProductsByChannel.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public SearchProductsByChannel.Response SearchProductsByChannelSync(SearchProductsByChannel.Request request) throws WebServiceException{
        return serviceCall(request, SearchProductsByChannel.Response.class, new CoreClient<>(request, mContext));
    }

    public void SearchProductsByCoupon(SearchProductsByCoupon.Request request, JsonClientDelegate<SearchProductsByCoupon.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public SearchProductsByCoupon.Response SearchProductsByCouponSync(SearchProductsByCoupon.Request request) throws WebServiceException{
        return serviceCall(request, SearchProductsByCoupon.Response.class, new CoreClient<>(request, mContext));
    }

    public void SearchList(SearchList.Request request, JsonClientDelegate<SearchList.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public SearchList.Response SearchListSync(SearchList.Request request) throws WebServiceException{
        return serviceCall(request, SearchList.Response.class, new CoreClient<>(request, mContext));
    }

    public void SubmitAnonymousGiftOrder(SubmitAnonymousGiftOrder.Request request, JsonClientDelegate<SubmitAnonymousGiftOrder.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public SubmitAnonymousGiftOrder.Response SubmitAnonymousGiftOrderSync(SubmitAnonymousGiftOrder.Request request) throws WebServiceException{
        return serviceCall(request, SubmitAnonymousGiftOrder.Response.class, new CoreClient<>(request, mContext));
    }

    public void SubmitGiftOrder(SubmitGiftOrder.Request request, JsonClientDelegate<SubmitGiftOrder.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public SubmitGiftOrder.Response SubmitGiftOrderSync(SubmitGiftOrder.Request request) throws WebServiceException{
        return serviceCall(request, SubmitGiftOrder.Response.class, new CoreClient<>(request, mContext));
    }

    public void SubmitGiftRedemptionOrder(SubmitGiftRedemptionOrder.Request request, JsonClientDelegate<SubmitGiftRedemptionOrder.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public SubmitGiftRedemptionOrder.Response SubmitGiftRedemptionOrderSync(SubmitGiftRedemptionOrder.Request request) throws WebServiceException{
        return serviceCall(request, SubmitGiftRedemptionOrder.Response.class, new CoreClient<>(request, mContext));
    }

    public void SubmitAnonymousOrder(SubmitAnonymousOrder.Request request, JsonClientDelegate<SubmitAnonymousOrder.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public SubmitAnonymousOrder.Response SubmitAnonymousOrderSync(SubmitAnonymousOrder.Request request) throws WebServiceException{
        return serviceCall(request, SubmitAnonymousOrder.Response.class, new CoreClient<>(request, mContext));
    }

    public void SubmitOrder(SubmitOrder.Request request, JsonClientDelegate<SubmitOrder.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public SubmitOrder.Response SubmitOrderSync(SubmitOrder.Request request) throws WebServiceException{
        return serviceCall(request, SubmitOrder.Response.class, new CoreClient<>(request, mContext));
    }

    public void SubmitRemoveOrder(SubmitRemoveOrder.Request request, JsonClientDelegate<SubmitRemoveOrder.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public SubmitRemoveOrder.Response SubmitRemoveOrderSync(SubmitRemoveOrder.Request request) throws WebServiceException{
        return serviceCall(request, SubmitRemoveOrder.Response.class, new CoreClient<>(request, mContext));
    }

    public void UnregisterDevice(UnregisterDevice.Request request, JsonClientDelegate<UnregisterDevice.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public UnregisterDevice.Response UnregisterDeviceSync(UnregisterDevice.Request request) throws WebServiceException{
        return serviceCall(request, UnregisterDevice.Response.class, new CoreClient<>(request, mContext));
    }

    public void UpdateContentProgress(UpdateContentProgress.Request request, JsonClientDelegate<UpdateContentProgress.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public UpdateContentProgress.Response UpdateContentProgressSync(UpdateContentProgress.Request request) throws WebServiceException{
        return serviceCall(request, UpdateContentProgress.Response.class, new CoreClient<>(request, mContext));
    }

    public void UpdateDevice(UpdateDevice.Request request, JsonClientDelegate<UpdateDevice.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public UpdateDevice.Response UpdateDeviceSync(UpdateDevice.Request request) throws WebServiceException{
        return serviceCall(request, UpdateDevice.Response.class, new CoreClient<>(request, mContext));
    }

    public void UpdateDevicePin(UpdateDevicePin.Request request, JsonClientDelegate<UpdateDevicePin.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public UpdateDevicePin.Response UpdateDevicePinSync(UpdateDevicePin.Request request) throws WebServiceException{
        return serviceCall(request, UpdateDevicePin.Response.class, new CoreClient<>(request, mContext));
    }

    public void UpdateProductRating(UpdateProductRating.Request request, JsonClientDelegate<UpdateProductRating.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public void UpdateHousehold(UpdateHousehold.Request request, JsonClientDelegate<UpdateHousehold.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public UpdateHousehold.Response UpdateHouseholdSync(UpdateHousehold.Request request) throws WebServiceException{
        return serviceCall(request, UpdateHousehold.Response.class, new CoreClient<>(request, mContext));
    }

    public void UpdateHouseholdMembers(UpdateHouseholdMembers.Request request, JsonClientDelegate<UpdateHouseholdMembers.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public UpdateHouseholdMembers.Response UpdateHouseholdMembersSync(UpdateHouseholdMembers.Request request) throws WebServiceException{
        return serviceCall(request, UpdateHouseholdMembers.Response.class, new CoreClient<>(request, mContext));
    }

    public void UpdatePaymentInstrument(UpdatePaymentInstrument.Request request, JsonClientDelegate<UpdatePaymentInstrument.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public UpdatePaymentInstrument.Response UpdatePaymentInstrumentSync(UpdatePaymentInstrument.Request request) throws WebServiceException{
        return serviceCall(request, UpdatePaymentInstrument.Response.class, new CoreClient<>(request, mContext));
    }

    public void UpdateSubscriber(UpdateSubscriber.Request request, JsonClientDelegate<UpdateSubscriber.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public UpdateSubscriber.Response UpdateSubscriberSync(UpdateSubscriber.Request request) throws WebServiceException{
        return serviceCall(request, UpdateSubscriber.Response.class, new CoreClient<>(request, mContext));
    }

    public void UpdateList(UpdateList.Request request, JsonClientDelegate<UpdateList.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public UpdateList.Response UpdateListSync(UpdateList.Request request) throws WebServiceException{
        return serviceCall(request, UpdateList.Response.class, new CoreClient<>(request, mContext));
    }

    public void ValidateEntitlements(ValidateEntitlements.Request request, JsonClientDelegate<ValidateEntitlements.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public ValidateEntitlements.Response ValidateEntitlementsSync(ValidateEntitlements.Request request) throws WebServiceException{
        return serviceCall(request, ValidateEntitlements.Response.class, new CoreClient<>(request, mContext));
    }

    public void ValidatePaymentInstrument(ValidatePaymentInstrument.Request request, JsonClientDelegate<ValidatePaymentInstrument.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public ValidatePaymentInstrument.Response ValidatePaymentInstrumentSync(ValidatePaymentInstrument.Request request) throws WebServiceException{
        return serviceCall(request, ValidatePaymentInstrument.Response.class, new CoreClient<>(request, mContext));
    }

    public void ValidateUvUser(ValidateUvUser.Request request, JsonClientDelegate<ValidateUvUser.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public ValidateUvUser.Response ViewContentSync(ValidateUvUser.Request request) throws WebServiceException{
        return serviceCall(request, ValidateUvUser.Response.class, new CoreClient<>(request, mContext));
    }

    public void ViewContent(ViewContent.Request request, JsonClientDelegate<ViewContent.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public ViewContent.Response ViewContentSync(ViewContent.Request request) throws WebServiceException{
        return serviceCall(request, ViewContent.Response.class, new CoreClient<>(request, mContext));
    }

    public void ViewChannelContent(ViewChannelContent.Request request, JsonClientDelegate<ViewChannelContent.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public ViewChannelContent.Response ViewChannelContentSync(ViewChannelContent.Request request) throws WebServiceException{
        return serviceCall(request, ViewChannelContent.Response.class, new CoreClient<>(request, mContext));
    }

    public void ViewProgramContent(ViewProgramContent.Request request, JsonClientDelegate<ViewProgramContent.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public ViewProgramContent.Response ViewProgramContentSync(ViewProgramContent.Request request) throws WebServiceException{
        return serviceCall(request, ViewProgramContent.Response.class, new CoreClient<>(request, mContext));
    }

    public void UpdateDeviceNotificationSettings(UpdateDeviceNotificationSettings.Request request, JsonClientDelegate<UpdateDeviceNotificationSettings.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public UpdateDeviceNotificationSettings.Response UpdateDeviceNotificationSettingsSync(UpdateDeviceNotificationSettings.Request request) throws WebServiceException{
        return serviceCall(request, UpdateDeviceNotificationSettings.Response.class, new CoreClient<>(request, mContext));
    }

    /**
     * From here on, metadata requests use MetadataClient; the calls above this one use CoreClient.
     */
    public void RetrieveCategoriesMetadata(RetrieveCategoriesMetadata.Request request, JsonClientDelegate<RetrieveCategoriesMetadata.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new MetadataClient<>(request, mContext));
    }

    public RetrieveCategoriesMetadata.Response RetrieveCategoriesMetadataSync(RetrieveCategoriesMetadata.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveCategoriesMetadata.Response.class, new MetadataClient<>(request, mContext));
    }

    public void RetrieveChannelMetadata(RetrieveChannelMetadata.Request request, JsonClientDelegate<RetrieveChannelMetadata.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new MetadataClient<>(request, mContext));
    }

    public RetrieveChannelMetadata.Response RetrieveChannelMetadataSync(RetrieveChannelMetadata.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveChannelMetadata.Response.class, new MetadataClient<>(request, mContext));
    }

    public void RetrieveGuideMetadata(RetrieveGuideMetadata.Request request, JsonClientDelegate<RetrieveGuideMetadata.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new MetadataClient<>(request, mContext));
    }

    public RetrieveGuideMetadata.Response RetrieveGuideMetadataSync(RetrieveGuideMetadata.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveGuideMetadata.Response.class, new MetadataClient<>(request, mContext));
    }

    public void RetrieveCodesMetadata(RetrieveCodesMetadata.Request request, JsonClientDelegate<RetrieveCodesMetadata.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new MetadataClient<>(request, mContext));
    }

    public RetrieveCodesMetadata.Response RetrieveCodesMetadataSync(RetrieveCodesMetadata.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveCodesMetadata.Response.class, new MetadataClient<>(request, mContext));
    }

    public void RetrieveDiscretionaryDiscountsMetadata(RetrieveDiscretionaryDiscountsMetadata.Request request, JsonClientDelegate<RetrieveDiscretionaryDiscountsMetadata.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new MetadataClient<>(request, mContext));
    }

    public RetrieveDiscretionaryDiscountsMetadata.Response RetrieveDiscretionaryDiscountsMetadataSync(RetrieveDiscretionaryDiscountsMetadata.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveDiscretionaryDiscountsMetadata.Response.class, new MetadataClient<>(request, mContext));
    }

    public void RetrieveMediaMetadata(RetrieveMediaMetadata.Request request, JsonClientDelegate<RetrieveMediaMetadata.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new MetadataClient<>(request, mContext));
    }

    public RetrieveMediaMetadata.Response RetrieveMediaMetadataSync(RetrieveMediaMetadata.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveMediaMetadata.Response.class, new MetadataClient<>(request, mContext));
    }

    public void RetrievePeopleForBrowseMetadata(RetrievePeopleForBrowseMetadata.Request request, JsonClientDelegate<RetrievePeopleForBrowseMetadata.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new MetadataClient<>(request, mContext));
    }

    public RetrievePeopleForBrowseMetadata.Response RetrievePeopleForBrowseMetadataSync(RetrievePeopleForBrowseMetadata.Request request) throws WebServiceException{
        return serviceCall(request, RetrievePeopleForBrowseMetadata.Response.class, new MetadataClient<>(request, mContext));
    }

    public void RetrievePersonMetadata(RetrievePersonMetadata.Request request, JsonClientDelegate<RetrievePersonMetadata.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new MetadataClient<>(request, mContext));
    }

    public RetrievePersonMetadata.Response RetrievePersonMetadataSync(RetrievePersonMetadata.Request request) throws WebServiceException{
        return serviceCall(request, RetrievePersonMetadata.Response.class, new MetadataClient<>(request, mContext));
    }

    public void RetrievePlaylistMetadata(RetrievePlaylistMetadata.Request request, JsonClientDelegate<RetrievePlaylistMetadata.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new MetadataClient<>(request, mContext));
    }

    public RetrievePlaylistMetadata.Response RetrievePlaylistMetadataSync(RetrievePlaylistMetadata.Request request) throws WebServiceException{
        return serviceCall(request, RetrievePlaylistMetadata.Response.class, new MetadataClient<>(request, mContext));
    }

    public void RetrieveProductMetadata(RetrieveProductMetadata.Request request, JsonClientDelegate<RetrieveProductMetadata.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new MetadataClient<>(request, mContext));
    }

    public RetrieveProductMetadata.Response RetrieveProductMetadataSync(RetrieveProductMetadata.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveProductMetadata.Response.class, new MetadataClient<>(request, mContext));
    }

    public void RetrieveChannelBrandMetadata(RetrieveChannelBrandMetadata.Request request, JsonClientDelegate<RetrieveChannelBrandMetadata.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new MetadataClient<>(request, mContext));
    }

    public RetrieveChannelBrandMetadata.Response RetrieveChannelBrandMetadataSync(RetrieveChannelBrandMetadata.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveChannelBrandMetadata.Response.class, new MetadataClient<>(request, mContext));
    }

    public void RetrieveProgramMetadata(RetrieveProgramMetadata.Request request, JsonClientDelegate<RetrieveProgramMetadata.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new MetadataClient<>(request, mContext));
    }

    public RetrieveProgramMetadata.Response RetrieveProgramMetadataSync(RetrieveProgramMetadata.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveProgramMetadata.Response.class, new MetadataClient<>(request, mContext));
    }

    @Deprecated
    public void RetrieveSearchSuggestionsMetadata(RetrieveSearchSuggestionsMetadata.Request request, JsonClientDelegate<RetrieveSearchSuggestionsMetadata.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new MetadataClient<>(request, mContext));
    }

    @Deprecated
    public RetrieveSearchSuggestionsMetadata.Response RetrieveSearchSuggestionsMetadataSync(RetrieveSearchSuggestionsMetadata.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveSearchSuggestionsMetadata.Response.class, new MetadataClient<>(request, mContext));
    }

    public void RetrieveStorefrontPageMetadata(RetrieveStorefrontPageMetadata.Request request, JsonClientDelegate<RetrieveStorefrontPageMetadata.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new MetadataClient<>(request, mContext));
    }

    public RetrieveStorefrontPageMetadata.Response RetrieveStorefrontPageMetadataSync(RetrieveStorefrontPageMetadata.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveStorefrontPageMetadata.Response.class, new MetadataClient<>(request, mContext));
    }

    public void RetrieveWallet(RetrieveWallet.Request request, JsonClientDelegate<RetrieveWallet.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public RetrieveWallet.Response RetrieveWalletSync(RetrieveWallet.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveWallet.Response.class, new CoreClient<>(request, mContext));
    }

    /* Merged calls */

    public void RetrieveMergedCategories(RetrieveMergedCategories.Request request, JsonClientDelegate<RetrieveMergedCategories.Response> responseDelegate) {
        serviceMergedCallAsync(request, responseDelegate, new MergedClient<>(request, mContext));
    }

    public RetrieveMergedCategories.Response RetrieveMergedCategoriesSync(RetrieveMergedCategories.Request request) throws WebServiceException{
        return serviceMergedCall(request, RetrieveMergedCategories.Response.class, new MergedClient<>(request, mContext));
    }

    public void RetrieveMergedChannels(RetrieveMergedChannels.Request request, JsonClientDelegate<RetrieveMergedChannels.Response> responseDelegate) {
        serviceMergedCallAsync(request, responseDelegate, new MergedClient<>(request, mContext));
    }

    public RetrieveMergedChannels.Response RetrieveMergedChannelsSync(RetrieveMergedChannels.Request request) throws WebServiceException{
        return serviceMergedCall(request, RetrieveMergedChannels.Response.class, new MergedClient<>(request, mContext));
    }

    public void RetrieveMergedPerson(RetrieveMergedPerson.Request request, JsonClientDelegate<RetrieveMergedPerson.Response> responseDelegate) {
        serviceMergedCallAsync(request, responseDelegate, new MergedClient<>(request, mContext));
    }

    public RetrieveMergedPerson.Response RetrieveMergedPersonSync(RetrieveMergedPerson.Request request) throws WebServiceException{
        return serviceMergedCall(request, RetrieveMergedPerson.Response.class, new MergedClient<>(request, mContext));
    }

    public void RetrieveMergedPlaylist(RetrieveMergedPlaylist.Request request, JsonClientDelegate<RetrieveMergedPlaylist.Response> responseDelegate) {
        serviceMergedCallAsync(request, responseDelegate, new MergedClient<>(request, mContext));
    }

    public RetrieveMergedPlaylist.Response RetrieveMergedPlaylistSync(RetrieveMergedPlaylist.Request request) throws WebServiceException{
        return serviceMergedCall(request, RetrieveMergedPlaylist.Response.class, new MergedClient<>(request, mContext));
    }

    public void RetrieveMergedProduct(RetrieveMergedProduct.Request request, JsonClientDelegate<RetrieveMergedProduct.Response> responseDelegate) {
        serviceMergedCallAsync(request, responseDelegate, new MergedClient<>(request, mContext));
    }

    public RetrieveMergedProduct.Response RetrieveMergedProductSync(RetrieveMergedProduct.Request request) throws WebServiceException{
        return serviceMergedCall(request, RetrieveMergedProduct.Response.class, new MergedClient<>(request, mContext));
    }

    public void RetrieveMergedProgram(RetrieveMergedProgram.Request request, JsonClientDelegate<RetrieveMergedProgram.Response> responseDelegate) {
        serviceMergedCallAsync(request, responseDelegate, new MergedClient<>(request, mContext));
    }

    public RetrieveMergedProgram.Response RetrieveMergedProgram(RetrieveMergedProgram.Request request) throws WebServiceException{
        return serviceMergedCall(request, RetrieveMergedProgram.Response.class, new MergedClient<>(request, mContext));
    }

    public void RetrieveMergedStorefrontPage(RetrieveMergedStorefrontPage.Request request, JsonClientDelegate<RetrieveMergedStorefrontPage.Response> responseDelegate) {
        serviceMergedCallAsync(request, responseDelegate, new MergedClient<>(request, mContext));
    }

    public RetrieveMergedStorefrontPage.Response RetrieveMergedStorefrontPageSync(RetrieveMergedStorefrontPage.Request request) throws WebServiceException{
        return serviceMergedCall(request, RetrieveMergedStorefrontPage.Response.class, new MergedClient<>(request, mContext));
    }

    public void RetrieveRelatedAirings(RetrieveRelatedAirings.Request request, JsonClientDelegate<RetrieveRelatedAirings.Response> responseDelegate) {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public RetrieveRelatedAirings.Response RetrieveRelatedAiringsSync(RetrieveRelatedAirings.Request request) throws WebServiceException{
        return serviceCall(request, RetrieveRelatedAirings.Response.class, new CoreClient<>(request, mContext));
    }

    public void RunStackedCalls(StackedRequestBase request, StackedJsonClientDelegate responseDelegate){
        // Runs every request bundled in the request as a separate call and gathers the results
        // into one stacked response.
        serviceStackedCallAsync(request, responseDelegate, new StackedClient<>(request, mContext));
    }

    public <R extends WebServicesRequestBase, S extends WebServicesResponseBase> void genericCoreCall(R request, JsonClientDelegate<S> responseDelegate)
    {
        serviceCallAsync(request, responseDelegate, new CoreClient<>(request, mContext));
    }

    public <R extends WebServicesRequestBase, S extends WebServicesResponseBase> void genericMetadataCall(R request, JsonClientDelegate<S> responseDelegate)
    {
        serviceCallAsync(request, responseDelegate, new MetadataClient<>(request, mContext));
    }

    protected <R extends WebServicesRequestBase, S extends WebServicesResponseBase> void genericCoreStackCall(Context context, R request, StackedResponseBase stackResponse, StackedJsonClientDelegate delegate, CountDownLatch latch, String key)
    {
        // Wraps the stack's delegate so this sub-call's result is stored under its key in the
        // shared stacked response and the shared latch is counted down.
        serviceCallAsync(request, new PartialClientDelegate<>(stackResponse, delegate, latch, context, key), new CoreClient<>(request, context));
    }

    protected <R extends WebServicesRequestBase, S extends WebServicesResponseBase> void genericMetadataStackCall(Context context, R request, StackedResponseBase stackResponse, StackedJsonClientDelegate delegate, CountDownLatch latch, String key)
    {
        serviceCallAsync(request, new PartialClientDelegate<>(stackResponse, delegate, latch, context, key), new MetadataClient<>(request, context));
    }

    protected <R extends WebServicesRequestBase, S extends WebServicesResponseBase> void genericMergedStackCall(Context context, R request, StackedResponseBase stackResponse, StackedJsonClientDelegate delegate, CountDownLatch latch, String key)
    {
        // Merged sub-requests of a stack use the async merged path, so each one runs its own
        // two-count latch inside the stack's latch.
        serviceMergedCallAsync(request, new PartialClientDelegate<>(stackResponse, delegate, latch, context,key), new MergedClient<>(request, context));
    }

    public void UpdateDownloads(UpdateDownloads.Request request, JsonClientDelegate<UpdateDownloads.Response> responseDelegate) {
        // The async call takes the merged path, but UpdateDownloadsSync below sends the same
        // request type through the single core client.
        serviceMergedCallAsync(request, responseDelegate, new MergedClient<>(request, mContext));
    }

    public UpdateDownloads.Response UpdateDownloadsSync(UpdateDownloads.Request request) throws WebServiceException{
        return serviceCall(request, UpdateDownloads.Response.class, new CoreClient<>(request, mContext));
    }

}
