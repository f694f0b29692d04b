package com.bellevik.dto.addtomymovie;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DTO class for response add to my movie.
 *
 */
public class ResponseAddToMyMovie {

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

            // getString throws when "Results" is missing, so status stays false; a JSON null value
            // becomes the text "null", which counts as success here.
            responseStatus = jsonObject.getString("Results");
            if (responseStatus != null) {
                // Compared case-insensitively, so "OK", "ok" and "Null" all pass; any other text
                // returns false.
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
