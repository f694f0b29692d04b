/*
 * Unwraps the offers reply: it parses the text, takes its "response" object and hands it to
 * Response.fromJson, then keeps the result for getResponse.
 */
package com.bellevik.dto.offers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply to the offers call: the server wraps the offers in a "response" object.
 */
public class ResponseOffers {

	private Response response;

	/**
	 * @return the offers, or null when the reply held no "response" object
	 */
	public Response getResponse() {
		return response;
	}

	/**
	 * Reads the "response" object of the reply and returns this. Text that is no JSON object, or
	 * a reply without "response" (an error reply), leaves the response null.
	 */
	public ResponseOffers fromJson(String json) {
		try {
			// The field is assigned only after the whole chain succeeds, so a failure keeps its
			// previous value.
			response = new Response().fromJson(new JSONObject(json).getJSONObject("response"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
}
