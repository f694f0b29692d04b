package com.bellevik.ui.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.bellevik.R;
import com.bellevik.ScreenRun;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.ui.widgets.MyGallery;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The program's start against the stand-in server: SplashActivity loads the configuration,
 * PreHomeActivity the home banners (its two prompts answered), and HomeActivity shows them with its
 * movies panel filled. Each screen reached is printed with its visible texts, which makes this the
 * README's start command too.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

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
	public void splashReachesHomeWithItsPanelsFromTheServer() throws Exception {
		// The home screen shows its panels in turn; the one after "home_view" 2 is the movies panel.
		MySharedPreference.putInt("home_view", 2, RuntimeEnvironment.getApplication());

		Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ScreenRun.print(screen);
		screen = ScreenRun.next();
		ScreenRun.print(screen);
		assertTrue(screen.toString(), screen instanceof PreHomeActivity);
		screen = ScreenRun.next();
		assertTrue(screen.toString(), screen instanceof HomeActivity);

		List<String> banners = ScreenRun.texts(screen.findViewById(R.id.examplegallery));
		assertTrue(banners.toString(), banners.contains("Rocket Garden is now playing"));
		assertTrue(((MyGallery) screen.findViewById(R.id.examplegallery)).getAdapter().getCount() > 0);
		// The movies panel: the device's movies, else those now showing.
		List<String> movies = ScreenRun.waitForText(screen.findViewById(R.id.list_movies), "Night Shift at Hollow Creek");
		ScreenRun.print(screen);
		assertTrue(movies.toString(), movies.contains("Night Shift at Hollow Creek"));
	}

	@Test
	public void preHomeStaysWhenTheHomeDataFailsWithNoOfflineCopy() throws Exception {
		// the device is offline, and no pre-home copy is stored
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Activity preHome = Robolectric.buildActivity(PreHomeActivity.class).setup().get();
		for (int i = 0; i < 300 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}

		// the error is shown while the prompts are open; then both are answered
		assertNotNull(ShadowToast.getLatestToast());
		for (int i = 0; i < 2; i++) {
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNull(shadowOf(preHome).getNextStartedActivity());
	}
}
