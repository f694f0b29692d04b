/*
 * Tests one stub's social flow after a purchase: opening the stub from my stubs, posting a
 * comment, adding friends, and sending the stub book. The stub screen is reopened several times,
 * and each ScreenRun.next() takes the newest one, so later lookups always use the current `stub`.
 * Server calls through member.call both check stored data and place a Facebook friend on the stub,
 * a friend the typed-name screen cannot add. Prompts are read through StubsMember.promptAfter and
 * dismissed, or answered, before the next prompt.
 */
package com.bellevik.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bellevik.R;
import com.bellevik.ScreenRun;
import com.bellevik.ui.activities.SendStubBookActivity;
import com.bellevik.ui.activities.StubsFBFriendsListActivity;
import com.bellevik.ui.activities.StubsFriendsActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Stubs job: a stub from my stubs, commented on, friends added to it by name, and the stub book's
 * send, first with no friend chosen, then to a chosen Facebook friend.
 */
@RunWith(RobolectricTestRunner.class)
public class StubsShareJobsTest {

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
	public void commentAndShareAStub() throws Exception {
		StubsMember member = new StubsMember(run, "gil@example.com", "2015550107", "6000100020003001");
		run.server().setPaymentApproved(true);
		// Three tickets, which the stub later shows as "3 ticket(s)".
		String movie = member.buyTickets(3);
		Activity hub = member.logIn();
		hub.findViewById(R.id.stubs_rewards_tickets_btn).performClick();
		Activity stubs = ScreenRun.next();
		ViewGroup grid = stubs.findViewById(R.id.myTableLayout);
		ScreenRun.waitForText(grid, movie.toUpperCase());
		// Taps the first cell of the grid, which is the only stub after this single purchase.
		grid.findViewById(R.id.stub_ticket_grid_base_llayout).performClick();
		Activity stub = ScreenRun.next();
		assertTrue(stub.toString(), stub instanceof StubsFriendsActivity);
		assertTrue(ScreenRun.texts(stub.getWindow().getDecorView()).containsAll(List.of(movie, "3 ticket(s)")));

		StubsMember.type(stub, R.id.stub_friends_comment_edit, "Loved the ending");
		assertEquals("Comment posted successfully", StubsMember.promptAfter(stub.findViewById(R.id.stub_friends_comment_btn)));
		ShadowDialog.getLatestDialog().dismiss();
		// The server keeps the comment on the member's first stub in GetMyStubs' Data array.
		assertEquals("Loved the ending", member.call("GetMyStubs", "AccountId", member.accountId)
				.getJSONArray("Data").getJSONObject(0).getString("Comment"));

		stub.findViewById(R.id.stub_friends_add_btn).performClick();
		Activity add = ScreenRun.next();
		assertTrue(add.toString(), add instanceof StubsFBFriendsListActivity);
		// One idle lets the add screen settle before text is typed into it.
		ScreenRun.idle();
		// Two names typed comma-separated into one field, both added to the stub by the
		// add_to_stub tap below.
		StubsMember.type(add, R.id.other_stubs_friends_matv, "Hal Ek, Ida Lund");
		// a Facebook friend on the stub, as the stand-in keeps one added from the Facebook list
		String stubId = member.call("GetMyStubs", "AccountId", member.accountId).getJSONArray("Data").getJSONObject(0)
				.getString("StubId");
		member.call("AddFriendsToStub", "AccountId", member.accountId, "StubId", stubId, "Friends",
				"[{\"Name\":\"Bo Ek\",\"FBId\":\"7001\"}]");
		add.findViewById(R.id.add_to_stub).performClick();
		stub = ScreenRun.next();
		assertTrue(stub.toString(), stub instanceof StubsFriendsActivity);
		ScreenRun.waitForText(stub.findViewById(R.id.stub_friends_list), "Hal Ek");
		ListAdapter friends = ((ListView) stub.findViewById(R.id.stub_friends_list)).getAdapter();
		// Three friends in total: the Facebook one and the two typed names, with the second typed
		// name last at position 2.
		assertEquals(3, friends.getCount());
		assertEquals("Ida Lund", friends.getItem(2));

		stub.findViewById(R.id.stub_friends_send_btn).performClick();
		Activity book = ScreenRun.next();
		assertTrue(book.toString(), book instanceof SendStubBookActivity);
		ListView chosen = book.findViewById(R.id.cont_list);
		List<String> offered = ScreenRun.texts(chosen);
		// The stub book offers only friends with a Facebook id. The Facebook friend comes first
		// and the typed names are absent.
		assertEquals("Bo Ek", offered.get(0));
		assertFalse(offered.toString(), offered.contains("Hal Ek"));
		// a tap on the footer row picks no one
		chosen.performItemClick(null, chosen.getCount() - 1, 0);
		assertEquals(" Choose a friend to share with.", StubsMember.promptAfter(book.findViewById(R.id.add_to_stub_facebook)));
		ShadowDialog.getLatestDialog().dismiss();
		// Row 0 is the Facebook friend, so this time the send has someone to share with.
		chosen.performItemClick(null, 0, 0);
		assertEquals("Your stub has been shared successfully",
				StubsMember.promptAfter(book.findViewById(R.id.add_to_stub_facebook)));
		// its OK goes back to the stub shared
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Pressing OK reopens the stub screen, which still shows the same movie and ticket count.
		stub = ScreenRun.next();
		assertTrue(stub.toString(), stub instanceof StubsFriendsActivity);
		assertTrue(ScreenRun.texts(stub.getWindow().getDecorView()).containsAll(List.of(movie, "3 ticket(s)")));
	}
}
