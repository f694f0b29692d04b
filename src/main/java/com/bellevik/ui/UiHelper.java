/*
 * Static reads of the display size in pixels from the given context's resources, with nothing
 * cached, so each call gives the current values.
 */
package com.bellevik.ui;

import android.content.Context;

/**
 * Screen measures that the screens use to size views at run time.
 */
public class UiHelper {

	/**
	 * Width of the screen in pixels.
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Height of the screen in pixels.
	 */
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
