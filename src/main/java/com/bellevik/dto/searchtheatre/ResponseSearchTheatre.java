package com.bellevik.dto.searchtheatre;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a theatre search reply into a list. getDataArray returns null until a parse gets past the
 * Data array.
 */
public class ResponseSearchTheatre {
	private ArrayList<Data> dataArray;
	
		
	/**
	 * JSON Sample Response Data Array:
	 * 			{ 
	 * 			   "Data": 
	 * 			   [ 
	 * 			   	{ 
	 * 			   	   "Address" : "1 Sample Street",
	 * 					   "Address2" : "",
	 * 					   "AmsId" : "100.0",
	 * 					   "City" : "Sampletown",
	 * 					   "Distance" : "3.98",
	 * 					   "IsFavoriteTheater" : "false",
	 * 					   "Latitude" : "40.0",
	 * 					   "Longitude" : "-80.0",
	 * 					   "Name" : "Sample Cinema 8",
	 * 					   "State" : "XX",
	 * 					   "WebDisplayName" : "Sample Cinema 8",
	 * 					   "WebId" : "00000000" 
	 * 					}
	 * 				]
	 * 			}
	 * 		
	 * 
	 * @param input
	 * 				JSON formatted string
	 * @return ResponseSearchTheatre 
	 */
	public ResponseSearchTheatre fromJson(String input){
		
		JSONObject mJsonObj;
		JSONArray mJsonArr;
		Data myDataObj;
		
		try {
			mJsonObj = new JSONObject(input);
			
			// Throws if Data is missing or not an array. The list then stays as it was, possibly
			// null.
			mJsonArr = mJsonObj.getJSONArray("Data");
			
			if(mJsonArr != null){
				// Each call replaces any earlier list.
				this.dataArray = new ArrayList<Data>();
				
				// The list is already assigned, so a failure on one element leaves the items
				// parsed before it.
				for(int indexArr = 0 ; indexArr < mJsonArr.length() ; indexArr++ ){
					myDataObj = new Data();
					
					this.dataArray.add(
							myDataObj.fromJson(mJsonArr.getJSONObject(indexArr))
							);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return this;
	}


	/**
	 * @return dataArray
	 */
	public ArrayList<Data> getDataArray() {
		return dataArray;
	}


	/**
	 * @param dataArray 
	 * Sets dataArray
	 */
	public void setDataArray(ArrayList<Data> dataArray) {
		this.dataArray = dataArray;
	}
	
	

	
}
