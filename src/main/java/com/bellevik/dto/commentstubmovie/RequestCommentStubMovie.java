/*
 * Builds the JSON body for a stub comment request from the set fields. toJson writes StubId and
 * Comment and returns an empty string if building the JSON fails.
 */
package com.bellevik.dto.commentstubmovie;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestCommentStubMovie {

	private String stubId;
	private String comment;
	private String profileId;
	
	public String getStubId() {
		return stubId;
	}
	public void setStubId(String stubId) {
		this.stubId = stubId;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getProfileId() {
		return profileId;
	}
	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}
	public String toJson(){
		JSONObject jSonobject;
		String retrunStr="";
		try {
			jSonobject = new JSONObject();
			// putOpt skips a key whose value is null, so an unset stubId or comment is left out of
			// the JSON rather than written as null.
			jSonobject.putOpt("StubId", stubId);
			jSonobject.putOpt("Comment", comment);
			retrunStr=jSonobject.toString();
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return retrunStr;
	}
}
