/*
 * Lets the user ask for the SMS validation code to be sent again to a mobile number. A button
 * click validates the typed number, logs an analytics event, sends a RequestSendStubValidation
 * through a SendStubValidationController and starts a spinner. The controller reports back through
 * setScreenData, which posts the result to the base class handler, and updateUI then stops the
 * spinner and shows a dialog. On an OK result, confirming the dialog opens
 * EnterSmsConfirmationActivity with the number and the account id from the response, then closes
 * this screen.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bellevik.R;
import com.bellevik.controllers.FlurryController;
import com.bellevik.controllers.SendStubValidationController;
import com.bellevik.dto.sendstubvalidation.RequestSendStubValidation;
import com.bellevik.dto.sendstubvalidation.ResponseSendStubValidation;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.HashMap;

public class ResendSmsConfirmationActivity extends BaseMainActivity{

	private EditText _mobileNumberET;
	private Button _resendSmsNowBtn;
	/**
	 * Holds the digits-only number after validation, then is overwritten with the raw field text
	 * when a request is built.
	 */
	private String _mobileNumber="";
	private SendStubValidationController _sendStubValidationController;
	/**
	 * Kept as a field so the OK handler of the success dialog can read the account id after
	 * updateUI has returned.
	 */
	private ResponseSendStubValidation _responseSendStubValidation;

	/**
	 * Dialog ids passed to showDialog and turned into messages in onCreateDialog.
	 */
	private final int MOBILE_NULL_DIALOG=0;
	private final int MOBILE_VALID_DIALOG=1;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.resend_sms_confirmation);
		super.onCreate(savedInstanceState);

		_mobileNumberET = (EditText)findViewById(R.id.mobile_number);
		_resendSmsNowBtn = (Button)findViewById(R.id.resend_sms_now_btn);

		_resendSmsNowBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Validation shows its own dialog and returns false, so nothing is logged or sent
				// for an empty or invalid number.
				if(isValidMobileNumber()){
					//Flurry---------
					HashMap<String, String> eventParams = new HashMap<String, String>();
					eventParams.put("Phone Number",_mobileNumberET.getText().toString());
					FlurryController.onEvent(ResendSmsConfirmationActivity.this,"AMC Stubs Resend Button Clicked",eventParams);
					//---------------

					RequestSendStubValidation requestSendStubValidation = new RequestSendStubValidation();
					// The request carries the field text as typed; the digits-only form is used
					// only for the validation check.
					_mobileNumber = _mobileNumberET.getText().toString();
					requestSendStubValidation.setMobile(_mobileNumber);
					// A new controller is built for each click rather than kept for the screen.
					_sendStubValidationController = new SendStubValidationController(ResendSmsConfirmationActivity.this,24);
					_sendStubValidationController.requestService(requestSendStubValidation);
					startSppiner();
				}
			}
		});
	}

	@Override
	public void setScreenData(Object screenData, int event, long time) {

		try {
			// Only the two known result types are posted, and any other object is ignored; the
			// event code travels in arg1 for responses only.
			if (screenData instanceof ResponseSendStubValidation) {
				Message msg = new Message();
				msg.obj = screenData;
				msg.arg1 = event;
				handler.sendMessage(msg);
			} else if (screenData instanceof MyError) {
				Message message = new Message();
				message.obj = screenData;
				handler.sendMessage(message);
			}
		} catch (Exception e) {
			Log.e(getClass().toString(), "Exception");
		}
		return;

	}

	@Override
	public void updateUI(Message msg) {

		// Every result clears the spinner started by the click handler, whichever branch follows.
		stopSppiner();
		if (msg.obj instanceof MyError) {
			// Showing a dialog on a finishing activity fails for lack of a valid window, so the
			// error is dropped in that case.
			if (!isFinishing()) {
				AlertDialog dialog = new AlertDialog.Builder(this).setMessage(((MyError) msg.obj).getErrorMsg()).setPositiveButton(
						"OK", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

								// Confirming the error closes the whole screen, not just the
								// dialog.
								finish();
							}
						}).create();
				dialog.show();
			}
		} else if (msg.obj instanceof ResponseSendStubValidation) {
			_responseSendStubValidation = (ResponseSendStubValidation)msg.obj;
			if(_responseSendStubValidation!=null){
				String result = _responseSendStubValidation.getResult();
				// The comparison ignores case, so "ok" also counts as success; a null result falls
				// to the failure branch.
				if(result!=null && result.equalsIgnoreCase("OK")){
					AlertDialog.Builder al = new AlertDialog.Builder(this);
					al.setMessage("A validation code has been texted to you, please check your messaging inbox.");
					al.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog ,int which) {

							FlurryController.onEvent(ResendSmsConfirmationActivity.this,"Validation Code Sent To Mobile Number",null);
							Intent intent = new Intent();
							intent.setClass(ResendSmsConfirmationActivity.this,EnterSmsConfirmationActivity.class);
							String phone = _mobileNumberET.getText().toString();
							intent.putExtra("pm_phone_no_intent_key", phone);
							intent.putExtra("parent_module", 4);
							// The account id comes from the response saved in the field when this
							// dialog was built.
							intent.putExtra("AccountId", _responseSendStubValidation.getAccountId());
							startActivity(intent);
							// Finishing removes this screen from the back stack, so going back
							// from the code entry screen skips it.
							finish();
							dialog.dismiss();


						}
					});

					al.create();
					al.show();
				}else{
					FlurryController.onEvent(ResendSmsConfirmationActivity.this,"Failed",null);
					AlertDialog.Builder al = new AlertDialog.Builder(this);
					// The server's result text itself is shown as the failure message.
					al.setMessage(_responseSendStubValidation.getResult());
					al.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog ,int which) {
							Log.e("AlertDialog",dialog.toString()+" "+which);
							dialog.dismiss();
						}
					});

					al.create();
					al.show();

				}
			}
		}



	}

	private boolean isValidMobileNumber(){
		// Non-digit characters are stripped first, so spaces or dashes typed by the user do not
		// fail the check.
		_mobileNumber = Text.digitsOnly(_mobileNumberET.getText().toString());
		if(Text.isNull(_mobileNumber)){
			_mobileNumberET.requestFocus();
			showDialog(MOBILE_NULL_DIALOG);
			return false;
		}else if(!NativeHelper.isValidMobile(_mobileNumber)){
			_mobileNumberET.requestFocus();
			showDialog(MOBILE_VALID_DIALOG);
			return false;
		}
		return true;
	}

	@Override
	protected Dialog onCreateDialog(int id){
		String message="";
		switch (id) {
		// Each id maps to its message; an unknown id yields a dialog with an empty message.
		case MOBILE_NULL_DIALOG:
			message = "Please enter Mobile Phone Number.";
			break;
		case MOBILE_VALID_DIALOG:
			message = "Please enter valid Mobile Phone Number (10 digits).";
			break;
		}
		AlertDialog dialog = new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK",new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// removeDialog discards the managed dialog so the next showDialog builds it again
				// instead of reusing this instance.
				removeDialog(id);
			}
		}).create();
		return dialog;

	}
}
