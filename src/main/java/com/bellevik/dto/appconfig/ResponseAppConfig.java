/*
 * Parses the app configuration reply text and hands its inner "response" object to
 * Response.fromJson. Callers create an instance, call fromJson and then read getResponse, which is
 * null if either the parse or the lookup failed.
 */
package com.bellevik.dto.appconfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply to the app configuration call: the server wraps the app configuration in a "response"
 * object.
 */
public class ResponseAppConfig {

	private Response response;

	/**
	 * @return the app configuration, or null when the reply held no "response" object
	 */
	public Response getResponse() {
		return response;
	}

	/**
	 * Reads the "response" object of the reply and returns this. Text that is no JSON object, or
	 * a reply without "response" (an error reply), leaves the response null.
	 */
	public ResponseAppConfig fromJson(String json) {
		try {
			response = new Response().fromJson(new JSONObject(json).getJSONObject("response"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
}
