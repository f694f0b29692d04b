/*
 * A map overlay whose drawing depends on a mode value. In DRAW_PATH mode it draws a translucent
 * line between its source and destination GeoPoints, and in every mode it draws a faint circle at
 * the static currentPoint when that is set. All instances share a static overlay list, set through
 * setMyOverLays. Their touch handling puts that list back onto the MapView after each touch-up.
 */
package com.bellevik.ui.mymaphelper.jsonparser.overlays;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;

import java.util.List;

public class MyOverLay extends Overlay
{
    public static final int DRAW_MARKER = 1;
    public static final int DRAW_PATH = 2;
    public static final int SHOW_MESSAGE = 3;
    public static final int DRAW_MARKER_BASE = 4;

    private GeoPoint _srcGeoPoint;
    private GeoPoint _destGeoPoint;
    /**
     * Shared by all instances: when it is non-null, each MyOverLay on the map paints its own
     * circle at this point.
     */
    public static GeoPoint currentPoint;
    private int _mode = DRAW_MARKER;
    private int _color;
    private Bitmap img = null;
    private String _text;
    /**
     * Static snapshot of the map's overlays, set by setMyOverLays and read back by onTouchEvent.
     */
    private static List<Overlay> myOverLays;

    public MyOverLay(int mode)
    {
        _mode = mode;
        // Lines are drawn in blue; nothing in this class changes _color after construction.
        _color = Color.BLUE;
    }

    public static void setMyOverLays(List<Overlay> myOverLays)
    {
        MyOverLay.myOverLays = myOverLays;
    }

    public void setBitmap(Bitmap bitmap)
    {
        img = bitmap;
    }

    public Bitmap getBitmap()
    {
        return img;
    }

    public void setSrcGeoPoint(GeoPoint point)
    {
        _srcGeoPoint = point;
    }

    public GeoPoint getSrcGeoPoint()
    {
        return _srcGeoPoint;
    }

    public void setDestGeoPoint(GeoPoint point)
    {
        _destGeoPoint = point;
    }

    public GeoPoint getDestGeoPoint()
    {
        return _destGeoPoint;
    }

    public void setMode(int mode)
    {
        _mode = mode;
    }

    public int getMode()
    {
        return _mode;
    }

    public void setText(String text)
    {
        _text = text;
    }

    public String getText()
    {
        return _text;
    }

    public boolean draw(Canvas canvas, final MapView mapView, boolean shadow, long when)
    {
        Projection projection = mapView.getProjection();

        // Painting happens only in the non-shadow pass, so each shape is drawn once per frame
        // rather than twice.
        if (!shadow)
        {
            Paint paint = null;

            if (_mode == DRAW_PATH)
            {
                // -- DRAW_PATH
                paint = new Paint();
                paint.setAntiAlias(true);
                paint.setStrokeWidth(2);
                paint.setAlpha(120);
                Point point = new Point();
                // toPixels maps the geo points to screen pixels for the current zoom and pan, so
                // the line is recomputed on every draw and follows the map.
                projection.toPixels(_srcGeoPoint, point);
                Point point2 = new Point();
                projection.toPixels(_destGeoPoint, point2);
                paint.setColor(_color);
                canvas.drawLine(point.x, point.y, point2.x, point2.y, paint);
            }
            if (currentPoint != null)
            {
                paint = new Paint();
                paint.setAntiAlias(true);
                // 0x9F9FFF has a zero alpha byte; the setAlpha(10) that follows makes the 12-pixel
                // circle almost fully transparent.
                paint.setColor(0x9F9FFF);
                paint.setAlpha(10);
                Point point = new Point();
                projection.toPixels(currentPoint, point);
                canvas.drawCircle(point.x, point.y, 12, paint);
            }
        }
        return super.draw(canvas, mapView, shadow, when);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e, final MapView mapView)
    {

        // Action 1 is MotionEvent.ACTION_UP. Posting the rebuild leaves the overlay list unchanged
        // while the map is still sending this event to its overlays.
        if (e.getAction() == 1)
        {
            mapView.post(new Runnable()
            {
                public void run()
                {
                    // Clearing and then adding restores exactly the snapshot given to
                    // setMyOverLays and drops any overlay added to the map since.
                    mapView.getOverlays().clear();
                    mapView.getOverlays().addAll(MyOverLay.myOverLays);
                }
            });
        }
        return super.onTouchEvent(e, mapView);
    }
}
