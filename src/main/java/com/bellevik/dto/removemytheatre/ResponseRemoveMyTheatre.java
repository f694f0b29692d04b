package com.bellevik.dto.removemytheatre;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseRemoveMyTheatre {
	private String responseStatus;

	/**
	 * 
	 * @param input  JSON formatted string holding a "Results" value
	 * 
	 * @return true  
	 * 			if "Results" is "null" or "ok" (case insensitive)  OR  
	 * 		   false  
	 * 			for all other cases
	 */
	public boolean fromJson(String input){
		boolean output = false;
		JSONObject mJsonObj;
		
		try {
			// Malformed input or a missing Results key lands in the catch and returns false. A
			// parse error and a non-ok status look the same to the caller.
			mJsonObj = new JSONObject(input);
			
			// responseStatus keeps its previous value if parsing fails before this line.
			this.responseStatus = mJsonObj.getString("Results");
			
			if (this.responseStatus != null){
				if ((this.responseStatus.toLowerCase().compareTo("null") == 0) || (this.responseStatus.toLowerCase().compareTo("ok") == 0)){
					output = true;
					//Post was successful
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return output;
	}
	
}
