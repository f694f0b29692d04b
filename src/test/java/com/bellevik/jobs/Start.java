/*
 * Starts the program as far as the home screen and taps views to move to the next screen, for the
 * job tests.
 */
package com.bellevik.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.bellevik.ScreenRun;
import com.bellevik.ui.activities.HomeActivity;
import com.bellevik.ui.activities.SplashActivity;

import org.robolectric.Robolectric;

/**
 * The program's start for the job tests: SplashActivity, PreHome (its prompts answered "Yes"),
 * then Home; and a tap on a view that starts the next screen.
 */
final class Start {

	/**
	 * Only static helpers, so no instances.
	 */
	private Start() {
	}

	static Activity home() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).setup();
		// The first started screen is PreHome and the second must be Home.
		ScreenRun.next();
		Activity home = ScreenRun.next();
		assertTrue(home.toString(), home instanceof HomeActivity);
		return home;
	}

	/** Taps the view and returns the screen it starts, printed. */
	static Activity tap(View view) throws Exception {
		// The tapped view must start an activity, or ScreenRun.next() gets nothing to return.
		view.performClick();
		Activity screen = ScreenRun.next();
		ScreenRun.print(screen);
		return screen;
	}
}
