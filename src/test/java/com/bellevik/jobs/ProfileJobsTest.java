/*
 * Checks two account jobs reached from the home screen's account settings: saving the taste
 * profile questionnaire, and turning on mobile offers with a phone number. Each job is submitted,
 * checked by its message or shown text, and then the screen is opened again to prove the values
 * were saved. The helpers home(), tap() and shownMessage() come from JobRun. Every screen is
 * reached by tapping from the one before it.
 */
package com.bellevik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.bellevik.R;
import com.bellevik.ScreenRun;
import com.bellevik.ui.activities.AccountSettingActivity;
import com.bellevik.ui.activities.MovieProfileActivity;
import com.bellevik.ui.activities.MyPreferenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account jobs from the home screen's menu against the stand-in server: the taste profile
 * questionnaire, and the mobile offers of the preferences with the code's check of the number.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends JobRun {

	@Test
	public void tasteProfileIsSavedAndShownAgain() throws Exception {
		// The activity's own toString is the failure message, so a failed check names the screen
		// that actually opened.
		Activity account = tap(home(), R.id.slider_acc_sett_btn);
		assertTrue(account.toString(), account instanceof AccountSettingActivity);
		Activity profile = tap(account, R.id.acc_sett_my_movie_btn);
		assertTrue(profile.toString(), profile instanceof MovieProfileActivity);
		((EditText) profile.findViewById(R.id.my_movies_firstname_edittext)).setText("Ann");
		// Each performClick toggles a box. Drama is never clicked, and the check below relies on
		// that.
		profile.findViewById(R.id.comedy_check_box).performClick();
		profile.findViewById(R.id.sci_fi_check_box).performClick();
		profile.findViewById(R.id.popcorn_check_box).performClick();
		profile.findViewById(R.id.submit_btn).performClick();
		assertEquals("Profile Questionnaire saved successfully.", shownMessage());

		// A fresh MovieProfileActivity is opened from the same account screen, so the name and
		// boxes it shows must come from the saved questionnaire, not from the earlier instance.
		profile = tap(account, R.id.acc_sett_my_movie_btn);
		assertEquals("Ann", ((EditText) profile.findViewById(R.id.my_movies_firstname_edittext)).getText().toString());
		assertTrue(((CheckBox) profile.findViewById(R.id.comedy_check_box)).isChecked());
		assertTrue(((CheckBox) profile.findViewById(R.id.sci_fi_check_box)).isChecked());
		// Drama must stay unchecked, so a screen that showed every box checked would fail here.
		assertTrue(!((CheckBox) profile.findViewById(R.id.drama_check_box)).isChecked());
	}

	@Test
	public void mobileOffersWithTheNumberChecked() throws Exception {
		Activity account = tap(home(), R.id.slider_acc_sett_btn);
		Activity preferences = tap(account, R.id.acc_sett_my_pref_btn);
		assertTrue(preferences.toString(), preferences instanceof MyPreferenceActivity);
		preferences.findViewById(R.id.mobile_toggle_btn).performClick();
		EditText mobile = (EditText) preferences.findViewById(R.id.preference_mobile_edittext);
		// "973-555" holds only 6 digits, short of the 10 the message asks for.
		mobile.setText("973-555");
		preferences.findViewById(R.id.preference_mobile_submit_btn).performClick();
		assertEquals("Please enter valid Mobile/Cell Number (10 digits).", shownMessage());

		// With the dashes left out, 973, 555 and 0199 make 3 + 3 + 4 = 10 digits, so this number
		// passes the check.
		mobile.setText("973-555-0199");
		preferences.findViewById(R.id.preference_mobile_submit_btn).performClick();
		// Lets the submission finish before the window's texts are read.
		ScreenRun.idle();
		// the number's section is hidden and the thank-you shows in its place
		assertTrue(ScreenRun.texts(preferences.getWindow().getDecorView()).contains("Thank you! Your mobile offers are on their way."));

		// On a fresh preferences screen the toggle must still be on and the number still filled
		// in.
		preferences = tap(account, R.id.acc_sett_my_pref_btn);
		assertTrue(((ToggleButton) preferences.findViewById(R.id.mobile_toggle_btn)).isChecked());
		assertEquals("973-555-0199", ((EditText) preferences.findViewById(R.id.preference_mobile_edittext)).getText().toString());
	}
}
