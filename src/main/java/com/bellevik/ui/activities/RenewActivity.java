/*
 * Drives a renewal screen with two panels, one that applies reward dollars and one that does not,
 * each with its own promo code field, total and action button. On creation it requests the renewal
 * options (event 55). Promo recalculations (56 for the reward panel, 562 for the other) and the
 * renewal itself (57) are sent through controllers built with this activity and that event id.
 * Results come back through setScreenData, which posts them as a Message with the event id in
 * arg1, and updateUI picks its branch from the type of the response object. The applied reward
 * amount is the shared static AppConstants.APPLIED_AMOUNT, read on every recalculation,
 * confirmation and resume.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.bellevik.controllers.CalculateRenewalController;
import com.bellevik.controllers.RenewStubsAccountController;
import com.bellevik.controllers.RenewalOptionsController;
import com.bellevik.dto.calculaterenewal.RequestCalculateRenewal;
import com.bellevik.dto.calculaterenewal.ResponseCalculateRenewal;
import com.bellevik.dto.renewaloptions.RequestRenewalOptions;
import com.bellevik.dto.renewaloptions.ResponseRenewalOptions;
import com.bellevik.dto.renewstubsaccount.RequestRenewStubsAccount;
import com.bellevik.dto.renewstubsaccount.ResponseRenewStubsAccount;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.utils.stringutils.Text;

public class RenewActivity extends BaseMainActivity{

	private Button _renewBtn, _recalculateBtn, _continueBtn, _recalculateBtn2, _rewardCancelBtn,  _noRewardCancelBtn ;
	private RelativeLayout _rewardBtn, _noRewardBtn, _rewardLayout, _noRewardLayout;  
	private TextView _totalRewardText, _totalRewardText2, _rewardBalanceText, _rewardAppliedText;
	private EditText _promoCode1, _promoCode2; 
	private Button _stubsLogoutBtn; 
	/**
	 * _amount and _availableAmount hold the renewal price and reward balance from the options
	 * response. _total is the reward panel's total and _total2 the no-reward panel's. All four
	 * stay 0 until that response arrives.
	 */
	private double _total = 0, _total2 = 0, _amount = 0, _availableAmount = 0;
	/**
	 * One flag shared by both promo fields: false means a non-empty code has not been recalculated
	 * since it was typed. It is set true as soon as a recalculation is sent, not when one
	 * succeeds.
	 */
	private boolean _isRecalculated = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.renew_stubs); 
		super.onCreate(savedInstanceState);
		   
		// Reset so each visit starts with no rewards applied; since _amount is still 0 here, both
		// totals start at 0 and are only filled once the options response is handled in updateUI.
		AppConstants.APPLIED_AMOUNT = 0; 
		
		_total = _amount - AppConstants.APPLIED_AMOUNT;
		_total2 = _amount;
		 
		_stubsLogoutBtn = (Button) findViewById(R.id.stubs_logout_btn);
		_stubsLogoutBtn.setVisibility(View.VISIBLE); 
		

		
		//Reward text views
		_rewardBalanceText = (TextView) findViewById(R.id.reward_balace_txt);
		_rewardAppliedText = (TextView) findViewById(R.id.applied_reward_txt);
		_rewardAppliedText.setText("($"+NativeHelper.roundOff2placeStr(AppConstants.APPLIED_AMOUNT)+")");
		_totalRewardText = (TextView) findViewById(R.id.total_reward_text);
		_totalRewardText.setText("Total: $"+NativeHelper.roundOff2placeStr(_total));
		_totalRewardText2 = (TextView) findViewById(R.id.total_reward_text2);
		_totalRewardText2.setText("Total: $"+NativeHelper.roundOff2placeStr(_total2));
		_rewardBtn = (RelativeLayout) findViewById(R.id.reward_layout);
		_noRewardBtn = (RelativeLayout) findViewById(R.id.no_reward_layout);
		_rewardCancelBtn = (Button) findViewById(R.id.cancel_reward_btn);
		_noRewardCancelBtn = (Button) findViewById(R.id.cancel_no_reward_btn);
		_rewardLayout = (RelativeLayout) findViewById(R.id.reward_data_layout);
		_noRewardLayout = (RelativeLayout) findViewById(R.id.no_reward_data_layout);
		_renewBtn = (Button) findViewById(R.id.renew_btn);
		_recalculateBtn = (Button) findViewById(R.id.recalculate_btn);
		_recalculateBtn2 = (Button) findViewById(R.id.recalculate_btn2);
		_continueBtn = (Button) findViewById(R.id.continue_btn);
		_promoCode1 = (EditText) findViewById(R.id.promo_code1);
		_promoCode2 = (EditText) findViewById(R.id.promo_code2);
		
		_promoCode1.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every edit: a non-empty code must be recalculated before renewing, so
				// the Renew button is swapped for Recalculate; clearing the field swaps back and
				// marks the state as recalculated. Because _isRecalculated is shared, editing this
				// field also changes what the other panel's Continue button does.
				if(!_promoCode1.getText().toString().equals("")){
					
					_isRecalculated = false;
					_recalculateBtn.setVisibility(View.VISIBLE);
					_renewBtn.setVisibility(View.GONE);
				}else{
					_isRecalculated = true;
					_recalculateBtn.setVisibility(View.GONE);
					_renewBtn.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		_promoCode2.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Same swap for the no-reward panel, using the second Recalculate button and
				// Continue.
				if(!_promoCode2.getText().toString().equals("")){
					_isRecalculated = false;
					_recalculateBtn2.setVisibility(View.VISIBLE);
					_continueBtn.setVisibility(View.GONE);
				}else{
					_isRecalculated = true;
					_recalculateBtn2.setVisibility(View.GONE);
					_continueBtn.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		
		// All panel and action buttons route to onClick below; both detail panels, their cancel
		// buttons and both recalculate buttons start hidden.
		_continueBtn.setOnClickListener(this);
		_recalculateBtn.setOnClickListener(this);
		_recalculateBtn2.setOnClickListener(this);
		_renewBtn.setOnClickListener(this);
		_rewardBtn.setOnClickListener(this);
		_noRewardBtn.setOnClickListener(this);
		_rewardCancelBtn.setOnClickListener(this);
		_noRewardCancelBtn.setOnClickListener(this);
		_rewardLayout.setVisibility(View.GONE);
		_noRewardLayout.setVisibility(View.GONE);
		_rewardCancelBtn.setVisibility(View.GONE);
		_noRewardCancelBtn.setVisibility(View.GONE);
		_recalculateBtn.setVisibility(View.GONE);
		_recalculateBtn2.setVisibility(View.GONE);
		_renewBtn.setVisibility(View.VISIBLE);
		_continueBtn.setVisibility(View.VISIBLE);
		
		// Fetches the price and reward balance for the stored account; the spinner shown here is
		// hidden in updateUI whatever the response is.
		RenewalOptionsController optionsController = new RenewalOptionsController(this, 55);
		RequestRenewalOptions requestRenewalOptions = new RequestRenewalOptions();
		requestRenewalOptions.setAccountId(MySharedPreference.getString("account_id", "", this));
		optionsController.requestService(requestRenewalOptions);
		showSppiner(); 


	}
	
	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch(id){	
			case R.id.reward_layout:
					// Opening one panel closes the other, so at most one of the two detail layouts
					// is visible; tapping an already open panel does nothing, and only its cancel
					// button closes it.
					if(_rewardLayout.getVisibility() == View.GONE){
					_rewardBtn.setBackgroundResource(R.drawable.nine_k_reward_btn_grey);
					_rewardLayout.setVisibility(View.VISIBLE);
					_rewardCancelBtn.setVisibility(View.VISIBLE);
					_noRewardBtn.setBackgroundResource(R.drawable.nine_k_reward_btn_red);
					_noRewardLayout.setVisibility(View.GONE);
					_noRewardCancelBtn.setVisibility(View.GONE);
					}
				break;
			case R.id.cancel_reward_btn:
					_rewardBtn.setBackgroundResource(R.drawable.nine_k_reward_btn_red);
					_rewardLayout.setVisibility(View.GONE);
					_rewardCancelBtn.setVisibility(View.GONE);
				break;
			case R.id.recalculate_btn:
					// Recalculates only with a non-empty code; recalculate decides which code and
					// reward amount are sent.
					if(!Text.isNull(_promoCode1.getText().toString())){
					recalculate(56);
					_isRecalculated = true;
					}
				break;
			case R.id.renew_btn:
				// A code that has not been recalculated asks first whether to recalculate.
				// Otherwise the confirmation screen gets the rewards used, the balance left and
				// the promo code; for example, with 20 available and 5 applied, BALANCE is 15.
				if(!Text.isNull(_promoCode1.getText().toString()) && !_isRecalculated){
						showReCalculateDialog(0);
				}else{
					// Show reward dialog
					Intent intent = new Intent(this, ConfirmRewardDialog.class);
					intent.putExtra("USED", AppConstants.APPLIED_AMOUNT);
					intent.putExtra("BALANCE", _availableAmount - AppConstants.APPLIED_AMOUNT);
					intent.putExtra("PROMO", _promoCode1.getText().toString());
					startActivity(intent);
				}
				break;
				
			case R.id.no_reward_layout:
				if(_noRewardLayout.getVisibility() == View.GONE){
					_noRewardBtn.setBackgroundResource(R.drawable.nine_k_reward_btn_grey);
					_noRewardLayout.setVisibility(View.VISIBLE);
					_noRewardCancelBtn.setVisibility(View.VISIBLE);
					_rewardBtn.setBackgroundResource(R.drawable.nine_k_reward_btn_red);
					_rewardLayout.setVisibility(View.GONE);
					_rewardCancelBtn.setVisibility(View.GONE);
				}
				break;
			
			case R.id.cancel_no_reward_btn:
				_noRewardBtn.setBackgroundResource(R.drawable.nine_k_reward_btn_red);
				_noRewardLayout.setVisibility(View.GONE);
				_noRewardCancelBtn.setVisibility(View.GONE);
				break;
				
			case R.id.recalculate_btn2:
				if(!Text.isNull(_promoCode2.getText().toString())){
				recalculate(562);
				_isRecalculated = true;
				}
				break;
				
			case R.id.continue_btn:
				
				// Like the Renew button, but proceeds straight to renewal with no rewards instead
				// of opening the confirmation screen.
				if(!Text.isNull(_promoCode2.getText().toString()) && !_isRecalculated){
					showReCalculateDialog(1);
				}else{
					renewService(0, _promoCode2.getText().toString()); // Renew service for no reward
				}
				
				break;
			
			default :
					super.onClick(v);
				break;
		}
	}

	/**
	 * Sends the renewal (event 57) for the stored account; updateUI then opens the payment screen
	 * or the success screen depending on the response.
	 */
	public void renewService(double reward, String promoCode){
		RenewStubsAccountController accountController = new RenewStubsAccountController(this, 57);
		RequestRenewStubsAccount requestRenewStubsAccount = new RequestRenewStubsAccount();
		requestRenewStubsAccount.setAccountId(MySharedPreference.getString("account_id", "", this));
		requestRenewStubsAccount.setRewardsToUse(reward);
		requestRenewStubsAccount.setPromoCode(promoCode);
		accountController.requestService(requestRenewStubsAccount);
		showSppiner();
	}
	
	/**
	 * eventType doubles as the event id returned in msg.arg1, so updateUI knows which panel's
	 * total the result belongs to; any value other than 562 is treated as the reward panel.
	 */
	private void recalculate(int eventType){
		CalculateRenewalController calculateRenewalController = new CalculateRenewalController(this, eventType);
		RequestCalculateRenewal calculateRenewal = new RequestCalculateRenewal();
		// Event 562 belongs to the second (no reward) promo code field
		calculateRenewal.setPromoCode(eventType == 562 ? _promoCode2.getText().toString() : _promoCode1.getText().toString());
		// The rewards sent come from the static applied amount, except for the no-reward
		// field, which always sends 0.
		calculateRenewal.setRewardsToUse(eventType == 562 ? 0 : AppConstants.APPLIED_AMOUNT);  
		calculateRenewal.setAccountId(MySharedPreference.getString("account_id", "", this));
		showSppiner();
		calculateRenewalController.requestService(calculateRenewal);
	}
	
	/**
	 * Opens the reward redemption screen; nothing is read back here, so any change to the applied
	 * amount is shown only when onResume runs.
	 */
	public void onChange(View view)
	{
		Intent intent = new Intent(this, RewardRedemptionDialog.class);
		startActivity(intent); 
		
	}
	     
	  
	@Override
	protected void onResume() {
		super.onResume();
		// The applied amount may have changed on the redemption screen, so the label is refreshed
		// on every resume. Once the options response has arrived, a changed amount recomputes the
		// reward total too; an unchanged one keeps it, as a recalculated total may hold a promo code.
		String applied = "($"+NativeHelper.roundOff2placeStr(AppConstants.APPLIED_AMOUNT)+")";
		// For example, with an amount of 50 and the applied amount moving from 0 to 5, the label
		// text differs and the total becomes 45. The _amount > 0 test skips the recompute before
		// the options response has set the amount.
		if(_amount > 0 && !applied.equals(_rewardAppliedText.getText().toString())){
			_total = _amount - AppConstants.APPLIED_AMOUNT;
			_totalRewardText.setText("Total: $"+NativeHelper.roundOff2placeStr(_total));
		}
		_rewardAppliedText.setText(applied);  
	}

	@Override 
	public void setScreenData(Object screenData, int event, long time) {

		// Null results are dropped; others go to the inherited handler as a Message, with the
		// event id in arg1 so updateUI can tell the two recalculation events apart.
		if (screenData != null) {
			try {
				Message msg = new Message();
				msg.obj = screenData;
				msg.arg1 = event;
				handler.sendMessage(msg);
			} catch (Exception e) {

				Log.e(getClass().toString(), "Exception");
			}
		} 

	}

	@Override
	public void updateUI(Message msg) {
		// Every response, success or error, ends the spinner started with its request.
		hideSppiner();
		if (msg.obj instanceof MyError) {
			// No dialog is built while the activity is finishing.
			if(!isFinishing()){
			AlertDialog dialog = new AlertDialog.Builder(this).setMessage(((MyError) msg.obj).getErrorMsg()).setPositiveButton("OK", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			}).create(); 
			dialog.show();
			}
			
		} else if (msg.obj instanceof ResponseCalculateRenewal) { 
			/**
			 * CalculateRenewal
			 */
			ResponseCalculateRenewal calculateRenewal = (ResponseCalculateRenewal) msg.obj;
			if(calculateRenewal.getResult().equalsIgnoreCase("OK")){
				// Only the panel whose event id came back gets its total; any other arg1 leaves
				// both totals unchanged. Both panels' buttons are then reset, so a pending code in
				// the other field loses its Recalculate button too.
				if(msg.arg1 == 56){
					_total = calculateRenewal.getAmount();
					_totalRewardText.setText("Total: $"+NativeHelper.roundOff2placeStr(_total)); 
				}else if(msg.arg1 == 562){
					_total2 = calculateRenewal.getAmount();
					_totalRewardText2.setText("Total: $"+NativeHelper.roundOff2placeStr(_total2));
				}
				_recalculateBtn.setVisibility(View.GONE);
				_recalculateBtn2.setVisibility(View.GONE);
				_renewBtn.setVisibility(View.VISIBLE);
				_continueBtn.setVisibility(View.VISIBLE);
			}else{
				resultDialog(calculateRenewal.getResult());
			}
		}else if (msg.obj instanceof ResponseRenewalOptions) {
			/**
			 * Renewal Options
			 */
			ResponseRenewalOptions responseRenewalOptions = (ResponseRenewalOptions) msg.obj;
			if(responseRenewalOptions.getResult().equalsIgnoreCase("OK")){
				// Overwrites both totals, dropping any earlier promo recalculation: with an amount
				// of 50 and 10 applied, the reward panel shows 40 and the no-reward panel 50.
				_amount = responseRenewalOptions.getAmount();
				_availableAmount = responseRenewalOptions.getAvailableRewards();
				_rewardBalanceText.setText("$"+NativeHelper.roundOff2placeStr(_availableAmount));
				_total = _amount - AppConstants.APPLIED_AMOUNT;
				_total2 = _amount;
				_totalRewardText.setText("Total: $"+NativeHelper.roundOff2placeStr(_total));
				_totalRewardText2.setText("Total: $"+NativeHelper.roundOff2placeStr(_total2));
			}else{
				resultDialog(responseRenewalOptions.getResult()); 
			}
		}else if (msg.obj instanceof ResponseRenewStubsAccount) { 
			/**
			 * RenewStubsAccount
			 */
			ResponseRenewStubsAccount responseRenewStubsAccount = (ResponseRenewStubsAccount) msg.obj;
			if(responseRenewStubsAccount.getResult().equalsIgnoreCase("OK")){
				// A renewal that still needs payment goes to the payment screen with the id and
				// amount returned; otherwise the success screen is opened.
				if(responseRenewStubsAccount.isPurchase()){
					Intent intent = new Intent(this, PaymentActivity.class);
					intent.putExtra("AmId", responseRenewStubsAccount.getAimId());
					intent.putExtra("Amount", responseRenewStubsAccount.getAmount()); 
					startActivity(intent); 
				}else{
					Intent intent = new Intent(this, RenewSuccessActivity.class); 
					startActivity(intent); 
				}
			}else{
				resultDialog(responseRenewStubsAccount.getResult()); 
			}
		}

	}
	
	public void showReCalculateDialog(final int mode){
			
			// mode 0 is the reward panel and 1 the no-reward panel. Yes runs the same
			// recalculation as that panel's Recalculate button; No carries on as the panel's own
			// button does when there is nothing to recalculate, without recalculating.
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setMessage("Would you like to recalculate your total based on your promotional code?"); 
		     alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() { 
		          public void onClick(DialogInterface dialog, int which) {
		        	  if(mode == 0){
		        		  if(!Text.isNull(_promoCode1.getText().toString())){
		        		  recalculate(56);
		        		  _isRecalculated = true;
		        		  }
		        	  }else{
		        		  if(!Text.isNull(_promoCode2.getText().toString())){
		        		  recalculate(562);
		        		  _isRecalculated = true;
		        		  }
		        	  }
		          }
		     });
		     alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() { 
		          public void onClick(DialogInterface dialog, int whichButton) {
		        	  if(mode == 0){ 
		        		  Intent intent = new Intent(RenewActivity.this, ConfirmRewardDialog.class);
		        		  intent.putExtra("USED", AppConstants.APPLIED_AMOUNT);
		        		  intent.putExtra("BALANCE", _availableAmount - AppConstants.APPLIED_AMOUNT);
		        		  intent.putExtra("PROMO", _promoCode1.getText().toString());
		        		  startActivity(intent);
		        	  }else{
		        		  renewService(0, _promoCode2.getText().toString());
		        	  }
		        	 
		          }
		     });
		   
		     alertDialog.create(); 
		     alertDialog.show(); 

	}
	
	public void resultDialog(String message){ // Show the dialog to correct result
		if(!isFinishing()){
		AlertDialog.Builder dialog = new AlertDialog.Builder(this); 
		// Shows the text after the first colon, so "E12:Invalid code" gives "Invalid code"; with
		// no colon indexOf is -1 and the whole message is shown. When Text.isNull holds, a generic
		// retry text is used instead.
		String s = Text.isNull(message)? "Please try again." : message.substring(message.indexOf(":")+1);
		dialog.setMessage(s); 
		dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		dialog.create(); 
		dialog.show();
		}
	}
}
