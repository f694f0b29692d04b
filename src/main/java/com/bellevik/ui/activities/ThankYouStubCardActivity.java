/*
 * Runs the parent's whole onCreate on the card layout, then writes the account id into that
 * layout's account text.
 */
package com.bellevik.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.bellevik.R;

/**
 * Shown when an existing card was registered to a new account (SMS confirmed with IS_REG_CARD):
 * names the account of the "AccountId" extra and leads to the stubs rewards screen.
 */
public class ThankYouStubCardActivity extends ThankYouStubActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The parent sets the card layout through getLayout here, so thank_you_account_txt can
		// only be found after this call.
		super.onCreate(savedInstanceState);
		String accountId = getIntent().getStringExtra("AccountId");
		if (accountId != null) {
			((TextView) findViewById(R.id.thank_you_account_txt)).setText("Account: " + accountId);
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.thank_you_stub_card;
	}
}
