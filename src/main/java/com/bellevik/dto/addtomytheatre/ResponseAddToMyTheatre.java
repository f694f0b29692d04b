package com.bellevik.dto.addtomytheatre;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DTO class for response add to my theatre.
 */
public class ResponseAddToMyTheatre {

    private String responseStatus;

    /**
     * De serializing json to object.
     * @param json response json to de serialize
     * @return true if success otherwise false.
     */
    public boolean fromJson(String json) {

        boolean status = false;

        try {
            JSONObject jsonObject = new JSONObject(json);
            // Same rule as add to my movie: a missing "Results" key gives false, while "null" or
            // "ok" in any case gives true.
            responseStatus = jsonObject.getString("Results");
            if (responseStatus != null) {
                if (responseStatus.toLowerCase().compareTo("null") == 0 || responseStatus.toLowerCase().compareTo("ok") == 0) {
                    status = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }
}
