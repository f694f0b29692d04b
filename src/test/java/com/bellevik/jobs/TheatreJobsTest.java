/*
 * Tests the theatre screens reached from the home menu, using helpers inherited from JobRun to
 * place the device, open screens, answer the zip prompt and read or tap list rows. The first test
 * adds, lists and removes my theatres, searches for a theatre, and checks that the finder keeps
 * its last zip code. The second test taps My Theatre before the theatre details load and only
 * requires that nothing throws. The third test goes from a theatre to its movies, showtimes,
 * features and map. `find`, `account` and `home` are kept open and tapped again later, so later
 * steps rely on the screens opened earlier still existing.
 */
package com.bellevik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.bellevik.R;
import com.bellevik.ScreenRun;
import com.bellevik.ui.activities.AccountSettingActivity;
import com.bellevik.ui.activities.BuyTicketShowtimeActivity;
import com.bellevik.ui.activities.MovieListingActivity;
import com.bellevik.ui.activities.MyTheatreActivity;
import com.bellevik.ui.activities.SearchTheatreActivity;
import com.bellevik.ui.activities.TheatreDialog;
import com.bellevik.ui.mymaphelper.MapLauncherActivity;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The theatre jobs from the home screen's menu against the stand-in server, the device placed in
 * Northfield: theatres near by, my theatres (add, list, remove, add through the theatre search),
 * a theatre's movies, features and directions.
 */
@RunWith(RobolectricTestRunner.class)
public class TheatreJobsTest extends JobRun {

	@Test
	public void addTwoTheatresNearByListThemAndRemoveOne() throws Exception {
		// The position is set before the home screen opens, so the finder's nearby list uses it.
		deviceAt(40.7357, -74.1724);
		Activity home = home();
		Activity find = tap(home, R.id.slider_find_theatre_btn);
		assertTrue(find.toString(), find instanceof MyTheatreActivity);
		find.findViewById(R.id.zipcode).performClick();
		// An empty zip answer is refused with a prompt. The rows read below are the ones for the
		// device position.
		answer("");
		assertEquals("Please enter Zip Code.", shownMessage());

		ListView list = (ListView) find.findViewById(R.id.theater_list);
		List<String> shown = rows(list, 3);
		assertTrue(shown.toString(), shown.contains("Bellevik Northfield 12") && shown.contains("Bellevik Riverside 8"));
		// Each add is tapped on its row's choice button and given an idle to finish before the
		// next one. The toast checked is the second add's.
		tapIn(list, "Bellevik Northfield 12", R.id.acc_sett_choice_btn);
		ScreenRun.idle();
		tapIn(list, "Bellevik Riverside 8", R.id.acc_sett_choice_btn);
		ScreenRun.idle();
		assertEquals("Theatre added successfully", ShadowToast.getTextOfLatestToast());

		Activity account = tap(home, R.id.slider_acc_sett_btn);
		assertTrue(account.toString(), account instanceof AccountSettingActivity);
		Activity mine = tap(account, R.id.acc_sett_my_theatre_btn);
		list = (ListView) mine.findViewById(R.id.theater_list);
		shown = rows(list, 2);
		// Footer rows are subtracted from the adapter's count, so 2 means exactly the two theatres
		// added.
		assertEquals(shown.toString(), 2, list.getAdapter().getCount() - list.getFooterViewsCount());
		assertTrue(shown.toString(), shown.contains("My Theatre - Bellevik Northfield 12") && shown.contains("My Theatre - Bellevik Riverside 8"));
		// On the My Theatre list the same row button removes the theatre.
		tapIn(list, "My Theatre - Bellevik Riverside 8", R.id.acc_sett_choice_btn);
		ScreenRun.idle();
		assertEquals("Theatre removed successfully", ShadowToast.getTextOfLatestToast());
		shown = rows(list, 1);
		assertTrue(shown.toString(), shown.contains("My Theatre - Bellevik Northfield 12") && !shown.contains("My Theatre - Bellevik Riverside 8"));

		// the theatre search, through the header search of the theatre screen (onCreate hides the
		// button; its click is the program's only way to the search)
		Activity search = tap(find, R.id.acc_settings_header_search_btn);
		assertTrue(search.toString(), search instanceof SearchTheatreActivity);
		EditText field = (EditText) search.findViewById(R.id.search_theatre_edit_text);
		// The lowercase text finds a capitalised name, so case is ignored. The Old Mill theatre,
		// whose name does not match "bellevik l", stays out of the results.
		field.setText("bellevik l");
		// The Enter key submits the search, because there is no button tap here.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		ListView found = (ListView) search.findViewById(R.id.search_theatre_listview);
		shown = rows(found, 1);
		assertTrue(shown.toString(), shown.contains("Bellevik Lakeview 14") && !shown.contains("Bellevik Old Mill 6"));
		tapIn(found, "Bellevik Lakeview 14", R.id.acc_sett_choice_btn);
		ScreenRun.idle();
		mine = tap(account, R.id.acc_sett_my_theatre_btn);
		mine.findViewById(R.id.zipcode).performClick();
		// Answering 60601 is what brings the theatre added through the search into the My Theatre
		// list.
		answer("60601");
		shown = rowsShowing((ListView) mine.findViewById(R.id.theater_list), "My Theatre - Bellevik Lakeview 14");
		assertTrue(shown.toString(), shown.contains("My Theatre - Bellevik Lakeview 14"));

		// the finder opened again searches the zip code it was left on, leading zero and all
		find.findViewById(R.id.zipcode).performClick();
		// The finder is left on 07030. Storing the zip as a number would drop its leading zero and
		// lose the theatre found there.
		answer("07030");
		Activity again = tap(home, R.id.slider_find_theatre_btn);
		shown = rowsShowing((ListView) again.findViewById(R.id.theater_list), "Bellevik Hilltop 16");
		assertTrue(shown.toString(), shown.contains("Bellevik Hilltop 16"));
	}

	@Test
	public void myTheatreTappedBeforeTheDetailsArriveDoesNothing() throws Exception {
		Intent intent = new Intent().putExtra("TheatreId", "1101").putExtra("MovieId", "5002");
		// Only create() runs, so the theatre details for these extras have not arrived when the
		// tap comes.
		Activity times = Robolectric.buildActivity(BuyTicketShowtimeActivity.class, intent).create().get();
		// the tap before the theatre's details are in neither crashes nor sends a request
		times.findViewById(R.id.find_theatre_movie_listing_makemytheatre).performClick();
	}

	@Test
	public void aTheatresMoviesFeaturesAndDirections() throws Exception {
		deviceAt(40.7357, -74.1724);
		Activity find = tap(home(), R.id.slider_find_theatre_btn);
		ListView list = (ListView) find.findViewById(R.id.theater_list);
		// The rows are read only so that they are in place before one is tapped, and the result is
		// discarded.
		rows(list, 3);
		tapRow(list, "Bellevik Northfield 12");
		Activity theatre = ScreenRun.next();
		assertTrue(theatre.toString(), theatre instanceof MovieListingActivity);
		List<String> shown = rows((ListView) theatre.findViewById(R.id.find_theatre_movie_listView), 3);
		ScreenRun.print(theatre);
		assertTrue(shown.toString(), shown.contains("Rocket Garden") && shown.contains("Counterweight"));
		// A movie the program offers elsewhere that is not listed at this theatre.
		assertFalse(shown.toString(), shown.contains("Night Shift at Hollow Creek"));
		tapRow((ListView) theatre.findViewById(R.id.find_theatre_movie_listView), "Rocket Garden");
		Activity times = ScreenRun.next();
		assertTrue(times.toString(), times instanceof BuyTicketShowtimeActivity);
		shown = rows((ListView) times.findViewById(R.id.buy_ticket_listView), 3);
		// The showtimes for the chosen movie at this theatre.
		assertTrue(shown.toString(), shown.contains("10:30 am") && shown.contains("3:00 pm"));

		// The features and directions are reached from the theatre screen, which is still open
		// behind the showtimes.
		Activity features = tap(theatre, R.id.theatre_features);
		assertTrue(features.toString(), features instanceof TheatreDialog);
		shown = rows((ListView) features.findViewById(R.id.theatre_features_list), 2);
		assertTrue(shown.toString(), shown.contains("IMAX") && shown.contains("Reserved Seating"));

		Activity map = tap(theatre, R.id.find_theatre_movie_listing_directions);
		assertTrue(map.toString(), map instanceof MapLauncherActivity);
		MapView view = (MapView) map.findViewById(R.id.mapview);
		// GeoPoint takes micro-degrees: 40.7357 and -74.1724 times a million, the same point as
		// the device position.
		Point pin = view.getProjection().toPixels(new GeoPoint(40735700, -74172400), null);
		long now = SystemClock.uptimeMillis();
		// A touch release five pixels above the pin's point, using the same time for down and
		// event. It brings up the theatre's name on the map.
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, pin.x, pin.y - 5, 0));
		assertTrue(ScreenRun.texts(view).toString(), ScreenRun.texts(view).contains("Bellevik Northfield 12"));
	}
}
