/*
 * Runs the loyalty-account login screen: it prefills the email from saved preferences, validates
 * the email and password, sends a login request through LoginStubsController and shows a spinner
 * while waiting. The outcome comes back through setScreenData, which wraps it in a Message for the
 * base class's handler, and updateUI acts on it. On success, updateUI stores the account id and
 * the remember-me choice, then opens the rewards screen. Several click handlers share one Intent
 * field and change its target class before each launch. Validation errors use the managed dialogs
 * built in onCreateDialog.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.bellevik.controllers.FlurryController;
import com.bellevik.controllers.LoginStubsController;
import com.bellevik.dto.loginstubs.RequestStubsLogin;
import com.bellevik.dto.loginstubs.ResponseStubsLogin;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.HashMap;

public class LoginActivity extends BaseMainActivity implements IActionController, View.OnClickListener {

	private EditText _userNametxt, _passwordTxt;
	private LoginStubsController _loginController;
	private Button _logoutBtn;
	private Button _learnMoreImageBtn;
	private Button _registerNow;
	private Button _login_btn, _joinTodayImageBtn;
	private CheckBox _rememberMeChkBox;
	/**
	 * Both hold the trimmed field text captured when the login button is tapped. _userName is also
	 * prefilled from the "login_name" preference.
	 */
	private String _userName = "", _password = "";
	private ResponseStubsLogin _responseStubsLogin;
	private String _accountId = "";
	private TextView _tvForgotPassword;
	private Intent _intent;
	private TextView _tvResendMail;
	private SpannableString _spannableString;
	/**
	 * Captured at tap time and read later in updateUI, so the checkbox state when the request was
	 * sent decides what gets saved.
	 */
	private boolean _rememberState;

	/**
	 * Ids passed to showDialog by isValidAccount and matched in onCreateDialog to choose the
	 * message text.
	 */
	private final int EMAIL_NULL_DIALOG = 0, PASSWORD_NULL_DIALOG = 1, EMAIL_VALID_DIALOG = 2,
			PASSWORD_VALID_DIALOG = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.stubs_login);
		super.onCreate(savedInstanceState);
		_intent = new Intent();

		_userNametxt = (EditText) findViewById(R.id.login_emailid_edittext);

		// updateUI writes "login_name" only when remember-me was checked, so this prefill appears
		// only after such a login; the empty default leaves the field blank.
		_userName = MySharedPreference.getString("login_name", "", this);

		if (!com.beldabex.framework.utils.stringutils.Text.isNull(_userName)) {
			_userNametxt.setText(_userName);
		}

		_passwordTxt = (EditText) findViewById(R.id.login_password_edittext);

		_rememberMeChkBox = (CheckBox) findViewById(R.id.chk_img);
		// Always starts unchecked, so the user has to opt in again at each visit.
		_rememberMeChkBox.setChecked(false);

		_joinTodayImageBtn = (Button) findViewById(R.id.joinToday);
		_joinTodayImageBtn.setOnClickListener(this);

		_logoutBtn = (Button) findViewById(R.id.stubs_logout_btn);
		_logoutBtn.setOnClickListener(this);

		_learnMoreImageBtn = (Button) findViewById(R.id.learnMore);
		_learnMoreImageBtn.setOnClickListener(this);

		_registerNow = (Button) findViewById(R.id.registerNow);
		_registerNow.setOnClickListener(this);

		_login_btn = (Button) findViewById(R.id.login_btn);
		_login_btn.setOnClickListener(this);

		_tvForgotPassword = (TextView) findViewById(R.id.txtForgotPwd);
		// Without LinkMovementMethod, taps on the ClickableSpan set below would not reach its
		// onClick.
		_tvForgotPassword.setMovementMethod(LinkMovementMethod.getInstance());
		_spannableString = new SpannableString("Forgot Password");
		_spannableString.setSpan(new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				FlurryController.onEvent(LoginActivity.this, "AMC Stubs Forgot Password Link Clicked", null);
				// A fresh Intent here drops any extras an earlier handler left on the shared
				// field.
				_intent = new Intent();
				_intent.setClass(LoginActivity.this, ForgotPasswordActivity.class);
				_intent.putExtra("parent_module", 4);
				startActivity(_intent);

			}
		}, 0, _spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		_tvForgotPassword.setText(_spannableString);

		_tvResendMail = (TextView) findViewById(R.id.txtResendEmail);
		_tvResendMail.setMovementMethod(LinkMovementMethod.getInstance());
		_spannableString = new SpannableString("Resend SMS Confirmation");
		_spannableString.setSpan(new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				FlurryController.onEvent(LoginActivity.this, "AMC Stubs Resend SMS Confirmation Link Clicked", null);
				// Reuses the shared _intent as it stands and only replaces its target class.
				_intent.setClass(LoginActivity.this, ResendSmsConfirmationActivity.class);
				_intent.putExtra("parent_module", 4);
				startActivity(_intent);

			}
		}, 0, _spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		_tvResendMail.setText(_spannableString);

		findViewById(R.id.stubs_fb_login_btn).setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn:

			// getCurrentFocus() can return null when no view has focus; the exception is swallowed
			// so that login still proceeds.
			try {
				InputMethodManager inputManager = (InputMethodManager) this
						.getSystemService(Context.INPUT_METHOD_SERVICE);

				inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception e) {

			}

			_userName = _userNametxt.getText().toString().trim();
			_password = _passwordTxt.getText().toString().trim();
			_rememberState = _rememberMeChkBox.isChecked();

			// When validation fails, isValidAccount has already focused the field and shown a
			// dialog, so nothing more is done here.
			if (isValidAccount()) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("Password Remember Me", _rememberState+"");
				FlurryController.onEvent(this, "AMC Stubs Join Today Button Clicked", map);
				RequestStubsLogin requestStubsLogin = new RequestStubsLogin();
				requestStubsLogin.setEmail(_userName);
				requestStubsLogin.setPassword(_password);
				// A new controller is built on every valid tap, with this activity as the receiver
				// of its results.
				_loginController = new LoginStubsController(this, 21);
				_loginController.requestService(requestStubsLogin);
				// The spinner stays up until updateUI hides it, whether the result is an error or
				// a response.
				showSppiner();

				// Facebook Logout code
				facebookLogout();
			}
			break;

		case R.id.learnMore:
			FlurryController.onEvent(this, "AMC Stubs Learn More Button Clicked", null);
			_intent.setClass(this, StubsBenefitsActivity.class);
			_intent.putExtra("parent_module", 4);
			startActivity(_intent);
			break;

		case R.id.registerNow:
			FlurryController.onEvent(this, "AMC Stubs Register Now Button Clicked", null);
			_intent.setClass(this, StubsRegisterCardActivity.class);
			_intent.putExtra("parent_module", 4);
			startActivity(_intent);
			break;

		case R.id.joinToday:
			createAccountDialog();
			break;

		default:
			// Any id not handled above, including the logout button, goes to the base activity.
			super.onClick(v);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens Home only when the activity was not started with the "fromSlider" extra and
		// the sliding drawer is closed. For example, with no extra and the drawer closed, Home is
		// brought up with CLEAR_TOP and the key is consumed. In every other case the base class
		// handles the key.
		boolean returnValue = false;
		boolean canIgnore = false;
		try {
			Intent intent = getIntent();
			canIgnore = intent.getBooleanExtra("fromSlider", false);
		} catch (Exception e) {

		}
		if (keyCode == KeyEvent.KEYCODE_BACK && !canIgnore && _slidingDrawer.isOpened() == false) {
			Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("parent_module", 8);
			startActivity(intent);
			returnValue = true;
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}

	@Override
	public void setScreenData(Object screenData, int id, long delay) {
		try {
			// The controller id goes in arg1 only for a response; an error message leaves arg1 at
			// its default.
			if (screenData instanceof ResponseStubsLogin) {
				Message message = new Message();
				message.obj = screenData;
				message.arg1 = id;
				handler.sendMessage(message);
			} else if (screenData instanceof MyError) {
				Message message = new Message();
				message.obj = screenData;
				handler.sendMessage(message);
			}
		} catch (Exception e) {
			Log.e(this.getClass().toString(), "Exception");
		}
	}

	@Override
	public void updateUI(Message message) {
		// The spinner is hidden before any branch runs, so an unexpected object type still clears
		// it.
		hideSppiner();
		if (message.obj instanceof MyError) {
			if (isFinishing() == false) {
				AlertDialog alertDialog = new AlertDialog.Builder(this)
						.setMessage(((MyError) message.obj).getErrorMsg())
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						}).create();

				alertDialog.show();
			}
		} else if (message.obj instanceof ResponseStubsLogin) {
			_responseStubsLogin = (ResponseStubsLogin) message.obj;
			if (_responseStubsLogin != null) {
				_accountId = _responseStubsLogin.getAccountId();
				// An account id that is null, or is the literal text "null" in any letter case,
				// counts as a failed login.
				if (_accountId != null && !_accountId.equalsIgnoreCase("null")) {
					// When remember-me is off, only the login flag is reset to false; a previously
					// saved "login_name" is kept.
					if (_rememberState) {
						MySharedPreference.putBoolean("login", true, this);
						MySharedPreference.putString("login_name", _userName, this);
					} else {
						MySharedPreference.putBoolean("login", false, this);
					}

					AppConstants.IS_LOGIN = true;
					FlurryController.onEvent(this, "AMC Stubs Login Successful", null);
					_intent.setClass(this, StubsRewardsActivity.class);
					String email = _userNametxt.getText().toString();
					_intent.putExtra("email_intent_key", email);
					MySharedPreference.putString("account_id", _accountId, this);
					// finish() only marks this activity to close, so the Intent is still completed
					// and started afterwards.
					finish();
					_intent.putExtra("parent_module", 4);
					startActivity(_intent);
				} else {
					FlurryController.onEvent(this, "AMC Stubs Login Failed", null);
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
					String message1 = _responseStubsLogin.getResult();
					if (!Text.isNull(message1)) {
						// Keeps only the text after the first colon. For example, "Error: Bad
						// password" becomes " Bad password" with its leading space. With no colon,
						// indexOf gives -1, the start index becomes 0 and the whole string is
						// shown.
						message1 = message1.substring(message1.indexOf(":") + 1);
					} else {
						message1 = "Invalid Login.";
					}
					alertDialog.setMessage(message1);
					alertDialog.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Log.e("AlertDialog.", dialog.toString() + " " + which);
							dialog.dismiss();
						}
					});
					alertDialog.setNegativeButton("Forgot Password", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Unlike the link handler, this reuses the shared _intent and adds no
							// new extras.
							_intent.setClass(LoginActivity.this, ForgotPasswordActivity.class);
							startActivity(_intent);
						}
					});
					alertDialog.create();
					alertDialog.show();
				}
			}
		}
	}

	/**
	 * Validating Email and Password
	 * 
	 * @return true if email and password are correct
	 */
	private boolean isValidAccount() {
		// Checks run in a fixed order and stop at the first failure, which focuses the field at
		// fault and shows its dialog: empty email, then invalid email, then empty password, then
		// password length. The password checks read the raw field text, while the email check uses
		// the trimmed _userName.
		boolean validEmailAndPassword = false;

		if (Text.isNull(_userName)) {
			_userNametxt.requestFocus();
			showDialog(EMAIL_NULL_DIALOG);
		} else if (!NativeHelper.isValidEmail(_userName)) {
			_userNametxt.requestFocus();
			showDialog(EMAIL_VALID_DIALOG);
		} else if (Text.isNull(_passwordTxt.getText().toString())) {
			_passwordTxt.requestFocus();
			showDialog(PASSWORD_NULL_DIALOG);
		} else if (_passwordTxt.getText().toString().length() < 7) {
			_passwordTxt.requestFocus();
			showDialog(PASSWORD_VALID_DIALOG);
		} else {
			validEmailAndPassword = true;
		}
		return validEmailAndPassword;
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		String message = "";
		// An id outside the four constants leaves message empty and still builds a dialog.
		switch (id) {
		case EMAIL_NULL_DIALOG:
			message = "Please enter Email Address.";
			break;

		case PASSWORD_NULL_DIALOG:
			message = "Please enter Password.";
			break;

		case EMAIL_VALID_DIALOG:
			message = "Please enter valid Email Address.";
			break;

		case PASSWORD_VALID_DIALOG:
			message = "Please enter valid Password (Must be at least 7 characters).";
			break;
		}
		AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage(message)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Removing the dialog rather than just dismissing it makes Android build
						// it again on the next showDialog call.
						removeDialog(id);
					}
				}).create();

		return alertDialog;
	}
	
	/**
	 * call the FacebookPostActivity for showing test post in facebook
	 * @param view
	 */
	public void onFBLoginButton(View view) {
		// Starts FacebookPostActivity without extras.
		Intent intent = new Intent(this, FacebookPostActivity.class);
		startActivity(intent);

	}

}
