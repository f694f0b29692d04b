/*
 * Holds one stub transaction built from JSON: its id, a time derived through NativeHelper.getTime,
 * and a list of line Details. The total is computed lazily from those lines on first read and
 * cached in totalAmount unless it is set directly.
 */
package com.bellevik.dto.transactionhistory;

import com.bellevik.utils.NativeHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Data {

	private int stubId;
	private long datetime;
	private ArrayList<Details> details;
	private double totalAmount;

	public int getStubId() {
		return stubId;
	}

	public void setStubId(int stubId) {
		this.stubId = stubId;
	}

	public long getDatetime() {
		return datetime;
	}

	public void setDatetime(long datetime) {
		this.datetime = datetime;
	}

	public ArrayList<Details> getDetails() {
		return details;
	}

	public void setDetails(ArrayList<Details> details) {
		this.details = details;
	}
	
	public Data fromJson(JSONObject data){
		try {
			stubId = data.getInt("StubId");
		} catch (JSONException e) {}

		try {
			datetime = NativeHelper.getTime(data.getString("Datetime"));
		} catch (JSONException e) {}
		
		try {
			// Reset before reading, so a missing "Details" array leaves an empty list rather than
			// null; a failing element keeps the lines added before it.
			details = new ArrayList<Details>();
			Details detailsObj = null;
			JSONArray detailsArray = data.getJSONArray("Details");
			for (int i = 0; i < detailsArray.length(); i++) {
				detailsObj = new Details();
				detailsObj = detailsObj.fromJson(detailsArray.getJSONObject(i));
				details.add(detailsObj);
			}
		} catch (JSONException e) {}
		
		return this;
	}

	/**
	 * @return the totalAmount
	 */
	public double getTotalAmount() {
		// Zero means not yet computed, so a sum that really is zero is recomputed on every call;
		// for example, lines of 1.25 and 2.50 give 3.75 before roundOff2place.
		if(totalAmount == 0.0){
			calculateTotalAmount();
		}
		return totalAmount;
	}

	private void calculateTotalAmount() {
		double ammount = 0;
		
		if(details != null){
			for(int i = 0; i<details.size(); i++){
				ammount += details.get(i).getStubLineAmmount(); 
			}
		}
			
		this.totalAmount = NativeHelper.roundOff2place(ammount);
	}

	/**
	 * @param totalAmount the totalAmount to set
	 */
	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}
}
