/*
 * Drives the movie screens reached from the home menu. Each test starts with home() or builds an
 * activity directly, moves on by tapping views and list rows, and takes each new screen with
 * ScreenRun.next(). Lists are read through rows() and rowsShowing(), which poll until the server's
 * data is drawn. Dialogs are answered with answer() and read back with shownMessage(). The
 * showtimes test keeps earlier screens in locals and taps them again later, so it relies on those
 * activities staying alive while newer ones run.
 */
package com.bellevik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.bellevik.R;
import com.bellevik.ScreenRun;
import com.bellevik.ui.activities.BuyTicketShowtimeActivity;
import com.bellevik.ui.activities.FindMovieActivity;
import com.bellevik.ui.activities.MovieDetailsActivity;
import com.bellevik.ui.activities.MovieFullImageActivity;
import com.bellevik.ui.activities.MovieShowtimesActivity;
import com.bellevik.ui.activities.SearchActivity;
import com.bellevik.ui.activities.WebViewActivity;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The movie jobs from the home screen's menu against the stand-in server: find a movie, its
 * details and full image; its showtimes and a ticket; the search.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieJobsTest extends JobRun {

	@Test
	public void findAComingMovieItsDetailsAndFullImage() throws Exception {
		Activity screen = tap(home(), R.id.slider_find_movie_btn);
		assertTrue(screen.toString(), screen instanceof FindMovieActivity);
		ListView list = (ListView) screen.findViewById(R.id.find_movie_listview);
		// Waits for at least five rows in the default tab. Only two titles are checked, so the
		// list may hold more.
		List<String> shown = rows(list, 5);
		assertTrue(shown.toString(), shown.contains("The Lighthouse Keeper") && shown.contains("Rocket Garden"));

		// Switching to the coming attractions tab reuses the same list view, so its rows are read
		// again.
		screen.findViewById(R.id.find_movie_comingattraction_tb).performClick();
		shown = rows(list, 2);
		assertTrue(shown.toString(), shown.contains("Starfall Protocol") && !shown.contains("Rocket Garden"));
		tapRow(list, "Starfall Protocol");
		Activity details = ScreenRun.next();
		assertTrue(details.toString(), details instanceof MovieDetailsActivity);
		// Waits for the synopsis, which arrives with the movie's details, before checking the
		// labels around it.
		shown = ScreenRun.waitForText(details.getWindow().getDecorView(), "A rescue crew races a falling space station to the sea.");
		ScreenRun.print(details);
		assertTrue(shown.toString(), shown.containsAll(List.of("Starfall Protocol", "Release Date:", "Play Trailer")));

		details.findViewById(R.id.movieImage).performClick();
		Activity image = ScreenRun.next();
		assertTrue(image.toString(), image instanceof MovieFullImageActivity);
		ScreenRun.idle();
		ViewGroup frame = (ViewGroup) image.findViewById(R.id.full_image);
		// the big poster the server draws (240 x 360), not the screen's error image
		BitmapDrawable poster = (BitmapDrawable) ((ImageView) frame.getChildAt(0)).getDrawable();
		assertEquals(360, poster.getBitmap().getHeight());
	}

	@Test
	public void trailerTappedBeforeTheDetailsArriveDoesNothing() throws Exception {
		// The extras name the movie and mark it as a coming attraction. Only create() runs and the
		// looper is never idled, so the button is tapped before any details are handled.
		Intent intent = new Intent().putExtra("movie_id_intent_key", "5008").putExtra("IsCommingAttraction_intent_key", true);
		Activity details = Robolectric.buildActivity(MovieDetailsActivity.class, intent).create().get();
		details.findViewById(R.id.playTrialBtn).performClick();
		// A null next started activity means the tap started nothing.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void showtimesNearByAndByZipCodeAndATicket() throws Exception {
		// Set before home(), so the showtimes screen can search for theatres near the device.
		deviceAt(40.7357, -74.1724);
		Activity screen = tap(home(), R.id.slider_find_movie_btn);
		ListView list = (ListView) screen.findViewById(R.id.find_movie_listview);
		rows(list, 5);
		tapRow(list, "Rocket Garden");
		Activity showtimes = ScreenRun.next();
		assertTrue(showtimes.toString(), showtimes instanceof MovieShowtimesActivity);
		ListView theatres = (ListView) showtimes.findViewById(R.id.theatreList);
		List<String> shown = rows(theatres, 4);
		ScreenRun.print(showtimes);
		assertTrue(shown.toString(), shown.contains("Bellevik Northfield 12") && shown.contains("Bellevik Riverside 8"));

		showtimes.findViewById(R.id.zipcode).performClick();
		// Four digits are rejected, and the alert's message is read back.
		answer("6060");
		assertEquals("Please enter valid Zip Code (5 digits).", shownMessage());
		showtimes.findViewById(R.id.zipcode).performClick();
		answer("60601");
		// Waits for a theatre from the new zip code's search. It then checks that a nearby theatre
		// is gone, so the list was replaced rather than added to.
		shown = rowsShowing(theatres, "Bellevik Old Mill 6");
		assertTrue(shown.toString(), shown.contains("Bellevik Old Mill 6") && !shown.contains("Bellevik Northfield 12"));

		// tomorrow's showtimes, none of them past whatever the time of day
		showtimes.findViewById(R.id.date).performClick();
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		// Visits every dialog shown so far. The date picker still showing gets tomorrow's date and
		// is confirmed; any other dialog, such as the earlier zip code prompts, is dismissed.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof DatePickerDialog && dialog.isShowing()) {
				((DatePickerDialog) dialog).updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
				((DatePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			} else {
				dialog.dismiss();
			}
		}
		ScreenRun.idle();
		tapRow(theatres, "Bellevik Old Mill 6");
		Activity buy = ScreenRun.next();
		assertTrue(buy.toString(), buy instanceof BuyTicketShowtimeActivity);
		ListView times = (ListView) buy.findViewById(R.id.buy_ticket_listView);
		shown = rows(times, 3);
		ScreenRun.print(buy);
		// Waits for at least three rows; the 1:30 pm and 4:45 pm rows are then picked by their
		// text.
		assertTrue(shown.toString(), shown.contains("1:30 pm") && shown.contains("4:45 pm"));
		tapRow(times, "4:45 pm");
		Activity page = ScreenRun.next();
		assertTrue(page.toString(), page instanceof WebViewActivity);
		String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
		// The ticket page is loaded from the server's address plus the "buy" path, with a query
		// string after the question mark.
		assertTrue(url, url.startsWith(run.server().getAddress() + "buy?"));

		// the movie's showtimes opened again search the zip code they were left on, leading zero and all
		showtimes.findViewById(R.id.zipcode).performClick();
		// Answered on the showtimes screen opened first, which is still held in a local variable.
		answer("07030");
		tapRow(list, "Rocket Garden");
		// The next screen is a new showtimes activity for the same movie, and its rows must come
		// from the 07030 search.
		shown = rowsShowing((ListView) ScreenRun.next().findViewById(R.id.theatreList), "Bellevik Riverside 8");
		assertTrue(shown.toString(), shown.contains("Bellevik Riverside 8"));

		// a movie with advance tickets opens on its first day of showtimes
		screen.findViewById(R.id.find_movie_advancetickets_tb).performClick();
		// tapRow fails at once when no row shows the text, so the test first waits for the advance
		// ticket movie to appear after the tab switch.
		rowsShowing(list, "Paper Mountains");
		tapRow(list, "Paper Mountains");
		shown = rowsShowing((ListView) ScreenRun.next().findViewById(R.id.theatreList), "Bellevik Northfield 12");
		assertTrue(shown.toString(), shown.contains("Bellevik Northfield 12"));
	}

	@Test
	public void searchByTitleAndAnEmptySearch() throws Exception {
		Activity search = tap(home(), R.id.slider_search_btn);
		assertTrue(search.toString(), search instanceof SearchActivity);
		EditText field = (EditText) search.findViewById(R.id.search_edit_text);
		// Pressing Enter with the field empty runs a search with no text, and the screen answers
		// with its notice.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		List<String> shown = ScreenRun.waitForText(search.getWindow().getDecorView(), "Movies could not be found.");
		assertTrue(shown.toString(), shown.contains("Movies could not be found."));

		// Both expected titles contain "the" and Rocket Garden does not, so the results must be
		// filtered by the query.
		field.setText("the");
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// Waits for two rows but reads all of them, so the assertFalse covers the whole list.
		shown = rows((ListView) search.findViewById(R.id.find_movie_listview), 2);
		assertTrue(shown.toString(), shown.contains("The Lighthouse Keeper") && shown.contains("The Quiet Orchestra"));
		assertFalse(shown.toString(), shown.contains("Rocket Garden"));
	}
}
