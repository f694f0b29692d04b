/*
 * Stand-in for Google Maps v1 (com.google.android.maps.MapController), which is not served here:
 * moves and zooms its MapView.
 */
package com.google.android.maps;

/**
 * Lacks the library's setCenter, zoomIn and zoomOut.
 */
public class MapController {

	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	/**
	 * Centres the map on the point.
	 */
	public void animateTo(GeoPoint point) {
		// Moves at once, without the library's animation.
		mapView.setCenter(point);
	}

	/**
	 * @return the zoom level set, kept between 1 and the map's maximum
	 */
	public int setZoom(int zoomLevel) {
		return mapView.setZoom(zoomLevel);
	}

	/**
	 * Sets the closest zoom at which the given spans fit in the view; a view not yet laid out
	 * keeps its zoom.
	 */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		if (mapView.getWidth() == 0 || mapView.getHeight() == 0)
			return;
		int zoom = mapView.getMaxZoomLevel();
		while (zoom > 1 && (MapView.spanPixels(Math.abs(lonSpanE6), zoom) > mapView.getWidth()
				|| MapView.spanPixels(Math.abs(latSpanE6), zoom) > mapView.getHeight()))
			zoom--;
		mapView.setZoom(zoom);
	}
}
