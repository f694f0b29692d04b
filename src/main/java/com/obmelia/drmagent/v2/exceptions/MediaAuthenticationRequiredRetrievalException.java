/*
 * Builds the failure for a 401 answer, with the status, message and error code fixed so that only
 * the URL varies.
 */
package com.obmelia.drmagent.v2.exceptions;

import com.obmelia.drmagent.v2.DRMError;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Thrown when the server answers 401: the resource needs authentication.
 */
public class MediaAuthenticationRequiredRetrievalException extends MediaRetrievalException
{
    public MediaAuthenticationRequiredRetrievalException(URL url)
    {
        // This goes through the four-argument constructor, so no body is kept and getContent
        // returns null.
        super(url, HttpURLConnection.HTTP_UNAUTHORIZED, "Authentication required for " + url,
                DRMError.IO_HTTP_ERROR_AUTHENTICATION_REQUIRED);
    }
}
