package com.bellevik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellevik.constants.AppConstants;
import com.bellevik.standin.StandInServer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the program's screens under Robolectric against the stand-in server: starts the server and
 * points AppConstants at it, drives the main looper while the controllers answer on their own
 * threads, follows a screen to the one it starts, and reads the texts a screen shows.
 */
public class ScreenRun {

	private final StandInServer mServer;
	private final String mOldServer;

	/**
	 * Starts a stand-in server on a free port and points the program at it ("bellevik.server", and
	 * AppConstants' addresses, which an earlier test may have loaded already).
	 */
	public ScreenRun() throws Exception {
		mServer = StandInServer.start(0);
		System.setProperty("bellevik.server", mServer.getAddress());
		mOldServer = AppConstants.BASE_URL;
		pointAt(mOldServer, mServer.getAddress());
	}

	public StandInServer server() {
		return mServer;
	}

	/**
	 * Waits until the server has served no call for half a second (at most 10 seconds), idling the
	 * main looper, so that the calls in flight answer within this test: a reply posted after the
	 * next test's set-up has cleared the looper would run there before that test has an application.
	 */
	public void stop() throws Exception {
		for (int i = 0, quiet = 0; i < 100 && quiet < 5; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
			quiet = mServer.isServing() ? 0 : quiet + 1;
		}
		pointAt(mServer.getAddress(), mOldServer);
		System.clearProperty("bellevik.server");
		mServer.stop();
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

	/**
	 * Idles the main looper for about a second and a half, giving the controllers' threads time to
	 * answer and post back.
	 */
	public static void idle() throws InterruptedException {
		for (int i = 0; i < 15; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
	}

	/**
	 * Idles the main looper, answering "Yes" to the prompts shown, until some screen starts
	 * another (at most 30 seconds); then creates and shows that one.
	 */
	public static Activity next() throws Exception {
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (started != null) {
				Class<?> type = Class.forName(started.getComponent().getClassName());
				Activity screen = Robolectric.buildActivity(type.asSubclass(Activity.class), started).setup().get();
				shadowOf(Looper.getMainLooper()).idle();
				return screen;
			}
			Dialog prompt = ShadowDialog.getLatestDialog();
			if (prompt instanceof AlertDialog && prompt.isShowing()) {
				System.out.println("  prompt: " + shadowOf((AlertDialog) prompt).getMessage() + " -> Yes");
				((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no screen was started");
	}

	/**
	 * Idles the main looper until the view shows the text (at most 30 seconds), and returns the
	 * texts it shows then.
	 */
	public static List<String> waitForText(View view, String expected) throws InterruptedException {
		List<String> texts = texts(view);
		for (int i = 0; i < 300 && !texts.contains(expected); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			texts = texts(view);
		}
		return texts;
	}

	/**
	 * The texts of the visible text views (buttons too) under the view, in layout order.
	 */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/**
	 * Prints the screen's activity and its visible texts.
	 */
	public static void print(Activity screen) {
		System.out.println(screen.getClass().getSimpleName() + ": " + texts(screen.getWindow().getDecorView()));
	}
}
