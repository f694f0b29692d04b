/*
 * Each test gets its own ScreenRun, and with it a fresh StandInServer, and stopServer restores the
 * addresses. Start.home() and Start.tap() reach the Buzz screen. The tests then idle the main
 * looper until the list holds all ten feed items, compare the first four rows with the expected
 * newest items, and follow each click to the page it loads.
 */
package com.bellevik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;

import com.bellevik.R;
import com.bellevik.ScreenRun;
import com.bellevik.ui.activities.AmcBuzzActivity;
import com.bellevik.ui.activities.WebViewActivity;

import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Buzz from the program's start against the stand-in server: the menu's Buzz merges the
 * facebook, twitter, youtube and blog feeds newest first, and each item opens its page in
 * WebViewActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class BuzzTest {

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
	public void feedsMergedAndEachItemOpensItsPage() throws Exception {
		Activity buzz = Start.tap(Start.home().findViewById(R.id.slider_buzz_btn));
		assertTrue(buzz.toString(), buzz instanceof AmcBuzzActivity);
		ListView list = buzz.findViewById(R.id.buzzList);
		// Items served by the StandInServer link to its own address, so their expected URLs are
		// built from it; the tweet's link is a literal in the feed.
		String server = run.server().getAddress();
		// The newest item of each feed, newest first: a tweet 2 hours old, a post 5, a video 8, a blog entry 12.
		String[][] items = { { "Tickets for Paper Mountains are on sale now", "http://twitter.com/ExampleCinemas/statuses/1001" },
				{ "Rocket Garden opens in 3D this weekend", server + "facebook/posts/1" },
				{ "Starfall Protocol - trailer", server + "youtube/starfall" },
				{ "Behind the projector: a night with our crew", server + "blog/behind-the-projector" } };
		// All ten items of the four feeds, above the "show more" footer.
		for (int i = 0; i < 300 && list.getCount() - list.getFooterViewsCount() < 10; i++) {
			ScreenRun.idle();
		}
		assertEquals(10, list.getCount() - list.getFooterViewsCount());
		for (int i = 0; i < items.length; i++) {
			// getView with a null convertView builds a fresh row, and the row's first visible text
			// is compared with the item's title.
			List<String> texts = ScreenRun.texts(list.getAdapter().getView(i, null, list));
			assertEquals(texts.toString(), items[i][0], texts.get(0));
			// The row index is passed as both position and id, and ScreenRun.next() then waits for
			// the screen the click starts.
			list.performItemClick(null, i, i);
			Activity page = ScreenRun.next();
			assertTrue(page.toString(), page instanceof WebViewActivity);
			assertEquals(items[i][1], shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
		}
	}

	@Test
	public void feedsReadOnADeviceInAnotherLanguage() throws Exception {
		Locale locale = Locale.getDefault();
		// A German default locale changes Locale-dependent date and number formatting, and all ten
		// items must still be read; finally restores the old default so later tests are not
		// affected.
		Locale.setDefault(Locale.GERMANY);
		try {
			ListView list = Start.tap(Start.home().findViewById(R.id.slider_buzz_btn)).findViewById(R.id.buzzList);
			// Only 20 rounds here, about 30 seconds in all.
			for (int i = 0; i < 20 && list.getCount() - list.getFooterViewsCount() < 10; i++) {
				ScreenRun.idle();
			}
			assertEquals(10, list.getCount() - list.getFooterViewsCount());
		} finally {
			Locale.setDefault(locale);
		}
	}
}
