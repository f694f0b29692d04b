// Stands in for com.google.android.maps.MapView (Google Maps v1, not served): a plain view group
// that the map screen's layout (res/layout/maplauncher.xml) inflates; it draws only its
// background. The members the map screens call come with the maps stand-in (issue 5).
package com.google.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MapView extends ViewGroup {

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(0, 0, right - left, bottom - top);
		}
	}
}
