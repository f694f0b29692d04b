package com.bellevik.dto.renewstubsaccount;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseRenewStubsAccount {
	private String result;
	private String aimId;
	private double amount;
	private boolean purchase;
	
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
	 * @return aimId
	 */
	public String getAimId() {
		return aimId;
	}
	/**
	 * @param aimId 
	 * Sets aimId
	 */
	public void setAimId(String aimId) {
		this.aimId = aimId;
	}
	
	/**
	 * @return purchase
	 */
	public boolean isPurchase() {
		return purchase;
	}
	/**
	 * @param purchase 
	 * Sets purchase
	 */
	public void setPurchase(boolean purchase) {
		this.purchase = purchase;
	}
	
	/**
			Sample Response:

			{
			  "AimId" : "string",
			  "Amount" : 113.25,
			  "Purchase" : true,
			  "Result" : "string"
			}

	 * @param input
	 * @return 
	 */
	public ResponseRenewStubsAccount fromJson(String input){
		
		JSONObject mJsonObj;
		
		try {
			mJsonObj = new JSONObject(input);
			
			// Result is required. If it is absent, the outer catch runs and AimId, Amount and
			// Purchase are not read at all.
			this.result = mJsonObj.getString("Result");
			
			/*
			 * Missing items keep their current value
			 */
			try{
				// Each optional field has its own try, so one bad or absent value does not stop
				// the later ones from loading.
				this.aimId = mJsonObj.getString("AimId");
			}catch(JSONException ex){ex.printStackTrace();}
			
			try{
				this.amount = mJsonObj.getDouble("Amount");
			}catch(JSONException ex){ex.printStackTrace();}
			
			try{
				// getBoolean also accepts the strings "true" and "false", in any case.
				this.purchase = mJsonObj.getBoolean("Purchase");
			}catch(JSONException ex){ex.printStackTrace();}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Returns this same instance, so values from an earlier call remain unless overwritten
		// here.
		return this;
	}
	
}
