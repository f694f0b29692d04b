package sdk.contentdirect.common.message;

import sdk.contentdirect.common.ContentDirectException;

/**
 * Base class for response objects.
 **/
public class ResponseBase {
    /**
     * Set by the client, not part of a reply: transient so that Gson neither reads nor writes it.
     */
    protected transient ContentDirectException exception;

    public ContentDirectException getException() {
        return exception;
    }

    /**
     * Wraps any plain exception so getException always returns a ContentDirectException.
     */
    public void setException(Exception exception) {
        this.exception = new ContentDirectException(exception);
    }

    public void setException(ContentDirectException exception) {
        this.exception = exception;
    }
}
