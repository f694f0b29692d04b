/*
 * Stand-in for Google Maps v1 (com.google.android.maps.MapActivity), which is not served here: the
 * activity that hosts a MapView.
 */
package com.google.android.maps;

import android.app.Activity;

/**
 * Adds nothing to Activity here, while the library's MapActivity also runs its MapView's life
 * cycle.
 */
public abstract class MapActivity extends Activity {

	/**
	 * @return whether the screen shows a route, as the map service's terms ask to know
	 */
	protected abstract boolean isRouteDisplayed();
}
