/*
 * Maps one theatre of the browse reply from JSON in fromJson. Each key is read in its own try, so
 * a missing key leaves only its field unset. Afterwards only the id, name, address, distance and
 * my-theatre flag can be changed, through setters. Most key names are capitalized, but the
 * distance is read from the lowercase "distance".
 */
package com.bellevik.dto.browseTheatre;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One theatre found by the browse call: name, address, position, features and whether it is one
 * of the user's theatres.
 */
public class Data {

	private String theatreId;
	private String theatreName;
	private String address;
	/**
	 * Read as a number from "distance". On a new instance it stays 0.0 when the key is absent.
	 */
	private double distance;
	private double latitude;
	private double longitude;
	private ArrayList<String> features;
	private boolean isMyTheatre;

	public String getTheatreId() {
		return theatreId;
	}

	public void setTheatreId(String theatreId) {
		this.theatreId = theatreId;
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

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * @return the feature names (imax, reald3d, ...), or null when the theatre listed none
	 */
	public ArrayList<String> getFeatures() {
		return features;
	}

	public boolean isMyTheatre() {
		return isMyTheatre;
	}

	public void setMyTheatre(boolean isMyTheatre) {
		this.isMyTheatre = isMyTheatre;
	}

	/**
	 * Fills this theatre from one element of "Data" and returns it; each key is read on its own,
	 * so a missing one leaves only its field unset.
	 */
	public Data fromJson(JSONObject jsonObject) {
		try {
			theatreId = jsonObject.getString("TheatreId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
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
			distance = jsonObject.getDouble("distance");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			latitude = jsonObject.getDouble("Latitude");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			longitude = jsonObject.getDouble("Longitude");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// The list is created only after the array is found, so a missing "Features" keeps
			// features null rather than empty. If one element fails to read, the list keeps the
			// elements before it and drops the rest.
			JSONArray jsonArray = jsonObject.getJSONArray("Features");
			features = new ArrayList<String>();
			for (int i = 0; i < jsonArray.length(); i++) {
				features.add(jsonArray.getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// An absent or non-boolean "MyTheatre" leaves the flag false on a new instance.
			isMyTheatre = jsonObject.getBoolean("MyTheatre");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
}
