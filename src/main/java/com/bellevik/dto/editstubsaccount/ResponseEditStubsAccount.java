/*
 * Turns an account-edit reply into a boolean. fromJson sets result to true only when the Result
 * key equals "OK" exactly, and to false for any other value, a missing key or unparsable JSON.
 */
package com.bellevik.dto.editstubsaccount;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseEditStubsAccount {

	private String responseStatus;
	
	
	private boolean result;


	public boolean getResult() {
		return result;
	}


	public void setResult(boolean result) {
		this.result = result;
	}

	
	public void fromJson(String jsonString){
		JSONObject jSonobjectResponse;
		try {
			jSonobjectResponse = new JSONObject(jsonString);
			this.responseStatus =jSonobjectResponse.getString("Result");
			if(this.responseStatus.compareTo("OK")==0)
			{
				this.setResult(true);
			}else
			{
				this.setResult(false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Resetting the result here means a reused object never keeps an earlier true result
			// after a failed parse.
			this.setResult(false);
		}
		
		
	}
	
	
}
