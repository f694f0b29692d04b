/*
 * Parses a JSON response with a "results" string and a "myTheatres" array into this instance,
 * converting every array element with MyTheatres.fromJson. Errors are printed, and the partly
 * filled instance is still returned.
 */
package com.bellevik.dto.mytheatrelist;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseMyTheatresList {

    private String results;
    private ArrayList<MyTheatres> myTheatres;

    public String getResults() {
        return results;
    }

    public void setResults(String results) {
        this.results = results;
    }

    public ArrayList<MyTheatres> getMyTheatres() {
        return myTheatres;
    }

    public ResponseMyTheatresList() {

    }

    public ResponseMyTheatresList fromJson(String jsonStr) {
        JSONObject jObj = null;
        JSONArray myTheatresJObjArr = null;
        try {
            jObj = new JSONObject(jsonStr);
            results = jObj.getString("results");
            myTheatresJObjArr = jObj.getJSONArray("myTheatres");
            if (myTheatresJObjArr != null) {
                myTheatres = new ArrayList<MyTheatres>();
                MyTheatres myTheatresObj = null;
                int indexArr = 0;
                // If an element is not a JSON object, getJSONObject throws and the loop ends,
                // leaving myTheatres with only the earlier elements. A missing "results" key skips
                // the whole array.
                while (indexArr < myTheatresJObjArr.length()) {
                    myTheatresObj = new MyTheatres();
                    myTheatres.add(myTheatresObj.fromJson(myTheatresJObjArr.getJSONObject(indexArr)));
                    indexArr++;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;

    }

}
