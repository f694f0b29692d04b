package com.bellevik.dto.resetpassword;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseResetPassword {

	private String result;

	/**
	 * @return result
	 */
	public String getResult() {
		return result;
	}

	/**
	 * @param result 
	 * Sets result
	 */
	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * Sample Success Response:

	{
	  "Result" : "OK"   
	}
	 * @param input
	 * Json formatted string
	 * @return true
	 * 			if value of Result is "OK"
	 * 		  false
	 * 			for all other cases
	 */
	public boolean fromJson(String input){
		boolean output = false;
		
		JSONObject mJsonObj;
		
		try {
			// Malformed input or a missing Result returns false. result keeps its previous value
			// if the failure comes first.
			mJsonObj = new JSONObject(input);
			
			this.result = mJsonObj.getString("Result");
			
			// The match is exact and case-sensitive, so "ok" returns false.
			if(this.result.compareTo("OK") == 0){
				//Returned status as expected
				output = true;
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return output;
	}
	
	
	

}
