/*
 * Stand-in for Google Maps v1 (com.google.android.maps.Projection), which is not served here: turns
 * map points into pixels of the map view.
 */
package com.google.android.maps;

import android.graphics.Point;

/**
 * Has only toPixels; the library's Projection also offers fromPixels and metersToEquatorPixels.
 */
public interface Projection {

	/**
	 * @param in
	 *            the map point
	 * @param out
	 *            the point to fill, or null for a new one
	 * @return the pixel on the map view
	 */
	Point toPixels(GeoPoint in, Point out);
}
