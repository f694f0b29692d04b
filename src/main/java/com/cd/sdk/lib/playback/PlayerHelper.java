/*
 * Chooses delivery capability ids from a pricing plan by device type and by download or stream
 * mode, and classifies the current play request so that a new one can be compared with it.
 * getDCWithAllowHdConfig runs getDC to pick the plan's HD or SD capability, then getProperDCId to
 * swap an HD code for the matching SD code when HD is not allowed. The instance methods work on
 * the request given to the constructor: they detect live linear and start-over requests, and
 * onNewIntentReceived keeps the current request when a new one targets the same channel or
 * product.
 */
package com.cd.sdk.lib.playback;

import com.cd.sdk.lib.models.requests.PlayLiveLinearMediaRequest;
import com.cd.sdk.lib.models.requests.PlayMediaRequest;
import com.cd.sdk.lib.models.requests.PlayPreviewMediaRequest;
import com.cd.sdk.lib.models.requests.PlayStreamingMediaRequest;

import sdk.contentdirect.webservice.models.DeliveryCapability;
import sdk.contentdirect.webservice.models.PricingPlan;
import sdk.contentdirect.webservice.util.Enumerations;

public class PlayerHelper {

    public String closedCaptionUrl;
    public int playbackResultCode;
    public PlayMediaRequest mPlayMediaRequest;


    public PlayerHelper(PlayMediaRequest playMediaRequest) {
        mPlayMediaRequest = null;
        mPlayMediaRequest = playMediaRequest;
    }


    /**
     * Returns null when getDC finds no capability, for example with a null plan or a device type
     * that is neither phone nor tablet.
     */
    public static Integer getDCWithAllowHdConfig(boolean bIsDownloadRequest, PricingPlan pricingPlan, int deviceType, boolean allowHD) {
        Integer deliveryCapabilityId = null;
        DeliveryCapability deliveryCapability = getDC(bIsDownloadRequest, pricingPlan, deviceType);
        if (deliveryCapability != null) {
            deliveryCapabilityId = getProperDCId(deviceType, pricingPlan, deliveryCapability.Code, bIsDownloadRequest, allowHD);
        }
        return deliveryCapabilityId;
    }

    /**
     * HD is chosen only when the plan allows it for that device and mode. Phone and tablet are the
     * only device types matched, so any other type, or a null plan, returns null. Example: a
     * stream request from a tablet whose plan cannot stream HD on tablet gets
     * getTabletStreamSDDC().
     */
    public static DeliveryCapability getDC(boolean bIsDownloadRequest, PricingPlan pricingPlan, int deviceType) {
        DeliveryCapability deliveryCapability = null;

        if (bIsDownloadRequest) {
            if (pricingPlan != null && deviceType == Enumerations.DeviceType.ANDROID_PHONE.getValue().intValue()) {
                if (pricingPlan != null && pricingPlan.canDownloadHDOnPhone()) {
                    deliveryCapability = pricingPlan.getPhoneDownloadHDDC();
                } else {
                    deliveryCapability = pricingPlan.getPhoneDownloadSDDC();
                }
            } else if (pricingPlan != null && deviceType == Enumerations.DeviceType.ANDROID_TABLET.getValue().intValue()) {
                if (pricingPlan != null && pricingPlan.canDownloadHDOnTablet()) {
                    deliveryCapability = pricingPlan.getTabletDownloadHDDC();
                } else {
                    deliveryCapability = pricingPlan.getTabletDownloadSDDC();
                }
            }
        } else {
            if (pricingPlan != null && deviceType == Enumerations.DeviceType.ANDROID_PHONE.getValue().intValue()) {
                if (pricingPlan.canStreamHDOnPhone()) {
                    deliveryCapability = pricingPlan.getPhoneStreamHDDC();
                } else {
                    deliveryCapability = pricingPlan.getPhoneStreamSDDC();
                }
            } else if (pricingPlan != null && deviceType == Enumerations.DeviceType.ANDROID_TABLET.getValue().intValue()) {
                if (pricingPlan.canStreamHDOnTablet()) {
                    deliveryCapability = pricingPlan.getTabletStreamHDDC();
                } else {
                    deliveryCapability = pricingPlan.getTabletStreamSDDC();
                }
            }
        }

        return deliveryCapability;
    }

    /**
     * With isAllowHD true the code passes through unchanged; otherwise pricingPlan is dereferenced
     * and must be non-null. Any device type other than tablet uses the phone capabilities, and the
     * code is replaced only when it equals that device's HD code for the same mode. A null or
     * non-HD code is returned as given. Example: phone stream with HD code 12 and SD code 7 on the
     * plan, current 12 and HD not allowed, returns 7.
     */
    public static Integer getProperDCId(int deviceType, PricingPlan pricingPlan, Integer currDCCode, boolean bIsDownload, boolean isAllowHD) {
        Integer id = currDCCode;
        if (isAllowHD) {
            return id;
        } else {
            final boolean isForTablet = deviceType == Enumerations.DeviceType.ANDROID_TABLET.getValue().intValue();
            if (bIsDownload) {
                DeliveryCapability deliveryCap = isForTablet ? pricingPlan.getTabletDownloadHDDC() : pricingPlan.getPhoneDownloadHDDC();
                if (deliveryCap != null && currDCCode != null && deliveryCap.Code.equals(currDCCode)) {
                    deliveryCap = isForTablet ? pricingPlan.getTabletDownloadSDDC() : pricingPlan.getPhoneDownloadSDDC();
                    id = deliveryCap.Code;
                }
            } else {
                DeliveryCapability deliveryCap = isForTablet ? pricingPlan.getTabletStreamHDDC()
                        : pricingPlan.getPhoneStreamHDDC();

                if (deliveryCap != null && currDCCode != null && deliveryCap.Code.equals(currDCCode)) {
                    deliveryCap = isForTablet ? pricingPlan.getTabletStreamSDDC() : pricingPlan.getPhoneStreamSDDC();
                    id = deliveryCap.Code;
                }
            }
        }

        return id;
    }

    /**
     * True only for a live linear request flagged as start-over; a null request gives false.
     */
    public boolean isLiveLinearStartOverRequest() {
        return mPlayMediaRequest != null &&
                mPlayMediaRequest instanceof PlayLiveLinearMediaRequest &&
                mPlayMediaRequest.isStartOverRequest;
    }

    public boolean isLiveLinearRequest() {
        return mPlayMediaRequest != null &&
                mPlayMediaRequest instanceof PlayLiveLinearMediaRequest &&
                mPlayMediaRequest.liveContentType == PlayMediaRequest.LiveContentType.LIVE.getValue();
    }

    /**
     * The checks run in order: live linear (only when the current request has the LIVE type), then
     * streaming, then preview, and each needs both requests to be of that class. A match on
     * channel Value or product id returns the current request; anything else returns the new one.
     * For example, current channel Value 5 with a new Value 5 keeps the current request, while a
     * new Value 7 returns the new one.
     */
    public PlayMediaRequest onNewIntentReceived(PlayMediaRequest newPlayMediaRequest) {
        if (isLiveLinearRequest() && newPlayMediaRequest instanceof PlayLiveLinearMediaRequest) {
            PlayLiveLinearMediaRequest req = (PlayLiveLinearMediaRequest) newPlayMediaRequest;
            PlayLiveLinearMediaRequest currReq = (PlayLiveLinearMediaRequest) mPlayMediaRequest;
            return currReq.channelId.Value.equals(req.channelId.Value) ? currReq : req;
        } else if (mPlayMediaRequest instanceof PlayStreamingMediaRequest
                && newPlayMediaRequest instanceof PlayStreamingMediaRequest) {
            PlayStreamingMediaRequest req = (PlayStreamingMediaRequest) newPlayMediaRequest;
            PlayStreamingMediaRequest currReq = (PlayStreamingMediaRequest) mPlayMediaRequest;
            return req.productId == currReq.productId ? currReq : req;
        } else if (mPlayMediaRequest instanceof PlayPreviewMediaRequest
                && newPlayMediaRequest instanceof PlayPreviewMediaRequest) {
            PlayPreviewMediaRequest req = (PlayPreviewMediaRequest) newPlayMediaRequest;
            PlayPreviewMediaRequest currReq = (PlayPreviewMediaRequest) mPlayMediaRequest;
            return req.productId == currReq.productId ? currReq : req;
        }

        return newPlayMediaRequest;
    }
}
