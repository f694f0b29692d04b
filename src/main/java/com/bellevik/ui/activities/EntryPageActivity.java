/*
 * Shows a contest entry form and sends the entered details to a controller. onCreate loads the
 * heading texts and the first contest's rules URL from the local store and renders them as HTML.
 * onClick toggles two image-based checkboxes, opens the rules or privacy page in WebViewActivity,
 * or validates and submits the form. Results reach setScreenData, which wraps a String or MyError
 * in a Message for the inherited handler. updateUI shows an error dialog for a MyError, or moves
 * to the success screen for a String.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.bellevik.controllers.SubmitDetailsController;
import com.bellevik.db.StoreFactory;
import com.bellevik.dto.appconfig.Page;
import com.bellevik.dto.submitdetails.RequestSubmitDetails;
import com.bellevik.model.Contest;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.ArrayList;

public class EntryPageActivity extends BaseMainActivity {

	private TextView mHeading, mSubHeading, mDescription, mCheckboxTxt1, mCheckboxTxt2;
	private EditText mNameEdit, mPhoneEdit;
	/**
	 * The heading strings default to empty so Html.fromHtml still gets a value when no page is
	 * stored, and mUrl stays empty when no contest exists. The checkbox labels carry u tags, which
	 * Html.fromHtml renders as underlined text.
	 */
	private String mHeadingStr = "", mSubHeadingStr = "", mDescriptionStr = "", mCheckbox1Str = "Check here once you have read and agree to the <u>Official Sweepstakes Rules</u>.", mCheckbox2Str = "Check here to sign up to receive special offers via text message. Message and data rates may apply. I agree to AMC's <u>privacy policy</u>.", mUrl = "", mNameStr = "", mPhoneStr = "";
	private Button mEnterBtn;
	private ImageView mCrossBtn, mCheckbox1, mCheckbox2;
	/**
	 * Both start false. The first must be true before a submit is allowed; the second is sent as
	 * the message opt-in flag.
	 */
	private boolean mCheckboxbool1, mCheckboxbool2;
	private SubmitDetailsController mDetailsController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.entry_page);
		super.onCreate(savedInstanceState);

		StoreFactory factory = new StoreFactory(this);
		Page page = factory.getContestPageByPageId(1);
		// With no stored page, all three texts stay empty and the views show nothing.
		if (page != null) {
			mHeadingStr = page.getHeading();
			mSubHeadingStr = page.getDescription();
			mDescriptionStr = page.getOtherDetails();
		}
		
		ArrayList<Contest> contestList = factory.getAllContests();
		// Only the first contest's rules URL is used; a null or empty list leaves mUrl empty.
		if (contestList != null && contestList.size() >= 1) {
			Contest contest = contestList.get(0);
			mUrl = contest.getRulesPageURL();
		}

		mHeading = (TextView) findViewById(R.id.heading);
		mSubHeading = (TextView) findViewById(R.id.sub_heading);
		mDescription = (TextView) findViewById(R.id.description);
		mCheckboxTxt1 = (TextView) findViewById(R.id.checkTxt1);
		mCheckboxTxt2 = (TextView) findViewById(R.id.checkTxt2);
		mCrossBtn = (ImageView) findViewById(R.id.cross);
		mCheckbox1 = (ImageView) findViewById(R.id.chk_img1);
		mCheckbox2 = (ImageView) findViewById(R.id.chk_img2);
		mEnterBtn = (Button) findViewById(R.id.enter_btn);
		mNameEdit = (EditText) findViewById(R.id.name_edittext);
		mPhoneEdit = (EditText) findViewById(R.id.phone_edittext);

		mHeading.setText(Html.fromHtml(mHeadingStr));
		mSubHeading.setText(Html.fromHtml(mSubHeadingStr));
		mDescription.setText(Html.fromHtml(mDescriptionStr));
		mCheckboxTxt1.setText(Html.fromHtml(mCheckbox1Str));
		mCheckboxTxt2.setText(Html.fromHtml(mCheckbox2Str));
		
		mEnterBtn.setOnClickListener(this);
		mCheckboxTxt1.setOnClickListener(this);
		mCheckboxTxt2.setOnClickListener(this);
		mCrossBtn.setOnClickListener(this);
		mCheckbox1.setOnClickListener(this);
		mCheckbox2.setOnClickListener(this);
		// Built once and reused for every submit.
		mDetailsController = new SubmitDetailsController(this, 52);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cross:
			finish();
			break;

		case R.id.chk_img1:
			// The checkbox is an ImageView, so its state lives only in the boolean and the
			// drawable is swapped to match; a first tap turns false into true and shows
			// checkbox_checked.
			mCheckboxbool1 = !mCheckboxbool1;
			mCheckbox1.setImageResource(mCheckboxbool1 ? R.drawable.checkbox_checked : R.drawable.checkbox);
			break;

		// Tapping the label opens the rules page instead of toggling the box; with no stored
		// contest the URL passed is empty.
		case R.id.checkTxt1:
			Intent intent = new Intent();
			intent.setClass(this, WebViewActivity.class);
			intent.putExtra("webUrl", mUrl);
			intent.putExtra("hideSlider", true);
			startActivity(intent);
			break;

		case R.id.chk_img2:
			mCheckboxbool2 = !mCheckboxbool2;
			mCheckbox2.setImageResource(mCheckboxbool2 ? R.drawable.checkbox_checked : R.drawable.checkbox);
			break;

		case R.id.checkTxt2:
			Intent intent2 = new Intent();
			intent2.setClass(this, WebViewActivity.class);
			intent2.putExtra("webUrl", AppConstants.AMC_PRIVACY_POLICY_URL);
			intent2.putExtra("hideSlider", true);
			startActivity(intent2);
			break;

		case R.id.enter_btn:
			// Read at click time into fields, because isValidDetails checks the fields and not the
			// views.
			mPhoneStr = mPhoneEdit.getText().toString();
			mNameStr = mNameEdit.getText().toString();
			// Only the rules checkbox is required here; the text message opt-in stays optional.
			if (isValidDetails()) {
				// The spinner stays up until updateUI hides it, whether the result is a success or
				// an error.
				showSppiner();
				RequestSubmitDetails requestSubmitDetails = new RequestSubmitDetails();
				requestSubmitDetails.setParamsFirstName(mNameStr);
				// the second checkbox is the text message opt-in
				requestSubmitDetails.setParamsIsSignUpForMsg(mCheckboxbool2);
				// An unset preference gives a contest id of 0.
				requestSubmitDetails.setPramsContestID(MySharedPreference.getInt("movie_premier_id", 0, this));
				requestSubmitDetails.setParamsPhone(mPhoneStr);
				mDetailsController.requestService(requestSubmitDetails);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Checks run in order and stop at the first failure, which shows one toast. For example, name
	 * "Ann" with an empty phone focuses the phone field and asks for the number, and the rules box
	 * is never checked.
	 */
	private boolean isValidDetails() {
		if (Text.isNull(mNameStr)) {
			mNameEdit.requestFocus();
			Toast.makeText(this, "Please enter Name.", Toast.LENGTH_SHORT).show();
			return false;
		} else if (Text.isNull(mPhoneStr)) {
			mPhoneEdit.requestFocus();
			Toast.makeText(this, "Please enter Cell Phone Number.", Toast.LENGTH_SHORT).show();
			return false;
		} else if (!NativeHelper.isValidMobile(mPhoneStr)) {
			mPhoneEdit.requestFocus();
			Toast.makeText(this, "Please enter valid 10 digit Cell Phone Number.", Toast.LENGTH_SHORT).show();
			return false;
		} else if (!mCheckboxbool1) {
			Toast.makeText(this, "Please agree to the Official Sweepstakes Rules.", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@Override
	public void setScreenData(Object screenData, int what, long activityInstanceId) {
		// Any exception is logged with a fixed text and dropped. Data that is neither a String nor
		// a MyError is ignored.
		try {
			if (screenData instanceof String) {
				Message m = new Message();
				m.obj = screenData;
				// Only the String branch carries what in arg1; the error message leaves arg1 at
				// its default.
				m.arg1 = what;
				this.handler.sendMessage(m);
			} else if (screenData instanceof MyError) {
				Message m = new Message();
				m.obj = screenData;
				this.handler.sendMessage(m);
			}
		} catch (Exception c) {
			Log.e(getClass().toString(), "Exception");
		}
	}

	@Override
	public void updateUI(Message msg) {
		hideSppiner();
		if (msg.obj instanceof MyError) {
			MyError error = (MyError) msg.obj;
			// The dialog is only shown while the activity is not finishing. Its OK button just
			// closes it.
			if (!this.isFinishing()) {
				AlertDialog alertDialog = new android.app.AlertDialog.Builder(EntryPageActivity.this).setMessage(error.getErrorMsg()).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create();
				alertDialog.show();
			}
		} else if (msg.obj instanceof String) {
			// The count is stored before leaving, so it is set even though this screen finishes
			// right after.
			MySharedPreference.putInt("movie_premier_display_count", 3, this);
			Intent intent = new Intent();
			intent.setClass(this, ContestSuccessActivity.class);
			startActivity(intent);
			// Finishing removes the form from the back stack, so going back from the success
			// screen does not return to it.
			finish();
		}
	}
}
