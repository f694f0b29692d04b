/*
 * Each test drives the program from Start.home() with its own ScreenRun, stopped afterwards. The
 * first test goes from the movie list to the contest movie's details, plays the trailer to bring
 * up PremeireTicketActivity, fills the entry form one check at a time, and then tries both share
 * buttons on the thank-you screen. Screens are reached through Start.tap, through ScreenRun.next,
 * or from an intent taken from the shadow application when the test must keep the activity's
 * controller.
 */
package com.bellevik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bellevik.R;
import com.bellevik.ScreenRun;
import com.bellevik.ui.activities.ContestShareActivity;
import com.bellevik.ui.activities.ContestSuccessActivity;
import com.bellevik.ui.activities.EntryPageActivity;
import com.bellevik.ui.activities.FacebookPostActivity;
import com.bellevik.ui.activities.LoginActivity;
import com.bellevik.ui.activities.MovieDetailsActivity;
import com.bellevik.ui.activities.PremeireTicketActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The premiere contest from the program's start against the stand-in server: watching the
 * contest movie's trailer (the contest's action) brings up PremeireTicketActivity; the entry page
 * refuses an empty form and unagreed rules with their own messages and sends a filled one through
 * SubmitDetailsController; the thank-you screen shares through the Twitter and Facebook sign-in
 * stand-ins; FacebookPostActivity, from the Stubs login, meets the Facebook stand-in's refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class ContestTest {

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
	public void trailerBringsContestThenEntryAndShare() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Activity find = Start.tap(Start.home().findViewById(R.id.slider_find_movie_btn));
		ListView movies = find.findViewById(R.id.find_movie_listview);
		// Coming attractions, once the movies now showing are in.
		for (int i = 0; i < 100 && movies.getCount() - movies.getFooterViewsCount() == 0; i++) {
			ScreenRun.idle();
		}
		find.findViewById(R.id.find_movie_comingattraction_tb).performClick();
		int starfall = -1;
		// Each round scans all rows again because the list may still be filling; the last matching
		// row wins, and starfall stays -1 if the movie never appears.
		for (int i = 0; i < 100 && starfall < 0; i++) {
			ScreenRun.idle();
			for (int row = 0; row < movies.getCount() - movies.getFooterViewsCount(); row++) {
				if (ScreenRun.texts(movies.getAdapter().getView(row, null, movies)).contains("Starfall Protocol")) {
					starfall = row;
				}
			}
		}
		movies.performItemClick(null, starfall, starfall);
		// The details screen is built by hand from the started intent, not through ScreenRun.next,
		// so that the test keeps its ActivityController for the pause and resume below.
		ActivityController<MovieDetailsActivity> detailsRun = Robolectric.buildActivity(MovieDetailsActivity.class,
				shadowOf(app).getNextStartedActivity()).setup();
		Activity details = detailsRun.get();
		ScreenRun.waitForText(details.getWindow().getDecorView(), "A rescue crew races a falling space station to the sea.");

		// The trailer plays in a player outside the program; back from it, the contest shows.
		details.findViewById(R.id.playTrialBtn).performClick();
		Intent player = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, player.getAction());
		assertEquals(run.server().getAddress() + "trailers/5008", player.getDataString());
		// Pausing and resuming play the part of returning from the external player; after the
		// resume, ScreenRun.next() expects the contest screen to be started.
		detailsRun.pause().resume();
		Activity premiere = ScreenRun.next();
		assertTrue(premiere.toString(), premiere instanceof PremeireTicketActivity);
		ScreenRun.print(premiere);
		assertTrue(ScreenRun.texts(premiere.getWindow().getDecorView()).contains("Two tickets to the premiere night"));

		Activity entry = Start.tap(premiere.findViewById(R.id.register_btn));
		assertTrue(entry.toString(), entry instanceof EntryPageActivity);
		entry.findViewById(R.id.enter_btn).performClick();
		// Each press of enter_btn is checked against the latest toast: first the empty name, then
		// the unticked rules once name and phone are filled in.
		assertEquals("Please enter Name.", ShadowToast.getTextOfLatestToast());
		((EditText) entry.findViewById(R.id.name_edittext)).setText("Ann Lee");
		((EditText) entry.findViewById(R.id.phone_edittext)).setText("3125550147");
		entry.findViewById(R.id.enter_btn).performClick();
		assertEquals("Please agree to the Official Sweepstakes Rules.", ShadowToast.getTextOfLatestToast());
		// Clicking chk_img1 ticks the rules, so the third press goes through and starts the
		// thank-you screen.
		entry.findViewById(R.id.chk_img1).performClick();
		Activity thanks = Start.tap(entry.findViewById(R.id.enter_btn));
		assertTrue(thanks.toString(), thanks instanceof ContestSuccessActivity);
		List<String> texts = ScreenRun.texts(thanks.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("You are entered") && texts.contains("Good luck!"));

		// Facebook: the sign-in stand-in refuses, so no share screen opens.
		((ContestSuccessActivity) thanks).onFacebookClicked(null);
		ScreenRun.idle();
		// After one idle round no activity has been started.
		assertNull(shadowOf(app).getNextStartedActivity());
		// Twitter: with the tokens an earlier sign-in saved, the tweet is composed from the contest's message.
		app.getSharedPreferences("AccessToken", 0).edit().putString("Token", "t").putString("TokenSecret", "s").commit();
		((ContestSuccessActivity) thanks).onTwitterClicked(null);
		Activity share = ScreenRun.next();
		assertTrue(share.toString(), share instanceof ContestShareActivity);
		ScreenRun.print(share);
		texts = ScreenRun.texts(share.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("Compose tweet") && texts.contains("I entered to win Starfall Protocol premiere tickets!")
				&& texts.contains("Post") && texts.contains("Cancel"));
	}

	@Test
	public void facebookPostFromStubsLoginMeetsTheStandInsRefusal() throws Exception {
		Activity login = Start.tap(Start.home().findViewById(R.id.slider_amc_stubs_btn));
		assertTrue(login.toString(), login instanceof LoginActivity);
		((LoginActivity) login).onFBLoginButton(null);
		Activity post = ScreenRun.next();
		assertTrue(post.toString(), post instanceof FacebookPostActivity);
		// The refusal shows as a toast while the post screen is up.
		assertEquals("Login Failed", ShadowToast.getTextOfLatestToast());
	}
}
