/*
 * Sends content progress updates to the web service for one streamed item, as one of three kinds
 * of report: a periodic position update, a stop that marks streaming complete, and a
 * viewing-complete report. Each report builds an UpdateContentProgress request from the
 * identifiers fixed at construction and adds ad counts once enableAdMetricUpdater has supplied an
 * ad status. It then hands the request to sendProgressUpdate, which passes the stored
 * JsonClientDelegate to the client and logs failures instead of throwing.
 */
package com.cd.sdk.lib.playback;

import android.content.Context;

import com.cd.sdk.lib.interfaces.playback.IAdMetricStatus;
import com.cd.sdk.lib.interfaces.playback.IMediaProgressUpdater;
import com.cd.sdk.lib.models.Identifier;
import com.cd.sdk.lib.playback.interfaces.IAdMetricUpdateEnabler;

import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.webservice.CDWebServiceClient;
import sdk.contentdirect.webservice.json.JsonClientDelegate;
import sdk.contentdirect.webservice.message.AdMetrics;
import sdk.contentdirect.webservice.message.UpdateContentProgress;

public class StreamingMediaProgressUpdater implements IMediaProgressUpdater, IAdMetricUpdateEnabler {
    private static final String TAG = "StreamingMediaProgressUpdater";
    private Context context;
    private JsonClientDelegate<UpdateContentProgress.Response> jsonClientDelegate;
    private Integer productId;
    private String productExternalReference;
    private String productExternalReferenceType;
    private Integer pricingPlanId;
    private Identifier channelId;
    private String viewContentReference;
    /**
     * Null until enableAdMetricUpdater runs; attachAdMetrics checks it on every request, so
     * enabling takes effect from the next report.
     */
    private IAdMetricStatus adMetricStatus;

    public StreamingMediaProgressUpdater(Context context,
                                         JsonClientDelegate<UpdateContentProgress.Response> jsonClientDelegate,
                                         Integer productId,
                                         String productExternalReference,
                                         String externalReferenceType,
                                         Integer pricingPlanId,
                                         Identifier channelId, String viewContentReference) {
        this.context = context;
        this.jsonClientDelegate = jsonClientDelegate;
        // A zero or null id is stored as null, so the request carries null rather than 0; for
        // example productId 0 becomes null and 17 stays 17. pricingPlanId below follows the same
        // rule.
        this.productId = productId == null || productId == 0 ? null : productId;
        this.productExternalReference = productExternalReference;
        this.productExternalReferenceType = externalReferenceType;
        this.pricingPlanId = pricingPlanId == null || pricingPlanId == 0 ? null : pricingPlanId;
        this.channelId = channelId;
        this.viewContentReference = viewContentReference;
    }

    @Override
    public void updateContentProgress(long progressSeconds) {

        // The request is built first so attachAdMetrics has an object to fill before it is sent.
        UpdateContentProgress.Request updateContentProgressRequest = buildProgressRequest(progressSeconds);
        attachAdMetrics(updateContentProgressRequest);
        sendProgressUpdate(updateContentProgressRequest);
    }


    @Override
    public void contentStopped(Integer progressSeconds) {
        UpdateContentProgress.Request updateContentProgressRequest = UpdateContentProgress.createEmptyRequest();
        updateContentProgressRequest.ChannelId = this.channelId;
        updateContentProgressRequest.ProductId = this.productId;
        updateContentProgressRequest.ProductExternalReference = this.productExternalReference;
        updateContentProgressRequest.ProductExternalReferenceType = this.productExternalReferenceType;
        updateContentProgressRequest.PricingPlanId = this.pricingPlanId;
        updateContentProgressRequest.StreamingComplete = true;
        updateContentProgressRequest.ViewingComplete = false;
        updateContentProgressRequest.ProgressSeconds = progressSeconds;
        updateContentProgressRequest.ViewContentReference = this.viewContentReference;
        updateContentProgressRequest.handleSessionExpired = false;

        // Attach ad metrics when enabled
        attachAdMetrics(updateContentProgressRequest);
        // AdMetrics is non-null only when an ad status was supplied; StreamClosedDuringAd then
        // records whether an ad was active when the stream stopped.
        if (updateContentProgressRequest.AdMetrics != null && adMetricStatus != null) {
            updateContentProgressRequest.AdMetrics.StreamClosedDuringAd = adMetricStatus.isAdActive();
            SdkLog.getLogger().log(Level.INFO, "AD Metric Payload Data StreamClosedDuringAd " + updateContentProgressRequest.AdMetrics.StreamClosedDuringAd);
        }

        sendProgressUpdate(updateContentProgressRequest);
    }

    @Override
    public void contentViewingComplete() {
        UpdateContentProgress.Request updateContentProgressRequest = UpdateContentProgress.createEmptyRequest();
        updateContentProgressRequest.ProductId = this.productId;
        updateContentProgressRequest.ProductExternalReference = this.productExternalReference;
        updateContentProgressRequest.ProductExternalReferenceType = this.productExternalReferenceType;
        updateContentProgressRequest.PricingPlanId = this.pricingPlanId;
        updateContentProgressRequest.ViewingComplete = true;
        updateContentProgressRequest.ViewContentReference = this.viewContentReference;
        updateContentProgressRequest.handleSessionExpired = false;

        // Attach ad metrics when enabled
        attachAdMetrics(updateContentProgressRequest);
        if(updateContentProgressRequest.AdMetrics !=null){
            updateContentProgressRequest.AdMetrics.ContainsAds = true;
        }

        sendProgressUpdate(updateContentProgressRequest);
    }

    @Override
    public void enableAdMetricUpdater(IAdMetricStatus adMetricStatus) {
        this.adMetricStatus = adMetricStatus;
    }

    /**
     * Any exception from the client is caught and logged at SEVERE, so a failed update never
     * reaches the caller and is not retried. The FINE log only means the call returned without
     * throwing.
     */
    private void sendProgressUpdate(UpdateContentProgress.Request updateContentProgressRequest){
        try {
            CDWebServiceClient.getInstance(context)
                    .UpdateContentProgress(updateContentProgressRequest, jsonClientDelegate);
            SdkLog.getLogger().log(Level.FINE, "Updated subscriber content progress for product: "
                    + updateContentProgressRequest.ProductId + " plan: "
                    + updateContentProgressRequest.PricingPlanId + " progress seconds: "
                    + updateContentProgressRequest.ProgressSeconds + " contentRef: "
                    + updateContentProgressRequest.ViewContentReference);
        } catch (Exception e) {
            SdkLog.getLogger().log(Level.SEVERE, "Failed to update subscriber content progress for product: "
                    + updateContentProgressRequest.ProductId + " plan: "
                    + updateContentProgressRequest.PricingPlanId + " error: ", e);
        }
    }

    /**
     * Builds the periodic update, with StreamingComplete and ViewingComplete both false. The cast
     * narrows the long position to int, so only values up to 2147483647 seconds pass through
     * unchanged.
     */
    private UpdateContentProgress.Request buildProgressRequest(long progressSeconds) {
        UpdateContentProgress.Request updateContentProgressRequest = UpdateContentProgress.createEmptyRequest();
        updateContentProgressRequest.ChannelId = this.channelId;
        updateContentProgressRequest.ProductId = this.productId;
        updateContentProgressRequest.ProductExternalReference = this.productExternalReference;
        updateContentProgressRequest.ProductExternalReferenceType = this.productExternalReferenceType;
        updateContentProgressRequest.PricingPlanId = this.pricingPlanId;
        updateContentProgressRequest.StreamingComplete = false;
        updateContentProgressRequest.ViewingComplete = false;
        updateContentProgressRequest.ProgressSeconds = (int) progressSeconds;
        updateContentProgressRequest.ViewContentReference = this.viewContentReference;
        updateContentProgressRequest.handleSessionExpired = false;
        return updateContentProgressRequest;
    }

    /**
     * Does nothing until an ad status is set. Otherwise it reads the initiated and completed ad
     * counts at call time into a new AdMetrics, so each request carries a fresh snapshot and any
     * AdMetrics already on the request is replaced. Example: 3 ads initiated and 2 completed give
     * InitiatedAdsCount 3, CompletedAdsCount 2 and ContainsAds true.
     */
    private void attachAdMetrics(UpdateContentProgress.Request updateContentProgressRequest) {
        if (adMetricStatus != null && updateContentProgressRequest != null) {
            AdMetrics adMetrics = new AdMetrics();
            adMetrics.InitiatedAdsCount = adMetricStatus.getNumOfAdInitiated();
            adMetrics.CompletedAdsCount = adMetricStatus.getNumOfAdCompleted();
            adMetrics.ContainsAds = true;
            updateContentProgressRequest.AdMetrics = adMetrics;
            SdkLog.getLogger().log(Level.INFO, "AD Metric Payload Data InitiatedAdsCount " + adMetrics.InitiatedAdsCount +
                    " CompletedAdsCount " + adMetrics.CompletedAdsCount+
                    " ContainsAds "+ adMetrics.ContainsAds);
        }
    }
}
