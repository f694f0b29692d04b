/*
 * A mutable holder that AndroidEventManager reads when it performs a request; it does no checking
 * and makes no copies of its own.
 */
package com.beldabex.framework.model;

import com.beldabex.framework.parser.AbstractSAXParser;

import java.util.Hashtable;

/**
 * A request for {@link com.beldabex.framework.EventHandler.AndroidEventManager}: the address, the
 * request type (0 sends the properties as parameters, 1 sends the payload as the body) and an
 * optional parser for the reply.
 */
public class Request implements IModel {

	private String mUri;
	/**
	 * The default is 0, so a new Request sends its properties as GET parameters unless it is set
	 * to 1.
	 */
	private int mRequestType;
	/**
	 * Values are appended to the URL unencoded, so callers encode them, for example with
	 * StringUtil.encodeURL.
	 */
	private Hashtable<String, String> mProperties;
	/**
	 * Read only for type 1; a null payload is sent as an empty body.
	 */
	private byte[] mPayload;
	/**
	 * When this is null, parsing is skipped and the response's payload stays null.
	 */
	private AbstractSAXParser mParser;

	public String getUri() {
		return mUri;
	}

	public void setUri(String uri) {
		mUri = uri;
	}

	public int getRequestType() {
		return mRequestType;
	}

	public void setRequestType(int requestType) {
		mRequestType = requestType;
	}

	public Hashtable<String, String> getProperties() {
		return mProperties;
	}

	public void setProperties(Hashtable<String, String> properties) {
		mProperties = properties;
	}

	public byte[] getPayload() {
		return mPayload;
	}

	public void setPayload(byte[] payload) {
		mPayload = payload;
	}

	public AbstractSAXParser getParser() {
		return mParser;
	}

	/**
	 * @param parser
	 *            - parses the reply text; its result becomes the response's payload.
	 */
	public void setParser(AbstractSAXParser parser) {
		mParser = parser;
	}

	@Override
	public String toString() {
		return "Request " + mUri;
	}
}
