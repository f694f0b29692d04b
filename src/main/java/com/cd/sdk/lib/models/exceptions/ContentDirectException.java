/*
 * Base checked exception of the SDK, keeping its own message, an optional wrapped exception and an
 * enum type tag. getMessage returns the stored message field, so setMessage and subclasses
 * assigning the field change what callers see.
 */
package com.cd.sdk.lib.models.exceptions;

public class ContentDirectException extends Exception {
    public enum CDExceptionTypes {
        BadRedemptionRequest, Playback, Misc
    }

    private static final long serialVersionUID = 1L;

    public Exception originalException;
    public String message;
    /**
     * Typed as raw Enum, so it can hold a constant of any enum type, not only CDExceptionTypes.
     */
    public Enum exceptionType;

    /**
     * Leaves message, originalException and exceptionType all null.
     */
    public ContentDirectException()
    {
    }

    //Standard exception
    public ContentDirectException(Exception ex)
    {
        this.originalException = ex;
        // A null exception gives an empty message instead of a NullPointerException.
        this.message = ex != null ? ex.getLocalizedMessage() : "";
        this.exceptionType = CDExceptionTypes.Misc;
    }

    //CD exception
    public ContentDirectException(String message, CDExceptionTypes type)
    {
        this.originalException = null;
        this.message = message;
        this.exceptionType = type;
    }

    public ContentDirectException(String message)
    {
        this.message = message;
        this.originalException = null;
        this.exceptionType = CDExceptionTypes.Misc;
    }

    @Override
    public String getMessage()
    {
        return this.message;
    }

    public Exception getOriginalException() {
        return originalException;
    }

    public void setOriginalException(Exception originalException) {
        this.originalException = originalException;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
