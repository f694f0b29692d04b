package com.bellevik.dto.removemymovie;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestRemoveMyMovie {

	private String movieID;
	private String deviceID;
	private long profileID;

	/**
	 * @return movieID 
	 */
	public String getMovieID() {
		return movieID;
	}

	/**
	 * @param movieID 
	 * Sets movieID
	 */
	public void setMovieID(String movieID) {
		this.movieID = movieID;
	}

	/**
	 * @return deviceID 
	 */
	public String getDeviceID() {
		return deviceID;
	}

	/**
	 * @param deviceID 
	 * Sets deviceID
	 */
	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	/**
	 * @return profileID 
	 */
	public long getProfileID() {
		return profileID;
	}

	/**
	 * @param profileID 
	 * Sets profileID
	 */
	public void setProfileID(long profileID) {
		this.profileID = profileID;
	}

	/**
	 * JSON Output Format:
	 * 		{ 
	 * 		  "profileId":123456, 
	 * 		  "deviceId":"0123456", 
	 * 		  "Id":"0123456"
	 * 		}
	 * 
	 * @return JSON formatted string
	 */
	public String toJson(){
		String outJson = "";
		
		try {
			JSONObject mJsonObj= new JSONObject();
			
			// putOpt leaves out a key whose value is null, so an unset deviceID or movieID is
			// missing from the output. profileId is a long and is always written, 0 if unset.
			mJsonObj.putOpt("profileId", this.profileID);
			mJsonObj.putOpt("deviceId", this.deviceID);
			// The movie id goes out under the key Id.
			mJsonObj.putOpt("Id", this.movieID);
			
			outJson = mJsonObj.toString();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Empty string if building the object threw.
		return outJson;
	}
	
	
	
}
