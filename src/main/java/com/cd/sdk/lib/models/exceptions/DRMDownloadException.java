/*
 * Exception for DRM download failures that adds its own type tag and an optional integer sub-code
 * to the base exception. The static make methods each call the constructor with the same
 * arguments, so both routes build identical objects.
 */
package com.cd.sdk.lib.models.exceptions;

import com.cd.sdk.lib.models.enums.Enums;

public class DRMDownloadException extends ContentDirectException {

    private static final long serialVersionUID = 1L;
    /**
     * Declares a second field with the same name, hiding the base one: the base field stays Misc
     * from the super constructors, and which value is read depends on the reference type used to
     * access exceptionType.
     */
    public Enums.CDDRMDownloadExceptionType exceptionType;
    /**
     * Null unless the four-argument constructor or make overload is used.
     */
    public Integer errorSubCode;

    public DRMDownloadException(Exception ex){
        super(ex);
    }

    public DRMDownloadException(String message, Enums.CDDRMDownloadExceptionType type){
        super(message);
        this.exceptionType = type;
    }

    public DRMDownloadException(String message, Enums.CDDRMDownloadExceptionType type, Exception ex){
        // super(ex) first sets message from ex's localized message, and the next line then
        // replaces it with the given text.
        super(ex);
        this.message = message;
        this.exceptionType = type;
    }

    public DRMDownloadException(String message, Enums.CDDRMDownloadExceptionType type, Exception ex, Integer subCode){
        super(ex);
        this.message = message;
        this.exceptionType = type;
        this.errorSubCode= subCode;
    }

    /**
     * Each make overload passes its arguments straight to the constructor with the matching
     * parameters.
     */
    public static DRMDownloadException make(String message, Enums.CDDRMDownloadExceptionType type){
        return new DRMDownloadException(message, type);
    }

    // overloaded method to support three param
    public static DRMDownloadException make(String message, Enums.CDDRMDownloadExceptionType type, Exception ex){
        return new DRMDownloadException(message, type, ex);
    }

    public static DRMDownloadException make(Exception ex){
        return new DRMDownloadException(ex);
    }

    public static DRMDownloadException make(String message, Enums.CDDRMDownloadExceptionType type, Exception ex, Integer subCode){
        return new DRMDownloadException(message, type, ex, subCode);
    }
}
