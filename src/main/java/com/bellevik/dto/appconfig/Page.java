/*
 * Fills one contest page from JSON with fromJson, which returns the same instance. The setters let
 * callers build or change a page by hand.
 */
package com.bellevik.dto.appconfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The texts of one contest page (home, entry or thank-you page).
 */
public class Page {

	private int id;
	private String heading;
	private String subHeading;
	private String otherDetails;
	private String description;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getHeading() {
		return heading;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public String getSubHeading() {
		return subHeading;
	}

	public void setSubHeading(String subHeading) {
		this.subHeading = subHeading;
	}

	public String getOtherDetails() {
		return otherDetails;
	}

	public void setOtherDetails(String otherDetails) {
		this.otherDetails = otherDetails;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * De-serialize from Json to Object; each key is read on its own.
	 * @param jsonObject - the page object
	 * @return this page
	 */
	public Page fromJson(JSONObject jsonObject) {
		// Every key is read in its own try, so a page missing "subHeading", for example, still
		// gets its heading and description. The missing field keeps its prior value, which on a
		// new page is null, or 0 for the id.
		try {
			id = jsonObject.getInt("id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			heading = jsonObject.getString("heading");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			subHeading = jsonObject.getString("subHeading");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			otherDetails = jsonObject.getString("otherDetails");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			description = jsonObject.getString("description");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
}
