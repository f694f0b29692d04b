/*
 * Base exception for media failures that records the URL involved alongside the message and error
 * code. Equality and hash use only the URL's string form, so two instances with different messages
 * or error codes but the same URL are equal.
 */
package com.obmelia.drmagent.v2.exceptions;

import com.obmelia.drmagent.v2.DRMAgentException;
import com.obmelia.drmagent.v2.DRMError;

import java.net.URL;

public class MediaException extends DRMAgentException
{
    private URL _url;

    public MediaException(URL url, String message, DRMError error)
    {
        super(message, error);
        _url = url;
    }

    public URL getURL()
    {
        return _url;
    }

    @Override
    public String toString()
    {
        return "MediaException{" +
                "_url=" + _url +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof MediaException))
        {
            return false;
        }

        MediaException that = (MediaException) o;

        // Compares string forms rather than calling URL.equals, which avoids its host name lookup;
        // two null URLs count as equal.
        return _url != null ? that._url != null && _url.toString().equals(that._url.toString()) : that._url == null;

    }

    @Override
    public int hashCode()
    {
        // A null URL hashes to 0, matching the null case in equals.
        return _url != null ? _url.toString().hashCode() : 0;
    }
}
