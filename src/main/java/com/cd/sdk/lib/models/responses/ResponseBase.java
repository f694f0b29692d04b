/*
 * Base response holding an optional exception; a plain exception is wrapped in a
 * ContentDirectException when stored.
 */
package com.cd.sdk.lib.models.responses;

import com.cd.sdk.lib.models.exceptions.ContentDirectException;

public class ResponseBase {
	protected ContentDirectException exception;
	
	public ContentDirectException getException() {
        return exception;
    }
	/**
	 * Builds a new ContentDirectException around the given exception on each call.
	 */
	public void setException(Exception exception) {
        this.exception = new ContentDirectException(exception);
    }
	public void setException(ContentDirectException exception) {
        this.exception = exception;
    }
}
