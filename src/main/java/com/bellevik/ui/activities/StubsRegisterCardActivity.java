/*
 * Takes a card number from the form, sends it in one ValidateStubsCard request and waits for the
 * reply in updateUI. An "OK" reply, in any case, opens CreateAccountActivity with the number and
 * IS_REG_CARD set and closes this screen; any other reply, or an error, keeps the user here with a
 * message.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.bellevik.R;
import com.bellevik.controllers.FlurryController;
import com.bellevik.controllers.ValidateStubsCardController;
import com.bellevik.dto.validatestubscard.RequestValidateStubsCard;
import com.bellevik.dto.validatestubscard.ResponseValidateStubsCard;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;

/**
 * "Register now" of the stubs login: checks the number of a card the user already holds
 * (ValidateStubsCard) and, when it is free, goes on to make the account for it.
 */
public class StubsRegisterCardActivity extends BaseMainActivity {

	private EditText _cardNumberEdit;
	/**
	 * The number as it was sent, kept so the reply passes the same trimmed value on even if the
	 * field changed in the meantime.
	 */
	private String _cardNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.stubs_register_card);
		super.onCreate(savedInstanceState);
		_cardNumberEdit = (EditText) findViewById(R.id.register_card_number_edit);
		findViewById(R.id.register_card_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.register_card_btn) {
			super.onClick(v);
			return;
		}
		_cardNumber = _cardNumberEdit.getText().toString().trim();
		// An empty or all-space entry is stopped here, before any request goes out or the spinner
		// starts.
		if (_cardNumber.length() == 0) {
			showMessage("Please enter your card number.");
			return;
		}
		FlurryController.onEvent(this, "Stubs Register Card Button Clicked", null);
		RequestValidateStubsCard request = new RequestValidateStubsCard();
		request.setStubsCardNumber(_cardNumber);
		// Only one kind of request goes out, so the reply code is 0 and is never read.
		new ValidateStubsCardController(this, 0).requestService(request);
		startSppiner(true);
	}

	@Override
	public void setScreenData(Object data, int replyCode, long reqSentTime) {
		Message msg = new Message();
		msg.obj = data;
		// arg1 is left unset; updateUI decides by the reply's type alone.
		handler.sendMessage(msg);
	}

	@Override
	public void updateUI(Message msg) {
		stopSppiner();
		if (msg.obj instanceof ResponseValidateStubsCard) {
			String result = ((ResponseValidateStubsCard) msg.obj).getResult();
			// A null result, as fromJson leaves it when the reply has no "Result", fails this test
			// and shows the fixed retry text.
			if (result != null && result.equalsIgnoreCase("OK")) {
				Intent intent = new Intent(this, CreateAccountActivity.class);
				intent.putExtra("parent_module", 4);
				intent.putExtra("cardNumber", _cardNumber);
				intent.putExtra("IS_REG_CARD", true);
				startActivity(intent);
				finish();
			} else {
				// "Failed: reason" shows the reason only.
				showMessage(result == null ? "Your request was not successful. Please try again."
						: result.substring(result.indexOf(":") + 1).trim());
			}
		} else if (msg.obj instanceof MyError) {
			showMessage(((MyError) msg.obj).getErrorMsg());
		}
	}

	private void showMessage(String message) {
		if (!isFinishing()) {
			new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", null).create().show();
		}
	}
}
