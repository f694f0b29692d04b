package com.bellevik.dto.renewaloptions;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseRenewalOptions {
	private String result;
	private double amount;
	private double availableRewards;
	
	/**
	 * @return amount
	 */
	public double getAmount() {
		return amount;
	}
	/**
	 * @param amount 
	 * Sets amount
	 */
	public void setAmount(double amount) {
		this.amount = amount;
	}
	/**
	 * @return availableRewards
	 */
	public double getAvailableRewards() {
		return availableRewards;
	}
	/**
	 * @param availableRewards 
	 * Sets availableRewards
	 */
	public void setAvailableRewards(double availableRewards) {
		this.availableRewards = availableRewards;
	}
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
	 * 
			Json Sample Response: 

							{
							  "Amount" : 113.25, 
							  "AvailableRewards" : 1046, 
							  "Result" : "string" 
							}

	 * @param input
	 * @return 
	 */
	public ResponseRenewalOptions fromJson(String input){
		
		JSONObject mJsonObj;
		
		try {
			mJsonObj = new JSONObject(input);
			
			// Result is required. If it is absent, the outer catch runs and Amount and
			// AvailableRewards are not read at all.
			this.result = mJsonObj.getString("Result");
			
			/*
			 * Missing items keep their current value
			 */
			try{
				// Each optional field has its own try, so a bad or absent Amount still lets
				// AvailableRewards load.
				this.amount = mJsonObj.getDouble("Amount");
			}catch(JSONException ex){ex.printStackTrace();}
			
			try{
				this.availableRewards = mJsonObj.getDouble("AvailableRewards");
			}catch(JSONException ex){ex.printStackTrace();}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Returns this same instance, so values from an earlier call remain unless overwritten
		// here.
		return this;
	}
	
}
