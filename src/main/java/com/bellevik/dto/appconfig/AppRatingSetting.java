package com.bellevik.dto.appconfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DTO class for app rating setting
 *
 */
public class AppRatingSetting {

    private boolean isEnabled;
    private int maxCount;
    private int ratingPeriodInDays;

    /**
     * @return the isEnabled
     */
    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * @param isEnabled the isEnabled to set
     */
    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    /**
     * @return the maxCount
     */
    public int getMaxCount() {
        return maxCount;
    }

    /**
     * @param maxCount the maxCount to set
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * @return the ratingPeriodInDays
     */
    public int getRatingPeriodInDays() {
        return ratingPeriodInDays;
    }

    /**
     * @param ratingPeriodInDays the ratingPeriodInDays to set
     */
    public void setRatingPeriodInDays(int ratingPeriodInDays) {
        this.ratingPeriodInDays = ratingPeriodInDays;
    }


    /**
     * De-serialize from Json to Object
     * @param jsonObject - jsonobject to de-serialize
     * @return AppRatingSetting object
     */
    public AppRatingSetting fromJson(JSONObject jsonObject) {


        // Each field is read in its own try, so a missing key only leaves that field at its
        // previous value (false or 0 on a new object) and does not stop the other reads.
        try {
            isEnabled = jsonObject.getBoolean("isEnabled");
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        try {
            maxCount = jsonObject.getInt("maxCount");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            ratingPeriodInDays = jsonObject.getInt("ratingPeriodInDays");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }
}
