/*
 * Carries the outcome that AndroidEventManager builds for each request. On success the text is set
 * and the payload may be set; on failure the error is set and the text is null.
 */
package com.beldabex.framework.model;

/**
 * The outcome of a {@link Request}: the reply text, the parsed payload when the request had a
 * parser, and the error when the request failed.
 */
public class Response implements IModel {

	/**
	 * The HTTP status, or -1 when no status was received.
	 */
	private int mResponseCode;
	private String mResponseText;
	private IModel mPayload;
	private MyError mError;

	public Response(int responseCode, String responseText) {
		mResponseCode = responseCode;
		mResponseText = responseText;
	}

	/**
	 * @return the reply text, or null when the request failed.
	 */
	public String getResponseText() {
		return mResponseText;
	}

	/**
	 * @return what the request's parser made of the reply, or null.
	 */
	public IModel getPayload() {
		return mPayload;
	}

	public void setPayload(IModel payload) {
		mPayload = payload;
	}

	/**
	 * @return the error when the request failed (no connection or a failure status), else null.
	 */
	public MyError getError() {
		return mError;
	}

	public void setError(MyError error) {
		mError = error;
	}

	@Override
	public String toString() {
		// For a failed request this prints the text as "null", for example "Response 404: null".
		return "Response " + mResponseCode + ": " + mResponseText;
	}
}
