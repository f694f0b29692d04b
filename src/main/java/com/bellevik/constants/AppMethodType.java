/*
 * Holds five method-name strings such as appConfig.
 */
package com.bellevik.constants;

public class AppMethodType {
	
	
	/**
	 * Lacks final, so it is not a compile-time constant and cannot be a switch case label.
	 */
	public static String UPDATE_DEVICE_TOKEN_METHOD="updateDeviceToken";
	public static final String APP_CONFIG_METHOD = "appConfig";
	public static final String GET_OFFERS_METHOD = "getOffers";
	public static final String GET_UPDATE_LOC_METHOD = "updateLocation";
	public static final String SUBMIT_DETAILS = "submitDetails";

}
