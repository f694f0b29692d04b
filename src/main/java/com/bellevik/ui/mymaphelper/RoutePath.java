package com.bellevik.ui.mymaphelper;

import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.bellevik.ui.mymaphelper.jsonparser.models.RouteMapPoint;
import com.bellevik.ui.mymaphelper.jsonparser.models.StoresRouteMap;
import com.bellevik.ui.mymaphelper.jsonparser.overlays.ItemOverlay;
import com.bellevik.ui.mymaphelper.jsonparser.overlays.MyOverLay;
import com.bellevik.ui.mymaphelper.jsonparser.parsers.StoreMapJsonParser;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a driving route between two points as overlays on a map, using route data fetched off the
 * main thread.
 */
public class RoutePath extends MapActivity
{
    private MapView _mapView;
    private double fromLat, fromLon;
    private double toLat, toLon;

    private StoresRouteMap mStoresRouteMap;
    private String mCurrentAddress;
    private String[] mAddress;

    protected ProgressDialog mProgressDialog;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maplauncher);

        mProgressDialog = ProgressDialog.show(RoutePath.this, "", "Loading", true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();

        _mapView = (MapView) findViewById(R.id.mapview);
        _mapView.setBuiltInZoomControls(true);

        fromLat = this.getIntent().getExtras().getDouble("searched_data_lat");
        fromLon = this.getIntent().getExtras().getDouble("searched_data_long");
        toLat = this.getIntent().getExtras().getDouble("lat");
        toLon = this.getIntent().getExtras().getDouble("long");
        mAddress = this.getIntent().getExtras().getStringArray(AppConstants.SEARCHED_DATA_ADDRESS);
        mCurrentAddress = this.getIntent().getExtras().getString(AppConstants.CURRENT_LOCATION);

        // A zero latitude or longitude for the start point is taken as a missing address, and the
        // activity closes.
        if(fromLat == 0 || fromLon == 0)
        {
            mProgressDialog.dismiss();
            finish();
            Toast.makeText(RoutePath.this, "Invalid address", Toast.LENGTH_SHORT).show();
        }

        // The route request runs on a worker thread so the main thread is not blocked by the
        // network call. Drawing is handed back through mHandler.
        new Thread()
        {
            public void run()
            {
                StoreMapJsonParser tStoreMapJsonParser = new StoreMapJsonParser();
                try
                {
                    mStoresRouteMap = tStoreMapJsonParser.getRouteMap(fromLat, fromLon, toLat, toLon);
                }
                catch (Exception e)
                {
                    showInvalidAddress();
                    mProgressDialog.dismiss();
                    finish();
                }

                // Reached both when the parser returned null and when it threw, since
                // mStoresRouteMap is then still unset.
                if(mStoresRouteMap == null)
                {
                    showInvalidAddress();
                    mProgressDialog.dismiss();
                    finish();
                    return;
                }

                // The message content is ignored; any message makes the handler draw the route on
                // the thread that created it.
                mHandler.sendEmptyMessage(0);
            }
        }.start();
    }

    /**
     * The route is requested on a worker thread, which has no looper for a toast, so the toast is
     * posted to the main thread.
     */
    private void showInvalidAddress()
    {
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                Toast.makeText(RoutePath.this, "Invalid address", Toast.LENGTH_SHORT).show();
            }
        });
    }

    Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // GeoPoint takes microdegrees, so degrees are scaled by 1E6 and truncated, e.g.
            // 12.971598 becomes 12971598. The destination is drawn as the first marker and the
            // start point as the second.
            DrawPath(new GeoPoint((int) (toLat * 1E6), (int) (toLon * 1E6)),
                    new GeoPoint((int) (fromLat * 1E6), (int) (fromLon * 1E6)), Color.GREEN);

            mProgressDialog.dismiss();
            _mapView.invalidate();
        }
    };

    /**
     * Returns null when the URL is malformed or the connection fails, after closing the progress
     * dialog.
     */
    protected InputStream getConnection(String url)
    {
        InputStream is = null;
        try
        {
            URLConnection conn = new URL(url).openConnection();
            is = conn.getInputStream();
        }
        catch (MalformedURLException e)
        {
            mProgressDialog.dismiss();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            mProgressDialog.dismiss();
            e.printStackTrace();
        }
        return is;
    }

    protected boolean isRouteDisplayed()
    {
        return false;
    }

    /**
     * Overlay order sets drawing order: the start marker, then the path segments, then the end
     * marker, with the tappable pins added last so they sit on top.
     */
    private void DrawPath(GeoPoint src, GeoPoint dest, int color)
    {
        _mapView.displayZoomControls(true);
        // Zooms fully in first. The bounding-box zoom further down replaces this whenever route
        // bounds exist.
        _mapView.getController().setZoom(_mapView.getMaxZoomLevel());

        MyOverLay startOverLay = new MyOverLay(-1);
        _mapView.getOverlays().add(startOverLay);

        MyOverLay myOverLay = new MyOverLay(MyOverLay.DRAW_MARKER_BASE);
        myOverLay.setSrcGeoPoint(src);
        myOverLay.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pushpin));

        _mapView.getOverlays().add(myOverLay);
        OverlayItem overlayItem1 = new OverlayItem(src, "Current Location", mCurrentAddress);
        ItemOverlay itemOnMap = new ItemOverlay(getResources()
                .getDrawable(R.drawable.pushpin), _mapView);
        itemOnMap.addOverlays(overlayItem1);

        RouteMapPoint[] routeMP = mStoresRouteMap.getRouteMapPoint();
        // The segments come from getPoints(), but they are drawn only when route points exist. N
        // points give N-1 segments, and one or zero points draw nothing.
        if (routeMP != null && routeMP.length > 0)
        {
            List<GeoPoint> points = mStoresRouteMap.getPoints();
            for (int ite = 0; ite < points.size() - 1; ite++)
            {
                GeoPoint srcGp = points.get(ite);
                GeoPoint destGp = points.get(ite + 1);

                MyOverLay pathOverLay = new MyOverLay(MyOverLay.DRAW_PATH);
                pathOverLay.setSrcGeoPoint(srcGp);
                pathOverLay.setDestGeoPoint(destGp);

                _mapView.getOverlays().add(pathOverLay);
            }
        }
        MyOverLay destoverlay = new MyOverLay(MyOverLay.DRAW_MARKER_BASE);
        destoverlay.setSrcGeoPoint(dest);
        destoverlay.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pushpin));
        _mapView.getOverlays().add(destoverlay);

        String destStr = "";
        // The first searched address becomes the balloon title. With no address the title is
        // empty.
        if(mAddress != null && mAddress.length > 0)
            destStr = mAddress[0];

        OverlayItem overlayItem2 = new OverlayItem(dest, destStr, "");
        itemOnMap.addOverlays(overlayItem2, getResources().getDrawable(R.drawable.pushpin));
        _mapView.getOverlays().add(itemOnMap);

        if(mStoresRouteMap != null && mStoresRouteMap.getSouthWestPoint() != null
                && mStoresRouteMap.getNorthEastPoint() != null)
        {
            animateAndZoom(mStoresRouteMap.getSouthWestPoint().getLatitudeE6(), mStoresRouteMap
                    .getNorthEastPoint().getLatitudeE6(), mStoresRouteMap.getSouthWestPoint()
                    .getLongitudeE6(), mStoresRouteMap.getNorthEastPoint().getLongitudeE6());
        }

        // Takes a copy of the overlay list as it is now, so MyOverLay can restore this set after a
        // touch.
        List<Overlay> myOverLays = new ArrayList<Overlay>();
        for (int i = 0; i < _mapView.getOverlays().size(); i++)
        {
            myOverLays.add(_mapView.getOverlays().get(i));
        }
        MyOverLay.setMyOverLays(myOverLays);
    }

    /**
     * Takes bounds in microdegrees. It zooms to fit the span, then centres on the midpoint; e.g.
     * latitudes 100 and 300 give a span of 200 and a centre of 200.
     */
    private void animateAndZoom(int minLatitude, int maxLatitude, int minLongitude, int maxLongitude)
    {
        _mapView.getController().zoomToSpan(maxLatitude - minLatitude, maxLongitude - minLongitude);
        _mapView.getController().animateTo(
                new GeoPoint((maxLatitude + minLatitude) / 2, (maxLongitude + minLongitude) / 2));
    }
}
