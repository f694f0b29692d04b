/*
 * On open it shows the reward status cached in StubRewardPrefernce, then sends CheckRewardStatus
 * and GetStubsAccount; replies come back through setScreenData and updateUI and are told apart by
 * type. A status reply refreshes the cache and the display and, when the terms need approval,
 * fetches their text for a dialog the user must answer; the answer goes out through acceptTerms,
 * and a decline or a failed acceptance logs out. The account reply is kept in _account and drives
 * the notifications box, whose clicks resend the whole account through editNotifications.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.controllers.AcceptLatestTCController;
import com.bellevik.controllers.CheckRewardStatusController;
import com.bellevik.controllers.EditStubsAccountController;
import com.bellevik.controllers.FlurryController;
import com.bellevik.controllers.GetLatestTCTextController;
import com.bellevik.controllers.StubsAccountController;
import com.bellevik.dto.acceptlatesttc.RequestAcceptLatestTC;
import com.bellevik.dto.acceptlatesttc.ResponseAcceptLatestTC;
import com.bellevik.dto.checkrewardstatus.RequestCheackRewardStatus;
import com.bellevik.dto.checkrewardstatus.ResponseCheckRewadStatus;
import com.bellevik.dto.editstubsaccount.RequestEditStubsAccount;
import com.bellevik.dto.editstubsaccount.ResponseEditStubsAccount;
import com.bellevik.dto.getlatesttctext.RequestGetLatestTCText;
import com.bellevik.dto.getlatesttctext.ResponseGetLatestTCText;
import com.bellevik.dto.getstubsaccount.RequestGetStubsAccount;
import com.bellevik.dto.getstubsaccount.ResponseGetStubsAccount;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.pref.StubRewardPrefernce;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;

import java.text.DateFormat;
import java.util.Date;

/**
 * The stubs rewards account hub, reached from the menu and after login ("email_intent_key" is the
 * login email, shown until the account arrives). It shows the reward status (kept in
 * StubRewardPrefernce) and the account (GetStubsAccount), asks for the latest terms when the
 * account has not accepted them, lets the user switch reward notifications (EditStubsAccount) and
 * leads to the stub tickets, transaction history, virtual card and renewal screens.
 */
public class StubsRewardsActivity extends BaseMainActivity {

	/**
	 * Reply codes for the controllers, carried back in msg.arg1; updateUI reads only EDIT_ACCOUNT,
	 * to undo the notifications box after an error.
	 */
	private static final int ACCOUNT = 49, REWARD_STATUS = 22, TC_TEXT = 50, ACCEPT_TC = 51, EDIT_ACCOUNT = 37;

	private String _accountId;
	/**
	 * Null until the GetStubsAccount reply; editNotifications copies every field from it.
	 */
	private ResponseGetStubsAccount _account;
	private CheckBox _notificationsCheck;
	/**
	 * The user's answer in the terms dialog, set before the request goes out so the reply can tell
	 * a recorded decline from a recorded acceptance.
	 */
	private boolean _termsAccepted;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.stubs_rewards);
		super.onCreate(savedInstanceState);
		// account_id falls back to "" when it was never stored.
		_accountId = MySharedPreference.getString("account_id", "", this);
		String email = getIntent().getStringExtra("email_intent_key");
		if (email != null) {
			setText(R.id.stubs_rewards_email_txt, email);
		}
		_notificationsCheck = (CheckBox) findViewById(R.id.stubs_rewards_notifications_chk);
		_notificationsCheck.setOnClickListener(this);
		findViewById(R.id.stubs_rewards_tickets_btn).setOnClickListener(this);
		findViewById(R.id.stubs_rewards_history_btn).setOnClickListener(this);
		findViewById(R.id.stubs_rewards_card_btn).setOnClickListener(this);
		findViewById(R.id.stubs_rewards_renew_btn).setOnClickListener(this);
		findViewById(R.id.stubs_logout_btn).setVisibility(View.VISIBLE);
		// Cached values show at once, before the refresh requests return.
		showRewardStatus();

		RequestCheackRewardStatus rewardStatus = new RequestCheackRewardStatus();
		rewardStatus.setAccountId(_accountId);
		// Status and account load together under one spinner, and each reply stops it.
		new CheckRewardStatusController(this, REWARD_STATUS).requestService(rewardStatus);
		RequestGetStubsAccount account = new RequestGetStubsAccount();
		account.setAccountId(_accountId);
		account.setProfileId(MySharedPreference.getInt("profile_id", 0, this));
		new StubsAccountController(this, ACCOUNT).requestService(account);
		startSppiner(true);
	}

	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	/**
	 * Shows the reward status last kept in the preferences.
	 */
	private void showRewardStatus() {
		String first = StubRewardPrefernce.getFirstName(this), last = StubRewardPrefernce.getLastname(this);
		// The name shows when either part is known; a missing part becomes "", so a first name
		// alone shows as that name followed by a space.
		if (first != null || last != null) {
			setText(R.id.stubs_rewards_name_txt, (first == null ? "" : first) + " " + (last == null ? "" : last));
		}
		String card = StubRewardPrefernce.getCardNumber(this);
		// Without a card number, the balances, totals and expiry stay as the layout has them.
		if (card == null) {
			return;
		}
		setText(R.id.stubs_rewards_card_txt, "Card number: " + card);
		// Amounts print with two decimals, so 12.5 shows as "$12.50"; upgrades below print as a
		// whole number, so 3.0 shows as "3".
		setText(R.id.stubs_rewards_balance_txt, String.format("Reward balance: $%.2f", StubRewardPrefernce.getRewardBalance(this)));
		setText(R.id.stubs_rewards_next_txt, String.format("Until your next reward: $%.2f", StubRewardPrefernce.getAmountUntilNextReward(this)));
		setText(R.id.stubs_rewards_fees_txt, String.format("Online fees waived: $%.2f", StubRewardPrefernce.getOnlineFeesWaived(this)));
		setText(R.id.stubs_rewards_upgrades_txt, String.format("Concession upgrades: %.0f", StubRewardPrefernce.getConcessionUpgrades(this)));
		setText(R.id.stubs_rewards_total_txt, String.format("Total rewards: $%.2f", StubRewardPrefernce.getTotalAMCStubsRewards(this)));
		long expires = StubRewardPrefernce.getAccountExpirationDate(this);
		// An expiry of 0 or less is not shown; Date reads the value as milliseconds since 1970.
		if (expires > 0) {
			setText(R.id.stubs_rewards_expiry_txt, "Member until " + DateFormat.getDateInstance().format(new Date(expires)));
		}
	}

	@Override
	public void onClick(View v) {
		// Every screen opened from here gets parent_module 4.
		Intent intent = new Intent();
		intent.putExtra("parent_module", 4);
		switch (v.getId()) {
		case R.id.stubs_rewards_tickets_btn:
			intent.setClass(this, StubTicketsGridActivity.class);
			startActivity(intent);
			break;
		case R.id.stubs_rewards_history_btn:
			intent.setClass(this, StubTransactionHistoryActivity.class);
			startActivity(intent);
			break;
		case R.id.stubs_rewards_card_btn:
			intent.setClass(this, StubVirtualCardActivity.class);
			// The virtual card gets the cached name, number and expiry, not the values from the
			// account reply.
			intent.putExtra("FirstName", StubRewardPrefernce.getFirstName(this));
			intent.putExtra("LastName", StubRewardPrefernce.getLastname(this));
			intent.putExtra("CardNumber", StubRewardPrefernce.getCardNumber(this));
			intent.putExtra("ExpiryDate", StubRewardPrefernce.getAccountExpirationDate(this));
			startActivity(intent);
			break;
		case R.id.stubs_rewards_renew_btn:
			intent.setClass(this, RenewActivity.class);
			startActivity(intent);
			break;
		case R.id.stubs_rewards_notifications_chk:
			// The box has already toggled when the click arrives, so isChecked is the state the
			// user asked for.
			editNotifications(_notificationsCheck.isChecked());
			break;
		default:
			super.onClick(v);
		}
	}

	/**
	 * Sends the account as it came, with only the reward notifications changed; an empty password
	 * keeps the old one.
	 */
	private void editNotifications(boolean on) {
		ResponseGetStubsAccount a = _account;
		RequestEditStubsAccount request = new RequestEditStubsAccount();
		request.setAccountId(_accountId);
		request.setEmail(a.getEmail());
		request.setPassword("");
		request.setFirstName(a.getFirstName());
		request.setMiddleInitialName(a.getMiddleInitial());
		request.setLastName(a.getLastName());
		request.setGenre(a.getGenre());
		// Numbers and flags become strings by concatenation, so a home market id of 12 is sent as
		// "12".
		request.setHomeMarketId("" + a.getHomeMarketId());
		request.setPreferredTheatreId(a.getPreferredTheatreId());
		request.setBirthday(a.getBirthday());
		request.setAddressL1(a.getAddressL1());
		request.setAddressL2(a.getAddressL2());
		request.setCity(a.getCity());
		request.setState(a.getState());
		request.setZipCode(a.getZipCode());
		request.setMobile(a.getMobile());
		request.setMobileOffers("" + a.getMobileOffers());
		request.setWeeklyEmails("" + a.getWeeklyEmails());
		request.setEmailOffers("" + a.getEmailOffers());
		request.setEmailRewards("" + a.getEmailRewards());
		// Only this field takes the box's new state.
		request.setRewardNotifications(on);
		new EditStubsAccountController(this, EDIT_ACCOUNT).requestService(request);
		startSppiner(true);
	}

	@Override
	public void setScreenData(Object data, int replyCode, long reqSentTime) {
		Message msg = new Message();
		msg.obj = data;
		// arg1 carries the reply code, so an error can be matched to the request that caused it.
		msg.arg1 = replyCode;
		handler.sendMessage(msg);
	}

	@Override
	public void updateUI(Message msg) {
		// The spinner stops on every reply, including the terms text, which was fetched without
		// starting one.
		stopSppiner();
		if (msg.obj instanceof ResponseCheckRewadStatus) {
			ResponseCheckRewadStatus status = (ResponseCheckRewadStatus) msg.obj;
			StubRewardPrefernce.setFirstName(status.getFirstName(), this);
			StubRewardPrefernce.setLastname(status.getLastname(), this);
			StubRewardPrefernce.setCardNumber(status.getCardNumber(), this);
			StubRewardPrefernce.setRewardBalance(status.getRewardBalance(), this);
			StubRewardPrefernce.setAmountUntilNextReward(status.getAmountUntilNextReward(), this);
			StubRewardPrefernce.setOnlineFeesWaived(status.getOnlineFeesWaived(), this);
			StubRewardPrefernce.setConcessionUpgrades(status.getConcessionUpgrades(), this);
			StubRewardPrefernce.setTotalAMCStubsRewards(status.getTotalAMCStubsRewards(), this);
			StubRewardPrefernce.setAccountExpirationDate(status.getAccountExpirationDate(), this);
			// The new values are cached before the display is redrawn, so the next visit starts
			// from them.
			showRewardStatus();
			// Approval needed starts a text fetch; acceptance is asked for only once that text
			// arrives.
			if (status.isRequiresTCApproval()) {
				RequestGetLatestTCText request = new RequestGetLatestTCText();
				request.setAccountId(_accountId);
				new GetLatestTCTextController(this, TC_TEXT).requestService(request);
			}
		} else if (msg.obj instanceof ResponseGetStubsAccount) {
			_account = (ResponseGetStubsAccount) msg.obj;
			setText(R.id.stubs_rewards_email_txt, _account.getEmail());
			_notificationsCheck.setChecked(_account.isRewardNotifications());
			// The box is enabled only here, once _account holds the fields that editNotifications
			// copies.
			_notificationsCheck.setEnabled(true);
		} else if (msg.obj instanceof ResponseGetLatestTCText) {
			ResponseGetLatestTCText terms = (ResponseGetLatestTCText) msg.obj;
			// Only an "OK" reply, in any case, shows the terms; the dialog can't be dismissed with
			// back, so the user must accept or decline.
			if ("OK".equalsIgnoreCase(terms.getResult()) && !isFinishing()) {
				new AlertDialog.Builder(this).setTitle("Terms and conditions").setMessage(terms.getTCText())
						.setCancelable(false)
						.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								acceptTerms(true);
							}
						}).setNegativeButton("Decline", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								acceptTerms(false);
							}
						}).create().show();
			}
		} else if (msg.obj instanceof ResponseAcceptLatestTC) {
			String result = ((ResponseAcceptLatestTC) msg.obj).getResult();
			// A failed request logs out after its message, whatever the choice; a successful
			// decline logs out without one; a successful acceptance keeps the user here.
			if (result == null || !result.equalsIgnoreCase("OK")) {
				// The account can't be used without the terms: back to the login.
				showMessage(result == null ? "Your request was not successful. Please try again."
						: result.substring(result.indexOf(":") + 1).trim());
				logoutStubs();
			} else if (!_termsAccepted) {
				logoutStubs();
			}
		} else if (msg.obj instanceof ResponseEditStubsAccount) {
			// Success changes nothing on screen, since the box already shows the new state; it
			// only calls FlurryController.onEvent.
			FlurryController.onEvent(this, "Stubs Reward Notifications Changed", null);
		} else if (msg.obj instanceof MyError) {
			if (msg.arg1 == EDIT_ACCOUNT) {
				// The click already flipped the box, so after a failed edit it is flipped back to
				// its state before the click.
				_notificationsCheck.setChecked(!_notificationsCheck.isChecked());
			}
			showMessage(((MyError) msg.obj).getErrorMsg());
		}
	}

	private void acceptTerms(boolean accept) {
		RequestAcceptLatestTC request = new RequestAcceptLatestTC();
		request.setAccountId(_accountId);
		request.setAccept(accept);
		_termsAccepted = accept;
		new AcceptLatestTCController(this, ACCEPT_TC).requestService(request);
		startSppiner(true);
	}

	private void showMessage(String message) {
		if (!isFinishing()) {
			new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", null).create().show();
		}
	}
}
