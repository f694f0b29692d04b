/*
 * Builds the failure for a 404 answer, with a fixed status and error code; the URL completes the
 * message.
 */
package com.obmelia.drmagent.v2.exceptions;

import com.obmelia.drmagent.v2.DRMError;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Thrown when the server answers 404: the resource does not exist.
 */
public class MediaNotFoundRetrievalException extends MediaRetrievalException
{
    public MediaNotFoundRetrievalException(URL url)
    {
        // This goes through the four-argument constructor, so the stored body is null.
        super(url, HttpURLConnection.HTTP_NOT_FOUND, "Not found: " + url, DRMError.IO_HTTP_ERROR_NOT_FOUND);
    }
}
