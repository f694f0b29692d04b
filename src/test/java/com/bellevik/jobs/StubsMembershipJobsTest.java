package com.bellevik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.ScreenRun;
import com.bellevik.ui.activities.ConfirmRewardDialog;
import com.bellevik.ui.activities.PaymentActivity;
import com.bellevik.ui.activities.RenewActivity;
import com.bellevik.ui.activities.RenewSuccessActivity;
import com.bellevik.ui.activities.RewardRedemptionDialog;
import com.bellevik.ui.activities.ThankYouStubActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Stubs job: renew a membership from the rewards hub, with rewards the member does not have, then
 * paying the fee: an invalid card number, a declined payment and one the test lets through; and
 * renewing with earned rewards that pay the whole fee.
 */
@RunWith(RobolectricTestRunner.class)
public class StubsMembershipJobsTest {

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
	public void renewAndPay() throws Exception {
		StubsMember member = new StubsMember(run, "ed@example.com", "2015550105", "6000100020003003");
		Activity hub = member.logIn();
		hub.findViewById(R.id.stubs_rewards_renew_btn).performClick();
		Activity renew = ScreenRun.next();
		assertTrue(renew.toString(), renew instanceof RenewActivity);
		renew.findViewById(R.id.no_reward_layout).performClick();
		assertTrue(ScreenRun.waitForText(renew.getWindow().getDecorView(), "Total: $15.00").toString(),
				ScreenRun.texts(renew.getWindow().getDecorView()).contains("Total: $15.00"));

		// rewards the member has not earned: the server's refusal
		renew.findViewById(R.id.reward_layout).performClick();
		((RenewActivity) renew).onChange(null);
		Activity redeem = ScreenRun.next();
		assertTrue(redeem.toString(), redeem instanceof RewardRedemptionDialog);
		StubsMember.type(redeem, R.id.redem_edit, "10");
		redeem.findViewById(R.id.change_btn).performClick();
		// back on the renewal: the total takes the applied rewards off
		new Instrumentation().callActivityOnResume(renew);
		assertTrue(ScreenRun.texts(renew.getWindow().getDecorView()).contains("Total: $5.00"));
		renew.findViewById(R.id.renew_btn).performClick();
		Activity confirm = ScreenRun.next();
		assertTrue(confirm.toString(), confirm instanceof ConfirmRewardDialog);
		assertTrue(((TextView) confirm.findViewById(R.id.confirm_text)).getText().toString(),
				((TextView) confirm.findViewById(R.id.confirm_text)).getText().toString().startsWith("You have elected to use $10.00 in rewards."));
		assertEquals(" The account has only 0.0 in rewards.", StubsMember.promptAfter(confirm.findViewById(R.id.cont_payment_btn)));
		ShadowDialog.getLatestDialog().dismiss();

		// without rewards: a promo code is priced with no rewards, and the fee goes to payment
		renew.findViewById(R.id.no_reward_layout).performClick();
		StubsMember.type(renew, R.id.promo_code2, "RENEW3");
		renew.findViewById(R.id.recalculate_btn2).performClick();
		assertTrue(ScreenRun.waitForText(renew.getWindow().getDecorView(), "Total: $12.00").contains("Total: $12.00"));
		StubsMember.type(renew, R.id.promo_code2, "");
		renew.findViewById(R.id.continue_btn).performClick();
		Activity payment = ScreenRun.next();
		assertTrue(payment.toString(), payment instanceof PaymentActivity);
		assertTrue(ScreenRun.texts(payment.getWindow().getDecorView()).contains("$15.00"));
		StubsMember.type(payment, R.id.purchase_firstname_edittext, "Ed");
		StubsMember.type(payment, R.id.purchase_lastname_edittext, "Berg");
		StubsMember.type(payment, R.id.purchase_address_edittext, "2 Oak Road");
		StubsMember.type(payment, R.id.purchase_city_edittext, "Northfield");
		StubsMember.type(payment, R.id.purchase_zipcode_edittext, "07101");
		StubsMember.type(payment, R.id.purchase_phone_edittext, "2015550105");
		// a code that starts with a zero is sent as typed
		StubsMember.type(payment, R.id.purchase_security_edittext, "012");
		StubsMember.pick(payment.findViewById(R.id.purchase_select_state_btn), 30);
		StubsMember.pick(payment.findViewById(R.id.purchase_select_card_btn), 0);
		StubsMember.type(payment, R.id.purchase_cardnumber_edittext, "4111 1111 abcd");
		assertEquals("Please select Card Expiration Date", StubsMember.promptAfter(payment.findViewById(R.id.purchase_membership_btn)));
		ShadowDialog.getLatestDialog().dismiss();
		StubsMember.pickDate(payment.findViewById(R.id.purchase_select_expiration_date_btn));
		assertEquals(" The card number is not valid.", StubsMember.promptAfter(payment.findViewById(R.id.purchase_membership_btn)));
		ShadowDialog.getLatestDialog().dismiss();
		StubsMember.type(payment, R.id.purchase_cardnumber_edittext, "4111111111111111");
		assertEquals(" The payment was declined.", StubsMember.promptAfter(payment.findViewById(R.id.purchase_membership_btn)));
		ShadowDialog.getLatestDialog().dismiss();

		run.server().setPaymentApproved(true);
		payment.findViewById(R.id.purchase_membership_btn).performClick();
		Activity thanks = ScreenRun.next();
		assertTrue(thanks.toString(), thanks instanceof ThankYouStubActivity);
		// a year more: the membership now ends two years from now
		assertTrue(member.call("CheckRewardStatus", "AccountId", member.accountId).getString("AccountExpirationDate")
				.endsWith(String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 2)));
	}

	@Test
	public void renewWithRewards() throws Exception {
		StubsMember member = new StubsMember(run, "flo@example.com", "2015550109", "6000100020003002");
		run.server().setPaymentApproved(true);
		for (int i = 0; i < 9; i++) {
			member.buyTickets(10);
		}
		Activity hub = member.logIn();
		ScreenRun.waitForText(hub.getWindow().getDecorView(), "Reward balance: $20.00");
		hub.findViewById(R.id.stubs_rewards_renew_btn).performClick();
		Activity renew = ScreenRun.next();
		renew.findViewById(R.id.reward_layout).performClick();
		assertTrue(ScreenRun.waitForText(renew.getWindow().getDecorView(), "$20.00").toString(),
				ScreenRun.texts(renew.getWindow().getDecorView()).contains("$20.00"));
		((RenewActivity) renew).onChange(null);
		Activity redeem = ScreenRun.next();
		StubsMember.type(redeem, R.id.redem_edit, "15");
		redeem.findViewById(R.id.change_btn).performClick();
		renew.findViewById(R.id.renew_btn).performClick();
		Activity confirm = ScreenRun.next();
		assertTrue(((TextView) confirm.findViewById(R.id.confirm_text)).getText().toString()
				.startsWith("You have elected to use $15.00 in rewards. Your new reward balance will be $5.00."));
		confirm.findViewById(R.id.cont_payment_btn).performClick();
		// the rewards pay the whole fee: no payment
		Activity done = ScreenRun.next();
		assertTrue(done.toString(), done instanceof RenewSuccessActivity);
		assertEquals(5.0, member.call("CheckRewardStatus", "AccountId", member.accountId).getDouble("RewardBalance"), 0.001);
	}
}
