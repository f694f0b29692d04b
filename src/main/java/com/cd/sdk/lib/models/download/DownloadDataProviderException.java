/*
 * Data-provider error that carries a type tag. It is built either by wrapping another exception or
 * from a message and a type.
 */
package com.cd.sdk.lib.models.download;

import com.cd.sdk.lib.models.exceptions.ContentDirectException;

public class DownloadDataProviderException extends ContentDirectException {

    private static final long serialVersionUID = 1L;

    public enum DownloadDataProviderExceptionType {
        DownloadDataProviderException(0);

        /**
         * The int argument is discarded, so the constant keeps no value beyond its name.
         */
        DownloadDataProviderExceptionType(int value) {}
    }

    public DownloadDataProviderException(Exception exception) {
        super(exception);
        exceptionType = DownloadDataProviderExceptionType.DownloadDataProviderException;
    }

    public DownloadDataProviderException(String message, DownloadDataProviderExceptionType type) {
        // Assigns the message field inherited from the parent class directly, with no cause.
        this.message = message;
        exceptionType = type;
    }

    public DownloadDataProviderExceptionType exceptionType;

    @Override
    public String toString() {
        String desc = super.toString() + "\n";
        // `name()` throws `NullPointerException` if null was passed as the type to the message
        // constructor.
        desc = desc + "exceptionType: " + exceptionType.name() + "\n";

        return desc;
    }
}
