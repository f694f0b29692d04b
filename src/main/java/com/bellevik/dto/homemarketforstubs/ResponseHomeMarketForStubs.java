/*
 * Parses a JSON text whose "Data" array is converted element by element into Data objects
 * collected in dataArr. fromJson fills this instance and returns it, so it can be chained after
 * the constructor. A missing or non-array "Data" key throws inside the try, leaving dataArr as it
 * was.
 */
package com.bellevik.dto.homemarketforstubs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHomeMarketForStubs {

    ArrayList<Data> dataArr;

    public ArrayList<Data> getDataArr() {
        return dataArr;
    }

    public void setDataArr(ArrayList<Data> dataArr) {
        this.dataArr = dataArr;
    }

    public ResponseHomeMarketForStubs() {

    }

    public ResponseHomeMarketForStubs fromJson(String jsonStr) {
        JSONObject jObj = null;
        JSONArray dataJObjArr = null;
        try {
            jObj = new JSONObject(jsonStr);
            dataJObjArr = jObj.getJSONArray("Data");
            if (dataJObjArr != null) {
                dataArr = new ArrayList<Data>();
                Data myDataObj = null;
                int indexArr = 0;
                // Each element must be a JSON object; if one is not, getJSONObject throws, the
                // loop stops, and dataArr keeps only the elements before it.
                while (indexArr < dataJObjArr.length()) {
                    myDataObj = new Data();
                    dataArr.add(myDataObj.fromJson(dataJObjArr.getJSONObject(indexArr)));
                    indexArr++;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;

    }

}
