/*
 * Maps one contest action from JSON to an id and a display value through fromJson, which returns
 * the same instance so that creating and filling it fit in one expression.
 */
package com.bellevik.dto.appconfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One action of a contest: its id (0 SMS, 1 email, 2 Fandango, 3 my movies, 4 trailer, 5 my
 * theatre, 6 movie profile) and the value the contest screens show for it.
 */
public class Action {

	private int id;
	private String value;

	public int getId() {
		return id;
	}

	public String getValue() {
		return value;
	}

	/**
	 * De-serialize from Json to Object
	 * @param jsonObject - one element of the contest's "actions" array
	 * @return this Action
	 */
	public Action fromJson(JSONObject jsonObject) {
		// A missing or non-number id leaves id at 0, which reads the same as the SMS action.
		try {
			id = jsonObject.getInt("id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			value = jsonObject.getString("value");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
}
