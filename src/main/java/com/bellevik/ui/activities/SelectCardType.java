/*
 * A help screen that only shows its layout: the OK button finishes the activity, and every other
 * click is passed to the base activity's onClick.
 */
package com.bellevik.ui.activities;

import android.os.Bundle;
import android.view.View;

import com.bellevik.R;
import com.beldabex.framework.ui.BaseMainActivity;

/**
 * The "what is this?" help of the payment forms: which cards are taken and where each card
 * shows its security code.
 */
public class SelectCardType extends BaseMainActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.select_card_type);
		super.onCreate(savedInstanceState);
		findViewById(R.id.select_card_type_ok_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.select_card_type_ok_btn) {
			finish();
		} else {
			super.onClick(v);
		}
	}
}
