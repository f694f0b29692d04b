/*
 * Picks the delivery capability id to use for downloads on a device. The public method checks the
 * list, tries an HD lookup, then falls back to an SD lookup, and logs the outcome. Only the two
 * Android device types produce an id; any other device type yields null from both lookups.
 */
package sdk.contentdirect.webservice.util;

import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.utilities.ListUtil;
import sdk.contentdirect.webservice.models.DeliveryCapabilityActionThumbnail;

public class DeliveryCapabilityUtil {

    /**
     * Returns null when the list is null or empty, or when neither lookup finds an id. For
     * example, an ANDROID_PHONE whose first DOWNLOAD action has no phone HD id gets a null back
     * from the HD lookup, so the SD lookup runs against the same action.
     */
    public static Integer getDownloadDeliveryCapabilityCode(int deviceType, List<DeliveryCapabilityActionThumbnail> deliveryCapabilities){
        Integer downloadDeliCapCode = null;
        if (ListUtil.isNotNullOrEmpty(deliveryCapabilities)) {
            // Prefer the HD download capability, fall back to SD
            downloadDeliCapCode = findHdDownloadCapabilityId(deviceType, deliveryCapabilities);
            // A result of 0 is treated like null, so the SD lookup also runs when the HD lookup
            // returns 0. If both give 0, the method returns 0.
            if (downloadDeliCapCode == null || downloadDeliCapCode == 0) {
                downloadDeliCapCode = findSdDownloadCapabilityId(deviceType, deliveryCapabilities);
            }
        }

        // A null result is logged as a warning so devices that cannot download show up in the
        // logs. Any id, including 0, is logged at info level.
        Level logLevel = downloadDeliCapCode != null ? Level.INFO : Level.WARNING;
        CDLog.getLogger().log(logLevel, "Download DeliveryCapabilityCode value " + downloadDeliCapCode + " For deviceType = "+deviceType);
        return downloadDeliCapCode;
    }

    /**
     * Returns as soon as it meets the first action whose Code is DOWNLOAD, provided the device
     * type is a phone or tablet. Later DOWNLOAD actions are never consulted, even when the first
     * one yields null.
     */
    private static Integer findHdDownloadCapabilityId(int deviceType, List<DeliveryCapabilityActionThumbnail> deliveryCapabilities) {
        for (DeliveryCapabilityActionThumbnail deliCap : deliveryCapabilities) {
            if (deliCap.Code.equals(DeliveryCapabilityActionThumbnail.ACTION_CODE_TYPE.DOWNLOAD.getValue())) {
                if (deviceType == Enumerations.DeviceType.ANDROID_PHONE.getValue()) {
                    return deliCap.getDeliveryCapabilityId(Enumerations.DeliveryCapabilityType.ANDROID_PHONE_HD_VIDEO_DOWNLOAD.getValue());
                } else if (deviceType == Enumerations.DeviceType.ANDROID_TABLET.getValue()) {
                    return deliCap.getDeliveryCapabilityId(Enumerations.DeliveryCapabilityType.ANDROID_TABLET_HD_VIDEO_DOWNLOAD.getValue());
                }
            }
        }

        return null;
    }

    /**
     * Same scan as the HD lookup, but asks for the SD capability types. It also stops at the first
     * DOWNLOAD action for a phone or tablet.
     */
    private static Integer findSdDownloadCapabilityId(int deviceType, List<DeliveryCapabilityActionThumbnail> deliveryCapabilities) {
        for (DeliveryCapabilityActionThumbnail deliCap : deliveryCapabilities) {
            if (deliCap.Code.equals(DeliveryCapabilityActionThumbnail.ACTION_CODE_TYPE.DOWNLOAD.getValue())) {
                if (deviceType == Enumerations.DeviceType.ANDROID_PHONE.getValue()) {
                    return deliCap.getDeliveryCapabilityId(Enumerations.DeliveryCapabilityType.ANDROID_PHONE_SD_VIDEO_DOWNLOAD.getValue());
                } else if (deviceType == Enumerations.DeviceType.ANDROID_TABLET.getValue()) {
                    return deliCap.getDeliveryCapabilityId(Enumerations.DeliveryCapabilityType.ANDROID_TABLET_SD_VIDEO_DOWNLOAD.getValue());
                }
            }
        }

        return null;
    }
}
