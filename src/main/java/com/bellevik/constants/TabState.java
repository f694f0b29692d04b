/*
 * Int codes 0 to 2: current location, zipcode, state.
 */
package com.bellevik.constants;

public class TabState {

	public static final int CURRENT_LOCATION =0;
	public static final int ZIPCODE=1;
	public static final int STATE=2;
	
}
