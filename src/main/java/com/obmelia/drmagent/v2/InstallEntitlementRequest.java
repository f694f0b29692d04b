/*
 * Bundles an entitlement payload with its request type, optional custom data and an optional
 * license acquisition handler. Each constructor requires a request type and a payload, and turns
 * byte or string payloads into a ByteArrayInputStream, so consumers read every payload form
 * through getInputStream. Custom data and the handler are set afterwards through setters and stay
 * null otherwise. The nested enum gives each request type a fixed number separate from its
 * declaration order.
 */
package com.obmelia.drmagent.v2;

import com.obmelia.drmagent.v2.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Request to install entitlement, given as an <code>InputStream</code>, a <code>byte[]</code> buffer
 * or a string.
 */
public class InstallEntitlementRequest {

    private String mCustomData;

    private InstallEntitlementRequestType mInstallEntitlementRequestType;

    private DRMContentType mDRMContentType;

    /**
     * Reading this stream advances it, so a second reader of the same request sees only the bytes
     * the first one left.
     */
    private InputStream mInputStream;

    //Handler used to acquire a license for a piece of content.
    private DRMLicenseAcquisitionHandler mDrmLicenseAcquisitionHandler;

    public InstallEntitlementRequest(InstallEntitlementRequestType installEntitlementRequestType, InputStream inputStream) {
        Utils.DEFENSE("installEntitlementRequestType", installEntitlementRequestType);
        Utils.DEFENSE("inputStream", inputStream);

        this.mInstallEntitlementRequestType = installEntitlementRequestType;
        this.mInputStream = inputStream;
    }

    /**
     * ByteArrayInputStream reads the caller's array directly rather than a copy, so changes made
     * to the array before the stream is read show through.
     */
    public InstallEntitlementRequest(InstallEntitlementRequestType installEntitlementRequestType, byte[] bytes) {
        Utils.DEFENSE("installEntitlementRequestType", installEntitlementRequestType);
        Utils.DEFENSE("bytes", bytes);

        this.mInstallEntitlementRequestType = installEntitlementRequestType;
        this.mInputStream = new ByteArrayInputStream(bytes);
    }

    public InstallEntitlementRequest(InstallEntitlementRequestType installEntitlementRequestType, String str) {
        Utils.DEFENSE("installEntitlementRequestType", installEntitlementRequestType);
        Utils.DEFENSE("str", str);

        this.mInstallEntitlementRequestType = installEntitlementRequestType;
        // String.getBytes() uses the platform default charset, so non-ASCII text can become
        // different bytes on platforms with different defaults.
        this.mInputStream = new ByteArrayInputStream(str.getBytes());
    }

    private static InstallEntitlementRequestType convertToDRMEntitlementType(DRMContentType drmContentType) {
        switch(drmContentType) {
            case DRM_MIMETYPE_PR_INITIATOR_XML_STRING: {
                return InstallEntitlementRequestType.PR_INITIATOR;
            }
            case DRM_MIMETYPE_PR_LICENSE_STRING: {
                return InstallEntitlementRequestType.PR_LICENSE_RESPONSE;
            }
            case DRM_MIMETYPE_PR_REVOCATION_DATA: {
                return InstallEntitlementRequestType.PR_REVOCATION_DATA;
            }
            default: {
                throw new DRMAgentException("Unsupported entitlement type: " + drmContentType.name(), DRMError.INVALID_PARAMETER);
            }
        }
    }

    public String getCustomData() {
        return mCustomData;
    }

    public void setCustomData(String customData) {
        this.mCustomData = customData;
    }

    public InputStream getInputStream() {
        return this.mInputStream;
    }

    public InstallEntitlementRequestType getDRMEntitlementType() {
        return mInstallEntitlementRequestType;
    }

    public DRMLicenseAcquisitionHandler getDrmLicenseAcquisitionHandler() {
        return mDrmLicenseAcquisitionHandler;
    }

    public void setDrmLicenseAcquisitionHandler(DRMLicenseAcquisitionHandler drmLicenseAcquisitionHandler) {
        this.mDrmLicenseAcquisitionHandler = drmLicenseAcquisitionHandler;
    }

    /**
     * The stream field is compared with its own equals, which the standard stream classes inherit
     * from Object, so two requests built from the same bytes by separate constructor calls compare
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InstallEntitlementRequest)) return false;

        InstallEntitlementRequest that = (InstallEntitlementRequest) o;

        if (mCustomData != null ? !mCustomData.equals(that.mCustomData) : that.mCustomData != null) return false;
        if (mDRMContentType != that.mDRMContentType) return false;
        if (mInstallEntitlementRequestType != that.mInstallEntitlementRequestType) return false;
        if (mInputStream != null ? !mInputStream.equals(that.mInputStream) : that.mInputStream != null)
            return false;
        return mDrmLicenseAcquisitionHandler != null ? mDrmLicenseAcquisitionHandler.equals(that.mDrmLicenseAcquisitionHandler) : that.mDrmLicenseAcquisitionHandler == null;
    }

    /**
     * Mixes the same five fields as equals with the multiply-by-31 scheme, so equal requests hash
     * alike; with every field but the type null, the result is the type's hash times 31^4
     * (923521).
     */
    @Override
    public int hashCode() {
        int result = mInstallEntitlementRequestType != null ? mInstallEntitlementRequestType.hashCode() : 0;
        result = 31 * result + (mDRMContentType != null ? mDRMContentType.hashCode() : 0);
        result = 31 * result + (mInputStream != null ? mInputStream.hashCode() : 0);
        result = 31 * result + (mCustomData != null ? mCustomData.hashCode() : 0);
        result = 31 * result + (mDrmLicenseAcquisitionHandler != null ? mDrmLicenseAcquisitionHandler.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "InstallEntitlementRequest{" +
                "mCustomData='" + mCustomData + '\'' +
                ", mDRMEntitlementType=" + mInstallEntitlementRequestType +
                ", mDRMContentType=" + mDRMContentType +
                ", mInputStream=" + mInputStream +
                ", mDrmLicenseAcquisitionHandler=" + mDrmLicenseAcquisitionHandler +
                '}';
    }

    /**
     * Enumeration of the entitlement/license content supported by DRM Agent
     */
    public enum InstallEntitlementRequestType {

        /**
         * getInternalOrdinal returns these fixed numbers rather than ordinal(); PR_REVOCATION_DATA
         * gives 9 although its ordinal() is 3.
         */
        WM_LICENSE_RESPONSE(5),

        PR_INITIATOR(6),

        PR_LICENSE_RESPONSE(7),

        PR_REVOCATION_DATA(9);

        private final int mInternalOrdinal;

        private InstallEntitlementRequestType(int ordinal) {
            mInternalOrdinal = ordinal;
        }

        public int getInternalOrdinal() {
            return mInternalOrdinal;
        }

    }

}
