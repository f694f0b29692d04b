/*
 * Parses a browse response of this package: reads the "MorePages" flag, then turns each object of
 * the "Data" array into a Data entry through its fromJson, and those entries start with the
 * movie-added flag true. fromJson returns this object.
 */
package com.bellevik.dto.browsemymovies;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseBrowseMyMovies {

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

	public ResponseBrowseMyMovies fromJson(String json) {

		try {
			JSONObject jsonObj = new JSONObject(json);
			// Separate try so a missing or non-boolean "MorePages" does not stop the Data list
			// from loading.
			try {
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

			e.printStackTrace();
		}

		return this;
	}
}
