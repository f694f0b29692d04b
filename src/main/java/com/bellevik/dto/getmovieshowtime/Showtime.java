/*
 * Holds one screening read from a JSON object by fromJson, which fills this instance and returns
 * it. Each key is read in its own try block, so a missing or mistyped key prints a stack trace and
 * leaves that field at its prior value while the rest still load.
 */
package com.bellevik.dto.getmovieshowtime;

import com.bellevik.utils.NativeHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Showtime {

    private boolean past;
    private boolean remotePurchase;
    private String buyTicketsURL;
    /**
     * Numeric form of the "DateTime" string as returned by NativeHelper.getTime; the raw string is
     * not kept.
     */
    private long dateTime;
    private ArrayList<String> features;

    public boolean isPast() {
        return past;
    }

    public void setPast(boolean past) {
        this.past = past;
    }

    public boolean isRemotePurchase() {
        return remotePurchase;
    }

    public void setRemotePurchase(boolean remotePurchase) {
        this.remotePurchase = remotePurchase;
    }

    public ArrayList<String> getFeatures() {
        return features;
    }

    public void setFeatures(ArrayList<String> features) {
        this.features = features;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public Showtime fromJson(JSONObject jsonObject) {
        try {
            dateTime = NativeHelper.getTime((jsonObject.getString("DateTime")));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        try {
            buyTicketsURL = (jsonObject.getString("BuyTicketsURL"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        try {
            // The keys "past" and "remotePurchase" are lowercase, unlike the capitalized keys
            // around them, so the JSON must match that spelling.
            past = (jsonObject.getBoolean("past"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        try {
            remotePurchase = (jsonObject.getBoolean("remotePurchase"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // features is replaced by a new list only once "Features" reads as an array. If reading an
        // element throws, the list keeps the elements added before it and the rest are skipped.
        try {
            JSONArray featuresArr = jsonObject.getJSONArray("Features");
            if (featuresArr != null) {
                features = new ArrayList<String>();
                for (int indexArr = 0; indexArr < featuresArr.length(); indexArr++) {
                    features.add(featuresArr.getString(indexArr));
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return this;
    }

    public String getBuyTicketsURL() {
        return buyTicketsURL;
    }

    public void setBuyTicketsURL(String buyTicketsURL) {
        this.buyTicketsURL = buyTicketsURL;
    }
}
