/*
 * Follows two paths from Home through Start's helpers. The first goes from the offers list to an
 * offer's image and on to the theatres screen. The second goes from the account screen's ad to its
 * image and on to the movie finder. Every image check waits for a bitmap background of the
 * expected size, because the images arrive from the server after the screen opens.
 */
package com.bellevik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;

import com.bellevik.R;
import com.bellevik.ScreenRun;
import com.bellevik.dto.offers.Offers;
import com.bellevik.ui.activities.AccountSettingActivity;
import com.bellevik.ui.activities.AdsImageActivity;
import com.bellevik.ui.activities.FindMovieActivity;
import com.bellevik.ui.activities.MyTheatreActivity;
import com.bellevik.ui.activities.OffersActivity;
import com.bellevik.ui.activities.OffersImageActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Offers and ads from the program's start against the stand-in server: the menu's Offers lists the
 * server's offers a guest may see and a tap shows the offer's image; My Account shows the server's
 * ad, and a tap on it shows the ad's image.
 */
@RunWith(RobolectricTestRunner.class)
public class OffersAndAdsTest {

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
	public void offersListThenOfferImage() throws Exception {
		Activity home = Start.home();
		Activity offers = Start.tap(home.findViewById(R.id.slider_offers_btn));
		assertTrue(offers.toString(), offers instanceof OffersActivity);
		ListView list = offers.findViewById(R.id.lstoffers);
		// Up to 300 looper runs with no sleep, ending once the adapter is set. The offers are then
		// read from the activity's array rather than from the list rows.
		for (int i = 0; i < 300 && list.getAdapter() == null; i++) {
			ScreenRun.idle();
		}
		// A guest gets only the offer for everyone: the members' offers and the expired one are left out.
		List<Offers> shown = ((OffersActivity) offers).get_offersArray();
		assertEquals(1, shown.size());
		assertEquals("Stubs Double Points", shown.get(0).getOfferTitle());

		// Position and id 0 refer to the only offer.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Activity image = ScreenRun.next();
		assertTrue(image.toString(), image instanceof OffersImageActivity);
		assertImage(image.findViewById(R.id.offers_imageView), 200, 100);
		// The offer leads to the theatres module.
		assertTrue(Start.tap(image.findViewById(R.id.offers_imageView)) instanceof MyTheatreActivity);
	}

	@Test
	public void accountAdThenAdImage() throws Exception {
		Activity home = Start.home();
		Activity account = Start.tap(home.findViewById(R.id.slider_acc_sett_btn));
		assertTrue(account.toString(), account instanceof AccountSettingActivity);
		View ad = account.findViewById(R.id.ad_image);
		assertImage(ad, 320, 50);

		Activity image = Start.tap(ad);
		assertTrue(image.toString(), image instanceof AdsImageActivity);
		assertImage(image.findViewById(R.id.ads_imageView), 320, 50);
		// The ad leads to the find-a-movie module.
		assertTrue(Start.tap(image.findViewById(R.id.ads_imageView)) instanceof FindMovieActivity);
	}

	/** Waits until the view's background is the server's image of that size. */
	private static void assertImage(View view, int width, int height) throws Exception {
		// Up to 100 rounds of 100 ms, about 10 seconds, which is shorter than the 30 seconds the
		// list helpers allow.
		for (int i = 0; i < 100 && !(view.getBackground() instanceof BitmapDrawable); i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		// The type is asserted first, so a timeout reports the background that was actually set
		// instead of a cast error.
		assertTrue(String.valueOf(view.getBackground()), view.getBackground() instanceof BitmapDrawable);
		// Both sides are compared, for example 320 by 50 for the ad and for its full image.
		assertEquals(width, ((BitmapDrawable) view.getBackground()).getBitmap().getWidth());
		assertEquals(height, ((BitmapDrawable) view.getBackground()).getBitmap().getHeight());
	}
}
