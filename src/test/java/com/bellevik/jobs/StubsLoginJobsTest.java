/*
 * Runs Stubs login jobs from Home's Stubs menu against a ScreenRun server started and stopped
 * around each test. Members are first made directly on the server by StubsMember, either validated
 * on another device or left waiting for validation on this one. The tests then log in and out,
 * resend the SMS code and validate, and reset a password, each checked by the prompt a step shows
 * or the screen it opens.
 */
package com.bellevik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.ScreenRun;
import com.bellevik.ui.activities.EnterSmsConfirmationActivity;
import com.bellevik.ui.activities.ForgotPasswordActivity;
import com.bellevik.ui.activities.LoginActivity;
import com.bellevik.ui.activities.PurchaseMemberShipActivity;
import com.bellevik.ui.activities.ResendSmsConfirmationActivity;
import com.bellevik.ui.activities.StubsRewardsActivity;
import com.bellevik.utils.NativeHelper;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Stubs jobs: log in (a wrong password and an empty field first) and out, resend the SMS code of
 * an account not yet validated, and reset a password;
 * from the home screen's Stubs menu against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StubsLoginJobsTest {

	/**
	 * Holds the server, which StubsMember calls and which supplies SMS codes.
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
	public void logInAndOut() throws Exception {
		// No card, so the member is enrolled and validated but its membership is not paid.
		StubsMember member = new StubsMember(run, "ada@example.com", "2015550101", null);
		Activity login = StubsMember.stubsMenu();
		assertTrue(login.toString(), login instanceof LoginActivity);
		// logged out: no log-out button
		assertFalse(ScreenRun.texts(login.getWindow().getDecorView()).contains("Log Out"));

		StubsMember.type(login, R.id.login_emailid_edittext, "");
		StubsMember.type(login, R.id.login_password_edittext, StubsMember.PASSWORD);
		// The password is filled, so the only gap is the empty email.
		assertEquals("Please enter Email Address.", StubsMember.promptAfter(login.findViewById(R.id.login_btn)));
		ShadowDialog.getLatestDialog().dismiss();
		StubsMember.type(login, R.id.login_emailid_edittext, member.email);
		StubsMember.type(login, R.id.login_password_edittext, "wrong-password");
		// The server's refusal comes back prefixed with a space.
		assertEquals(" The email or password is wrong.", StubsMember.promptAfter(login.findViewById(R.id.login_btn)));
		ShadowDialog.getLatestDialog().dismiss();

		StubsMember.type(login, R.id.login_password_edittext, StubsMember.PASSWORD);
		login.findViewById(R.id.login_btn).performClick();
		Activity hub = ScreenRun.next();
		assertTrue(hub.toString(), hub instanceof StubsRewardsActivity);
		// StubsMember always enrols with the name Ada Lind, which the hub shows once loaded.
		List<String> shown = ScreenRun.waitForText(hub.getWindow().getDecorView(), "Ada Lind");
		assertTrue(shown.toString(), shown.contains(member.email) && shown.contains("Log Out"));

		// Only the start of the confirmation message is fixed.
		assertTrue(StubsMember.promptAfter(hub.findViewById(R.id.stubs_logout_btn))
				.startsWith("Are you sure you want to log out"));
		Activity after = ScreenRun.next();
		assertTrue(after.toString(), after instanceof LoginActivity);
		// The hub is finishing while the login screen takes its place.
		assertTrue(hub.isFinishing());
	}

	@Test
	public void resendTheSmsCodeOfAnAccountNotValidated() throws Exception {
		// Enrolled with this device's own id, so StubsMember skips validation and the account
		// stays unvalidated.
		StubsMember member = new StubsMember(run, "cal@example.com", "2015550108", null,
				NativeHelper.getDeviceId(RuntimeEnvironment.getApplication()));
		Activity login = StubsMember.stubsMenu();
		StubsMember.type(login, R.id.login_emailid_edittext, member.email);
		StubsMember.type(login, R.id.login_password_edittext, StubsMember.PASSWORD);
		// The right password is refused until the mobile number is validated.
		assertEquals(" The account waits for its mobile validation.", StubsMember.promptAfter(login.findViewById(R.id.login_btn)));
		ShadowDialog.getLatestDialog().dismiss();
		TextView link = login.findViewById(R.id.txtResendEmail);
		((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
		Activity resend = ScreenRun.next();
		assertTrue(resend.toString(), resend instanceof ResendSmsConfirmationActivity);

		StubsMember.type(resend, R.id.mobile_number, member.mobile);
		assertEquals("A validation code has been texted to you, please check your messaging inbox.",
				StubsMember.promptAfter(resend.findViewById(R.id.resend_sms_now_btn)));
		// After the resend prompt, the code entry screen opens.
		Activity sms = ScreenRun.next();
		assertTrue(sms.toString(), sms instanceof EnterSmsConfirmationActivity);
		StubsMember.type(sms, R.id.mobile_number, run.server().getValidationCode(member.mobile));
		sms.findViewById(R.id.submit).performClick();
		// validated; its membership waits for payment
		Activity purchase = ScreenRun.next();
		assertTrue(purchase.toString(), purchase instanceof PurchaseMemberShipActivity);
		// The purchase form shows the mobile number from enrolment.
		assertTrue(ScreenRun.texts(purchase.getWindow().getDecorView()).contains(member.mobile));
	}

	@Test
	public void resetPassword() throws Exception {
		StubsMember member = new StubsMember(run, "bo@example.com", "2015550102", null);
		Activity login = StubsMember.stubsMenu();
		StubsMember.type(login, R.id.login_emailid_edittext, member.email);
		// A wrong password is typed just to bring up the failure prompt.
		StubsMember.type(login, R.id.login_password_edittext, "forgotten1");
		StubsMember.promptAfter(login.findViewById(R.id.login_btn));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Activity forgot = ScreenRun.next();
		assertTrue(forgot.toString(), forgot instanceof ForgotPasswordActivity);

		StubsMember.type(forgot, R.id.emailid_edittext, member.email);
		assertEquals("Password has been successfully sent to your email address.",
				StubsMember.promptAfter(forgot.findViewById(R.id.reset_password)));
		// the password mailed replaces the old one
		assertTrue(member.call("LoginStubs", "Email", member.email, "Password", StubsMember.PASSWORD)
				.getString("Result").startsWith("Failed"));
	}
}
