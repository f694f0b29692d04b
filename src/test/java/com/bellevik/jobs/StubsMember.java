/*
 * Creates Stubs members by calling the server's services over HTTP instead of through the screens,
 * and shares screen helpers among the job tests. A member is optionally given a box-office card,
 * then enrolled, then validated with the SMS code read from the server when enrolled for another
 * device. The resulting account id lets buyTickets post a purchase to a showtime's ticket page.
 * The static helpers open a logged-out Home, type into fields, and click a view, then poll the
 * main looper for the alert or list dialog it opens.
 */
package com.bellevik.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.bellevik.ScreenRun;
import com.bellevik.constants.AppConstants;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.ui.activities.HomeActivity;
import com.bellevik.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A Stubs member made on the stand-in server for the job tests (enrolled and validated through its
 * services, as another device would), and the steps the tests share: the Stubs menu from the home
 * screen, typing, and the prompt a screen shows.
 */
public class StubsMember {

	/**
	 * One password shared by every member, which the tests also type on screen.
	 */
	public static final String PASSWORD = "secret77";

	public final String email;
	public final String mobile;
	/**
	 * Comes from the validation reply when validation ran, otherwise from the enrolment reply.
	 */
	public final String accountId;
	private final ScreenRun mRun;

	/**
	 * Enrols and validates a member on another device; with a box-office card its membership is
	 * paid.
	 */
	public StubsMember(ScreenRun run, String email, String mobile, String card) throws Exception {
		// The device id becomes "other-device-" plus the mobile, for example
		// "other-device-2015550101", so the five-argument constructor always validates.
		this(run, email, mobile, card, "other-device-" + mobile);
	}

	/**
	 * Enrols a member on the device given; on another device than this one it is validated too.
	 */
	public StubsMember(ScreenRun run, String email, String mobile, String card, String device) throws Exception {
		mRun = run;
		this.email = email;
		this.mobile = mobile;
		if (card != null) {
			// The card is validated for this device before enrolment.
			call("ValidateStubsCard", "StubsCardNumber", card, "DeviceId", device);
		}
		String id = call("EnrollStubsAccount", "Email", email, "Password", PASSWORD, "Firstname", "Ada", "LastName", "Lind",
				"Mobile", mobile, "ZipCode", "07101", "HomeMarketId", "10", "PreferredTheatreId", "1101", "DeviceId", device)
				.getString("AccountId");
		// Only a device id with this prefix is validated here, so an account enrolled under the
		// device's real id stays waiting for SMS validation.
		if (device.startsWith("other-device-")) {
			id = call("EnterStubsValidation", "ValidationCode", run.server().getValidationCode(mobile), "DeviceId", device)
					.getString("AccountId");
		}
		accountId = id;
	}

	/**
	 * Buys tickets for tomorrow's first showtime at Bellevik Northfield 12 on the ticket page the
	 * showtimes link to (payments approved by the test); returns the movie's title.
	 */
	public String buyTickets(int tickets) throws Exception {
		// Tomorrow is now plus 86400000 ms (24 hours), formatted in the US locale as yyyy-MM-dd.
		String tomorrow = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
				.format(new java.util.Date(System.currentTimeMillis() + 86400000L));
		// Takes the first movie in Data for theatre 1101, and its first showtime's ticket URL
		// below.
		JSONObject play = call("GetShowtimes", "TheatreId", "1101", "ShowtimeDate", tomorrow).getJSONArray("Data").getJSONObject(0);
		String page = play.getJSONArray("Showtimes").getJSONObject(0).getString("BuyTicketsURL");
		HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
		// Writing a body makes HttpURLConnection send a POST.
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(("AccountId=" + accountId + "&Tickets=" + tickets + "&CardNumber=4111111111111111&Code=123")
					.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = connection.getInputStream()) {
			// The page must answer with "Bought", or the purchase counts as failed.
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Bought"));
		}
		return play.getJSONObject("Movie").getString("Title");
	}

	/** Calls a service of the stand-in server with the name=value pairs as its form. */
	public JSONObject call(String service, String... pairs) throws Exception {
		// Pairs alternate name and value, so their count must be even. Only values are
		// URL-encoded: "Email","a b" becomes Email=a+b.
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < pairs.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(mRun.server().getAddress() + "services/" + service)
				.openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.toString().getBytes(StandardCharsets.UTF_8));
		}
		// An error status makes getInputStream throw, so a failed service call ends the test.
		try (InputStream in = connection.getInputStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** The home screen, logged out, with its Stubs menu button pressed: the screen that opens. */
	public static Activity stubsMenu() throws Exception {
		Activity home = home();
		// Home is logged out, so this button is expected to open the login screen.
		home.findViewById(R.id.slider_amc_stubs_btn).performClick();
		return ScreenRun.next();
	}

	/** Logs the member in from the home screen's Stubs menu: the rewards hub that opens. */
	public Activity logIn() throws Exception {
		Activity login = stubsMenu();
		type(login, R.id.login_emailid_edittext, email);
		type(login, R.id.login_password_edittext, PASSWORD);
		login.findViewById(R.id.login_btn).performClick();
		return ScreenRun.next();
	}

	/** The home screen, logged out. */
	public static Activity home() {
		// The login flag and the stored account id are reset before the activity is built, so Home
		// reads a logged-out state.
		AppConstants.IS_LOGIN = false;
		MySharedPreference.putString("account_id", "notLogin", RuntimeEnvironment.getApplication());
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	public static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Clicks the view, then waits (at most 30 s) for a prompt (not a spinner) and returns its message. */
	public static String promptAfter(View view) throws Exception {
		// The dialog open before the click is remembered, so an older prompt is never returned.
		Dialog before = ShadowDialog.getLatestDialog();
		view.performClick();
		// Up to 300 passes of 100 ms each, which is 30 s. Each pass runs the main looper so posted
		// replies and dialogs can appear.
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Dialog prompt = ShadowDialog.getLatestDialog();
			// ProgressDialog is itself an AlertDialog, so it has to be excluded explicitly to skip
			// spinners.
			if (prompt != before && prompt instanceof AlertDialog && !(prompt instanceof ProgressDialog) && prompt.isShowing()) {
				return String.valueOf(shadowOf((AlertDialog) prompt).getMessage());
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no prompt shown");
	}

	/** Clicks the view and sets the date its date picker opens on. */
	public static void pickDate(View view) {
		view.performClick();
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the view, waits (at most 30 s) for a list prompt and picks its item at the index. */
	public static void pick(View view, int index) throws Exception {
		Dialog before = ShadowDialog.getLatestDialog();
		view.performClick();
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Dialog prompt = ShadowDialog.getLatestDialog();
			// A list view marks a list prompt, as opposed to a message prompt.
			if (prompt != before && prompt instanceof AlertDialog && prompt.isShowing()
					&& ((AlertDialog) prompt).getListView() != null) {
				shadowOf((AlertDialog) prompt).clickOnItem(index);
				// Runs the work the pick posted before returning.
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no list shown");
	}
}
