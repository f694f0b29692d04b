/*
 * Stand-in for Google Maps v1 (com.google.android.maps.MapView), which is not served here. It holds
 * its overlays, centre and zoom, places child views at their map points and hands touches to the
 * overlays; it draws no map tiles and no overlays, only a plain background.
 */
package com.google.android.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {

	/**
	 * One fixed maximum for every place; the library's maximum zoom depends on the area at the
	 * centre.
	 */
	private static final int MAX_ZOOM = 21;

	/** Pixels across the whole world at zoom 0. */
	private static final int TILE = 256;

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private GeoPoint center = new GeoPoint(0, 0);
	private int zoom = 1;
	private boolean builtInZoomControls;

	/**
	 * Places a child view at a map point.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {

		/** The child's bottom centre sits on the point. */
		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		/** The child keeps to its map point as the map moves. */
		public static final int MODE_MAP = 0;

		/**
		 * Only MODE_MAP exists and onLayout ignores mode; the library also has MODE_VIEW, which
		 * places a child at pixel x and y.
		 */
		public int mode = MODE_MAP;
		public GeoPoint point;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}

	private final Projection projection = new Projection() {
		@Override
		public Point toPixels(GeoPoint in, Point out) {
			if (out == null)
				out = new Point();
			out.x = (int) Math.round(worldX(in) - worldX(center)) + getWidth() / 2;
			out.y = (int) Math.round(worldY(in) - worldY(center)) + getHeight() / 2;
			return out;
		}
	};

	/**
	 * Reads no apiKey attribute, which the library's MapView needs before it loads tiles.
	 */
	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(0xE8, 0xE6, 0xE1));
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	public Projection getProjection() {
		return projection;
	}

	public int getMaxZoomLevel() {
		return MAX_ZOOM;
	}

	public void setBuiltInZoomControls(boolean on) {
		// Only stored: no zoom controls ever appear, while the library shows them when the map is
		// touched.
		builtInZoomControls = on;
	}

	/**
	 * Shows the zoom controls; the stand-in has none to show.
	 */
	public void displayZoomControls(boolean takeFocus) {
	}

	void setCenter(GeoPoint point) {
		center = point;
		requestLayout();
		invalidate();
	}

	int setZoom(int level) {
		zoom = Math.max(1, Math.min(MAX_ZOOM, level));
		requestLayout();
		invalidate();
		return zoom;
	}

	/** Pixels that a span of microdegrees takes at a zoom level. */
	static double spanPixels(int spanE6, int zoom) {
		return spanE6 / 1E6 / 360.0 * ((double) TILE * (1L << zoom));
	}

	/** Web Mercator x of the point, in pixels of the whole world at the current zoom. */
	private double worldX(GeoPoint p) {
		return (p.getLongitudeE6() / 1E6 + 180.0) / 360.0 * ((double) TILE * (1L << zoom));
	}

	/** Web Mercator y of the point, in pixels of the whole world at the current zoom. */
	private double worldY(GeoPoint p) {
		double lat = Math.toRadians(Math.max(-85.0, Math.min(85.0, p.getLatitudeE6() / 1E6)));
		double y = (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
		return y * ((double) TILE * (1L << zoom));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		List<Overlay> layers = new ArrayList<Overlay>(overlays);
		for (int i = layers.size() - 1; i >= 0; i--) {
			if (layers.get(i).onTouchEvent(event, this))
				return true;
		}
		// Consumes every touch but never pans the map, unlike the library's MapView, which drags
		// it.
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Point at = new Point();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			LayoutParams params = (LayoutParams) child.getLayoutParams();
			if (params.point != null)
				projection.toPixels(params.point, at);
			else
				at.set(0, 0);
			int x = at.x;
			int y = at.y;
			switch (params.alignment & Gravity.HORIZONTAL_GRAVITY_MASK) {
			case Gravity.CENTER_HORIZONTAL:
				x -= w / 2;
				break;
			case Gravity.RIGHT:
				x -= w;
				break;
			}
			switch (params.alignment & Gravity.VERTICAL_GRAVITY_MASK) {
			case Gravity.CENTER_VERTICAL:
				y -= h / 2;
				break;
			case Gravity.BOTTOM:
				y -= h;
				break;
			}
			child.layout(x, y, x + w, y + h);
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, LayoutParams.BOTTOM_CENTER);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p.width, p.height, null, LayoutParams.BOTTOM_CENTER);
	}
}
