/*
 * Immutable step of a route: coordinates in degrees and the instruction text, with no setters
 * after construction.
 */
package com.bellevik.ui.mymaphelper.jsonparser.models;

import com.google.android.maps.GeoPoint;

/**
 * One step of a route: where it starts and what the driver is told there.
 */
public class RouteMapPoint
{
    private double _latitude;
    private double _longitude;
    private String _instruction;

    public RouteMapPoint(double latitude, double longitude, String instruction)
    {
        _latitude = latitude;
        _longitude = longitude;
        _instruction = instruction;
    }

    public double getLatitude()
    {
        return _latitude;
    }

    public double getLongitude()
    {
        return _longitude;
    }

    public String getInstruction()
    {
        return _instruction;
    }

    /**
     * The point in microdegrees, as the map takes it.
     */
    public GeoPoint getGeoPoint()
    {
        // Scaled to microdegrees and cut toward zero by the cast, e.g. 47.5 gives 47500000 and
        // -122.25 gives -122250000; a new GeoPoint is made on each call.
        return new GeoPoint((int) (_latitude * 1E6), (int) (_longitude * 1E6));
    }
}
