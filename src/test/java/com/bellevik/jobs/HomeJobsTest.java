/*
 * Drives the home screen's theatres panel and banner gallery. The device location is set first so
 * the panel can list nearby theatres, and the stored "home_view" value picks which panel shows.
 * Each tap that opens a screen is followed by ScreenRun.next(), which returns the activity that
 * tap started. The second test leaves the location unset and checks the panel's notice instead.
 */
package com.bellevik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bellevik.R;
import com.bellevik.ScreenRun;
import com.bellevik.dto.appconfig.BannerData;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.ui.activities.MovieDetailsActivity;
import com.bellevik.ui.activities.MovieListingActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The home dashboard against the stand-in server: its banners and the theatres panel (theatres
 * near the device, added to my theatres from the panel), and the panel without a location.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends JobRun {

	@Test
	public void theatresPanelAndBanners() throws Exception {
		// Set before home() so the location is already in place when the home screen starts.
		deviceAt(40.7357, -74.1724);
		// the home screen shows its panels in turn; the one after "home_view" 1 is the theatres panel
		MySharedPreference.putInt("home_view", 1, RuntimeEnvironment.getApplication());
		Activity home = home();
		ListView panel = (ListView) home.findViewById(R.id.list_theatre);
		// Waits for at least four rows and collects the texts of every row, so the check holds
		// whatever order the theatres come in.
		List<String> shown = rows(panel, 4);
		assertTrue(shown.toString(), shown.contains("Bellevik Northfield 12") && shown.contains("Bellevik Riverside 8"));
		// Taps the row's own button rather than the row itself. idle() then runs the looper so the
		// toast is posted before it is read.
		tapIn(panel, "Bellevik Riverside 8", R.id.home_amc_makemy_theatre);
		ScreenRun.idle();
		assertEquals("Theatre added successfully", ShadowToast.getTextOfLatestToast());
		// A plain tap on the same row opens the theatre's movie listing, which is then taken as
		// the next started activity.
		tapRow(panel, "Bellevik Riverside 8");
		Activity theatre = ScreenRun.next();
		assertTrue(theatre.toString(), theatre instanceof MovieListingActivity);
		shown = ScreenRun.waitForText(theatre.getWindow().getDecorView(), "Bellevik Riverside 8");
		assertTrue(shown.toString(), shown.contains("Bellevik Riverside 8"));

		AdapterView<?> banners = (AdapterView<?>) home.findViewById(R.id.examplegallery);
		// One past the selected banner, so a selection of 0 gives position 1. The view for the
		// click is drawn fresh by the adapter, as tapRow does for lists.
		int second = banners.getSelectedItemPosition() + 1;
		banners.performItemClick(banners.getAdapter().getView(second, null, banners), second, second);
		Activity details = ScreenRun.next();
		assertTrue(details.toString(), details instanceof MovieDetailsActivity);
		shown = ScreenRun.waitForText(details.getWindow().getDecorView(), "Counterweight");
		assertTrue(shown.toString(), shown.contains("Counterweight"));
		// a movie now showing: its showtimes are offered
		assertEquals(View.VISIBLE, details.findViewById(R.id.findShowTimeBtn).getVisibility());
		// the premiere's banner opens its movie too
		for (int at = second; at < second + 3; at++) {
			// Only a banner titled "Win premiere tickets" among the three positions from the
			// second one on is clicked. The next() below relies on one of them holding it.
			if ("Win premiere tickets".equals(((BannerData) banners.getItemAtPosition(at)).getTitle())) {
				banners.performItemClick(banners.getAdapter().getView(at, null, banners), at, at);
			}
		}
		details = ScreenRun.next();
		shown = ScreenRun.waitForText(details.getWindow().getDecorView(), "Starfall Protocol");
		assertTrue(shown.toString(), shown.contains("Starfall Protocol"));
	}

	@Test
	public void theatresPanelWithoutALocation() throws Exception {
		// No deviceAt call here, so no location permission or provider is set up for this test.
		MySharedPreference.putInt("home_view", 1, RuntimeEnvironment.getApplication());
		Activity home = home();
		// Reads every text under the home data section at once, not the rows of a list.
		List<String> shown = ScreenRun.texts(home.findViewById(R.id.home_data_section));
		assertTrue(shown.toString(), shown.contains("Current Location is not Available."));
	}
}
