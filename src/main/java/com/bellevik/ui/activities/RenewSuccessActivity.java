/*
 * Confirms a completed renewal (RenewActivity opens it when no payment is needed), showing the
 * logout button and a button that leads to the rewards screen.
 */
package com.bellevik.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.bellevik.R;
import com.beldabex.framework.ui.BaseMainActivity;

public class RenewSuccessActivity extends BaseMainActivity {

	private Button _amcStubBtn;
	Intent _intent;
	private Button _stubsLogoutBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.renew_success);
		
		super.onCreate(savedInstanceState);
		_amcStubBtn = (Button) findViewById(R.id.card_btn);
		_amcStubBtn.setOnClickListener(this);
		//logout btn for renew screens
		_stubsLogoutBtn = (Button) findViewById(R.id.stubs_logout_btn); 
		_stubsLogoutBtn.setVisibility(View.VISIBLE);
	}

	/**
	 * Ignores which view was clicked: any click reaching this method opens StubsRewardsActivity
	 * with parent_module set to 4.
	 */
	@Override
	public void onClick(View v) {

		_intent = new Intent();
		_intent.setClass(this, StubsRewardsActivity.class);
		_intent.putExtra("parent_module", 4);
		startActivity(_intent);

	}
}
