/*
 * Base class for the job tests: a fresh ScreenRun is created before each test and stopped after
 * it, and static helpers drive the app the way a user would. Actions that open a screen are paired
 * with ScreenRun.next(), which hands back the activity that action started. A new screen must
 * therefore be taken with next() before it is used. The list helpers poll with short sleeps and
 * main looper runs, because list data arrives asynchronously. They stop after 300 rounds of 100
 * ms.
 */
package com.bellevik.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.bellevik.ScreenRun;
import com.bellevik.ui.activities.HomeActivity;
import com.bellevik.ui.activities.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the job tests: a stand-in server per test, the way from the launcher to the home
 * screen, a tap on a view or a list row, and the message of the dialog shown.
 */
public abstract class JobRun {

	/**
	 * Holds the server for the current test; subclasses reach it through run.server().
	 */
	protected ScreenRun run;

	@Before
	public void startServer() throws Exception {
		run = new ScreenRun();
	}

	@After
	public void stopServer() throws Exception {
		// Stopped after every test, so each test starts against its own server.
		run.stop();
	}

	/**
	 * Launches SplashActivity and follows it through PreHome (its prompts answered "Yes") to Home.
	 */
	protected static Activity home() throws Exception {
		// setup() runs the splash activity through create, start and resume. The first next()
		// takes the screen Splash starts and discards it; only the second screen is checked.
		Robolectric.buildActivity(SplashActivity.class).setup();
		ScreenRun.next();
		Activity home = ScreenRun.next();
		assertTrue(home.toString(), home instanceof HomeActivity);
		return home;
	}

	/**
	 * Taps the view with the id (a menu button, a button of the screen) and returns the screen it
	 * starts.
	 */
	protected static Activity tap(Activity screen, int id) throws Exception {
		// performClick calls the view's click listener directly, without any touch events.
		screen.findViewById(id).performClick();
		return ScreenRun.next();
	}

	/**
	 * Waits until the list shows at least the count of rows (at most 30 seconds).
	 */
	protected static void waitForRows(AdapterView<?> list, int count) throws InterruptedException {
		// A null adapter counts as having no rows. Reaching 300 rounds ends the wait without
		// failing, so callers learn of a timeout only through their own assertions.
		for (int i = 0; i < 300 && (list.getAdapter() == null || list.getAdapter().getCount() < count); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// One last looper run after the loop flushes pending work. This also happens when the
		// count was met at once and the loop body never ran.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Waits until the list holds the count of rows (at most 30 seconds), and returns the texts of
	 * all its rows as the adapter draws them, shown on screen or not.
	 */
	protected static List<String> rows(AdapterView<?> list, int count) throws InterruptedException {
		waitForRows(list, count);
		List<String> texts = new ArrayList<String>();
		// Uses getCount() rather than count, so rows beyond the awaited number are included.
		// getView with a null convertView inflates every row anew, including rows that are off
		// screen.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			texts.addAll(ScreenRun.texts(list.getAdapter().getView(i, null, list)));
		}
		return texts;
	}

	/**
	 * Waits until one of the list's rows shows the text (at most 30 seconds), and returns the
	 * texts of all its rows then.
	 */
	protected static List<String> rowsShowing(AdapterView<?> list, String text) throws InterruptedException {
		List<String> texts = new ArrayList<String>();
		// Each round sleeps and idles before reading, so even text that is already shown costs one
		// round. rows(list, 0) returns at once, because any adapter has at least zero rows. While
		// the adapter is null, the previous texts are kept, and after 300 rounds the last texts
		// are returned without failing.
		for (int i = 0; i < 300 && !texts.contains(text); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			texts = list.getAdapter() == null ? texts : rows(list, 0);
		}
		return texts;
	}

	/**
	 * Taps the list's row that shows the text as a person would (the row drawn, then the item click).
	 */
	protected static void tapRow(AdapterView<?> list, String text) {
		for (int position = 0; position < list.getAdapter().getCount(); position++) {
			View row = list.getAdapter().getView(position, null, list);
			if (ScreenRun.texts(row).contains(text)) {
				// The first matching row wins, so a text shown in two rows picks the lower
				// position. The item id passed is the adapter's own, as a real click would give
				// the OnItemClickListener.
				list.performItemClick(row, position, list.getAdapter().getItemId(position));
				return;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	/**
	 * Taps the view with the id inside the list's row that shows the text.
	 */
	protected static void tapIn(AdapterView<?> list, String text, int id) {
		for (int position = 0; position < list.getAdapter().getCount(); position++) {
			View row = list.getAdapter().getView(position, null, list);
			if (ScreenRun.texts(row).contains(text)) {
				// The row is a new view from getView, not the one on screen, so the click reaches
				// only the listeners the adapter set on that view.
				row.findViewById(id).performClick();
				return;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	/**
	 * Puts the device at the place, as its location provider reports it.
	 */
	protected static void deviceAt(double latitude, double longitude) {
		Application app = RuntimeEnvironment.getApplication();
		// Both location permissions are granted before the fix is delivered, so code that checks
		// either one finds it granted.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		// Stamped with the current time, so the fix is as new as the test.
		location.setTime(System.currentTimeMillis());
		// Hands the fix to the shadow location manager, which records it and passes it to
		// listeners registered for GPS.
		shadowOf(manager).simulateLocation(location);
	}

	/**
	 * Types the text into the field of the alert dialog now showing and presses its positive
	 * button.
	 */
	protected static void answer(String text) throws InterruptedException {
		// The looper runs first, so a dialog posted by the preceding click is showing before it is
		// looked up.
		ScreenRun.idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// field() returns null when the dialog holds no EditText, and this line then throws a
		// NullPointerException.
		field(dialog.getWindow().getDecorView()).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/**
	 * Depth-first search of the view tree in child order. The view itself counts, and the first
	 * EditText found is returned.
	 */
	private static EditText field(View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		// The instanceof test in the loop condition ends the loop at once for a plain view, so
		// such leaves return null.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			EditText field = field(((ViewGroup) view).getChildAt(i));
			if (field != null) {
				return field;
			}
		}
		return null;
	}

	/**
	 * The message of the alert dialog now showing, after the looper ran (null when none shows).
	 */
	protected static String shownMessage() throws InterruptedException {
		ScreenRun.idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog may already be dismissed, which gives null. String.valueOf turns a
		// null message into the text "null".
		if (dialog instanceof AlertDialog && dialog.isShowing()) {
			return String.valueOf(shadowOf((AlertDialog) dialog).getMessage());
		}
		return null;
	}
}
