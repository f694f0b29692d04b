/*
 * Builds a directions request from two positions, reads the whole HTTP answer into memory as UTF-8
 * text, and hands it to parse, which turns the first route into a StoresRouteMap. parse also works
 * alone on JSON read elsewhere. Network and JSON errors reach the caller as IOException and
 * JSONException.
 */
package com.bellevik.ui.mymaphelper.jsonparser.parsers;

import com.bellevik.ui.mymaphelper.jsonparser.models.RouteMapPoint;
import com.bellevik.ui.mymaphelper.jsonparser.models.StoresRouteMap;
import com.google.android.maps.GeoPoint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

/**
 * Asks the maps directions service for a driving route and reads its JSON answer (the first
 * route's bounds and the steps of its first leg).
 */
public class StoreMapJsonParser
{
    private static final String DIRECTIONS_URL = "https://maps.googleapis.com/maps/api/directions/json?origin=%f,%f&destination=%f,%f&sensor=false";

    /**
     * @return the route, or null when the service finds none
     */
    public StoresRouteMap getRouteMap(double fromLat, double fromLon, double toLat, double toLon) throws IOException,
            JSONException
    {
        // Locale.US keeps a dot as the decimal mark under any device locale; %f writes six
        // decimals, so 47.5 becomes "47.500000".
        String url = String.format(Locale.US, DIRECTIONS_URL, fromLat, fromLon, toLat, toLon);
        InputStream in = new URL(url).openStream();
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read gives -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0;)
            {
                out.write(buffer, 0, n);
            }
            return parse(out.toString("UTF-8"));
        }
        finally
        {
            // Closed in finally, so a failing read or parse still releases the stream.
            in.close();
        }
    }

    public StoresRouteMap parse(String json) throws JSONException
    {
        JSONArray routes = new JSONObject(json).optJSONArray("routes");
        // No "routes" array, or an empty one, means no route and gives null rather than an
        // exception.
        if (routes == null || routes.length() == 0)
        {
            return null;
        }
        JSONObject route = routes.getJSONObject(0);
        StoresRouteMap routeMap = new StoresRouteMap();
        JSONObject bounds = route.optJSONObject("bounds");
        // Bounds are optional, but when present both corners must be there, or JSONException is
        // thrown.
        if (bounds != null)
        {
            routeMap.setSouthWestPoint(geoPoint(bounds.getJSONObject("southwest")));
            routeMap.setNorthEastPoint(geoPoint(bounds.getJSONObject("northeast")));
        }
        // "legs", its first leg and that leg's "steps" are all required; only the first leg is
        // read.
        JSONArray steps = route.getJSONArray("legs").getJSONObject(0).getJSONArray("steps");
        RouteMapPoint[] points = new RouteMapPoint[steps.length()];
        for (int i = 0; i < steps.length(); i++)
        {
            JSONObject step = steps.getJSONObject(i);
            JSONObject start = step.getJSONObject("start_location");
            // A step without html_instructions gets the empty string from optString.
            points[i] = new RouteMapPoint(start.getDouble("lat"), start.getDouble("lng"),
                    step.optString("html_instructions"));
            // Only the last step's end_location becomes the route's end; with no steps the array
            // is empty and no end point is set.
            if (i == steps.length() - 1)
            {
                routeMap.setEndPoint(geoPoint(step.getJSONObject("end_location")));
            }
        }
        routeMap.setRouteMapPoint(points);
        return routeMap;
    }

    private static GeoPoint geoPoint(JSONObject location) throws JSONException
    {
        return new GeoPoint((int) (location.getDouble("lat") * 1E6), (int) (location.getDouble("lng") * 1E6));
    }
}
