package com.bellevik.model;

import java.util.ArrayList;

/**
 * Group of transaction lines under one date and total. No constructor sets them, so the list
 * starts null until the setter runs.
 */
public class StubsTransactionGroup {

	private String date;
	private String totalAmount;
	private ArrayList<StubsTransactionChilds> stubsTransactionChilds;

	
	/**
	 * @return the stubsTransactionChilds
	 */
	public ArrayList<StubsTransactionChilds> getStubsTransactionChilds() {
		return stubsTransactionChilds;
	}

	/**
	 * @param stubsTransactionChilds
	 *            the stubsTransactionChilds to set
	 */
	public void setStubsTransactionChilds(
			ArrayList<StubsTransactionChilds> stubsTransactionChilds) {
		// The list is kept by reference, so the caller's later changes show up here. The total is
		// not recomputed from the children.
		this.stubsTransactionChilds = stubsTransactionChilds;
	}

	/**
	 * @return the date
	 */
	public String getGroupStubDate() {
		return date;
	}

	/**
	 * @param groupStubDate
	 *            the date to set
	 */
	public void setGroupStubDate(String groupStubDate) {
		this.date = groupStubDate;
	}

	/**
	 * @return the totalAmount
	 */
	public String getGroupStubAmount() {
		return totalAmount;
	}

	/**
	 * @param groupStubAmount
	 *            the totalAmount to set
	 */
	public void setGroupStubAmount(String groupStubAmount) {
		this.totalAmount = groupStubAmount;
	}

}
