/*
 * Carries the outcome of an entitlement install: a result type and an optional byte buffer, both
 * filled through setters after the no-argument constructor and null until set.
 */
package com.obmelia.drmagent.v2;

public class InstallEntitlementResponse {

    private byte[] mInstallEntitlementResponseBuffer;

    private InstallEntitlementResponseType mInstallEntitlementResponseType;

    public InstallEntitlementResponse() {

    }

    public byte[] getInstallEntitlementResponseBuffer() {
        return mInstallEntitlementResponseBuffer;
    }

    /**
     * Stores the caller's array itself, and the getter returns that same array, so changes by
     * either side are shared.
     */
    public void setInstallEntitlementResponseBuffer(byte[] mInstallEntitlementResponseBuffer) {
        this.mInstallEntitlementResponseBuffer = mInstallEntitlementResponseBuffer;
    }

    public InstallEntitlementResponseType getInstallEntitlementResponseType() {
        return mInstallEntitlementResponseType;
    }

    public void setInstallEntitlementResponseType(InstallEntitlementResponseType mInstallEntitlementResponseType) {
        this.mInstallEntitlementResponseType = mInstallEntitlementResponseType;
    }

    public enum InstallEntitlementResponseType {

        SUCCESS,

        LICENSE_ACKNOWLEDGEMENT_REQUESTED

    }

}
