/*
 * Describes one theatre, either built directly from a name and address or filled from a JSON
 * object by fromJson, which returns this for chaining. Each of the five keys is read in its own
 * try block, so one bad key prints a stack trace and the others still load.
 */
package com.bellevik.dto.getmovieshowtime;

import org.json.JSONException;
import org.json.JSONObject;

public class Theatre {

    private long theatreId;
    private String theatreName;
    private String address;
    private double distance;
    /**
     * Read from "MyTheatre"; stays false when that key is absent on a fresh instance.
     */
    private boolean isMyTheatre;

    public long getTheatreId() {
        return theatreId;
    }

    public void setTheatreId(long theatreId) {
        this.theatreId = theatreId;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getTheatreName() {
        return theatreName;
    }

    public void setTheatreName(String theatreName) {
        this.theatreName = theatreName;
    }

    public String getTheatreAddress() {
        return address;
    }

    public void setTheatreAddress(String address) {
        this.address = address;
    }

    public Theatre fromJson(JSONObject jsonObject) {
        try {
            theatreName = jsonObject.getString("TheatreName");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        try {
            address = jsonObject.getString("Address");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        try {
            // Reads the lowercase key "distance", while the other keys are capitalized.
            distance = jsonObject.getDouble("distance");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // These last two blocks catch any Exception, not only JSONException.
        try {
            isMyTheatre = jsonObject.getBoolean("MyTheatre");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            theatreId = jsonObject.getLong("TheatreId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Sets only name and address; id, distance and the my-theatre flag keep their defaults of 0,
     * 0.0 and false.
     */
    public Theatre(String name, String address) {
        this.theatreName = name;
        this.address = address;
    }

    public Theatre() {
    }

    public boolean isMyTheatre() {
        return isMyTheatre;
    }

    public void setMyTheatre(boolean isMyTheatre) {
        this.isMyTheatre = isMyTheatre;
    }
}
