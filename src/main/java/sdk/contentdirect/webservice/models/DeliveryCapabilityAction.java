package sdk.contentdirect.webservice.models;

import java.util.List;

import sdk.contentdirect.webservice.util.Enumerations;

/**
 * Action with its delivery capabilities; per-device lookups are cached in the fields below.
 */
public class DeliveryCapabilityAction {
    public Integer Code;
    public Integer MaxLicenseCount;
    public String Name;
    public Integer MaxAccessCount;
    public Integer MaxHoursPostPurchase;
    public Integer MaxHoursPostInitialAccess;
    public List<DeliveryCapability> DeliveryCapabilities;

    /**
     * Each cache is filled on the first call with a non-null result and then reused, whatever
     * deviceType later calls pass.
     */
    private DeliveryCapability mStreamingHDDC;
    private DeliveryCapability mStreamingSDDC;

    private DeliveryCapability mDownloadHDDC;
    private DeliveryCapability mDownloadSDDC;
    
    /**
     * STREAM is 20 and DOWNLOAD is 1; ALL has a null value, so unboxing it into an int throws.
     */
    public enum ACTION_CODE_TYPE {
        STREAM (20),
        DOWNLOAD (1),
        ALL (null);

        private final Integer value;

        private ACTION_CODE_TYPE(Integer val) {
            value = val;
        }

        public Integer getValue() {
            return value;
        }
    }

    /**
     * Helper method to look through the list for the given DC.
     * 
     * @param deliveryCapabilityId The ID to look for.
     * @return The last matching DC, or NULL if not found.
     */
    private DeliveryCapability getDeliveryCapability(int deliveryCapabilityId) {
        // The loop keeps scanning after a match, so when codes repeat the last match is returned.
        DeliveryCapability dcRet = null;
        // DeliveryCapabilities must be non-null, or iteration throws a NullPointerException.
        for (DeliveryCapability dc : DeliveryCapabilities) {
            // The null check keeps unboxing from throwing on entries without a code.
            if (dc.Code != null && dc.Code == deliveryCapabilityId) {
                dcRet = dc;
            }
        }
        return dcRet;
    }

    /**
     * Retrieves the DC for downloading HD items.
     * 
     * @param deviceType The device type.
     * @return The DC, or NULL if device not supported or not entitled.
     */
    public DeliveryCapability getDownloadHDDCId(int deviceType) {
        // A null result is not cached, so an unsupported device or a missing DC repeats the search
        // on every call.
        if (mDownloadHDDC == null) {
            if (deviceType == Enumerations.DeviceType.ANDROID_PHONE.getValue()) {
                mDownloadHDDC = getDeliveryCapability(Enumerations.DeliveryCapabilityType.ANDROID_PHONE_HD_VIDEO_DOWNLOAD
                        .getValue());
            }
            else if (deviceType == Enumerations.DeviceType.ANDROID_TABLET.getValue()) {
                mDownloadHDDC = getDeliveryCapability(Enumerations.DeliveryCapabilityType.ANDROID_TABLET_HD_VIDEO_DOWNLOAD
                        .getValue());
            }
            else {
                // Devices other than an Android phone or tablet have no DC.
                mDownloadHDDC = null;
            }
        }

        return mDownloadHDDC;
    }

    /**
     * Retrieves the DC for downloading SD items.
     * 
     * @param deviceType The device type.
     * @return The DC, or NULL if device not supported or not entitled.
     */
    public DeliveryCapability getDownloadSDDC(int deviceType) {
        if (mDownloadSDDC == null) {
            if (deviceType == Enumerations.DeviceType.ANDROID_PHONE.getValue()) {
                mDownloadSDDC = getDeliveryCapability(Enumerations.DeliveryCapabilityType.ANDROID_PHONE_SD_VIDEO_DOWNLOAD
                        .getValue());
            }
            else if (deviceType == Enumerations.DeviceType.ANDROID_TABLET.getValue()) {
                mDownloadSDDC = getDeliveryCapability(Enumerations.DeliveryCapabilityType.ANDROID_TABLET_SD_VIDEO_DOWNLOAD
                        .getValue());
            }
            else {
                mDownloadSDDC = null;
            }
        }

        return mDownloadSDDC;
    }

    /**
     * Retrieves the DC for streaming HD items.
     * 
     * @param deviceType The device type.
     * @return The DC, or NULL if device not supported or not entitled.
     */
    public DeliveryCapability getStreamingHDDC(int deviceType) {
        if (mStreamingHDDC == null) {
            if (deviceType == Enumerations.DeviceType.ANDROID_PHONE.getValue()) {
                mStreamingHDDC = getDeliveryCapability(Enumerations.DeliveryCapabilityType.ANDROID_PHONE_HD_VIDEO_STREAMING
                        .getValue());
            }
            else if (deviceType == Enumerations.DeviceType.ANDROID_TABLET.getValue()) {
                mStreamingHDDC = getDeliveryCapability(Enumerations.DeliveryCapabilityType.ANDROID_TABLET_HD_VIDEO_STREAMING
                        .getValue());
            }
            else {
                mStreamingHDDC = null;
            }
        }

        return mStreamingHDDC;
    }

    /**
     * Retrieves the DC for streaming SD items.
     * 
     * @param deviceType The device type.
     * @return The DC, or NULL if device not supported or not entitled.
     */
    public DeliveryCapability getStreamingSDDC(int deviceType) {
        if (mStreamingSDDC == null) {
            if (deviceType == Enumerations.DeviceType.ANDROID_PHONE.getValue()) {
                mStreamingSDDC = getDeliveryCapability(Enumerations.DeliveryCapabilityType.ANDROID_PHONE_SD_VIDEO_STREAMING
                        .getValue());
            }
            else if (deviceType == Enumerations.DeviceType.ANDROID_TABLET.getValue()) {
                mStreamingSDDC = getDeliveryCapability(Enumerations.DeliveryCapabilityType.ANDROID_TABLET_SD_VIDEO_STREAMING
                        .getValue());
            }
            else {
                mStreamingSDDC = null;
            }
        }

        return mStreamingSDDC;
    }
    
    /** Holder for the default streaming DC. */
    private DeliveryCapability mStreamingDC;
    
    /** Retrieves the default streaming DC (HD preferred, SD second choice). */
    public DeliveryCapability getStreamingDC(int deviceType) {
        // HD is tried first and SD only when no HD DC exists; the choice is cached after the first
        // non-null result.
        if (mStreamingDC == null) {
            mStreamingDC = getStreamingHDDC(deviceType);
            if (mStreamingDC == null) {
                mStreamingDC = getStreamingSDDC(deviceType);
            }
        }
        
        return mStreamingDC;
    }
    
    /** Holder for the default download DC. */
    private DeliveryCapability mDownloadDC;
    
    /** Retrieves the default download DC (HD preferred, SD second choice). */
    public DeliveryCapability getDownloadDC(int deviceType) {
        // Same HD-then-SD preference as the streaming case, built on the download caches.
        if (mDownloadDC == null) {
            mDownloadDC = getDownloadHDDCId(deviceType);
            if (mDownloadDC == null) {
                mDownloadDC = getDownloadSDDC(deviceType);
            }
        }
        
        return mDownloadDC;
    }
}
