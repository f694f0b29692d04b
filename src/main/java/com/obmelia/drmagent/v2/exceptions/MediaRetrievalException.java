/*
 * Adds the HTTP status and an optional answer body to a media failure. The 401, 404 and 5xx
 * subclasses fix the status and error code, and only the protected constructor accepts a body.
 */
package com.obmelia.drmagent.v2.exceptions;

import com.obmelia.drmagent.v2.DRMError;

import java.net.URL;

/**
 * Thrown when an HTTP request for a media resource or a license gets an answer that it can not
 * use. It carries the HTTP status code and, when the server sent one, the body of the answer.
 */
public class MediaRetrievalException extends MediaException
{
    private final int _httpStatusCode;

    private final byte[] _content;

    public MediaRetrievalException(URL url, int httpStatusCode, String message, DRMError error)
    {
        // This public path always stores a null body.
        this(url, httpStatusCode, message, error, null);
    }

    protected MediaRetrievalException(URL url, int httpStatusCode, String message, DRMError error, byte[] content)
    {
        super(url, message, error);
        _httpStatusCode = httpStatusCode;
        // The array is kept as passed, without a copy, and getContent hands back that same array.
        _content = content;
    }

    public int getHttpStatusCode()
    {
        return _httpStatusCode;
    }

    /**
     * @return the body of the server's answer, or null when none was read
     */
    public byte[] getContent()
    {
        return _content;
    }
}
