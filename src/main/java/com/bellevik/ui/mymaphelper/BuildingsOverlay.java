/*
 * Holds map pins for an ItemizedOverlay and shows one shared balloon for the tapped pin. Each
 * added pin re-populates the overlay, which then reads the pins back through size and createItem.
 * The balloon is built and added to the MapView on the first tap; later taps refill it and move it
 * to the new pin.
 */
package com.bellevik.ui.mymaphelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

/**
 * The pins of the map launcher: a tap on a pin shows its title and address in a balloon over it;
 * closing the balloon calls onClickClose, which the screen overrides.
 */
public class BuildingsOverlay extends ItemizedOverlay<OverlayItem> {

	private final ArrayList<OverlayItem> _items = new ArrayList<OverlayItem>();
	private final Context _context;
	private final Drawable _marker;
	private final MapView _mapView;
	private BalloonOverlayView _balloonView;

	public BuildingsOverlay(Context context, Drawable defaultMarker, MapView mapView) {
		// Anchored at the bottom centre, so the pin's tip sits on the point.
		super(boundCenterBottom(defaultMarker));
		_context = context;
		// The marker is kept so its height can lift the balloon when it is first built.
		_marker = defaultMarker;
		_mapView = mapView;
	}

	public void addOverlay(OverlayItem overlay) {
		_items.add(overlay);
		// populate must follow each change, so the overlay learns the new count and items.
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return _items.get(i);
	}

	@Override
	public int size() {
		return _items.size();
	}

	/**
	 * Called when the balloon's close button is tapped.
	 */
	public void onClickClose() {
	}

	@Override
	protected boolean onTap(int index) {
		OverlayItem item = _items.get(index);
		MapView.LayoutParams params = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, item.getPoint(), MapView.LayoutParams.BOTTOM_CENTER);
		// MODE_MAP ties the balloon to the geographic point, so it moves with the map when it is
		// panned.
		params.mode = MapView.LayoutParams.MODE_MAP;
		if (_balloonView == null) {
			// Raised by the marker's height, so the balloon sits above the pin.
			_balloonView = new BalloonOverlayView(_context, _marker.getMinimumHeight() - 4) {
				@Override
				public void onClickClose() {
					BuildingsOverlay.this.onClickClose();
				}
			};
			_balloonView.setData(item);
			_mapView.addView(_balloonView, params);
		} else {
			_balloonView.setData(item);
			_balloonView.setLayoutParams(params);
		}
		// Shown on every tap, so a balloon hidden earlier appears again.
		_balloonView.setVisibility(View.VISIBLE);
		_mapView.getController().animateTo(item.getPoint());
		// True marks the tap as handled.
		return true;
	}
}
