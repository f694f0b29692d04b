/*
 * Parses one transaction line from JSON into an id, a description and an amount; each key sits in
 * its own try, so a missing or mistyped key leaves that field at its default and the rest still
 * load.
 */
package com.bellevik.dto.transactionhistory;

import com.bellevik.utils.NativeHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class Details {

	private int stubLineId;
	private String stubLineDescription;
	private double stubLineAmmount;

	public int getStubLineId() {
		return stubLineId;
	}

	public void setStubLineId(int stubLineId) {
		this.stubLineId = stubLineId;
	}

	public String getStubLineDescription() {
		return stubLineDescription;
	}

	public void setStubLineDescription(String stubLineDescription) {
		this.stubLineDescription = stubLineDescription;
	}

	public double getStubLineAmmount() {
		return stubLineAmmount;
	}

	public void setStubLineAmmount(double stubLineAmmount) {
		this.stubLineAmmount = stubLineAmmount;
	}

	public Details fromJson(JSONObject details) {
		try {
			stubLineId = details.getInt("StubLineId");
		} catch (JSONException e) {}

		try {
			stubLineDescription= details.getString("StubLineDescription");
		} catch (JSONException e) {}

		try {
			// The amount passes through NativeHelper.roundOff2place here, so Data's total adds
			// these processed values.
			stubLineAmmount = NativeHelper.roundOff2place(details.getDouble("StubLineAmount"));
		} catch (JSONException e) {}
		
		return this;
	}
}
