/*
 * Parses a movie-browse JSON response into a list of Data entries plus the "MorePages" flag.
 * fromJson reads "MorePages" first, then builds one Data per object in the "Data" array through
 * Data.fromJson; call it on a fresh instance and use the returned object.
 */
package com.bellevik.dto.browsemovies;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseBrowseMovies {

    private ArrayList<Data> dataArr;

    private boolean isMorePages;

    public boolean getMorePages() {
        return isMorePages;
    }

    public void setMorePages(boolean isMorePages) {
        this.isMorePages = isMorePages;
    }

    public ArrayList<Data> getDataArr() {
        return dataArr;
    }

    public void setDataArr(ArrayList<Data> dataArr) {
        this.dataArr = dataArr;
    }

    public ResponseBrowseMovies fromJson(String json) {
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(json);
            try {
                // Nested try so a missing or non-boolean "MorePages" only leaves isMorePages
                // unchanged, false on a new instance, and the list is still parsed.
                isMorePages = jsonObj.getBoolean("MorePages");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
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

            // Malformed JSON or a missing "Data" array ends parsing here; dataArr is null if never
            // assigned, or keeps the entries added before a bad element.
            e.printStackTrace();
        }

        return this;
    }
}
