/*
 * Reports how far a device supports Widevine DRM, as a WidewineDeviceProvisioning value.
 * getDeviceWidevineDRMProvisioningLevel first requires a secure AVC decoder. It then opens a
 * MediaDrm on ExoPlayer's Widevine UUID and treats only security level "L1" as provisioned. The
 * enum maps integer codes to and from its constants.
 */
package com.sollaza.sdk.lib.an.exoplayer.drm;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.Build;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.UUID;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;

public class WidevineDrm {

    private static final UUID widevineUuid = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    public enum WidewineDeviceProvisioning {
        UNKNOWN(-2),
        DRM_NOT_SUPPORTED(-1),
        DEVICE_IS_PROVISIONED(0),
        DEVICE_IS_NOT_PROVISIONED(1);

        private final Integer value;

        WidewineDeviceProvisioning(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }

        /**
         * Codes -2 to 1 map to their constants; any other value falls through to
         * DEVICE_IS_NOT_PROVISIONED, and a null Integer throws NullPointerException when it is
         * unboxed for the switch.
         */
        public static WidewineDeviceProvisioning getEnum(Integer value) {

            switch (value) {
                case -2:
                    return UNKNOWN;
                case -1:
                    return DRM_NOT_SUPPORTED;
                case 0:
                    return DEVICE_IS_PROVISIONED;
                case 1:
                    return DEVICE_IS_NOT_PROVISIONED;
            }

            return DEVICE_IS_NOT_PROVISIONED;

        }


    }

    /**
     * The annotation only silences lint for MediaDrm's API level; it adds no runtime version
     * check.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static WidewineDeviceProvisioning getDeviceWidevineDRMProvisioningLevel(Context context) {
        try {
            // The true argument asks for a decoder that handles secure content; if none exists,
            // the method reports not provisioned without opening MediaDrm.
            if (MediaCodecUtil.getDecoderInfo("video/avc", true ) == null) {
                return WidewineDeviceProvisioning.DEVICE_IS_NOT_PROVISIONED;
            }

            MediaDrm mediaDrm = new MediaDrm(C.WIDEVINE_UUID);
            String securityLevelProperty = mediaDrm.getPropertyString("securityLevel");
            // The DRM object is released as soon as the property is read, so no session is held
            // past this call.
            mediaDrm.release();
            // Any other level, for example "L3", counts as not provisioned.
            return "L1".equals(securityLevelProperty)
                    ? WidewineDeviceProvisioning.DEVICE_IS_PROVISIONED
                    : WidewineDeviceProvisioning.DEVICE_IS_NOT_PROVISIONED;
        } catch (UnsupportedSchemeException e) {
            // Thrown by the MediaDrm constructor when the device does not support the Widevine
            // scheme at all.
            return WidewineDeviceProvisioning.DRM_NOT_SUPPORTED;
        } catch (MediaCodecUtil.DecoderQueryException ex) {
            SdkLog.getLogger().log(Level.SEVERE, "Error checking for widevine provisioning", ex);
            // A failed decoder query gives UNKNOWN rather than a provisioning answer.
            return WidewineDeviceProvisioning.UNKNOWN;
        }
    }
}
