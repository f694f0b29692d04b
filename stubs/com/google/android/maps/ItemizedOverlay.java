/*
 * Stand-in for Google Maps v1 (com.google.android.maps.ItemizedOverlay), which is not served here:
 * a layer of pins that the subclass supplies through size() and createItem(); a tap on a pin's
 * marker goes to onTap(index).
 */
package com.google.android.maps;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Inherits Overlay's empty draw, so no pin is ever drawn here; the library's ItemizedOverlay draws
 * each item's marker.
 */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	private final Drawable defaultMarker;
	private final List<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	/**
	 * Sets the drawable's bounds so that its bottom centre sits on the point.
	 */
	protected static Drawable boundCenterBottom(Drawable drawable) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		drawable.setBounds(-width / 2, -height, width - width / 2, 0);
		return drawable;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	/**
	 * Reads the items again from the subclass; call after every change of them.
	 */
	protected final void populate() {
		items.clear();
		int count = size();
		for (int i = 0; i < count; i++)
			items.add(createItem(i));
	}

	/**
	 * Called when the item at index is tapped.
	 * 
	 * @return whether the tap was handled
	 */
	protected boolean onTap(int index) {
		return false;
	}

	/**
	 * A touch lifted over an item's marker taps the topmost such item.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event, MapView mapView) {
		if (event.getAction() != MotionEvent.ACTION_UP)
			return false;
		Point pixel = new Point();
		for (int i = items.size() - 1; i >= 0; i--) {
			Item item = items.get(i);
			Drawable marker = item.getMarker() != null ? item.getMarker() : defaultMarker;
			if (marker == null || item.getPoint() == null)
				continue;
			mapView.getProjection().toPixels(item.getPoint(), pixel);
			Rect bounds = marker.getBounds();
			if (bounds.contains((int) event.getX() - pixel.x, (int) event.getY() - pixel.y))
				return onTap(i);
		}
		return false;
	}
}
