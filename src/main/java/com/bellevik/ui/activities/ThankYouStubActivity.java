/*
 * Stores an incoming account id under "account_id" in the preferences and sets
 * AppConstants.IS_LOGIN, then sends a tap on the continue button to the rewards screen. The layout
 * comes from getLayout, so a subclass that overrides it runs this same flow on its own layout.
 */
package com.bellevik.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.bellevik.pref.MySharedPreference;
import com.beldabex.framework.ui.BaseMainActivity;

/**
 * Shown after a membership is bought or confirmed by SMS ("AccountId" extra when the account was
 * just made). Its button leads to the stubs rewards screen, logged in.
 */
public class ThankYouStubActivity extends BaseMainActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(getLayout());
		super.onCreate(savedInstanceState);
		String accountId = getIntent().getStringExtra("AccountId");
		// Without the extra nothing is stored, and IS_LOGIN keeps whatever value it had before.
		if (accountId != null) {
			MySharedPreference.putString("account_id", accountId, this);
			AppConstants.IS_LOGIN = true;
		}
		findViewById(R.id.thank_you_continue_btn).setOnClickListener(this);
	}

	protected int getLayout() {
		return R.layout.thank_you_stub;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.thank_you_continue_btn) {
			Intent intent = new Intent(this, StubsRewardsActivity.class);
			intent.putExtra("parent_module", 4);
			// CLEAR_TOP reuses a rewards screen already in the stack and closes the screens above
			// it; finish then drops this one, so Back does not return to it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else {
			super.onClick(v);
		}
	}
}
