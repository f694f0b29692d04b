/*
 * Builds and runs a streaming-playback ViewContent web-service call.
 * StreamingPlaybackInitArgs.fromPlayMediaRequest copies a PlayMediaRequest into init args,
 * choosing either a numeric id or an external reference pair for both the product and the pricing
 * plan. The superclass constructor keeps those args in mBaseInitArgs. retrieveContent calls
 * createViewContentRequest, which applies the same id-or-reference choice to a
 * ViewContent.Request, then sends it and copies the response into inherited fields. Failures are
 * stored in mException instead of thrown, so callers must check it after retrieveContent returns.
 */
package com.cd.sdk.lib.playback;

import android.content.Context;

import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.requests.PlayMediaRequest;

import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.webservice.CDWebServiceClient;
import sdk.contentdirect.webservice.message.ViewContent;
import sdk.contentdirect.webservice.models.PolicyThumbnail;
import sdk.contentdirect.webservice.util.Enumerations;
import sdk.contentdirect.webservice.util.WebServiceException;

public class StreamingPlaybackViewContentModel extends AbstractViewContentModel {

    /**
     * Holds the identifiers and options for one streaming request. For both the product and the
     * pricing plan, a positive numeric id is preferred over the type/reference pair.
     */
    public static class StreamingPlaybackInitArgs extends BaseInitArgs {
        public int mProductId;

        public String mProductExternalReferenceType = null;
        public String mProductExternalReference = null;

        public String mPricingPlanExternalReference = null;
        public String mPricingPlanExternalReferenceType = null;
        /**
         * Boxed, so null means no pricing plan id was given; only values above zero are used.
         */
        public Integer mPricingPlanId = null;

        public Enumerations.ViewContentTypeEnum mViewContentType;

        /**
         * Zero means no delivery capability, and createViewContentRequest sets one only when this
         * is positive.
         */
        public int mDeliveryCapabilityId;

        public StreamingPlaybackInitArgs() {
            mDeliveryCapabilityId = 0;
        }

        /**
         * Maps a PlayMediaRequest onto new init args. For the product, a productId above zero
         * wins. Otherwise both external reference fields must be non-blank after trimming, so type
         * " " with reference "X" is rejected. If neither holds, only a warning is logged, and the
         * args keep id 0 and null references. The pricing plan follows the same rule with a
         * nullable id. Nothing is thrown, so the args are still returned.
         */
        public static StreamingPlaybackInitArgs fromPlayMediaRequest(PlayMediaRequest request,
                List<Enums.MediaFormatType> supportedFormats) {
            StreamingPlaybackInitArgs initArgs = new StreamingPlaybackInitArgs();
            if (request.productId > 0) {
                initArgs.mProductId = request.productId;

            } else if (request.productExternalReferenceType != null
                    && request.productExternalReferenceType.trim().length() > 0 &&
                    request.productExternalReference != null && request.productExternalReference.trim().length() > 0) {

                initArgs.mProductExternalReferenceType = request.productExternalReferenceType;
                initArgs.mProductExternalReference = request.productExternalReference;
            } else {
                SdkLog.getLogger().log(Level.WARNING, "This is not the valid request because productId = " + request.productId
                        + " And  productExternalReferenceType = " + request.productExternalReferenceType +
                        " And  ProductExternalReference " + request.productExternalReference + " are invalid");
            }
            if (request.pricingPlanId != null && request.pricingPlanId.intValue() > 0) {
                initArgs.mPricingPlanId = request.pricingPlanId;

            } else if (request.pricingPlanExternalReferenceType != null && request.pricingPlanExternalReferenceType.trim().length() > 0
                    && request.pricingPlanExternalReference != null && request.pricingPlanExternalReference.trim().length() > 0) {
                initArgs.mPricingPlanExternalReferenceType = request.pricingPlanExternalReferenceType;
                initArgs.mPricingPlanExternalReference = request.pricingPlanExternalReference;
            } else {
                SdkLog.getLogger().log(Level.WARNING, "This is not the valid request because PricingPlanId = " + request.pricingPlanId
                        + " And  pricingPlanExternalReferenceType = " + request.pricingPlanExternalReferenceType +
                        " And  pricingPlanExternalReference " + request.pricingPlanExternalReference + " are invalid");
            }


            // A non-positive value leaves the constructor's default of zero.
            if (request.deliveryCapabilityId > 0) {
                initArgs.mDeliveryCapabilityId = request.deliveryCapabilityId;
            }

            initArgs.mViewContentReferenceToClose = request.viewContentStreamToClose;

            initArgs.mViewContentType = getStreamingPlaybackViewContentType(request);

            // Converts the format enums into integer codes, which createViewContentRequest later
            // copies to SupportedFormats.
            initArgs.mSupportedFormats = BaseInitArgs.getSupportedFormatIntegers(supportedFormats);

            return initArgs;
        }
    }

    public StreamingPlaybackViewContentModel(Context context, BaseInitArgs baseInitArgs) {
        super(context, baseInitArgs);
    }

    /**
     * Builds the request, sends it through the shared CDWebServiceClient and passes the viewable
     * media to isValidResponse. It then copies media, reference, progress and ad policy into the
     * inherited fields. A WebServiceException is caught into mException. Either way the method
     * returns this, and after a failure the fields keep their earlier values.
     */
    @Override
    public AbstractViewContentModel retrieveContent() {
        ViewContent.Request requestViewContent = createViewContentRequest();
        try {
            SdkLog.getLogger().log(Level.INFO, "ViewContentSync started for StreamingPlayback...");
            ViewContent.Response response = CDWebServiceClient.getInstance(mContext).ViewContentSync(requestViewContent);
            isValidResponse(response.ViewableMedia);

            mViewableMedia = response.ViewableMedia;
            mAvailableMedia = response.AvailableMedia;
            mViewContentReference = response.ViewContentReference;
            mProgressSeconds = response.ProgressSeconds;
            PolicyThumbnail pbPolicy = response.PlaybackPolicy;
            // Without a playback policy, the three allow flags keep their previous values. With
            // one, a null Boolean counts as false: AllowPause null gives mAllowPause false.
            if (pbPolicy != null) {
                mAllowFastForward = pbPolicy.AllowFastForward != null && pbPolicy.AllowFastForward.booleanValue();
                mAllowPause = response.PlaybackPolicy.AllowPause != null && response.PlaybackPolicy.AllowPause.booleanValue();
                mAllowRewind = response.PlaybackPolicy.AllowRewind != null && response.PlaybackPolicy.AllowRewind.booleanValue();
            }
            mAdPolicy = response.AdPolicy;


            SdkLog.getLogger().log(Level.INFO, "ViewContent response : " + response.toString());
        } catch (WebServiceException e) {
            mException = e;
            SdkLog.getLogger().log(Level.SEVERE, e.getMessage());
        }


        return this;
    }

    /**
     * Casts mBaseInitArgs to StreamingPlaybackInitArgs, so any other BaseInitArgs type throws
     * ClassCastException here. Re-applies the id-first, then non-blank pair, rule from
     * fromPlayMediaRequest. When neither form is present, a warning is logged and that request
     * field stays as createEmptyRequest left it.
     */
    @Override
    public ViewContent.Request createViewContentRequest() {

        StreamingPlaybackInitArgs initArgs = (StreamingPlaybackInitArgs) mBaseInitArgs;
        ViewContent.Request request = ViewContent.createEmptyRequest();

        if (initArgs.mProductId > 0) {
            request.ProductId = initArgs.mProductId;

        } else if (initArgs.mProductExternalReferenceType != null
                && initArgs.mProductExternalReferenceType.trim().length() > 0 &&
                initArgs.mProductExternalReference != null && initArgs.mProductExternalReference.trim().length() > 0) {

            request.ProductExternalReferenceType = initArgs.mProductExternalReferenceType;
            request.ProductExternalReference = initArgs.mProductExternalReference;
        } else {
            SdkLog.getLogger().log(Level.WARNING, "This is not the valid request because productId = " + initArgs.mProductId
                    + " And  productExternalReferenceType = " + initArgs.mProductExternalReferenceType +
                    " And  ProductExternalReference " + initArgs.mProductExternalReference + " are invalid");
        }

        if (initArgs.mPricingPlanId != null && initArgs.mPricingPlanId > 0) {
            request.PricingPlanId = initArgs.mPricingPlanId;

        } else if (initArgs.mPricingPlanExternalReferenceType != null && initArgs.mPricingPlanExternalReferenceType.trim().length() > 0
                && initArgs.mPricingPlanExternalReference != null && initArgs.mPricingPlanExternalReference.trim().length() > 0) {
            request.PricingPlanExternalReferenceType = initArgs.mPricingPlanExternalReferenceType;
            request.PricingPlanExternalReference = initArgs.mPricingPlanExternalReference;
        } else {
            SdkLog.getLogger().log(Level.WARNING, "This is not the valid request because PricingPlanId = " + initArgs.mPricingPlanId +
                    " And  pricingPlanExternalReferenceType = " + initArgs.mPricingPlanExternalReferenceType +
                    " And  pricingPlanExternalReference " + initArgs.mPricingPlanExternalReference + " are invalid");
        }

        if (initArgs.mDeliveryCapabilityId > 0) {
            request.DeliveryCapability = initArgs.mDeliveryCapabilityId;
        }

        // Copied as is, nulls included. MaxQuality comes from the base args and is never set by
        // fromPlayMediaRequest.
        request.ViewContentReferenceToClose = initArgs.mViewContentReferenceToClose;
        request.setType(initArgs.mViewContentType);
        request.SupportedFormats = initArgs.mSupportedFormats;
        request.MaxQuality = initArgs.mMaxQuality;
        return request;
    }

}
