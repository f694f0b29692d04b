/*
 * Builds the failure for a 5xx answer, keeping the caller's status code and answer body; every
 * such failure maps to the generic HTTP error code.
 */
package com.obmelia.drmagent.v2.exceptions;

import com.obmelia.drmagent.v2.DRMError;

import java.net.URL;

/**
 * Thrown when the server answers with a server side error (5xx). The body of the answer is kept,
 * since a license server describes its fault there.
 */
public class MediaServerSideRetrievalException extends MediaRetrievalException
{
    public MediaServerSideRetrievalException(URL url, int httpStatusCode, byte[] content)
    {
        // A 503 answer gives the message "Server side error 503 for " followed by the URL.
        super(url, httpStatusCode, "Server side error " + httpStatusCode + " for " + url, DRMError.IO_HTTP_ERROR,
                content);
    }
}
