/*
 * Parses a notification-movies response by turning each object in its "Data" array into a Data
 * entry through Data.fromJson, with no paging flag. Call fromJson on a new instance; it returns
 * the same object.
 */
package com.bellevik.dto.browsenotificationmovies;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseBrowseNotificationMovies {

    private ArrayList<Data> dataArr;

    public ArrayList<Data> getDataArr() {
        return dataArr;
    }

    public void setDataArr(ArrayList<Data> dataArr) {
        this.dataArr = dataArr;
    }

    public ResponseBrowseNotificationMovies fromJson(String json) {

        try {
            JSONObject jsonObj = new JSONObject(json);
            JSONArray jsonArray = jsonObj.getJSONArray("Data");

            if (jsonArray != null) {
                dataArr = new ArrayList<Data>();
                for (int indexArr = 0; indexArr < jsonArray.length(); indexArr++) {
                    Data myDataObj = new Data();
                    dataArr.add(myDataObj.fromJson(jsonArray
                            .getJSONObject(indexArr)));
                }
            }

        } catch (JSONException e) {

            // Any JSON failure lands here; dataArr stays null if the array was never reached, or
            // holds the entries parsed before a bad element.
            e.printStackTrace();
        }

        return this;
    }
}
