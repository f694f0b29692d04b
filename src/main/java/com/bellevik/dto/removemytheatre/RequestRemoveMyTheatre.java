/*
 * Collects a theatre id, device id and profile id through setters, then toJson turns them into one
 * flat JSON object keyed "profileId", "deviceId" and "Id".
 */
package com.bellevik.dto.removemytheatre;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestRemoveMyTheatre {
	private String theatreId;
	private String deviceId;
	private long profileId;
	/**
	 * @return theatreId
	 */
	public String getTheatreId() {
		return theatreId;
	}
	/**
	 * @param theatreId 
	 * Sets theatreId
	 */
	public void setTheatreId(String theatreId) {
		this.theatreId = theatreId;
	}
	/**
	 * @return deviceId
	 */
	public String getDeviceId() {
		return deviceId;
	}
	/**
	 * @param deviceId 
	 * Sets deviceId
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	/**
	 * @return profileId
	 */
	public long getProfileId() {
		return profileId;
	}
	/**
	 * @param profileId
	 * Sets profileId
	 */
	public void setProfileId(long profileId) {
		this.profileId = profileId;
	}
	
	/**
	 * JSON Output Format:

				{ 
				  "profileId" : 123456,
				  "deviceId" : "0123456",
				  "Id" : "0123456"
				}

	 * 
	 */
	public String toJson(){
		// This value is returned unchanged when building the JSON throws, so callers get an empty
		// string instead of an exception.
		String outputJson ="";
		
		JSONObject mJsonObj;
		
		try {
			mJsonObj = new JSONObject();
			
			// putOpt skips null values, so a null deviceId or theatreId leaves its key out, while
			// the primitive profileId is always written, as 0 if never set.
			mJsonObj.putOpt("profileId", this.profileId);
			mJsonObj.putOpt("deviceId", this.deviceId);
			
			mJsonObj.putOpt("Id", this.theatreId);
			
			outputJson = mJsonObj.toString();	
			
			System.out.println(outputJson);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return outputJson;
	}
	
}
