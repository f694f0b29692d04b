/*
 * Parses the CalculateRenewal reply text in fromJson, which returns the same instance for
 * chaining. Callers then read getResult to learn whether the call worked, and getAmount for the
 * sum.
 */
package com.bellevik.dto.calculaterenewal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the CalculateRenewal call: "OK" and the amount to pay, or the server's message.
 */
public class ResponseCalculateRenewal {

	private String result;
	private double amount;

	public String getResult() {
		return result;
	}

	public double getAmount() {
		return amount;
	}

	/**
	 * Fills this from the reply and returns it. Each key is read on its own: one that is missing
	 * leaves its field as it was (null on a new instance), and text that is no JSON object leaves
	 * every field so.
	 */
	public ResponseCalculateRenewal fromJson(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			try {
				result = jsonObject.getString("Result");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				// When "Amount" is missing, the amount keeps its prior value, which is 0.0 on a
				// new instance, so check the result before using it.
				amount = jsonObject.getDouble("Amount");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
}
