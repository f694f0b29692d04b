package com.obmelia.drmagent.v2;

/**
 * Enumeration of the Certificate object types supported for PKI provisioning
 */
public enum PKIType {

    /** The Certificate object is a device model private key */
    PLAYREADY_MODEL_PRIVATE_KEY(0x02),

    /** The Certificate object is a device model certificate */
    PLAYREADY_MODEL_CERTIFICATE(0x03);

    /**
     * Internal code for the type (0x02 and 0x03); it does not match ordinal(), which is 0 and 1.
     */
    private final int mInternalOrdinal;

    private PKIType(int ordinal) {
        mInternalOrdinal = ordinal;
    }

    public int getInternalOrdinal() {
        return mInternalOrdinal;
    }

}
