/*
 * Holds an error for display: its message, a numeric code and where it happened. Only the message
 * has a getter; the code and the place are seen only through toString.
 */
package com.beldabex.framework.model;

/**
 * An error for the screen: the message to show, a code (0 for a network problem, 1 for a server
 * or handling problem) and where it happened.
 */
public class MyError implements IModel {

	private String mErrorMsg;
	private int mErrorCode;
	private String mDescription;

	public MyError(String errorMsg, int errorCode, String description) {
		mErrorMsg = errorMsg;
		mErrorCode = errorCode;
		mDescription = description;
	}

	public String getErrorMsg() {
		return mErrorMsg;
	}

	@Override
	public String toString() {
		return mErrorMsg + " (" + mErrorCode + "): " + mDescription;
	}
}
