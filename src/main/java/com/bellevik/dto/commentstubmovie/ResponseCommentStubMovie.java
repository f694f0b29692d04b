/*
 * Reads the Result field of a comment-submission reply, reports success from fromJson as a
 * boolean, and keeps the raw status text for getResponseStatus.
 */
package com.bellevik.dto.commentstubmovie;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseCommentStubMovie {

	private String responseStatus;

	public String getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(String responseStatus) {
		this.responseStatus = responseStatus;
	}
	public boolean fromJson(String jsonString){
		JSONObject jSonobjectResponse;
		boolean isSuccess=false;
		try {
			jSonobjectResponse = new JSONObject(jsonString);
			
			this.responseStatus =jSonobjectResponse.getString("Result");
			
			// A compareTo result of zero means an exact, case-sensitive match, so "ok" counts as
			// failure. A missing Result throws before this line and also yields false.
			if(this.responseStatus.compareTo("OK")==0)
			{
				isSuccess=true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isSuccess;
		
	}
}
