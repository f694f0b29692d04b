package com.obmelia.drmagent.v2;

/**
 * A DRM Agent exception carrying the associated DRMError.
 */
public class DRMAgentException extends RuntimeException {

    /**
     * The error is set only through the constructors, so it cannot change after construction.
     */
    private DRMError mDRMError;
    /**
     * Constructor for an Exception.
     * 
     * @param message the exception message.
     * @param drmError the associated DRM error.
     */
    public DRMAgentException(String message, DRMError drmError)
    {
        super(message);
        this.setDRMError(drmError);
    }

    /**
     * Constructor for a wrapped generic Java exception.
     *
     * @param message the exception message.
     * @param drmError the associated DRM error.
     * @param cause the wrapped exception.
     */
    public DRMAgentException(String message, DRMError drmError, Throwable cause)
    {
        super(message, cause);
        this.setDRMError(drmError);
    }

    /**
     * @return DRMError returned for this exception
     */
    public DRMError getDRMError() {
        return mDRMError;
    }

    private void setDRMError(final DRMError DRMError) {
        this.mDRMError = DRMError;
    }

    /**
     * Equality looks only at the DRM error, by reference, so two exceptions with different
     * messages or causes but the same error are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DRMAgentException)) return false;

        DRMAgentException that = (DRMAgentException) o;

        if (mDRMError != that.mDRMError) return false;

        return true;
    }

    /**
     * Uses only the DRM error, matching equals; a null error hashes to 0.
     */
    @Override
    public int hashCode() {
        return mDRMError != null ? mDRMError.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "DRMAgentException{" +
                "mDRMError=" + mDRMError +
                "} " + super.toString();
    }
}
