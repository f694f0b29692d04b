/*
 * Parses a theatre-browse JSON response by turning each object in the top-level "Data" array into
 * a Data entry through that entry's fromJson, collecting them in dataArr. Call fromJson on a new
 * instance; it returns the same object, so the result can be used straight away.
 */
package com.bellevik.dto.browseTheatre;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseBrowseTheatre {

    private ArrayList<Data> dataArr;

    public ResponseBrowseTheatre fromJson(String json) {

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

            // Malformed JSON, a missing "Data" key or a non-object element all land here; dataArr
            // is left null if the array was never reached, or holds the entries built before the
            // failure.
            e.printStackTrace();
        }

        return this;
    }

    public ArrayList<Data> getDataArr() {
        return dataArr;
    }

    public void setDataArr(ArrayList<Data> dataArr) {
        this.dataArr = dataArr;
    }

}
