package com.bellevik.ui.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.standin.StandInServer;
import com.bellevik.ui.widgets.MyGallery;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start against the stand-in server: SplashActivity loads the configuration,
 * PreHomeActivity the home banners (its two prompts answered), and HomeActivity shows them with its
 * movies panel filled. Each screen reached is printed with its visible texts, which makes this the
 * README's start command too.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

	private StandInServer server;
	private String oldServer;

	@Before
	public void startServer() throws Exception {
		server = StandInServer.start(0);
		System.setProperty("bellevik.server", server.getAddress());
		// AppConstants may already be loaded by an earlier test: point its addresses at this server.
		oldServer = AppConstants.BASE_URL;
		pointAt(oldServer, server.getAddress());
	}

	@After
	public void stopServer() throws Exception {
		pointAt(server.getAddress(), oldServer);
		System.clearProperty("bellevik.server");
		server.stop();
	}

	private static void pointAt(String from, String to) throws Exception {
		for (Field field : AppConstants.class.getDeclaredFields()) {
			if (field.getType() == String.class && Modifier.isStatic(field.getModifiers())
					&& !Modifier.isFinal(field.getModifiers())) {
				field.setAccessible(true);
				String value = (String) field.get(null);
				if (value != null && value.startsWith(from)) {
					field.set(null, to + value.substring(from.length()));
				}
			}
		}
	}

	@Test
	public void splashReachesHomeWithItsPanelsFromTheServer() throws Exception {
		// The home screen shows its panels in turn; the one after "home_view" 2 is the movies panel.
		MySharedPreference.putInt("home_view", 2, RuntimeEnvironment.getApplication());

		Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
		print(screen);
		screen = next(screen);
		print(screen);
		assertTrue(screen.toString(), screen instanceof PreHomeActivity);
		screen = next(screen);
		assertTrue(screen.toString(), screen instanceof HomeActivity);

		List<String> texts = new ArrayList<String>();
		collectTexts(screen.findViewById(R.id.examplegallery), texts);
		assertTrue(texts.toString(), texts.contains("Rocket Garden is now playing"));
		assertTrue(((MyGallery) screen.findViewById(R.id.examplegallery)).getAdapter().getCount() > 0);
		// The movies panel: the device's movies, else those now showing.
		texts = waitForTexts(screen.findViewById(R.id.list_movies), "Night Shift at Hollow Creek");
		print(screen);
		assertTrue(texts.toString(), texts.contains("Night Shift at Hollow Creek"));
	}

	/**
	 * Idles the main looper (the controllers answer on their own threads and post back), answering
	 * the screen's prompts, until the screen starts the next one; then creates that screen.
	 */
	private static Activity next(Activity screen) throws Exception {
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (started != null) {
				Class<?> type = Class.forName(started.getComponent().getClassName());
				Activity nextScreen = Robolectric.buildActivity(type.asSubclass(Activity.class), started).setup().get();
				shadowOf(Looper.getMainLooper()).idle();
				return nextScreen;
			}
			AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
			if (prompt != null && prompt.isShowing()) {
				System.out.println("  prompt: " + shadowOf(prompt).getMessage() + " -> Yes");
				prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			}
			Thread.sleep(100);
		}
		throw new AssertionError(screen + " started no screen");
	}

	private static List<String> waitForTexts(View view, String expected) throws Exception {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < 300 && !texts.contains(expected); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			texts.clear();
			collectTexts(view, texts);
		}
		return texts;
	}

	private static void print(Activity screen) {
		List<String> texts = new ArrayList<String>();
		collectTexts(screen.getWindow().getDecorView(), texts);
		System.out.println(screen.getClass().getSimpleName() + ": " + texts);
	}

	private static void collectTexts(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
