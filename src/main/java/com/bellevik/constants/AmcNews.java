/*
 * Gives six news and social sources consecutive int codes from 0 to 5.
 */
package com.bellevik.constants;

public class AmcNews {
	public static final int FACEBOOK = 0;
	public static final int TWITTER = 1;
	public static final int AMC_BLOGS = 2;
	public static final int OTHERS = 3;
	public static final int FEEDBACK = 4;
	public static final int YOUTUBE = 5;

}
