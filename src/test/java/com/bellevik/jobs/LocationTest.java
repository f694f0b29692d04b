/*
 * Checks that the device location reaches the server. A last known GPS location is set before the
 * app starts, and Start.home() drives the app to Home. The test then polls the server for a
 * "location" report filed under the device id that NativeHelper returns.
 */
package com.bellevik.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.bellevik.ScreenRun;
import com.bellevik.utils.NativeHelper;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Location reporting from the program's start against the stand-in server: once the user allowed
 * it on PreHome, Home starts LocationService, which hands the device's location to
 * PaylessLocationController, which reports it to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

	private ScreenRun run;

	@Before
	public void startServer() throws Exception {
		run = new ScreenRun();
	}

	@After
	public void stopServer() throws Exception {
		run.stop();
	}

	@Test
	public void homeReportsTheDevicesLocation() throws Exception {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(41.9399);
		here.setLongitude(-87.6528);
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// Only the last known location is set; no location update is simulated.
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

		Activity home = Start.home();
		String udid = NativeHelper.getIMEI(home);
		// Polls with up to 300 looper runs and no sleep, ending as soon as a report exists. If no
		// report is ever filed, reported stays null and reported.get below throws.
		for (int i = 0; i < 300 && run.server().getDeviceReport(udid, "location") == null; i++) {
			ScreenRun.idle();
		}
		Map<?, ?> reported = (Map<?, ?>) run.server().getDeviceReport(udid, "location");
		// A tolerance of 1e-9 means the coordinates must come back as sent, apart from
		// floating-point rounding.
		assertEquals(41.9399, ((Number) reported.get("latitude")).doubleValue(), 1e-9);
		assertEquals(-87.6528, ((Number) reported.get("longitude")).doubleValue(), 1e-9);
	}
}
