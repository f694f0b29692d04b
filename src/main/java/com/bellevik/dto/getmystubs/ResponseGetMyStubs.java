/*
 * Parses one page of a stubs response string into a list of stub Data entries, plus a total count
 * and a flag for whether more pages follow.
 */
package com.bellevik.dto.getmystubs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseGetMyStubs {


    private int numberOfStubs;

    private ArrayList<Data> dataArr;

    private boolean morePages;

    public ArrayList<Data> getDataArr() {
        return dataArr;
    }

    public void setDataArr(ArrayList<Data> dataArr) {
        this.dataArr = dataArr;
    }

    public ResponseGetMyStubs fromJson(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // The count and the page flag are optional: failures are swallowed silently, leaving 0
            // and false on a fresh instance, and parsing goes on to "Data".
            try {
                numberOfStubs = jsonObject.getInt("NumberOfStubs");
            } catch (Exception e) {
            }
            try {
                morePages = jsonObject.getBoolean("MorePages");
            } catch (Exception e) {
            }
            // Unlike the two fields above, a missing "Data" array, or invalid JSON at the start,
            // lands in the outer catch and leaves dataArr null on a fresh instance.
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

    public boolean isMorePages() {
        return morePages;
    }

    public void setMorePages(boolean morePages) {
        this.morePages = morePages;
    }

    public int getNumberOfStubs() {
        return numberOfStubs;
    }

    public void setNumberOfStubs(int numberOfStubs) {
        this.numberOfStubs = numberOfStubs;
    }
}
