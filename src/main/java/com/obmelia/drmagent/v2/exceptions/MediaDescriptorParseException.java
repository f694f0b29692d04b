/*
 * Exception for a media descriptor that could not be parsed, tagged with the parse error code. It
 * keeps the raw parse message apart from the formatted message given to the parent, and adds that
 * raw message to the parent's URL-based equality and hash.
 */
package com.obmelia.drmagent.v2.exceptions;

import com.obmelia.drmagent.v2.DRMError;

import java.net.URL;

public class MediaDescriptorParseException extends MediaException
{
    private String _error;

    public MediaDescriptorParseException(String error, URL url)
    {
        // The message passed up reads "error (at url)", so url must not be null here because its
        // toString() is called.
        super(url, String.format("%s (at %s)", error, url.toString()), DRMError.MEDIA_DESCRIPTOR_PARSE_ERROR);
        _error = error;
    }

    public String getError()
    {
        return _error;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof MediaDescriptorParseException))
        {
            return false;
        }
        if (!super.equals(o))
        {
            return false;
        }

        MediaDescriptorParseException that = (MediaDescriptorParseException) o;

        // Two instances whose raw messages are both null count as equal, provided the parent check
        // on the URLs also passed.
        return _error != null ? _error.equals(that._error) : that._error == null;

    }

    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        // Folds the raw message into the parent's URL hash with the usual 31 multiplier, so
        // objects that are equal also hash alike.
        result = 31 * result + (_error != null ? _error.hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return "MediaDescriptorParseException{" +
                "_error='" + _error + '\'' +
                "} " + super.toString();
    }
}
