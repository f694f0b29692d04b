/*
 * Tests rewards-hub behaviour for a member shared by all tests, who is created in setup with
 * payments approved so that purchases go through. Each test buys tickets, logs in, and then checks
 * the hub's status texts, the notification setting, the terms prompt, or the history, virtual card
 * and stubs screens. Work that the screens hand to the server in the background is awaited by
 * bounded loops of ScreenRun.idle() and server reads. These loops end either when the expected
 * state appears or when the cap is reached, so that the assertion after the loop can fail.
 * termsShown counts the terms prompts from every dialog shown during the test.
 */
package com.bellevik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.bellevik.R;
import com.bellevik.ScreenRun;
import com.bellevik.ui.activities.StubTicketsGridActivity;
import com.bellevik.ui.activities.StubTransactionHistoryActivity;
import com.bellevik.ui.activities.StubVirtualCardActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Stubs jobs from the rewards hub: the account and reward status, switching reward notifications,
 * accepting newer terms;
 * the transaction history, the virtual card with its barcode and my stubs.
 */
@RunWith(RobolectricTestRunner.class)
public class StubsRewardsJobsTest {

	private ScreenRun run;
	/**
	 * Set up before each test, with a fixed card number. The hub and the virtual card show this
	 * number back, grouped differently on each.
	 */
	private StubsMember member;

	@Before
	public void startServer() throws Exception {
		run = new ScreenRun();
		member = new StubsMember(run, "fay@example.com", "2015550106", "6000100020003001");
		run.server().setPaymentApproved(true);
	}

	@After
	public void stopServer() throws Exception {
		run.stop();
	}

	@Test
	public void hubShowsTheRewardStatusAndEditsNotifications() throws Exception {
		member.buyTickets(4);
		Activity hub = member.logIn();
		// Waiting for the last status line makes sure the whole status block is drawn before
		// containsAll checks it. The figures shown follow from the four tickets bought.
		List<String> texts = ScreenRun.waitForText(hub.getWindow().getDecorView(), "Online fees waived: $6.00");
		assertTrue(texts.toString(), texts.containsAll(List.of("Ada Lind", member.email, "Card number: 6000100020003001",
				"Reward balance: $0.00", "Until your next reward: $454.00", "Concession upgrades: 1")));

		CheckBox notifications = hub.findViewById(R.id.stubs_rewards_notifications_chk);
		// A new member starts with notifications off. The click turns them on, and the change
		// reaches the server in the background.
		assertFalse(notifications.isChecked());
		notifications.performClick();
		boolean on = false;
		// Reads the server up to 20 times with an idle between reads. A slow request is waited
		// for, while one that never lands ends the loop and fails the assertion.
		for (int i = 0; i < 20 && !on; i++) {
			ScreenRun.idle();
			on = member.call("GetStubsAccount", "AccountId", member.accountId).getBoolean("RewardNotifications");
		}
		assertTrue(on);
	}

	@Test
	public void newerTermsAreAcceptedOnce() throws Exception {
		String text = "Rewards expire after one year.";
		// The terms are published before login, so this member has newer terms to accept when
		// logging in.
		run.server().publishTerms(text);
		member.logIn();
		for (int i = 0; i < 20 && termsShown(text).isEmpty(); i++) {
			ScreenRun.idle();
		}
		// Exactly one prompt with this text, with no repeat of it.
		assertEquals(1, termsShown(text).size());
		termsShown(text).get(0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		boolean accepted = false;
		for (int i = 0; i < 20 && !accepted; i++) {
			ScreenRun.idle();
			// Acceptance shows on the server as approval no longer being required.
			accepted = !member.call("CheckRewardStatus", "AccountId", member.accountId).getBoolean("RequiresTCApproval");
		}
		assertTrue(accepted);
		// A second login, after which the two idles give any new prompt time to appear before
		// counting.
		ScreenRun.waitForText(member.logIn().getWindow().getDecorView(), "Card number: 6000100020003001");
		ScreenRun.idle();
		ScreenRun.idle();
		// getShownDialogs keeps every dialog shown in the test. A count that is still one means
		// the second login raised no new terms prompt.
		assertEquals(1, termsShown(text).size());
	}

	/** The prompts shown so far with the text as their message. */
	private static List<AlertDialog> termsShown(String text) {
		// String.valueOf turns a null message into text, so a dialog without a message is skipped
		// instead of throwing.
		List<AlertDialog> shown = new ArrayList<AlertDialog>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && text.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
				shown.add((AlertDialog) dialog);
			}
		}
		return shown;
	}

	@Test
	public void historyVirtualCardAndMyStubs() throws Exception {
		String movie = member.buyTickets(2);
		Activity hub = member.logIn();
		ScreenRun.waitForText(hub.getWindow().getDecorView(), "Card number: 6000100020003001");

		hub.findViewById(R.id.stubs_rewards_history_btn).performClick();
		Activity history = ScreenRun.next();
		assertTrue(history.toString(), history instanceof StubTransactionHistoryActivity);
		ExpandableListView list = history.findViewById(R.id.expendable_list);
		// Allows up to 100 idles for the history to load. A list that is still empty fails at the
		// group count.
		for (int i = 0; i < 100 && list.getExpandableListAdapter().getGroupCount() == 0; i++) {
			ScreenRun.idle();
		}
		ExpandableListAdapter entries = list.getExpandableListAdapter();
		assertEquals(1, entries.getGroupCount());
		// Builds the first entry's row directly from the adapter. The two tickets bought for
		// $23.00 give one entry, whose row names the count, the movie and the theatre.
		View line = entries.getChildView(0, 0, false, null, list);
		assertEquals(List.of("2 x " + movie + " at Bellevik Northfield 12", "$23.00"), ScreenRun.texts(line));
		// the total is the money paid for the two tickets
		List<String> group = ScreenRun.texts(entries.getGroupView(0, false, null, list));
		assertTrue(group.toString(), group.contains("$23.00"));

		hub.findViewById(R.id.stubs_rewards_card_btn).performClick();
		Activity card = ScreenRun.next();
		assertTrue(card.toString(), card instanceof StubVirtualCardActivity);
		// The card number appears grouped in fours with a leading space, unlike its ungrouped form
		// on the hub.
		assertTrue(ScreenRun.texts(card.getWindow().getDecorView()).containsAll(List.of("Ada Lind", " 6000 1000 2000 3001")));
		// Checks that a barcode image was produced, meaning the image view holds a drawable.
		assertNotNull(((ImageView) card.findViewById(R.id.virtual_card_iv)).getDrawable());

		hub.findViewById(R.id.stubs_rewards_tickets_btn).performClick();
		Activity stubs = ScreenRun.next();
		assertTrue(stubs.toString(), stubs instanceof StubTicketsGridActivity);
		// The movie title is shown in upper case here. The wait covers the grid loading after the
		// screen opens.
		List<String> shown = ScreenRun.waitForText(stubs.findViewById(R.id.myTableLayout), movie.toUpperCase());
		assertTrue(shown.toString(), shown.containsAll(List.of(movie.toUpperCase(), "2 Tickets")));
	}
}
