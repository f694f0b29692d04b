/*
 * Stand-in for Google Maps v1 (com.google.android.maps.Overlay), which is not served here: a layer
 * of the map view that takes its touches. The stand-in map view draws no overlays.
 */
package com.google.android.maps;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * Lacks the library's three-argument draw and onTap, and the MapView here never calls draw.
 */
public abstract class Overlay {

	/**
	 * Draws this layer; the base draws nothing.
	 * 
	 * @return whether the layer wants to be drawn again for an animation
	 */
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		return false;
	}

	/**
	 * Takes a touch on the map view; the base does not handle it.
	 * 
	 * @return whether the touch was handled
	 */
	public boolean onTouchEvent(MotionEvent e, MapView mapView) {
		return false;
	}
}
