/*
 * Collects the device details for the ads call through setters and turns them into one JSON object
 * in toJson. Nothing is read back, so every setter must run before toJson is called.
 */
package com.bellevik.dto.ads;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ads request: the method name and what the server needs to pick ads for this device.
 */
public class RequestAds {

	private String method;
	private double appVersion;
	private int deviceType;
	private int resolutionWidth;
	private int resolutionHeight;
	/**
	 * Sent under the key "UDID", which is spelled differently from the field.
	 */
	private String uDID;

	public void setMethod(String method) {
		this.method = method;
	}

	public void setAppVersion(double appVersion) {
		this.appVersion = appVersion;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public void setResolutionWidth(int resolutionWidth) {
		this.resolutionWidth = resolutionWidth;
	}

	public void setResolutionHeight(int resolutionHeight) {
		this.resolutionHeight = resolutionHeight;
	}

	public void setuDID(String uDID) {
		this.uDID = uDID;
	}

	/**
	 * Returns the request as JSON text, or an empty string if building fails. putOpt skips null
	 * values, so a null method or uDID leaves its key out.
	 */
	public String toJson() {
		String jsonString = "";
		try {
			// The four number fields are primitives, so they are always written, as 0 when their
			// setter was never called.
			JSONObject jsonObject = new JSONObject();
			jsonObject.putOpt("method", method);
			jsonObject.putOpt("appVersion", appVersion);
			jsonObject.putOpt("deviceType", deviceType);
			jsonObject.putOpt("resolutionWidth", resolutionWidth);
			jsonObject.putOpt("resolutionHeight", resolutionHeight);
			jsonObject.putOpt("UDID", uDID);
			jsonString = jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonString;
	}
}
