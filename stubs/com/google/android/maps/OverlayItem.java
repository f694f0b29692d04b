/*
 * Stand-in for Google Maps v1 (com.google.android.maps.OverlayItem), which is not served here: a
 * map pin with its point, title, snippet and an optional marker of its own.
 */
package com.google.android.maps;

import android.graphics.drawable.Drawable;

public class OverlayItem {

	private final GeoPoint point;
	private final String title;
	private final String snippet;
	private Drawable marker;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	/**
	 * Gives this item its own marker instead of the overlay's default one.
	 */
	public void setMarker(Drawable marker) {
		this.marker = marker;
	}

	/**
	 * Takes no state and is not public, unlike the library's getMarker(int stateBitset).
	 */
	Drawable getMarker() {
		return marker;
	}
}
