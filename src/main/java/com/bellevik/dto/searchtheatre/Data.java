/*
 * Maps one theatre from the search reply to an id, name, address, distance and a my-theatre flag.
 * The setters let other code change everything but the id after parsing, and fromJson alone sets
 * theatreId.
 */
package com.bellevik.dto.searchtheatre;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One theatre found by the search call.
 */
public class Data {

	private String theatreId;
	private String theatreName;
	private String address;
	private double distance;
	private boolean isMyTheatre;

	public String getTheatreId() {
		return theatreId;
	}

	public String getTheatreName() {
		return theatreName;
	}

	public void setTheatreName(String theatreName) {
		this.theatreName = theatreName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public boolean isMyTheatre() {
		return isMyTheatre;
	}

	public void setMyTheatre(boolean isMyTheatre) {
		this.isMyTheatre = isMyTheatre;
	}

	/**
	 * Fills this theatre from one element of "Data" and returns it; each key is read on its own.
	 */
	public Data fromJson(JSONObject jsonObject) {
		try {
			theatreId = jsonObject.getString("TheatreId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// Each read has its own try, so a missing name still lets address, distance and the
			// flag be read.
			theatreName = jsonObject.getString("TheatreName");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			address = jsonObject.getString("Address");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// This key is lower-case "distance", while the other keys start with a capital.
			// getDouble also parses a numeric string such as "1.5"; a missing or non-numeric value
			// keeps 0.0 on a new instance.
			distance = jsonObject.getDouble("distance");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// Read from "MyTheatre" into isMyTheatre; a missing key leaves it false on a new
			// instance.
			isMyTheatre = jsonObject.getBoolean("MyTheatre");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
}
