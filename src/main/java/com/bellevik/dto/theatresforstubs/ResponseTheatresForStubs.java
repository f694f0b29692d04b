/*
 * Turns a raw API response string into theatre Data entries, one per element of its "Data" array,
 * in order; fromJson returns itself so calls can chain.
 */
package com.bellevik.dto.theatresforstubs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseTheatresForStubs {

	private ArrayList<Data> dataArr;

	public ArrayList<Data> getDataArr() {
		return dataArr;
	}

	public void setDataArr(ArrayList<Data> dataArr) {
		this.dataArr = dataArr;
	}

	public ResponseTheatresForStubs fromJson(String apiResponse) {

		JSONObject response = null;
		JSONArray dataArray = null;
		JSONObject data = null;

		Data myDataObj = null;

		try {
			response = new JSONObject(apiResponse);
			dataArray = response.getJSONArray("Data");
			if (dataArray != null) {
				dataArr = new ArrayList<Data>();
				for (int indexArr = 0; indexArr < dataArray.length(); indexArr++) {
					data = dataArray.getJSONObject(indexArr);
					myDataObj = new Data();
					myDataObj = myDataObj.fromJson(data);
					dataArr.add(myDataObj);
				}
			}
		} catch (JSONException e) {
			// If "Data" is missing, dataArr keeps its prior value; a failing element stops the
			// loop, and the earlier entries are kept.
			e.printStackTrace();
		}

		return this;
	}
}
