/*
 * Parses a stub-validation reply: fromJson fills result, the purchase flag, amId, amount and
 * accountId from JSON and returns this for chaining. Each key has its own try block inside the
 * outer parse, so a missing key leaves only its own field unchanged. If the whole string fails to
 * parse, every field keeps its earlier value.
 */
package com.bellevik.dto.enterstubvalidation;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseEnterStubValidation   {
	
	private String result;
	private boolean purchase;
	private String amId;
	private double amount;
	private String accountId;
	
	public String getAccountId() {
		return accountId;
	}
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	public String getAmId() {
		return amId;
	}
	public void setAmId(String amId) {
		this.amId = amId;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public boolean isPurchase() {
		return purchase;
	}
	public void setPurchase(boolean purchase) {
		this.purchase = purchase;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public ResponseEnterStubValidation fromJson(String jsonString){
		
		JSONObject jSonobject;
		try {
			jSonobject = new JSONObject(jsonString);
			try {
				this.result =jSonobject.getString("Result");
			} catch (JSONException e1) {
			}
			try {
				this.purchase=jSonobject.getBoolean("Purchase");
			} catch (JSONException e) {
			}
			
			try {
					// The amId field is loaded from the key "AimId", so a rename on either side
					// needs the other kept in step.
					this.amId  =jSonobject.getString("AimId");
					
				} catch (JSONException e) {
				}
				try {
						this.amount=jSonobject.getDouble("Amount");
						
					} catch (JSONException e) {
					}
				try {
					this.accountId=jSonobject.getString("AccountId");
					
				} catch (JSONException e) {
				}
			
		} catch (Exception e) {
		}
		
		
		// This return is reached on every path because the outer catch of Exception absorbs any
		// failure, including non-JSON ones, so callers always get the object back.
		return this;
	}

}
