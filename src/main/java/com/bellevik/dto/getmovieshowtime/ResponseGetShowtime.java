/*
 * Parses a whole showtime response string: the top-level "Data" array becomes a list of Data
 * entries, each filled by Data.fromJson.
 */
package com.bellevik.dto.getmovieshowtime;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseGetShowtime {

    private ArrayList<Data> dataArr;

    public ArrayList<Data> getData() {
        return dataArr;
    }

    public void setData(ArrayList<Data> dataArr) {
        this.dataArr = dataArr;
    }

    public ResponseGetShowtime fromJson( String jsonString) {
        // Invalid JSON or a missing "Data" array is caught below, leaving dataArr null on a fresh
        // instance. A non-object element ends the loop, keeping the entries parsed so far.
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("Data");
            if (jsonArray != null) {
                dataArr = new ArrayList<Data>();
                for (int indexArr = 0; indexArr < jsonArray.length(); indexArr++) {
                    Data myDataObj = new Data();
                    dataArr.add(myDataObj.fromJson(jsonArray.getJSONObject(indexArr)));
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return this;
    }
}
