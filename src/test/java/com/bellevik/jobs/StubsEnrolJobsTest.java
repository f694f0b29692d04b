/*
 * Runs two Stubs enrolment jobs through the screens against a ScreenRun server that is started and
 * stopped around each test. In the first, a member joins from Home, fails and then passes each
 * check, and validates by SMS with the code read from the server. The payment is first declined,
 * then approved through the server, and the test ends on the rewards hub. In the second, a
 * box-office card is registered: it is checked on the server, the same account form follows, and
 * after SMS validation a card thank-you screen opens instead of the purchase form.
 */
package com.bellevik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.ScreenRun;
import com.bellevik.ui.activities.CreateAccountActivity;
import com.bellevik.ui.activities.EnterSmsConfirmationActivity;
import com.bellevik.ui.activities.HomeActivity;
import com.bellevik.ui.activities.PurchaseMemberShipActivity;
import com.bellevik.ui.activities.StubsRegisterCardActivity;
import com.bellevik.ui.activities.StubsRewardsActivity;
import com.bellevik.ui.activities.ThankYouStubActivity;
import com.bellevik.ui.activities.ThankYouStubCardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Stubs jobs: enrol (home markets and theatres from the server), validate by SMS and buy the
 * membership, the payment declined and then accepted; register a card bought at the box office.
 */
@RunWith(RobolectricTestRunner.class)
public class StubsEnrolJobsTest {

	/**
	 * Holds the server, which supplies validation codes and the payment switch.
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

	/** Fills the enrolment form with the first market and theatre, leaving the first name empty. */
	private static void fillForm(Activity form, String email, String mobile) throws Exception {
		StubsMember.type(form, R.id.create_acc_emailid_ev, email);
		StubsMember.type(form, R.id.create_acc_retype_emailid_ev, email);
		StubsMember.type(form, R.id.create_acc_password_ev, StubsMember.PASSWORD);
		StubsMember.type(form, R.id.create_acc_retype_password_ev, StubsMember.PASSWORD);
		StubsMember.type(form, R.id.create_acc_last_name_ev, "Holm");
		StubsMember.type(form, R.id.create_acc_address_line1_ev, "1 Elm Street");
		StubsMember.type(form, R.id.create_acc_city_ev, "Northfield");
		StubsMember.type(form, R.id.create_acc_zipcode_ev, "07101");
		StubsMember.type(form, R.id.create_acc_mobile_number_ev, mobile);
		// Item 30 of the state list is picked, while market and theatre take the first entry of
		// lists that come from the server.
		StubsMember.pick(form.findViewById(R.id.create_acc_select_state_btn), 30);
		StubsMember.pick(form.findViewById(R.id.create_acc_home_market_btn), 0);
		StubsMember.pick(form.findViewById(R.id.create_acc_preferred_theatre_btn), 0);
		// Accepts the terms, so a later error can only come from the empty first name.
		form.findViewById(R.id.create_acc_accept_terms_check_box).performClick();
	}

	@Test
	public void enrolValidateBySmsAndBuyTheMembership() throws Exception {
		Activity home = StubsMember.home();
		((HomeActivity) home).joinNowClickHandler(null);
		Activity form = ScreenRun.next();
		assertTrue(form.toString(), form instanceof CreateAccountActivity);
		// The mobile number is also the key for reading the SMS code back from the server.
		fillForm(form, "cy@example.com", "2015550103");
		// the birthday left unpicked: the form sends it empty, not its label
		assertEquals("", ((TextView) form.findViewById(R.id.create_acc_birthday_btn)).getText().toString());
		// With every other field filled, the only failing check is the first name.
		assertEquals("Please enter First Name.", StubsMember.promptAfter(form.findViewById(R.id.create_acc_submit_btn)));
		// Dismissed so the form is usable again and the next prompt is a new dialog.
		ShadowDialog.getLatestDialog().dismiss();
		StubsMember.type(form, R.id.create_acc_first_name_ev, "Cy");
		form.findViewById(R.id.create_acc_submit_btn).performClick();

		Activity sms = ScreenRun.next();
		assertTrue(sms.toString(), sms instanceof EnterSmsConfirmationActivity);
		String code = run.server().getValidationCode("2015550103");
		// Types whichever of 123456 or 654321 differs from the real code, so the code is always
		// wrong here.
		StubsMember.type(sms, R.id.mobile_number, code.equals("123456") ? "654321" : "123456");
		// The message expected starts with a space.
		assertEquals(" Wrong code", StubsMember.promptAfter(sms.findViewById(R.id.submit)));
		ShadowDialog.getLatestDialog().dismiss();
		StubsMember.type(sms, R.id.mobile_number, code);
		sms.findViewById(R.id.submit).performClick();

		// the membership is not paid yet: the purchase form, filled from the enrolment
		Activity purchase = ScreenRun.next();
		assertTrue(purchase.toString(), purchase instanceof PurchaseMemberShipActivity);
		// The purchase form must show the address typed at enrolment.
		assertTrue(ScreenRun.texts(purchase.getWindow().getDecorView()).contains("1 Elm Street"));
		StubsMember.type(purchase, R.id.purchase_cardnumber_edittext, "4111111111111111");
		StubsMember.type(purchase, R.id.purchase_security_edittext, "123");
		StubsMember.pick(purchase.findViewById(R.id.purchase_select_card_btn), 0);
		// Card, code and type are set, so the only gap left is the expiration date.
		assertEquals("Please select Card Expiration Date", StubsMember.promptAfter(purchase.findViewById(R.id.purchase_membership_btn)));
		ShadowDialog.getLatestDialog().dismiss();
		// pickDate accepts the date the picker opens on.
		StubsMember.pickDate(purchase.findViewById(R.id.purchase_select_expiration_date_btn));
		purchase.findViewById(R.id.purchase_membership_btn).performClick();
		// Lets the declined reply arrive before checking that no new screen was started.
		ScreenRun.idle();
		// declined: the form stays, and nothing else opens
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		// Only now does the server approve payments, so the same form's second submit succeeds.
		run.server().setPaymentApproved(true);
		purchase.findViewById(R.id.purchase_membership_btn).performClick();
		Activity thanks = ScreenRun.next();
		assertTrue(thanks.toString(), thanks instanceof ThankYouStubActivity);
		thanks.findViewById(R.id.thank_you_continue_btn).performClick();
		Activity hub = ScreenRun.next();
		assertTrue(hub.toString(), hub instanceof StubsRewardsActivity);
		// The hub is waited on until "Cy Holm" shows, and the same texts must then include
		// membership dates.
		assertTrue(ScreenRun.waitForText(hub.getWindow().getDecorView(), "Cy Holm").toString().contains("Member until"));
	}

	@Test
	public void registerABoxOfficeCard() throws Exception {
		Activity login = StubsMember.stubsMenu();
		login.findViewById(R.id.registerNow).performClick();
		Activity register = ScreenRun.next();
		assertTrue(register.toString(), register instanceof StubsRegisterCardActivity);
		// An empty card number is refused before any server call.
		StubsMember.type(register, R.id.register_card_number_edit, "");
		assertEquals("Please enter your card number.", StubsMember.promptAfter(register.findViewById(R.id.register_card_btn)));
		// Well formed but unknown to the server.
		StubsMember.type(register, R.id.register_card_number_edit, "6000100020009999");
		assertEquals("This card number is not known.", StubsMember.promptAfter(register.findViewById(R.id.register_card_btn)));
		// A card the server knows; submitting it leads on to the account form.
		StubsMember.type(register, R.id.register_card_number_edit, "6000100020003002");
		register.findViewById(R.id.register_card_btn).performClick();

		Activity form = ScreenRun.next();
		assertTrue(form.toString(), form instanceof CreateAccountActivity);
		fillForm(form, "di@example.com", "2015550104");
		StubsMember.type(form, R.id.create_acc_first_name_ev, "Di");
		form.findViewById(R.id.create_acc_submit_btn).performClick();
		Activity sms = ScreenRun.next();
		StubsMember.type(sms, R.id.mobile_number, run.server().getValidationCode("2015550104"));
		sms.findViewById(R.id.submit).performClick();
		Activity thanks = ScreenRun.next();
		// Because the card paid the membership, a card thank-you screen opens rather than the
		// purchase form.
		assertTrue(thanks.toString(), thanks instanceof ThankYouStubCardActivity);
		assertTrue(ScreenRun.texts(thanks.getWindow().getDecorView())
				.contains("Thank you! Your Stubs card is registered to your account."));
		thanks.findViewById(R.id.thank_you_continue_btn).performClick();
		Activity hub = ScreenRun.next();
		// The waited texts become the failure message, while the check reads the window again.
		assertTrue(ScreenRun.waitForText(hub.getWindow().getDecorView(), "Card number: 6000100020003002").toString(),
				ScreenRun.texts(hub.getWindow().getDecorView()).contains("Card number: 6000100020003002"));
	}
}
