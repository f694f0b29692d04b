/*
 * Tracks the device location through the GPS provider in two ways. start registers for GPS updates
 * and launches a background loop that, about every three minutes, reports the best enabled
 * provider's last known fix to the listener given to setParam. getCurrentLocation asks for a
 * single fix: the next GPS update within 30 seconds goes to its listener, otherwise a timer falls
 * back to the last known GPS location. Both single-fix paths share _timer and _listener2 under the
 * instance lock, so only one of them delivers. setParam must run before start, and start before
 * isProviderEnable or the single-fix timeout.
 */
package com.bellevik.coustomservices;

import android.app.Activity;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.bellevik.listeners.PaylessLocationListener;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.logger.Logger;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Using this class to Handle Location Service
 * 
 * 
 */
public class LocationService implements LocationListener {

    /**
     * Single shared instance created by getLocationObj.
     */
    private static LocationService loc;
    private LocationManager _locationManager;
    private Activity _activity;
    private PaylessLocationListener _listener;
    private PaylessLocationListener _listener2;

    private boolean _getLocation;
    private Timer _timer; // timer object
    /**
     * Runs the timeout on the handler's thread instead of the Timer thread; the message carries no
     * data.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            executeTimeMethod();
        }
    };
    private Context mContext;

    /**
     * Constructor
     */
    private LocationService(Context c) {
        this.mContext = c;
    }

    /**
     * Return object for this class
     */
    public static LocationService getLocationObj(Context context) {
        // Reuses the one instance but replaces its context with the latest caller's, which
        // getLocation uses for its data connection check.
        if (loc == null) {
            loc = new LocationService(context);
        } else {
            loc.mContext = context;
        }
        return loc;
    }

    /**
     * Initialize parameters
     */
    public void setParam(Activity activity, PaylessLocationListener listener) {
        _activity = activity;
        _listener = listener;
    }

    /**
     * Start Location Service
     */
    public void start() {
        _locationManager = (LocationManager) _activity.getSystemService(Context.LOCATION_SERVICE);
        // Requests GPS updates at most every 180000 ms (three minutes) with no minimum distance;
        // these updates feed onLocationChanged.
        _locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                180000L, 0, this);
        // Set before the loop thread starts, because getLocation stops as soon as it reads false.
        _getLocation = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                getLocation();
            }
        }).start();
    }

    /**
     * Stop Location Service
     */
    public void stop() {
        if (_locationManager != null)
            _locationManager.removeUpdates(loc);
        // Clearing the flag ends the background loop at its next check.
        _getLocation = false;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        switch (status) {
            case LocationProvider.OUT_OF_SERVICE:
                Logger.easyLog((short) 1, "LocationService", "LocationService OUT_OF_SERVICE");
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                Logger.easyLog((short) 1, "LocationService", "LocationService TEMPORARILY_UNAVAILABLE");
                break;
            case LocationProvider.AVAILABLE:
                Logger.easyLog((short) 1, "LocationService", "LocationService AVAILABLE");
                break;
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    public boolean isProviderEnable() {
        return _locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * To get Last Location of User
     */
    @Override
    public void onLocationChanged(Location location) {

        // Updates are used only while a single-fix request is pending; periodic reports come from
        // getLocation instead.
        if (_listener2 == null || location == null)
            return;
        synchronized (this) {
            // A non-null timer means the 30 second timeout has not run yet, because
            // executeTimeMethod clears it.
            if (_timer != null) {// not time out

                _timer.cancel();
                _timer = null;
                Logger.easyLog((short) 1, "LocationService", "LocationService: onLocationChanged got gps");
                _listener2.paylessLocationChange(location);
                // Clearing the listener makes an already queued timeout message deliver nothing.
                _listener2 = null;

            }
        }
    }

    /**
     * Initialize for Getting current Location
     */
    public void getCurrentLocation(PaylessLocationListener listener) {
        try {
            _listener2 = listener;

            // Each call replaces the pending listener and timer fields; the timer fires once,
            // after 30000 ms (30 seconds).
            _timer = new Timer();
            _timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    handler.sendMessage(msg);
                }
            }, 30000L);
        } catch (Exception e) {
            Logger.easyLog((short) 4, "LocationService", "LocationService: getCurrentLocation : " + e);
        }

    }

    /**
     * timeout, call listener and release object
     */
    private synchronized void executeTimeMethod() {
        Logger.easyLog((short) 2, "LocationService", "LocationService: executeTimeMethod");

        try {
            if (_listener2 != null) {
                // Falls back to the last known GPS fix, which may be null and is passed on
                // unchanged.
                Location location = _locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                Logger.easyLog((short) 2, "LocationService", "LocationService: executeTimeMethod " + location);

                _listener2.paylessLocationChange(location);
            }
            _listener2 = null;
            _timer = null;

        } catch (Exception e) {
            Logger.easyLog((short) 4, "LocationService", "LocationService:executeTimeMethod " + e);
        }

    }

    /**
     * To Get Current Location
     */
    private void getLocation() {
        if (_locationManager != null) {
            while (_getLocation) {
                List<String> providers = _locationManager.getProviders(true);
                if (providers != null && providers.size() > 0) {
                    String bestProvider = _locationManager.getBestProvider(new Criteria(), true);
                    if (bestProvider != null) {
                        Location location = _locationManager.getLastKnownLocation(bestProvider);
                        // A fix is reported only when a data connection is also available;
                        // otherwise this pass reports nothing.
                        if (location != null && NativeHelper.isDataConnectionAvailable(mContext)) {
                            Logger.easyLog((short) 1, "LocationService", "LocationService: getLocation ");
                            _listener.paylessLocationChange(location);
                        }
                        try {
                            // 180000 ms, so each pass waits three minutes before reading again.
                            Thread.sleep(180000L);
                        } catch (Exception e) {
                            Logger.easyLog((short) 4, "LocationService", "LocationService: getLocation " + e);
                        }
                    }
                }
            }
        }
    }
}
