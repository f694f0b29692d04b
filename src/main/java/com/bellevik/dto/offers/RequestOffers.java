/*
 * Carries the fields of an offers request, set through setters, and serialises them with toJson.
 * The JSON string has top-level method, appVersion, deviceType, resolutionWidth, resolutionHeight
 * and UDID keys, plus a nested params object holding offerDate. There is no parsing direction.
 */
package com.bellevik.dto.offers;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestOffers {

    private String method;
    private double appVersion;
    private int deviceType;
    private int resolutionWidth;
    private int resolutionHeight;
    private String uDID;
    /**
     * Sent inside the nested params object rather than at top level; for example, 0 yields
     * "params":{"offerDate":0}.
     */
    private long paramsOfferDate;

    public String getuDID() {
        return uDID;
    }

    public void setuDID(String uDID) {
        this.uDID = uDID;
    }

    public long getParamsOfferDate() {
        return paramsOfferDate;
    }

    public void setParamsOfferDate(long paramsOfferDate) {
        this.paramsOfferDate = paramsOfferDate;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public double getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(double appVersion) {
        this.appVersion = appVersion;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getResolutionWidth() {
        return resolutionWidth;
    }

    public void setResolutionWidth(int resolutionWidth) {
        this.resolutionWidth = resolutionWidth;
    }

    public int getResolutionHeight() {
        return resolutionHeight;
    }

    public void setResolutionHeight(int resolutionHeight) {
        this.resolutionHeight = resolutionHeight;
    }

    /**
     * putOpt drops a pair whose value is null, so an unset method or uDID is simply omitted. The
     * built string is printed to standard output before being returned. On a JSONException the
     * method returns its initial value with no partial JSON.
     */
    public String toJson() {
        String jsonString = "";
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.putOpt("method", method);
            jsonObject.putOpt("appVersion", appVersion);

            JSONObject paramjObject = new JSONObject();
            paramjObject.putOpt("offerDate", paramsOfferDate);
            jsonObject.putOpt("params", paramjObject);
            jsonObject.putOpt("deviceType", deviceType);
            jsonObject.putOpt("resolutionWidth", resolutionWidth);
            jsonObject.putOpt("resolutionHeight", resolutionHeight);
            jsonObject.putOpt("UDID", uDID);
            jsonString = jsonObject.toString();
            System.out.println(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonString;
    }
}
