/*
 * Opens the info, privacy and terms pages the way a user reaches them. Each page must be a
 * WebViewActivity whose last loaded URL is the server address plus the page name. The page is then
 * fetched from that URL to confirm its heading. A ScreenRun is started before each test and
 * stopped after it, so the server is up while pages are fetched. PrivacyPolicyActivity is built on
 * its own and its first text is checked.
 */
package com.bellevik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.ScreenRun;
import com.bellevik.ui.activities.CreateAccountActivity;
import com.bellevik.ui.activities.HomeActivity;
import com.bellevik.ui.activities.PrivacyPolicyActivity;
import com.bellevik.ui.activities.WebViewActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The static pages from the program's start against the stand-in server: the header's info button
 * opens the server's info page, and the join form's privacy policy and terms links open theirs,
 * each in WebViewActivity; PrivacyPolicyActivity shows the policy.
 */
@RunWith(RobolectricTestRunner.class)
public class StaticPagesTest {

	/**
	 * Holds the server whose address the page URLs must start with.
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
	public void infoPrivacyAndTermsPagesOpenFromTheScreens() throws Exception {
		HomeActivity home = (HomeActivity) Start.home();
		Activity account = Start.tap(home.findViewById(R.id.slider_acc_sett_btn));
		assertPage(Start.tap(account.findViewById(R.id.acc_settings_header_info_btn)), "info.html", "<h1>About</h1>");

		// The join handler is called directly with a null view, without a tap.
		home.joinNowClickHandler(null);
		Activity join = ScreenRun.next();
		assertTrue(join.toString(), join instanceof CreateAccountActivity);
		TextView terms = join.findViewById(R.id.create_acc_accept_terms_tv);
		// The links are taken in text order: the first span opens the privacy page, the second
		// opens the terms page.
		ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.getText().length(), ClickableSpan.class);
		links[0].onClick(terms);
		assertPage(ScreenRun.next(), "privacy.html", "<h1>Privacy</h1>");
		links[1].onClick(terms);
		assertPage(ScreenRun.next(), "terms.html", "<h1>Terms</h1>");

		// This screen is built directly rather than reached through a link.
		Activity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
		assertTrue(ScreenRun.texts(policy.getWindow().getDecorView()).get(0).startsWith("Privacy policy:"));
	}

	/** The screen is a WebViewActivity showing the page, which the server serves with the heading. */
	private void assertPage(Activity screen, String page, String heading) throws Exception {
		assertTrue(screen.toString(), screen instanceof WebViewActivity);
		String url = shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl();
		// Plain concatenation, so the server address must end where a page name can follow
		// directly.
		assertEquals(run.server().getAddress() + page, url);
		// The URL is opened over HTTP, so the server must still be running, which holds until
		// stopServer runs after the test.
		try (InputStream in = new URL(url).openStream()) {
			String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(html, html.contains(heading));
		}
	}
}
