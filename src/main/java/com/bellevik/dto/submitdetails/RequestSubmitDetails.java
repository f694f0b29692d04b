package com.bellevik.dto.submitdetails;

import com.bellevik.utils.NativeHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the submit request body: method, appVersion and UDID at the top level, with the user
 * fields nested under params.
 */
public class RequestSubmitDetails {
	
	private String method;
	private double appVersion;
	
	/* params Start */
	private String paramsName;
	private String paramsPhone;
	/**
	 * The field is named pramsContestID but is written under the key contestID.
	 */
	private int pramsContestID;
	private boolean paramsIsSignUpForMsg;
	private int paramsDeviceType;
	/* params End */
	
	private String uDID;
	
	/**
	 * @return paramsDeviceType
	 */
	public int getParamsDeviceType() {
		return paramsDeviceType;
	}

	/**
	 * @param paramsDeviceType
	 *            Sets paramsDeviceType
	 */
	public void setParamsDeviceType(int paramsDeviceType) {
		this.paramsDeviceType = paramsDeviceType;
	}

	/**
	 * @return paramsIsSignUpForMsg
	 */
	public boolean isParamsIsSignUpForMsg() {
		return paramsIsSignUpForMsg;
	}

	/**
	 * @param paramsIsSignUpForMsg
	 *            Sets paramsIsSignUpForMsg
	 */
	public void setParamsIsSignUpForMsg(boolean paramsIsSignUpForMsg) {
		this.paramsIsSignUpForMsg = paramsIsSignUpForMsg;
	}

	/**
	 * @return method
	 */
	public String getMethod() {
		return method;
	}

	/**
	 * @param method
	 *            Sets method
	 */
	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * @return appVersion
	 */
	public double getAppVersion() {
		return appVersion;
	}

	/**
	 * @param appVersion
	 *            Sets appVersion
	 */
	public void setAppVersion(double appVersion) {
		this.appVersion = appVersion;
	}

	/**
	 * @return uDID
	 */
	public String getuDID() {
		return uDID;
	}

	/**
	 * @param uDID
	 *            Sets uDID
	 */
	public void setuDID(String uDID) {
		this.uDID = uDID;
	}

	/**
	 * @return paramsFirstName
	 */
	public String getParamsFirstName() {
		// The first name accessors read and write paramsName, which toJson writes under the key
		// name.
		return paramsName;
	}

	/**
	 * @param paramsFirstName
	 *            Sets paramsFirstName
	 */
	public void setParamsFirstName(String paramsFirstName) {
		this.paramsName = paramsFirstName;
	}

	/**
	 * @return paramsPhone
	 */
	public String getParamsPhone() {
		return paramsPhone;
	}

	/**
	 * @param paramsPhone
	 *            Sets paramsPhone
	 */
	public void setParamsPhone(String paramsPhone) {
		this.paramsPhone = paramsPhone;
	}

	/**
	 * @return pramsContestID
	 */
	public int getPramsContestID() {
		return pramsContestID;
	}

	/**
	 * @param pramsContestID
	 *            Sets pramsContestID
	 */
	public void setPramsContestID(int pramsContestID) {
		this.pramsContestID = pramsContestID;
	}

	/**
	 * Request:

		Json Sample Request:

				{
				  "method" : "string",
				  "appVersion" : 1.0,
				  "params" : { "key":"value" },
				  "UDID" : "string"
				}

	 * @return json output string
	 */
	public String toJson(){
		String outputJson ="";
		
		JSONObject mJsonObj;
		
		try {
			mJsonObj = new JSONObject();
			mJsonObj.putOpt("method", this.method);
			
			// Only the written copy is rounded. The stored appVersion keeps its full value.
			mJsonObj.putOpt("appVersion", NativeHelper.roundOff2place(this.appVersion));

			/* [START OF PARAMS CREATION] */
			JSONObject paramjObject;
			// params is always added, even with no name or phone. The int and boolean entries are
			// never null and default to contestID 0, isSignUpForMsg false and deviceType 0.
			paramjObject = new JSONObject();
			// putOpt leaves out name or phone when null, so the key is absent rather than null.
			paramjObject.putOpt("name", this.paramsName);
			paramjObject.putOpt("phone", this.paramsPhone);
			paramjObject.putOpt("contestID", this.pramsContestID);
			paramjObject.putOpt("isSignUpForMsg", this.paramsIsSignUpForMsg);
			paramjObject.putOpt("deviceType", this.paramsDeviceType);
			
			/* [END OF PARAMS CREATION] */
			
			mJsonObj.putOpt("params", paramjObject);
			
			// The key is upper-case UDID, unlike the field name.
			mJsonObj.putOpt("UDID", this.uDID);
			
			outputJson = mJsonObj.toString();
			
			// Prints the full body to standard output on every call.
			System.out.println(outputJson);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Empty string if building the object threw.
		return outputJson;
	}
	
}
