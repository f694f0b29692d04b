/*
 * Runs the loyalty-program sign-up form: it collects account, address and marketing-preference
 * input, fetches home markets and then the theatres of the chosen market, and submits an
 * enrollment request. Server calls go out through controllers tagged with event codes 25
 * (markets), 27 (theatres) and 26 (enrollment); their replies come back through setScreenData, are
 * posted to the inherited handler, and are handled by type in updateUI. Picker state (selected
 * indexes, _marketId, _theatreId, birthday fields) is shared between the click handlers, the
 * dialog callbacks and the submit step. Submission happens only after isValidCreateAccount passes,
 * and a successful reply hands the form values on to the SMS confirmation screen.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.bellevik.controllers.EnrollStubsAccountController;
import com.bellevik.controllers.FlurryController;
import com.bellevik.controllers.HomeMarketsForStubsController;
import com.bellevik.controllers.TheatresForStubsController;
import com.bellevik.dto.enrollstubsaccount.RequestEnrollStubsAccount;
import com.bellevik.dto.enrollstubsaccount.ResponseEnrollStubsAccount;
import com.bellevik.dto.homemarketforstubs.Data;
import com.bellevik.dto.homemarketforstubs.ResponseHomeMarketForStubs;
import com.bellevik.dto.theatresforstubs.RequestTheatresForStubs;
import com.bellevik.dto.theatresforstubs.ResponseTheatresForStubs;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * Form screen whose clicks, server replies and validation dialogs all route through the overrides
 * of BaseMainActivity below.
 */
public class CreateAccountActivity extends BaseMainActivity {
	private EditText _emailID;
	private EditText _reTypeEmailID;
	private EditText _password;
	private EditText _reTypePassword;
	private EditText _firstName;
	private EditText _middleInitial;
	private EditText _lastName;
	private EditText _addressLine1;
	private EditText _addressLine2;
	private EditText _city;
	private EditText _zipcode;
	private EditText _mobileNumber;
	private EditText _promotionalCode;
	private ToggleButton _mobileOffers;
	private ToggleButton _weeklyEmails;
	private ToggleButton _emailOffers;
	private ToggleButton _rewardsEmailOffers;
	private ToggleButton _rewardMobileOffersText;

	private CheckBox _acceptTermsCheckBox;
	private CheckBox _maleCheckBox;
	private CheckBox _femaleCheckBox;
	private Button _homeMarketBtn;
	private Button _createAccountbtn;
	private Button _preferredTheatreBtn;
	private Button _birthdayBtn;
	private Button _selectStateSpinner;
	private TextView _termsTextView;

	/**
	 * Holds "today" when the screen opens; the birthday click handler refreshes it only if _year
	 * is not positive.
	 */
	private Calendar _calendar;
	/**
	 * One builder shared by the state, home market and theatre pickers; each use sets a new title
	 * and item list before create(), so settings from the previous picker are overwritten.
	 */
	private AlertDialog.Builder _alertDailogBuilder;
	/**
	 * Parallel to _homeMarketList: index i in the picker names entry i here, which supplies the
	 * market id.
	 */
	private ArrayList<Data> _homeMarketData;
	private String[] _homeMarketList;
	private String _marketId;

	/**
	 * Parallel to _homeMarketTheatreList in the same way as the market pair.
	 */
	private ArrayList<com.bellevik.dto.theatresforstubs.Data> _marketTheatreData;
	private String[] _homeMarketTheatreList;

	/**
	 * -1 makes the single-choice pickers open with no item checked; after a pick, the index is
	 * passed back so the dialog reopens with that item checked.
	 */
	private int _selectedStateIndex = -1;
	private int _selectedHomeMarketIndex = -1;
	private int _selectedPreferredTheatreIndex = -1;
	private EnrollStubsAccountController _enrollStubsAccountController;
	private ResponseEnrollStubsAccount _responseEnrollStubsAccount ;
	private String _theatreId;
	/**
	 * Set by onKeyDown when it shows the leave-form prompt, so the Back event is consumed instead
	 * of passed to the base class.
	 */
	private boolean isCancel;
	/**
	 * Ids passed to showDialog; onCreateDialog maps each one to its message text.
	 */
	private final int EMAIL_NULL_DIALOG = 0;
	private final int EMAIL_VALID_DIALOG = 1;
	private final int RETYPE_EMAIL_NULL_DIALOG = 2;
	private final int RETYPE_EMAIL_VALID_DIALOG = 3;
	private final int PASSWORD_NULL_DIALOG = 4;
	private final int RETYPE_PASSWORD_NULL_DIALOG = 5;
	private final int FIRST_NAME_DIALOG = 6;
	private final int LAST_NAME_DIALOG = 7;
	private final int ADDRESS_LINE1_DIALOG = 8;
	private final int CITY_DIALOG = 9;
	private final int MOBILE_NO_NULL_DIALOG = 10;
	private final int SELECT_STATE = 11;
	private final int BOTH_EMAIL_SAME = 12;
	private final int BOTH_PASSWORD_SAME = 13;
	private final int ACCEPT_AGGREMENT = 14;
	private final int SELECT_HOME_MARKET = 15;
	private final int WRONG_DATE_DIALOG = 16;
	private final int ZIPCODE_NULL_DIALOG = 17;
	private final int PASSWORD_VALID_DIALOG = 18;
	private final int RETYPE_PASSWORD_VALID_DIALOG = 19;
	private final int MOBILE_NO_VALID_DIALOG = 20;
	private final int ZIPCODE_VALID_DIALOG = 21;
	/**
	 * Filled from the "cardNumber" extra and sent unchanged in the enrollment request.
	 */
	private String _cardNumber = "";
	private Intent _intent;

	/**
	 * Last accepted birthday, used to open the date picker there; _month is zero-based as in
	 * Calendar (January is 0).
	 */
	private int _year;
	private int _month;
	private int _day;
	private SpannableString _spannableString;

	public CreateAccountActivity() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate runs.
		setContentView(R.layout.create_account);
		super.onCreate(savedInstanceState);

		_emailID = (EditText) findViewById(R.id.create_acc_emailid_ev);
		_reTypeEmailID = (EditText) findViewById(R.id.create_acc_retype_emailid_ev);
		_password = (EditText) findViewById(R.id.create_acc_password_ev);
		_reTypePassword = (EditText) findViewById(R.id.create_acc_retype_password_ev);

		_firstName = (EditText) findViewById(R.id.create_acc_first_name_ev);
		_middleInitial = (EditText) findViewById(R.id.create_acc_middle_initial_ev);
		_lastName = (EditText) findViewById(R.id.create_acc_last_name_ev);
		_addressLine1 = (EditText) findViewById(R.id.create_acc_address_line1_ev);
		_addressLine2 = (EditText) findViewById(R.id.create_acc_address_line2_ev);
		_city = (EditText) findViewById(R.id.create_acc_city_ev);
		_zipcode = (EditText) findViewById(R.id.create_acc_zipcode_ev);
		_mobileNumber = (EditText) findViewById(R.id.create_acc_mobile_number_ev);
		_promotionalCode = (EditText) findViewById(R.id.create_acc_promotional_code_ev);

		_mobileOffers = (ToggleButton) findViewById(R.id.create_acc_mobile_offers_toggle_btn);
		_weeklyEmails = (ToggleButton) findViewById(R.id.create_acc_weekly_offers_toggle_btn);
		_emailOffers = (ToggleButton) findViewById(R.id.create_acc_email_offers_toggle_btn);
		_rewardsEmailOffers = (ToggleButton) findViewById(R.id.create_acc_reward_email_offers_toggle_btn);
		_rewardMobileOffersText = (ToggleButton) findViewById(R.id.create_acc_reward_mobile_offers_toggle_btn);

		_acceptTermsCheckBox = (CheckBox) findViewById(R.id.create_acc_accept_terms_check_box);
		_maleCheckBox = (CheckBox) findViewById(R.id.check_box_male);
		_femaleCheckBox = (CheckBox) findViewById(R.id.check_box_Female);

		_homeMarketBtn = (Button) findViewById(R.id.create_acc_home_market_btn);
		_createAccountbtn = (Button) findViewById(R.id.create_acc_submit_btn);
		_preferredTheatreBtn = (Button) findViewById(R.id.create_acc_preferred_theatre_btn);
		_birthdayBtn = (Button) findViewById(R.id.create_acc_birthday_btn);

		_selectStateSpinner = (Button) findViewById(R.id.create_acc_select_state_btn);

		// When the intent has no extras, getExtras() is null, the exception is swallowed and
		// _cardNumber stays ""; when extras exist without the key, getString returns null and that
		// null is stored.
		try {
			_cardNumber = getIntent().getExtras().getString("cardNumber");
		} catch (Exception e) {
		}
		// Hide the sliding drawer while the soft keyboard takes up the screen
		final View activityRootView = findViewById(R.id.tabBar);
		// Runs on every layout pass. Example: root height 1920 px and visible frame 1100 px gives
		// heightDiff 820, above the 100 px threshold, so the drawer is hidden; when the keyboard
		// closes the difference drops and the drawer is shown again.
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					public void onGlobalLayout() {
						Rect r = new Rect();
						activityRootView.getWindowVisibleDisplayFrame(r);
						int heightDiff = activityRootView.getRootView()
								.getHeight()
								- (r.bottom - r.top);
						if (heightDiff > 100) {
							_slidingDrawer.setVisibility(View.GONE);
						} else {
							_slidingDrawer.setVisibility(View.VISIBLE);
						}
					}
				});
		// One Intent reused by both link spans; each click overwrites "webUrl", so the last link
		// tapped decides the page.
		_intent = new Intent();
		_alertDailogBuilder = new AlertDialog.Builder(this);

		_homeMarketBtn.setOnClickListener(this);
		_preferredTheatreBtn.setOnClickListener(this);
		_birthdayBtn.setOnClickListener(this);
		_selectStateSpinner.setOnClickListener(this);
		_createAccountbtn.setOnClickListener(this);
		// Same listener as registered a few lines above; setting it again only replaces it with
		// itself.
		_birthdayBtn.setOnClickListener(this);
		_maleCheckBox.setOnClickListener(this);
		_femaleCheckBox.setOnClickListener(this);

		// Seeds the date picker with today's date until a birthday is accepted.
		_calendar = Calendar.getInstance();
		_year = _calendar.get(Calendar.YEAR);
		_month = _calendar.get(Calendar.MONTH);
		_day = _calendar.get(Calendar.DAY_OF_MONTH);

		_termsTextView = (TextView) findViewById(R.id.create_acc_accept_terms_tv);
		// LinkMovementMethod is what makes the ClickableSpans below respond to taps.
		_termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
		_spannableString = new SpannableString(
				"I accept the AMC Stubs Terms & Conditions and the AMC Privacy Policy. *Message & data rates may apply. Not all carriers are supported. Up to 10 messages per month. To opt-out of receiving messages, text STOP to 242424. For HELP with messages, text HELP to 242424. ");
		// Span offsets are character positions in the text above: 50 to 68 covers "AMC Privacy
		// Policy" and 13 to 41 covers "AMC Stubs Terms & Conditions". Any edit to the sentence
		// shifts these positions, so the offsets must be recounted.
		_spannableString.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				FlurryController.onEvent(CreateAccountActivity.this,
						"AMC Privacy Policy Link Clicked", null);
				_intent.setClass(CreateAccountActivity.this,
						WebViewActivity.class);
				_intent.putExtra("webUrl", AppConstants.AMC_PRIVACY_POLICY_URL);
				_intent.putExtra("parent_module", 4);
				startActivity(_intent);
			}
		}, 50, 68, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		_spannableString.setSpan(new StyleSpan(Typeface.BOLD), 50, 68,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		_spannableString.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				FlurryController.onEvent(CreateAccountActivity.this,
						"AMC Stubs Terms & Conditions Link Clicked", null);
				_intent.setClass(CreateAccountActivity.this,
						WebViewActivity.class);
				_intent.putExtra("webUrl", AppConstants.AMC_T_C_URL);
				_intent.putExtra("parent_module", 4);
				startActivity(_intent);
			}
		}, 13, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		_spannableString.setSpan(new StyleSpan(Typeface.BOLD), 13, 41,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Bold spans at 203 to 207, 223 to 227 and 248 to 252 cover the words STOP, HELP and HELP;
		// they depend on the exact character count of the text in the same way.
		_spannableString.setSpan(new StyleSpan(Typeface.BOLD), 203, 207,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		_spannableString.setSpan(new StyleSpan(Typeface.BOLD), 223, 227,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		_spannableString.setSpan(new StyleSpan(Typeface.BOLD), 248, 252,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		_termsTextView.setText(_spannableString);
		_termsTextView.setTextColor(Color.WHITE);

	}

	/**
	 * Single entry point for this screen's clicks; ids not handled here fall through to
	 * BaseMainActivity.onClick.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The two checkboxes act as one radio group. A tap always leaves the tapped box checked,
		// so once a gender is chosen it can be switched but not cleared.
		case R.id.check_box_male:
			_maleCheckBox.setChecked(true);
			_femaleCheckBox.setChecked(false);
			break;
		case R.id.check_box_Female:
			_maleCheckBox.setChecked(false);
			_femaleCheckBox.setChecked(true);
			break;
		// The first tap fetches the market list; the reply reaches updateUI, which fills
		// _homeMarketList and opens the picker. Later taps reuse the cached list with no new
		// request.
		case R.id.create_acc_home_market_btn:
			if (_homeMarketList == null) {
				HomeMarketsForStubsController homeMarketsForStubsController = new HomeMarketsForStubsController(
						this, 25);
				homeMarketsForStubsController.requestService(null);
				startSppiner(true);
			} else {
				homeMarketForStubsDailog();
			}
			break;
		case R.id.create_acc_preferred_theatre_btn:
			// The button still showing its initial "Home Market" text means no market has been
			// chosen yet, so the user is asked to choose one first. The literal must match the
			// button's starting text for this check to work.
			if (_homeMarketBtn.getText().equals("Home Market")) {
				showDialog(SELECT_HOME_MARKET);
			} else if (!Text.isNull(_marketId)
					&& _preferredTheatreBtn.getText().equals(
							"Preferred Theatre")) {
				TheatresForStubsController theatresForStubsController = new TheatresForStubsController(
						this, 27);
				RequestTheatresForStubs requestTheatresForStubs = new RequestTheatresForStubs();
				// The market id goes out through setMovieId, so this is the field that carries it
				// to the theatres request.
				requestTheatresForStubs.setMovieId(_marketId);
				theatresForStubsController.requestService(requestTheatresForStubs);
				showSppiner();
			} else {
				preferredTheatresForStubsDailog();
			}
			break;
		case R.id.create_acc_birthday_btn:
			try {
				// _year is set in onCreate and after each accepted date, so this refresh only
				// matters if it is ever zero or negative. Exceptions from building or showing the
				// picker are ignored.
				if (_year <= 0) {
					_calendar = Calendar.getInstance();
					_year = _calendar.get(Calendar.YEAR);
					_month = _calendar.get(Calendar.MONTH);
					_day = _calendar.get(Calendar.DAY_OF_MONTH);
				}
				DatePickerDialog dp = new DatePickerDialog(this,
						mDateSetListener, _year, _month, _day);
				dp.show();
			} catch (Exception e) {
				
			}
			break;
		case R.id.create_acc_select_state_btn:
			_alertDailogBuilder.setTitle("Select State");
			// The chosen state is shown as the button text, which the request later sends as the
			// state and which validation compares against "Select State". Focus then moves to the
			// zip code field.
			_alertDailogBuilder.setSingleChoiceItems(AppConstants.STATES_ARR,
					_selectedStateIndex, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							_selectStateSpinner
									.setText(AppConstants.STATES_ARR[item]);
							_selectedStateIndex = item;
							_zipcode.requestFocus();
							dialog.cancel();
						}
					});
			AlertDialog alert = _alertDailogBuilder.create();
			alert.show();
			break;
		case R.id.create_acc_submit_btn:
			// Nothing is sent unless every check passes; a failing check has already shown its
			// dialog.
			if (isValidCreateAccount()) {
				FlurryController.onEvent(this,
						"AMC Stubs Create Account Submit Button Clicked", null);
				RequestEnrollStubsAccount requestEnrollStubsAccount = new RequestEnrollStubsAccount();
				requestEnrollStubsAccount.setEmail(_emailID.getText()
						.toString().trim());
				requestEnrollStubsAccount.setPassword(_password.getText()
						.toString().trim());
				requestEnrollStubsAccount.setFirstname(_firstName.getText()
						.toString().trim());
				requestEnrollStubsAccount.setMiddleInitial(_middleInitial
						.getText().toString().trim());
				requestEnrollStubsAccount.setLastName(_lastName.getText()
						.toString().trim());
				requestEnrollStubsAccount.setBirthday(_birthdayBtn.getText()
						.toString());
				// Gender is set only when a box is checked; if neither is checked, the request
				// carries no value for it.
				if (_maleCheckBox.isChecked()) {
					requestEnrollStubsAccount.setGenre("Male");
				}
				if (_femaleCheckBox.isChecked()) {
					requestEnrollStubsAccount.setGenre("Female");
				}
				requestEnrollStubsAccount.setHomeMarketId(_marketId);
				requestEnrollStubsAccount.setPreferredTheatreId(_theatreId);
				requestEnrollStubsAccount.setAddressL1(_addressLine1.getText()
						.toString().trim());
				requestEnrollStubsAccount.setAddressL2(_addressLine2.getText()
						.toString().trim());
				requestEnrollStubsAccount.setCity(_city.getText().toString());
				requestEnrollStubsAccount.setState(_selectStateSpinner.getText()
						.toString());
				requestEnrollStubsAccount.setZipCode(_zipcode.getText()
						.toString().trim());
				requestEnrollStubsAccount.setMobile(_mobileNumber.getText()
						.toString().trim());
				requestEnrollStubsAccount.setPromoCode(_promotionalCode
						.getText().toString().trim());
				// Offer flags go out as the strings "true" or "false" via string concatenation,
				// except reward notifications, which are passed as a boolean.
				requestEnrollStubsAccount.setMobileOffers("" + _mobileOffers.isChecked());
				requestEnrollStubsAccount.setWeeklyEmails(""
						+ _weeklyEmails.isChecked());
				requestEnrollStubsAccount.setEmailOffers(""
						+ _emailOffers.isChecked());
				requestEnrollStubsAccount.setEmailRewards(""
						+ _rewardsEmailOffers.isChecked());
				requestEnrollStubsAccount
						.setRewardNotifications(_rewardMobileOffersText
								.isChecked());
				// The stored profile id is sent as text; when none is stored, the default 0
				// becomes "0".
				requestEnrollStubsAccount.setProfileId(MySharedPreference
						.getInt("profile_id", 0, this)
						+ "");
				requestEnrollStubsAccount
						.setDeviceId(NativeHelper.getDeviceId(this));
				requestEnrollStubsAccount.setCardNumber(_cardNumber);
				
				// Event 26 tags the reply so setScreenData routes it to updateUI, where the result
				// is handled.
				_enrollStubsAccountController = new EnrollStubsAccountController(
						this, 26);
				_enrollStubsAccountController
				.requestService(requestEnrollStubsAccount);
				showSppiner();
			}
			break;
		default:
			super.onClick(v);
			break;

		}

	}

	@Override
	public void setScreenData(Object screenData, int event, long time) {
		Message message = new Message();
		if (event == 25
				&& screenData != null) {
			message.obj = screenData;
			handler.sendMessage(message);
		}else if (event == 27
				&& screenData != null) {
			message.obj = screenData;
			handler.sendMessage(message);
		} else if (event == 26 && screenData instanceof ResponseEnrollStubsAccount){
			Message msg = new Message();
			msg.obj = screenData;
			msg.arg1 = event;
			handler.sendMessage(msg);
		}else if (screenData instanceof MyError) {
			message.obj = screenData;
			handler.sendMessage(message);
		}
	}

	@Override
	public void updateUI(Message msg) {
		// Every reply ends the busy indicator, whichever request it answers.
		hideSppiner();
		if (msg.obj instanceof MyError) {
			// Building a dialog on a finishing activity is skipped, since it would have no window
			// to attach to.
			if(!isFinishing()){
				AlertDialog dialog =  new AlertDialog.Builder(this)
					.setMessage(((MyError) msg.obj).getErrorMsg())
					.setPositiveButton("OK", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(
								android.content.DialogInterface dialog,
								int which) {
						}
					}).create();
				dialog.show();
			}
		}else if (msg.obj instanceof ResponseHomeMarketForStubs) {
			ResponseHomeMarketForStubs homeMarketForStubs = (ResponseHomeMarketForStubs) msg.obj;
			_homeMarketData = new ArrayList<Data>();
			// Names are copied into a string array at matching indexes for the single-choice
			// picker; a null list leaves _homeMarketList null, so the next tap requests the list
			// again.
			_homeMarketData = homeMarketForStubs.getDataArr();
			if (_homeMarketData != null) {
				_homeMarketList = new String[_homeMarketData.size()];
				for (int i = 0; i < _homeMarketData.size(); i++) {
					_homeMarketList[i] = _homeMarketData.get(i).getName();
				}
				homeMarketForStubsDailog();
			}
		} else if (msg.obj instanceof ResponseTheatresForStubs) {
			ResponseTheatresForStubs theatresForStubs = (ResponseTheatresForStubs) msg.obj;
			_marketTheatreData = new ArrayList<com.bellevik.dto.theatresforstubs.Data>();
			_marketTheatreData = theatresForStubs.getDataArr();
			// As in the market branch, a null list shows nothing, so the next tap fetches again.
			if (_marketTheatreData == null) {
				return;
			}
			_homeMarketTheatreList = new String[_marketTheatreData.size()];
			for (int i = 0; i < _marketTheatreData.size(); i++) {
				_homeMarketTheatreList[i] = _marketTheatreData.get(i).getName();
			}
			preferredTheatresForStubsDailog();

		} else if (msg.obj instanceof ResponseEnrollStubsAccount){
			_responseEnrollStubsAccount = (ResponseEnrollStubsAccount) msg.obj;
			if(_responseEnrollStubsAccount !=null){
				String result = _responseEnrollStubsAccount.getResult();
				String accountId = _responseEnrollStubsAccount.getAccountId();
				// Success is a case-insensitive "OK" result. It sets the global login flag,
				// records the account id in analytics and shared preferences, and starts SMS
				// confirmation with the entered form values.
				if(result !=null && result.equalsIgnoreCase("OK")){
					AppConstants.IS_LOGIN = true;
					HashMap<String,String> map = new HashMap<String,String>();
					map.put("Account ID", accountId);
					map.put("Status","Success");
					FlurryController.onEvent(this,"AMC Stubs Account Creation Status",map);
					MySharedPreference.putString("account_id", accountId, this);
					Intent intent = new Intent();
					intent.setClass(this, EnterSmsConfirmationActivity.class);
					intent.putExtra("parent_module", 4);
					intent.putExtra("pm_first_name_intent_key", _firstName.getText().toString());
					intent.putExtra("pm_last_name_intent_key", _lastName.getText().toString());
					intent.putExtra("pm_address_line1_intent_key", _addressLine1.getText().toString());
					intent.putExtra("pm_address_line2_intent_key", _addressLine2.getText().toString());
					intent.putExtra("pm_city_intent_key", _city.getText().toString());
					intent.putExtra("pm_state_intent_key", _selectStateSpinner.getText().toString());
					// The state index is sent as a string, for example "4" or "-1" if no index was
					// stored.
					intent.putExtra("pm_state_index_intent_key", "" + _selectedStateIndex);
					intent.putExtra("pm_zipcode_intent_key", _zipcode.getText().toString());
					intent.putExtra("pm_phone_no_intent_key", _mobileNumber.getText().toString());
					intent.putExtra("pm_email_intent_key", _emailID.getText().toString());
					intent.putExtra("AccountId",_responseEnrollStubsAccount.getAccountId());
					// The registering-card flag is forwarded only when this screen received it as
					// true.
					if(getIntent().getBooleanExtra("IS_REG_CARD", false)){
						intent.putExtra("IS_REG_CARD",true);
					}
					startActivity(intent);
					// Closing this screen means Back from the confirmation screen does not return
					// to the filled form.
					finish();
				}else{	
					// On any other result the form stays as it was, so the user can retry with the
					// same input.
					HashMap<String,String> map = new HashMap<String,String>();
					map.put("Status","Failed");
					FlurryController.onEvent(this,"AMC Stubs Account Creation Status",map);
					AlertDialog.Builder alertDialog=new AlertDialog.Builder(this);
					alertDialog.setMessage("Enrollment "+" failed. Please try again. ");
					alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {   
						@Override 
						public void onClick(DialogInterface dialog, int which) {
							Log.e("AlertDialog", dialog.toString() +" "+which);
							dialog.dismiss();
						} 
					}); 
					alertDialog.create();
					alertDialog.show();
				}

			}

		}
	}

	/**
	 * Formats the picked date for the button, e.g. 5 March 2000 becomes "03/05/2000". This button
	 * text is what the request sends as the birthday.
	 */
	private void updateDisplay(long selectedDate) {
		java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(
				"MM/dd/yyyy");
		_birthdayBtn.setText(sdf.format(new Date(selectedDate)));
	}

	/**
	 * Checks fields in a fixed order and stops at the first failure, focusing that field and
	 * showing its dialog; returns true only when every check passes. Birthday and home market are
	 * not checked here.
	 */
	private boolean isValidCreateAccount() {
		boolean isValidatedOK = false;
		// The email values are not trimmed, and they are compared exactly, so differing case or a
		// trailing space fails the match.
		String emailValue = _emailID.getText().toString();
		String reEmailValue = _reTypeEmailID.getText().toString();
		String zipValue =_zipcode.getText().toString();
		// Only digits are kept, so "(555) 123-4567" is checked as "5551234567".
		String mobileValue = Text.digitsOnly(_mobileNumber.getText().toString());
		String password = _password.getText().toString().trim();
		String rePassword = _reTypePassword.getText().toString().trim();

		if (Text.isNull(emailValue)) {
			_emailID.requestFocus();
			showDialog(EMAIL_NULL_DIALOG);

		} else if (!NativeHelper.isValidEmail(emailValue)) {
			_emailID.requestFocus();
			showDialog(EMAIL_VALID_DIALOG);
		} else if (Text.isNull(reEmailValue)) {
			_reTypeEmailID.requestFocus();
			showDialog(RETYPE_EMAIL_NULL_DIALOG);
		} else if (!NativeHelper.isValidEmail(reEmailValue)) {
			showDialog(RETYPE_EMAIL_VALID_DIALOG);
			_reTypeEmailID.requestFocus();
		} else if (!emailValue.equals(reEmailValue)) {
			_reTypeEmailID.requestFocus();
			showDialog(BOTH_EMAIL_SAME);
		} else if (Text.isNull(password)) {
			_password.requestFocus();
			showDialog(PASSWORD_NULL_DIALOG);
		} else if (password.length() < 7) {
			_password.requestFocus();
			showDialog(PASSWORD_VALID_DIALOG);
		} else if (Text.isNull(rePassword)) {
			_reTypePassword.requestFocus();
			showDialog(RETYPE_PASSWORD_NULL_DIALOG);
		} else if (rePassword.length() < 7) {
			_reTypePassword.requestFocus();
			showDialog(RETYPE_PASSWORD_VALID_DIALOG);
		} else if (!password.equals(rePassword)) {
			_reTypePassword.requestFocus();
			showDialog(BOTH_PASSWORD_SAME);
		} else if (Text.isNull(_firstName.getText().toString())) {
			_firstName.requestFocus();
			showDialog(FIRST_NAME_DIALOG);
		} else if (Text.isNull(_lastName.getText().toString().trim())) {
			_lastName.requestFocus();
			showDialog(LAST_NAME_DIALOG);
		} else if (Text.isNull(_addressLine1.getText().toString().trim())) {
			_addressLine1.requestFocus();
			showDialog(ADDRESS_LINE1_DIALOG);
		} else if (Text.isNull(_city.getText().toString().trim())) {
			_city.requestFocus();
			showDialog(CITY_DIALOG);
		} else if (_selectStateSpinner.getText().equals("Select State")) {
			_selectStateSpinner.requestFocus();
			showDialog(SELECT_STATE);
		} else if (Text.isNull(zipValue)) {
			_zipcode.requestFocus();
			showDialog(ZIPCODE_NULL_DIALOG);
		}else if (!NativeHelper.isValidZipcode(zipValue)) {
			_zipcode.requestFocus();
			showDialog(ZIPCODE_VALID_DIALOG);
		} else if (Text.isNull(mobileValue) && _mobileOffers.isChecked()) {
			_mobileNumber.requestFocus();
			showDialog(MOBILE_NO_NULL_DIALOG);
		}else if (!NativeHelper.isValidMobile(mobileValue)){
			_mobileNumber.requestFocus();
			showDialog(MOBILE_NO_VALID_DIALOG);
		}	else if (!_acceptTermsCheckBox.isChecked()) {
			
			_acceptTermsCheckBox.requestFocus();
			showDialog(ACCEPT_AGGREMENT);
		} else {
			isValidatedOK = true;
		}

		return isValidatedOK;

	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog;
		String message = "";
		switch (id) {
		case EMAIL_NULL_DIALOG:
			message = "Please enter Email Address.";
			break;
		case EMAIL_VALID_DIALOG:
			message = "Please enter valid Email Address.";
			break;
		case RETYPE_EMAIL_NULL_DIALOG:
			message = "Please enter Retype Email Address.";
			break;
		case RETYPE_EMAIL_VALID_DIALOG:
			message = "Please enter valid Retype Email Address.";
			break;
		case PASSWORD_NULL_DIALOG:
			message = "Please enter Password.";
			break;
		case RETYPE_PASSWORD_NULL_DIALOG:
			message = "Please enter Retype Password.";
			break;
		case FIRST_NAME_DIALOG:
			message = "Please enter First Name.";
			break;
		case LAST_NAME_DIALOG:
			message = "Please enter Last Name.";
			break;
		case ADDRESS_LINE1_DIALOG:
			message = "Please enter Address.";
			break;
		case CITY_DIALOG:
			message = "Please enter City.";
			break;
		case MOBILE_NO_NULL_DIALOG:
			message = "Please enter Mobile Phone Number.";
			break;
		case SELECT_STATE:
			message = "Please select State.";
			break;
		case BOTH_EMAIL_SAME:
			message = "Email Address and Retype Email Address must be same.";
			break;
		case BOTH_PASSWORD_SAME:
			message = "Password and Retype Password must be same.";
			break;
		case ACCEPT_AGGREMENT:
			message = "Please accept AMC Stubs Terms & Conditions and AMC Privacy Policy.";
			break;
		case SELECT_HOME_MARKET:
			message = "Please Select Home Market.";
			break;
		case WRONG_DATE_DIALOG:
			message = "You must be 13 year old or older to join AMC Stubs.";
			break;
		case ZIPCODE_NULL_DIALOG:
			message = "Please enter Zip Code.";
			break;	
		case PASSWORD_VALID_DIALOG:
			message = "Please enter valid Password (Must be at least 7 characters).";
			break;	
		case RETYPE_PASSWORD_VALID_DIALOG:
			message = "Please enter valid Retype Password (Must be at least 7 characters).";
			break;	
		case MOBILE_NO_VALID_DIALOG:
			message = "Please enter valid Mobile Phone Number (10 digits).";
			break;	
		case ZIPCODE_VALID_DIALOG:
			message = "Please enter valid Zip Code (5 digits).";
			break;	
		}
		// The id is final so the OK listener can capture it and remove exactly this dialog.
		dialog = new AlertDialog.Builder(this).setMessage(message)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						removeDialog(id);
					}
				}).create();
		return dialog;
	}

	/**
	 * Accepts a birthday only if it lies at least the threshold before now; otherwise the age
	 * dialog is shown and the previous date stays.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// selectedDate is the picked day at midnight, used only for display.
			long selectedDate = NativeHelper.dateToMilliSeconds(dayOfMonth,
					monthOfYear, year, 0, 0, 0);
			// c keeps the current time of day while taking the picked date, so diffinTime is a
			// whole number of days. A future date gives a negative difference and is rejected.
			Calendar c = Calendar.getInstance();
			c.set(Calendar.YEAR, year);
			c.set(Calendar.DATE, dayOfMonth);
			c.set(Calendar.MONTH, monthOfYear);
			c.setTimeZone(TimeZone.getDefault());
			long diffinTime = Calendar.getInstance().getTimeInMillis()
					- c.getTimeInMillis();
			// roughly 13 years in milliseconds
			long millisin13year = 410260032000L;
			// Example: on a date in 2024, picking the same day in 2020 gives about four years,
			// below the threshold, so it is refused; picking the same day in 2000 gives about 24
			// years and is accepted.
			if (diffinTime < millisin13year) {
				showDialog(WRONG_DATE_DIALOG);

			} else {
				_year = year;
				_month = monthOfYear;
				_day = dayOfMonth;
				updateDisplay(selectedDate);
			}

		}
	};
	/**
	 * Shows the cached market names. A pick always updates the button and _marketId. Choosing a
	 * different index also resets the theatre choice, so the next theatre tap fetches that
	 * market's list; re-picking the same market keeps the current theatre.
	 */
	private void homeMarketForStubsDailog() {
		_alertDailogBuilder.setTitle("Select Home Market");
		
		_alertDailogBuilder.setSingleChoiceItems(_homeMarketList,
				_selectedHomeMarketIndex,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						_homeMarketBtn.setText(_homeMarketData.get(item)
								.getName());
						_marketId = _homeMarketData.get(item).getMarketId();
						if (item != _selectedHomeMarketIndex) {
							_selectedHomeMarketIndex = item;

							_preferredTheatreBtn
									.setText("Preferred Theatre");
							_selectedPreferredTheatreIndex = -1;
							_theatreId = null;
						}

						dialog.cancel();
					}
				});
		AlertDialog alert = _alertDailogBuilder.create();
		alert.show();

	}
	/**
	 * Shows the cached theatre names for the current market. The picked entry's getMarketId value
	 * is stored as _theatreId, which the request sends as the preferred theatre.
	 */
	private void preferredTheatresForStubsDailog() {
		_alertDailogBuilder.setTitle("Select Theatre");
		
		_alertDailogBuilder.setSingleChoiceItems(_homeMarketTheatreList,
				_selectedPreferredTheatreIndex,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						_preferredTheatreBtn
								.setText(_marketTheatreData.get(item).getName());
						_selectedPreferredTheatreIndex = item;
						_theatreId = _marketTheatreData.get(item).getMarketId();
						dialog.cancel();
					}
				});
		AlertDialog alert = _alertDailogBuilder.create();
		alert.show();

	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reset on every key so a previous Back prompt does not make later keys be swallowed.
		isCancel = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
					if(!_slidingDrawer.isOpened()){
						isCancel = true;
						new AlertDialog.Builder(this)
						.setMessage(
								"By pressing Back button, you will lose all of the information you have entered to join AMC Stubs. Are you sure you want to cancel?")
								.setCancelable(false)
								.setPositiveButton("Yes",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												CreateAccountActivity.this
														.finish();
											}
										}).setNegativeButton("No",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int id) {

													}
												}).show();
					}
		}
		return !isCancel ? super.onKeyDown(keyCode, event) : true;
	}
}
