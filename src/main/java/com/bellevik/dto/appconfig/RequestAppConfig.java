package com.bellevik.dto.appconfig;

import com.bellevik.utils.NativeHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DTO class for app config request
 *
 */
public class RequestAppConfig {

    private String method;
    private double appVersion;
    private double homeVersion;
    private double paramsVersion;
    private int deviceType;
    private int resolutionWidth;
    private int resolutionHeight;
    private String uDID;
    private double appRatingVersion;
    private double homePriorityVersion;
    private double moviePremierVersion;

    /**
     * Sent to the server under the key "priorityVersion", not "homePriorityVersion".
     */
    public double getHomePriorityVersion() {
        return homePriorityVersion;
    }

    /**
     * @param moviePremierVersion the movie Premier Version to set
     */
    public void setMoviePremierVersion(double moviePremierVersion) {
        this.moviePremierVersion = moviePremierVersion;
    }

    /**
     * @return the movie Premier Version
     */
    public double getMoviePremierVersion() {
        return moviePremierVersion;
    }

    /**
     * @param homePriorityVersion the homePriorityVersion to set
     */
    public void setHomePriorityVersion(double homePriorityVersion) {
        this.homePriorityVersion = homePriorityVersion;
    }

    /**
     * @return the uDID
     */
    public String getuDID() {
        return uDID;
    }

    /**
     * @param uDID the uDID to set
     */
    public void setuDID(String uDID) {
        this.uDID = uDID;
    }

    /**
     * @return the method
     */
    public String getMethod() {
        return method;
    }

    /**
     * @param method the method to set
     */
    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * @return the appVersion
     */
    public double getAppVersion() {
        return appVersion;
    }

    /**
     * @param appVersion the appVersion to set
     */
    public void setAppVersion(double appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * @return the paramsVersion
     */
    public double getParamsVersion() {
        return paramsVersion;
    }

    /**
     * @param paramsVersion the paramsVersion to set
     */
    public void setParamsVersion(double paramsVersion) {
        this.paramsVersion = paramsVersion;
    }

    /**
     * @return the homeVersion
     */
    public double getHomeVersion() {
        return homeVersion;
    }

    /**
     * @param homeVersion the homeVersion to set
     */
    public void setHomeVersion(double homeVersion) {
        this.homeVersion = homeVersion;
    }

    /**
     * @return the deviceType
     */
    public int getDeviceType() {
        return deviceType;
    }

    /**
     * @param deviceType the deviceType to set
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * @return the resolutionWidth
     */
    public int getResolutionWidth() {
        return resolutionWidth;
    }

    /**
     * @param resolutionWidth the resolutionWidth to set
     */
    public void setResolutionWidth(int resolutionWidth) {
        this.resolutionWidth = resolutionWidth;
    }

    /**
     * @return the resolutionHeight
     */
    public int getResolutionHeight() {
        return resolutionHeight;
    }

    /**
     * @param resolutionHeight the resolutionHeight to set
     */
    public void setResolutionHeight(int resolutionHeight) {
        this.resolutionHeight = resolutionHeight;
    }

    /**
     * @return the appRatingVersion
     */
    public double getAppRatingVersion() {
        return appRatingVersion;
    }

    /**
     * @param appRatingVersion the appRatingVersion to set
     */
    public void setAppRatingVersion(double appRatingVersion) {
        this.appRatingVersion = appRatingVersion;
    }

    /**
     * @return  serialized string.
     */
    public String toJson() {
        // Starts as an empty string, so a serialization failure returns "" instead of null.
        String serializedString = "";

        try {
            JSONObject json = new JSONObject();
            // putOpt skips a null value, so a null method or uDID leaves that key out of the JSON
            // completely.
            json.putOpt("method", method);
            // Each version is rounded to two places before sending, so for example 1.005 and 1.0
            // may compare differently after rounding than before; the server sees only the rounded
            // value.
            json.putOpt("appVersion", NativeHelper.roundOff2place(appVersion));
            json.putOpt("homeVersion", NativeHelper.roundOff2place(homeVersion));
            json.putOpt("priorityVersion", NativeHelper.roundOff2place(homePriorityVersion));
            json.putOpt("moviePremierVersion", NativeHelper.roundOff2place(moviePremierVersion));
            json.putOpt("appRatingVersion", NativeHelper.roundOff2place(appRatingVersion));
            // The params version is nested as {"params":{"version":x}}, not sent as a top-level
            // field.
            JSONObject paramjObject = new JSONObject();
            paramjObject.putOpt("version", NativeHelper.roundOff2place(paramsVersion));
            json.putOpt("params", paramjObject);
            json.putOpt("deviceType", deviceType);
            json.putOpt("resolutionWidth", resolutionWidth);
            json.putOpt("resolutionHeight", resolutionHeight);
            // Sent as "UDID", in upper case, while the field is uDID.
            json.putOpt("UDID", uDID);

            serializedString = json.toString();
            // This prints the whole request, including the UDID, to standard output.
            System.out.println(serializedString);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return serializedString;
    }
}
