/*
 * Reads an amount typed by the user into the shared AppConstants.APPLIED_AMOUNT and closes; the
 * cross button closes without changing it.
 */
package com.bellevik.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.beldabex.framework.ui.BaseMainActivity;

public class RewardRedemptionDialog extends BaseMainActivity{
	private EditText _changeEdit;
	private Button _cahngeBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.reward_redemption_dialog);
		super.onCreate(savedInstanceState);
		// The activity is its own click listener; onClick tells the two buttons apart by view id.
		findViewById(R.id.cross).setOnClickListener(this);
		_changeEdit = (EditText)findViewById(R.id.redem_edit);
		_cahngeBtn = (Button)findViewById(R.id.change_btn);
		_cahngeBtn.setOnClickListener(this);		
	}

	@Override
	public void onClick(View v) {		
		if(v.getId()==R.id.cross){
			finish();
		}else if(v.getId()==R.id.change_btn){
			try{
				AppConstants.APPLIED_AMOUNT = Double.parseDouble(_changeEdit.getText().toString());

			}catch (Exception e) {
				// Empty or non-numeric input resets the shared amount to zero rather than keeping
				// the earlier value.
				AppConstants.APPLIED_AMOUNT = 0.0d;
			}
			finish();
		}
	}
}
