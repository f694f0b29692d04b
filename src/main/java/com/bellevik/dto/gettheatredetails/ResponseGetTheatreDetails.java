/*
 * Parses a theatre details JSON response into fields read back through getters. fromJson reads
 * each key in its own try block and prints the stack trace for any key that is missing or of the
 * wrong type, leaving that field as it was. Only a string that can't be parsed as a JSON object
 * stops all reading.
 */
package com.bellevik.dto.gettheatredetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseGetTheatreDetails {

	private String address;
	private String type;
	private double latitude;
	private double longitude;
	private String theatreName;
	private double distance;
	/**
	 * Boxed, so it stays null when "MyTheatre" can't be read, unlike the double fields, which stay
	 * 0.0 and so can't signal a missing value.
	 */
	private Boolean myTheatre;
	private ArrayList<String> features;
	private String movieTimesPhone;
	private String guestServicePhone;

	public String getMovieTimesPhone() {
		return movieTimesPhone;
	}

	public void setMovieTimesPhone(String movieTimesPhone) {
		this.movieTimesPhone = movieTimesPhone;
	}

	public String getGuestServicePhone() {
		return guestServicePhone;
	}

	public void setGuestServicePhone(String guestServicePhone) {
		this.guestServicePhone = guestServicePhone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getTheatreName() {
		return theatreName;
	}

	public void setTheatreName(String theatreName) {
		this.theatreName = theatreName;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public Boolean getMyTheatre() {
		return myTheatre;
	}

	public void setMyTheatre(Boolean myTheatre) {
		this.myTheatre = myTheatre;
	}

	public ArrayList<String> getFeatures() {
		return features;
	}

	public void setFeatures(ArrayList<String> features) {
		this.features = features;
	}

	/**
	 * Fills this instance and returns it; nothing is reset first, so a second call keeps earlier
	 * values for keys the new string lacks.
	 */
	public ResponseGetTheatreDetails fromJson(String jsonString) {

		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonString);
			try {
				// If "Features" is missing, getJSONArray throws before the list is made, so
				// features keeps its prior value (null on a new instance); a bad element mid-array
				// leaves the strings added before it.
				JSONArray jsonArray = jsonObject.getJSONArray("Features");
				features = new ArrayList<String>();
				for (int i = 0; i < jsonArray.length(); i++) {
					features.add(jsonArray.getString(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				myTheatre = jsonObject.getBoolean("MyTheatre");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				// A missing "Distance" leaves distance at 0.0 on a new instance, which reads the
				// same as a theatre at zero distance.
				distance = jsonObject.getDouble("Distance");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				address = jsonObject.getString("Address");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				theatreName = jsonObject.getString("TheatreName");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				// Latitude and longitude are read separately, so one can be set while the other
				// stays 0.0.
				latitude = jsonObject.getDouble("Latitude");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				type = jsonObject.getString("Type");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				longitude = jsonObject.getDouble("Longitude");
			} catch (JSONException el) {
				el.printStackTrace();
			}
			try {

				movieTimesPhone = jsonObject.getString("MovieTimesPhone");
			} catch (JSONException el) {
				el.printStackTrace();
			}
			try {

				guestServicePhone = jsonObject.getString("GuestServicePhone");
			} catch (JSONException el) {
				el.printStackTrace();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}
}
