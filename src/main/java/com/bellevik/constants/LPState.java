/*
 * Three int states: 0 first time, 1 accepted, 2 rejected.
 */
package com.bellevik.constants;

public class LPState {

	public static final int FIRST_TIME = 0;
	public static final int ACCEPTED = 1;
	public static final int REJECTED = 2;
}
