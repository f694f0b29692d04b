/*
 * Codes three rating-prompt answers as 0, 1 and 2.
 */
package com.bellevik.constants;

public class AppRatingStatus {

	public static final int YES = 0;
	public static final int REMIND_ME_LATER = 1;
	public static final int NO = 2;
}
