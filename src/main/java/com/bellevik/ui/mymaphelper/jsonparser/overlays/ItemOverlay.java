/*
 * Keeps map pins as OverlayItems in a list, which the ItemizedOverlay base reads through
 * createItem and size. Every add calls populate so the base rebuilds its item cache. A tap shows
 * one BalloonOverlayView at the tapped item; the balloon is created on the first tap, reused after
 * that, and hide turns it off.
 */
package com.bellevik.ui.mymaphelper.jsonparser.overlays;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.bellevik.ui.mymaphelper.BalloonOverlayView;
import com.beldabex.framework.logger.Logger;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

public class ItemOverlay extends ItemizedOverlay<OverlayItem>
{

    private ArrayList<OverlayItem> arrayList;
    private MapView _context;
    private Drawable _drawable;
    private BalloonOverlayView balloonView;
    private int viewOffset;

    public ItemOverlay(Drawable drawable, MapView context)
    {
        // boundCenterBottom sets the marker bounds so its bottom centre sits on the item's point;
        // the raw drawable is kept to size the balloon offset.
        super(boundCenterBottom(drawable));
        arrayList = new ArrayList<OverlayItem>();
        _drawable = drawable;
        _context = context;

    }

    /**
     * populate has to follow every change to the list, because the base class only reads items
     * through createItem and size when it populates.
     */
    public void addOverlays(OverlayItem overlayItem)
    {
        arrayList.add(overlayItem);
        populate();
    }

    /**
     * Gives this one item its own marker in place of the default passed to the constructor.
     */
    public void addOverlays(OverlayItem overlayItem, Drawable drawable)
    {
        overlayItem.setMarker(boundCenterBottom(drawable));
        addOverlays(overlayItem);
    }

    @Override
    protected OverlayItem createItem(int i)
    {
        return arrayList.get(i);
    }

    @Override
    public int size()
    {
        return arrayList.size();
    }

    public void hide()
    {
        if(balloonView != null)
        {
            balloonView.setVisibility(View.GONE);
        }
    }
    @Override
    protected boolean onTap(int index)
    {
        try
        {
            OverlayItem item = arrayList.get(index);
            boolean isRecycled;
            if (balloonView == null)
            {
                // The balloon is lifted by the marker's minimum height less 4 pixels; a 40-pixel
                // pushpin gives an offset of 36.
                viewOffset = _drawable.getMinimumHeight() - 4;
                balloonView = new BalloonOverlayView(_context.getContext(), viewOffset);
                isRecycled = false;
            }
            else
            {
                isRecycled = true;
            }
            // The balloon is hidden while its data and position change, then shown again below.
            balloonView.setVisibility(View.GONE);

            balloonView.setData(item);
            MapView.LayoutParams params = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
                                                                   MapView.LayoutParams.WRAP_CONTENT,
                                                                   item.getPoint(),
                                                                   MapView.LayoutParams.BOTTOM_CENTER);
            // MODE_MAP ties the balloon to the geo point, so it moves with the map when panned.
            params.mode = MapView.LayoutParams.MODE_MAP;

            balloonView.setVisibility(View.VISIBLE);

            // The first tap adds the balloon to the MapView; later taps only give the same child
            // new layout params, so each overlay has at most one balloon.
            if (isRecycled)
            {
                balloonView.setLayoutParams(params);
            }
            else
            {
                _context.addView(balloonView, params);
            }

            _context.getController().animateTo(item.getPoint());
        }
        catch (Exception ex)
        {
            // Any failure is logged and swallowed; the method returns true either way, so the tap
            // counts as handled.
            Logger.easyLog((short) 1, "IO", "ItemOverlay : onTap : " + ex);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, MapView mapView)
    {
        return super.onTouchEvent(event, mapView);
    }
}
