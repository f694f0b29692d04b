/*
 * Sends the typed SMS validation code to the server and routes the user by the answer. Submit
 * checks that the field is not blank, builds a RequestEnterStubValidation with the code, device ID
 * and stored profile ID, and starts the controller along with the spinner. The reply comes back
 * through setScreenData, which wraps it in a Message for handler. updateUI then shows an error
 * dialog or opens the next screen. On "OK" the next screen is the card thank-you page, the plain
 * thank-you page or the membership purchase form, chosen by the IS_REG_CARD extra and the purchase
 * flag.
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
import com.bellevik.controllers.EnterStubValidationController;
import com.bellevik.controllers.FlurryController;
import com.bellevik.dto.enterstubvalidation.RequestEnterStubValidation;
import com.bellevik.dto.enterstubvalidation.ResponseEnterStubValidation;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;

/**
 * @description This Activity is used to enter the SMS Confirmation code.
 * 
 */
public class EnterSmsConfirmationActivity extends BaseMainActivity 
{

	private EditText _validationET;
	private Button _submitBtn;
	private EnterStubValidationController _enterStubValidationController;
	private ResponseEnterStubValidation _responseEnterStubValidation;
	private String _validationCode = "";
	/**
	 * Dialog ID for the blank-code warning built in onCreateDialog.
	 */
	private final int VALIDATION_DIALOG = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.enter_sms_confirmation);
		super.onCreate(savedInstanceState);
		_submitBtn = (Button) findViewById(R.id.submit);
		_submitBtn.setOnClickListener(this);
		_validationET = (EditText) findViewById(R.id.mobile_number);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.submit:
			// Blank input shows the warning and sends nothing.
			if(isValidationNotNull()){
				FlurryController.onEvent(this, "Validation Code Confirmation Submit Button Clicked", null);
				RequestEnterStubValidation requestEnterStubValidation = new RequestEnterStubValidation();
				_validationCode = _validationET.getText().toString();
				requestEnterStubValidation.setValidationCode(_validationCode);
				requestEnterStubValidation.setDeviceId(NativeHelper.getDeviceId(this));
				// Profile ID from shared preferences, or 0 when none is saved.
				requestEnterStubValidation.setProfileId(MySharedPreference.getInt("profile_id", 0, this));
				_enterStubValidationController = new EnterStubValidationController(this, 23);
				_enterStubValidationController.requestService(requestEnterStubValidation);
				startSppiner();
			}
			break;

		default:
			super.onClick(v);
			break;
		}

	}

	@Override
	public void setScreenData(Object screenData, int event, long timeStamp) {
		
		try {
			// Responses keep the event in arg1. Errors carry only the object, and any other type
			// is dropped.
			if (screenData instanceof ResponseEnterStubValidation) {
				Message message = new Message();
				message.obj = screenData;
				message.arg1 = event;
				handler.sendMessage(message);
			} else if (screenData instanceof MyError) {
				Message message = new Message();
				message.obj = screenData;
				handler.sendMessage(message);
			}
		} catch (Exception e) {
			Log.e(getClass().toString(), "Exception");
		}
	}

	@Override
	public void updateUI(Message message) 
	{

		stopSppiner();
		if (message.obj instanceof MyError) {
			if(!isFinishing()){
				// A service error closes this screen once the user taps OK. Nothing is shown if
				// the activity is already finishing.
				AlertDialog dialog = new AlertDialog.Builder(this).setMessage(((MyError) message.obj).getErrorMsg()).setPositiveButton("OK", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).create();
				dialog.show();	
			}
		}
		else if (message.obj instanceof ResponseEnterStubValidation) 
		{
			_responseEnterStubValidation = (ResponseEnterStubValidation) message.obj;
			if (_responseEnterStubValidation != null) 
			{
				String validationResponse = _responseEnterStubValidation.getResult();
				// Success means the result text is "OK" in any letter case. Anything else,
				// including null, is a failure.
				if(validationResponse != null && validationResponse.equalsIgnoreCase("OK")){
					
					// IS_REG_CARD picks the card flow; the card screen gets parent_module 4 and
					// the account ID.
					if(getIntent().getExtras().getBoolean("IS_REG_CARD")){
						Intent intent = new Intent();
						intent.setClass(EnterSmsConfirmationActivity.this, ThankYouStubCardActivity.class);
						try
						{
							intent.putExtra("parent_module", 4);
							intent.putExtra("AccountId", _responseEnterStubValidation.getAccountId());
						}catch(Exception e)
						{
							
						}
						startActivity(intent);
						finish();
					}else{
						Intent intent = new Intent();
						intent.setClass(EnterSmsConfirmationActivity.this, ThankYouStubActivity.class);
						if (_responseEnterStubValidation.isPurchase()) {
							// The membership waits for payment: the purchase form, filled from the enrolment's extras.
							intent = new Intent(getIntent()).setClass(this, PurchaseMemberShipActivity.class);
						}
						// Added after the target class is chosen, so the purchase form gets these
						// on top of the copied enrolment extras.
						intent.putExtra("AccountId", _responseEnterStubValidation.getAccountId());
						intent.putExtra("parent_module", 4);
						startActivity(intent);
						finish();
					}
				}else{
					
					FlurryController.onEvent(EnterSmsConfirmationActivity.this, "Failed", null);
					
					// A "Failed:" reply shows the server text after the first colon: "Failed:Code
					// expired" becomes "Code expired". Any other reply shows the fixed prompt.
					if(validationResponse!=null && validationResponse.startsWith("Failed:")){
						int index = validationResponse.indexOf(":")+1;
						validationResponse = validationResponse.substring(index);
					}else{
						validationResponse = "Please enter correct Validation Code.";
					}
					AlertDialog.Builder _alertdialog = new AlertDialog.Builder(this);
					
					_alertdialog.setMessage(validationResponse );
					
					// OK only dismisses, leaving the screen open for another attempt.
					_alertdialog.setPositiveButton("OK", new DialogInterface.OnClickListener()
					{
			            public void onClick(DialogInterface dialog, int whichButton)
			            {
			            	Log.e("AlertDialog", dialog.toString() + " " + whichButton);
			            	dialog.dismiss();
			            }
			        });             
					
					_alertdialog.create();
					_alertdialog.show();
				}
			}
		}
	}

	private boolean isValidationNotNull(){
		// The trimmed length is tested, but the untrimmed text is kept. "  " fails, while " 1234 "
		// passes and onClick sends it with its spaces.
		_validationCode = _validationET.getText().toString();
		boolean valid = true;
		if (_validationCode.trim().length() == 0) 
		{
			_validationET.requestFocus();
			showDialog(VALIDATION_DIALOG);
			valid = false;
		}
		return valid;
	}

	@Override
	protected Dialog onCreateDialog(final int id) 
	{
		String message = "";
		switch (id) 
		{
		case VALIDATION_DIALOG:
			message = "Please enter Validation Code.";
			break;
		default:
			break;
		}
		Dialog dialog = 
		new AlertDialog.Builder(this)
		.setMessage(message)
		.setPositiveButton("OK",new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				// Removing rather than dismissing drops the managed dialog, so onCreateDialog
				// builds it afresh on the next showDialog call.
				removeDialog(id);
			}
		}).create();
		return dialog;
	}
}
