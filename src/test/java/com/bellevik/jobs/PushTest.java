/*
 * Runs the push flow against a ScreenRun server that is started before each test and stopped after
 * it. Home starts a C2DM registration, and the test answers with a registration broadcast. It then
 * polls until the server records the device token under the device's IMEI. Next it sends RECEIVE
 * broadcasts of each notification type and checks each posted notification's id and the screen its
 * content intent opens. A last test shows that a message without a type posts nothing.
 */
package com.bellevik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.bellevik.ScreenRun;
import com.bellevik.c2dm.C2DMReceiver;
import com.bellevik.constants.AppConstants;
import com.bellevik.pref.ApplicationPreferences;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.ui.activities.HomeActivity;
import com.bellevik.ui.activities.MovieDetailsActivity;
import com.bellevik.ui.activities.OffersActivity;
import com.bellevik.utils.NativeHelper;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push from the program's start (push allowed on PreHome) against the stand-in server: the C2DM
 * registration broadcast sends the device token to the server through PushNotificationController,
 * and each kind of message posts a notification that opens Offers, the movie's details or Home.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * One ScreenRun per test, holding the server that the checks below query.
	 */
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
	public void registrationReachesServerAndMessagesOpenTheirScreens() throws Exception {
		Activity home = Start.home();
		Application app = RuntimeEnvironment.getApplication();
		// The server keeps its device report under this IMEI, so the token is looked up with it.
		String udid = NativeHelper.getIMEI(home);
		// Home asks the push service to register; the push service then broadcasts the registration.
		Intent register = shadowOf(app).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
		assertEquals(AppConstants.C2DM_SENDER_ID, register.getStringExtra("sender"));
		app.sendBroadcast(c2dm("REGISTRATION").putExtra("registration_id", "token-7"));
		// The token may not be on the server right after the broadcast. The loop runs the main
		// thread up to 300 times and stops as soon as the report appears.
		for (int i = 0; i < 300 && run.server().getDeviceReport(udid, "deviceToken") == null; i++) {
			ScreenRun.idle();
		}
		assertEquals("token-7", run.server().getDeviceReport(udid, "deviceToken"));
		// The registration id is also stored locally under "pushRegistrationId".
		assertEquals("token-7", MySharedPreference.getString("pushRegistrationId", null, app));

		// Home is the task's top screen when the messages come.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(home, HomeActivity.class);
		// The receiver is shown a running-task list whose top screen is Home.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		app.sendBroadcast(c2dm("RECEIVE").putExtra("alert", "New offers").putExtra("notificationType", "1"));
		app.sendBroadcast(c2dm("RECEIVE").putExtra("alert", "Starfall Protocol is coming").putExtra("notificationType", "2")
				.putExtra("movieID", "5008").putExtra("movieStatus", "1"));
		app.sendBroadcast(c2dm("RECEIVE").putExtra("alert", "Second Harvest tonight").putExtra("notificationType", "2")
				.putExtra("movieID", "5005").putExtra("movieStatus", "0"));
		// This message carries its text under "payload" rather than "alert".
		app.sendBroadcast(c2dm("RECEIVE").putExtra("payload", "Renew your Stubs").putExtra("notificationType", "3"));
		ScreenRun.idle();

		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// opened() reads the intent held by the notification without sending it. The type 1
		// notification, with id 10, targets OffersActivity.
		assertEquals(OffersActivity.class.getName(), opened(shadowOf(notifications).getNotification(10)).getComponent().getClassName());
		// Movie notifications use 100000 plus the movie id as their id. For example, 5008 gives
		// 105008 and 5005 gives 105005, so the two don't replace each other.
		Intent movie = opened(shadowOf(notifications).getNotification(100000 + 5008));
		assertEquals(MovieDetailsActivity.class.getName(), movie.getComponent().getClassName());
		assertEquals("5008", movie.getStringExtra("movie_id_intent_key"));
		// The movie sent with movieStatus "1" is opened flagged as a coming attraction.
		assertTrue(movie.getBooleanExtra("IsCommingAttraction_intent_key", false));
		// The type 3 message is posted under id 11 and targets Home.
		assertEquals(HomeActivity.class.getName(), opened(shadowOf(notifications).getNotification(11)).getComponent().getClassName());
		// Four distinct ids mean none of the four messages replaced another.
		assertEquals(4, shadowOf(notifications).size());
		// each movie notification opens its own movie's details
		String[][] movies = { { "5008", "Starfall Protocol" }, { "5005", "Second Harvest" } };
		for (String[] each : movies) {
			// Sending the pending intent starts the details screen, which ScreenRun.next() then
			// picks up.
			shadowOf(notifications).getNotification(100000 + Integer.parseInt(each[0])).contentIntent.send();
			Activity details = ScreenRun.next();
			assertEquals(MovieDetailsActivity.class, details.getClass());
			// The title appears only once the details have loaded, so the test waits for it rather
			// than reading the window at once.
			List<String> shown = ScreenRun.waitForText(details.getWindow().getDecorView(), each[1]);
			ScreenRun.print(details);
			assertTrue(shown.toString(), shown.contains(each[1]));
		}
	}

	@Test
	public void messageWithoutATypePostsNothing() {
		Application app = RuntimeEnvironment.getApplication();
		// Push is turned on, so only the missing notificationType can be why nothing is posted.
		ApplicationPreferences.setPushEnabled(true, app);
		new C2DMReceiver().onReceive(app, c2dm("RECEIVE").putExtra("alert", "New offers"));
		assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
	}

	private static Intent c2dm(String kind) {
		// Builds the C2DM action for the given kind, with the category "com.bellevik" added.
		return new Intent("com.google.android.c2dm.intent." + kind).addCategory("com.bellevik");
	}

	private static Intent opened(Notification notification) {
		// Returns the intent the pending intent would start, without starting it.
		return shadowOf(notification.contentIntent).getSavedIntent();
	}
}
