/*
 * Plain holder filled by the JSON parser: the step array, the final end point and the two corners
 * of the route's bounding box, with getPoints joining steps and end into one path.
 */
package com.bellevik.ui.mymaphelper.jsonparser.models;

import com.google.android.maps.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A driving route: its steps, the end of the last step, and the corners of the box holding it.
 */
public class StoresRouteMap
{
    private RouteMapPoint[] _routeMapPoint;
    private GeoPoint _endPoint;
    private GeoPoint _southWestPoint;
    private GeoPoint _northEastPoint;

    /**
     * Returns the array as it was set, not a copy; null until set.
     */
    public RouteMapPoint[] getRouteMapPoint()
    {
        return _routeMapPoint;
    }

    public void setRouteMapPoint(RouteMapPoint[] routeMapPoint)
    {
        _routeMapPoint = routeMapPoint;
    }

    public void setEndPoint(GeoPoint endPoint)
    {
        _endPoint = endPoint;
    }

    /**
     * The path to draw: the start of each step, then the end of the route.
     */
    public List<GeoPoint> getPoints()
    {
        // A new list on each call, so callers may change it: three steps and an end point give
        // four points, and nothing set gives an empty list.
        List<GeoPoint> points = new ArrayList<GeoPoint>();
        if (_routeMapPoint != null)
        {
            for (RouteMapPoint point : _routeMapPoint)
            {
                points.add(point.getGeoPoint());
            }
        }
        if (_endPoint != null)
        {
            points.add(_endPoint);
        }
        return points;
    }

    public GeoPoint getSouthWestPoint()
    {
        return _southWestPoint;
    }

    public void setSouthWestPoint(GeoPoint southWestPoint)
    {
        _southWestPoint = southWestPoint;
    }

    public GeoPoint getNorthEastPoint()
    {
        return _northEastPoint;
    }

    public void setNorthEastPoint(GeoPoint northEastPoint)
    {
        _northEastPoint = northEastPoint;
    }
}
