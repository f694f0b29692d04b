/*
 * Builds a settings screen where the user switches location, push, email-offer and mobile-offer
 * flags and enters a mobile number, email, birth date, zip code and preferred theatre. Values are
 * loaded from and saved back to ApplicationPreferences, and changes are sent to a server through
 * three controllers created in onCreate: a profile controller after flag changes, an
 * email-preferences controller on email submit, and a browse-theatre controller when the theatre
 * field is tapped. setScreenData wraps each controller result in a Message for the inherited
 * handler, and updateUI then branches on the result type to show an error, open a theatre picker
 * or start a follow-up profile sync. Validation failures show the numbered alerts built in
 * onCreateDialog, and onStop reports the four flags to Flurry.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.bellevik.controllers.BrowseTheatreController;
import com.bellevik.controllers.ChangeEmailPreferencesController;
import com.bellevik.controllers.ChangeProfileController;
import com.bellevik.controllers.FlurryController;
import com.bellevik.dto.browseTheatre.Data;
import com.bellevik.dto.browseTheatre.RequestBrowseTheatre;
import com.bellevik.dto.browseTheatre.ResponseBrowseTheatre;
import com.bellevik.dto.changeemailpreferences.RequestChangeEmailPreferences;
import com.bellevik.pref.ApplicationPreferences;
import com.bellevik.pref.ContestActionPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.utils.stringutils.Text;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * Class MyPreferenceActivity
 * <p>
 * Screen Shows my preference setting for user
 * Handles multiple functionality
 * Flurry monitoring
 *
 * @extend {@link BaseMainActivity}
 */
public class MyPreferenceActivity extends BaseMainActivity {

    /**
     * Dialog ids passed to showDialog and matched in onCreateDialog; each id maps to one fixed
     * alert message.
     */
    private final int MOBILE_NULL_DIALOG = 0;
    private final int EMAIL_NULL_DIALOG = 1;
    private final int ZIPCODE_NULL_DIALOG = 2;
    private final int MOBILE_VALID_DIALOG = 3;
    private final int EMAIL_VALID_DIALOG = 4;
    private final int ZIPCODE_VALID_DIALOG = 5;
    private final int DATE_DIALOG = 6;
    private final int THEATRE_DIALOG = 7;
    private final int WRONG_DATE_DIALOG = 8;
    private final int NO_PREFERED_THEATRE_FOUND = 9;
    /**
     * The four toggles mirror the boolean flags in ApplicationPreferences, and the email and
     * mobile toggles also show or hide their entry forms.
     */
    private ToggleButton _locationTbtn;
    private ChangeEmailPreferencesController _emailPrefController;
    private ToggleButton _pushTbtn;
    private ToggleButton _emailTbtn;
    private LinearLayout _emailLinearLayout;
    private LinearLayout _mobileLinearLayout;
    private EditText _mobileET;
    private EditText _emailET;
    private EditText _zipcodeET;
    private EditText _theatreET;
    private EditText _birthdayET;
    private Button _emailSubmitBtn;
    private Button _mobileSubmitBtn;
    private ToggleButton _mobileTbtn;
    private TextView _mobileTV;
    private TextView _emailTV;
    /**
     * Theatres returned by the last zip-code search; its order matches _theatreList, so a picker
     * index finds the theatre id at the same index.
     */
    private ArrayList<Data> _responseTheatresArrayList;
    /**
     * Names shown in the single-choice theatre picker, built from _responseTheatresArrayList in
     * updateUI.
     */
    private String[] _theatreList;
    /**
     * Empty until a theatre is picked in the picker; while empty, submitEmailOffer keeps the
     * theatre id already stored in preferences.
     */
    private String _theatreIdForSubmition = "";
    /**
     * Read from the launching Intent; when true the screen opens with the mobile-offer form shown
     * and the number field focused.
     */
    private boolean isMobileOffer;
    private ImageButton _informationBtn;
    private ChangeProfileController _changeProfileController;
    /**
     * Year, month and day the date picker opens on; set to today in onCreate and replaced only
     * when a picked date passes the age check.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Checks the picked birth date (at least 13 years ago) and shows it.
     */
    // the callback received when the user "sets" the date in the dialog
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            {
                // Builds a Calendar for the picked day that keeps the current time of day, so the
                // difference below measures whole-day age against now.
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                c.set(Calendar.MONTH, monthOfYear);
                c.setTimeZone(TimeZone.getDefault());
                // Elapsed time from the picked date to now; a future date gives a negative value
                // and so always fails the check below.
                long diffInMillis = Calendar.getInstance().getTimeInMillis() - c.getTimeInMillis();
                long millisIn13year = 410260032000L;
                // A date picked exactly 12 years ago gives a difference below the threshold and
                // shows WRONG_DATE_DIALOG, leaving mYear, mMonth, mDay and _birthDate unchanged.
                if (diffInMillis < millisIn13year)
                    showDialog(WRONG_DATE_DIALOG);
                else {
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    // The stored value comes from NativeHelper for the picked day at 0:00:00; it
                    // feeds both the field text and the later submit.
                    long selectedDate = NativeHelper.dateToMilliSeconds(dayOfMonth, monthOfYear, year, 0, 0, 0);
                    _birthDate = selectedDate;
                    updateDisplay(selectedDate);
                }
            }
        }
    };
    private BrowseTheatreController _browseTheatreController;
    /**
     * Birth date in milliseconds, set from preferences in prefillTextBoxes or from the picker;
     * submitEmailOffer saves it and formats it for the request.
     */
    private long _birthDate;
    /**
     * Used only in onCreate to read today's year, month and day for the date picker's start.
     */
    Calendar calendar;

    /**
     * Called when the activity is first created.
     * Initializes the UI
     *
     * @param savedInstanceState Bundle object
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.my_preference);
        // Read before the views are wired, so the block further down can force the mobile form
        // open.
        isMobileOffer = getIntent().getBooleanExtra("isMobileOffer", false);
        super.onCreate(savedInstanceState);
        _locationTbtn = (ToggleButton) findViewById(R.id.location_toggle_btn);
        _pushTbtn = (ToggleButton) findViewById(R.id.push_toggle_btn);
        _emailTbtn = (ToggleButton) findViewById(R.id.email_toggle_btn);
        _mobileSubmitBtn = (Button) findViewById(R.id.preference_mobile_submit_btn);
        _emailSubmitBtn = (Button) findViewById(R.id.preference_email_submit_btn);
        _emailLinearLayout = (LinearLayout) findViewById(R.id.pref_email_offer_linear_layout);
        _emailTV = (TextView) findViewById(R.id.pref_email_thankyou_tv);
        _mobileTV = (TextView) findViewById(R.id.pref_mobile_thankyou_tv);
        _mobileET = (EditText) findViewById(R.id.preference_mobile_edittext);
        _emailET = (EditText) findViewById(R.id.preference_emailid_edittext);
        _birthdayET = (EditText) findViewById(R.id.preference_birthday_edittext);
        _zipcodeET = (EditText) findViewById(R.id.preference_zipcode_edittext);
        _theatreET = (EditText) findViewById(R.id.preference_preferred_theatre_edittext);
        _informationBtn = (ImageButton) findViewById(R.id.acc_settings_header_info_btn);
        _mobileLinearLayout = (LinearLayout) findViewById(R.id.pref_mobile_offer_linear_layout);
        _mobileET = (EditText) findViewById(R.id.preference_mobile_edittext);
        _mobileTbtn = (ToggleButton) findViewById(R.id.mobile_toggle_btn);
        // Any change to the zip code clears the chosen theatre name, because the theatre list
        // comes from a search on the zip code.
        _zipcodeET.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                _theatreET.setText("");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        _locationTbtn.setOnClickListener(this);
        _pushTbtn.setOnClickListener(this);
        _emailTbtn.setOnClickListener(this);
        _mobileTbtn.setOnClickListener(this);
        _informationBtn.setOnClickListener(this);
        // The theatre field takes no keyboard input; a tap goes to onClick, which validates the
        // zip code and starts a theatre search.
        _theatreET.setFocusable(false);
        _theatreET.setCursorVisible(false);
        _theatreET.setOnClickListener(this);
        _theatreET.setKeyListener(null);
        _birthdayET.setFocusable(false);
        _birthdayET.setCursorVisible(false);
        // Taps open a date picker on mYear, mMonth and mDay; mDateSetListener checks the chosen
        // date before it is shown.
        _birthdayET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(MyPreferenceActivity.this,
                        mDateSetListener,
                        mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        _birthdayET.setKeyListener(null);
        _mobileSubmitBtn.setOnClickListener(this);
        _emailSubmitBtn.setOnClickListener(this);
        // setPrefrenceState must run before prefillTextBoxes only for the toggles; prefill runs
        // after the zip-code watcher is attached, so it sets the zip code before the theatre name
        // to keep the watcher from clearing the prefilled theatre.
        setPrefrenceState();
        prefillTextBoxes();
        // Today's date is set as the picker start after prefill, so the picker opens on today even
        // when a stored birth date is shown.
        calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The numbers given to the controllers (43 profile, 38 email preferences, 13 browse
        // theatre) are the messageId values setScreenData tests against.
        _changeProfileController = new ChangeProfileController(this, 43);
        _changeProfileController.isResponseNeeded = true;
        _emailPrefController = new ChangeEmailPreferencesController(this, 38);
        _browseTheatreController = new BrowseTheatreController(this, 13);
        try {
            // Runs after setPrefrenceState has hidden both forms, so when launched with
            // isMobileOffer the mobile form is reopened, the field accepts digits and the soft
            // keyboard is kept visible.
            if (isMobileOffer) {
                _mobileTbtn.setChecked(true);
                _mobileLinearLayout.setVisibility(View.VISIBLE);
                _mobileET.setInputType(InputType.TYPE_CLASS_NUMBER);
                _mobileET.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        } catch (Exception ei) {

        }


        // setPrefrenceState hid the email form, so a checked email toggle shows the thank-you text
        // here and an unchecked one hides it.
        if (_emailTbtn.isChecked()) {
            if (_emailLinearLayout.getVisibility() == View.VISIBLE) {
                _emailTV.setVisibility(View.GONE);
            } else {
                _emailTV.setVisibility(View.VISIBLE);
            }
        } else {
            _emailTV.setVisibility(View.GONE);
        }
    }

    /**
     * Prefills the textboxes(email, mobile, zipcode, theatre, birthdate) all data get from application preference
     */
    private void prefillTextBoxes() {
        // Text fields are filled from stored values; a zero stored birth date leaves the birthday
        // field empty, which isValidEmailData treats as missing.
        _mobileET.setText(ApplicationPreferences.getMobile(this));
        _emailET.setText(ApplicationPreferences.getEmail(this));
        _zipcodeET.setText(ApplicationPreferences.getZipcode(this));
        _theatreET.setText(ApplicationPreferences.getTheatreName(this));
        if (ApplicationPreferences.getBirthDate(this) != 0) {
            _birthDate = ApplicationPreferences.getBirthDate(this);
            updateDisplay(_birthDate);
        }
    }

    /**
     * Sets the page State of my preferences.
     */
    private void setPrefrenceState() {
        _emailTbtn.setChecked(ApplicationPreferences.isEmailOfferEnabled(this));
        _mobileTbtn.setChecked(ApplicationPreferences.isMobileOfferEnabled(this));
        _locationTbtn.setChecked(ApplicationPreferences.isLocationEnabled(this));
        _pushTbtn.setChecked(ApplicationPreferences.isPushEnabled(this));
        // Both entry forms start hidden whatever the toggle state; onCreate and the toggle clicks
        // decide later whether they open.
        _emailLinearLayout.setVisibility(View.GONE);
        _mobileLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Each toggle change is saved to preferences first and then sent with a profile request;
        // showSppiner stays up until updateUI runs hideSppiner.
        switch (v.getId()) {
            case R.id.acc_settings_header_info_btn: {
                FlurryController.onEvent(
                        this,
                        "Header Info Button Clicked",
                        null
                );
                Intent intent = new Intent();
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("parent_module", 7);
                intent.putExtra("webUrl", AppConstants.AMC_INFO_BTN_URL);
                startActivity(intent);
                break;
            }
            case R.id.location_toggle_btn: {
                // The toggle has already flipped when the click arrives, so isChecked gives the
                // new value to store.
                ApplicationPreferences.setLocationEnabled(_locationTbtn.isChecked(), this);
                _changeProfileController.requestService(null);
                showSppiner();
                break;
            }
            case R.id.push_toggle_btn: {
                ApplicationPreferences.setPushEnabled(_pushTbtn.isChecked(), this);
                _changeProfileController.requestService(null);
                showSppiner();
                break;
            }
            case R.id.email_toggle_btn: {
                // Turning email offers off saves and syncs at once; turning them on only opens the
                // form, and the flag is saved later by submitEmailOffer.
                if (!_emailTbtn.isChecked()) {
                    ApplicationPreferences.setEmailOfferEnabled(false, this);
                    _changeProfileController.requestService(null);
                    showSppiner();
                }
                _emailLinearLayout.setVisibility(_emailTbtn.isChecked() ? View.VISIBLE : View.GONE);
                if (_emailLinearLayout.getVisibility() == View.VISIBLE) {
                    _emailET.requestFocus();
                }
                // Right after the line above, a checked toggle means a visible form, so the
                // thank-you text ends up hidden in both branches here.
                if (_emailTbtn.isChecked()) {
                    if (_emailLinearLayout.getVisibility() == View.VISIBLE) {
                        _emailTV.setVisibility(View.GONE);
                    } else {
                        _emailTV.setVisibility(View.VISIBLE);
                    }
                } else {
                    _emailTV.setVisibility(View.GONE);
                }
                break;
            }
            // The zip code must be present and valid before a theatre search is sent; otherwise
            // the matching alert is shown and the zip field gets focus.
            case R.id.preference_preferred_theatre_edittext: {
                String zipcode = _zipcodeET.getText().toString();
                if (Text.isNull(zipcode)) {
                    showDialog(ZIPCODE_NULL_DIALOG);
                    _zipcodeET.requestFocus();
                } else {
                    if (!NativeHelper.isValidZipcode(zipcode)) {
                        showDialog(ZIPCODE_VALID_DIALOG);
                        _zipcodeET.requestFocus();
                    } else {
                        RequestBrowseTheatre requestBrowseTheatre = new RequestBrowseTheatre();
                        requestBrowseTheatre.setZipCode(_zipcodeET.getText().toString());
                        // Request type 1 is sent with every search from this screen; the result
                        // comes back through setScreenData as a ResponseBrowseTheatre.
                        requestBrowseTheatre.setRequestType(1);
                        _browseTheatreController.requestService(requestBrowseTheatre);
                        showSppiner();
                    }
                }
                break;
            }
            case R.id.preference_email_submit_btn: {
                if (isValidEmailData())
                    submitEmailOffer();
                break;
            }
            case R.id.mobile_toggle_btn: {
                // Same flow as the email toggle: turning off saves and syncs now, turning on only
                // opens the number form.
                if (!_mobileTbtn.isChecked()) {
                    ApplicationPreferences.setMobileOfferEnabled(false, this);
                    _changeProfileController.requestService(null);
                    showSppiner();
                }
                _mobileLinearLayout.setVisibility(!_mobileTbtn.isChecked() ? View.GONE : View.VISIBLE);
                if (_mobileLinearLayout.getVisibility() == View.VISIBLE) {
                    _mobileET.requestFocus();
                }
                // The thank-you text stays hidden until submitMobileOffer shows it after a valid
                // submit.
                _mobileTV.setVisibility(View.GONE);
                break;
            }
            case R.id.preference_mobile_submit_btn: {
                if (isValidMobileData())
                    submitMobileOffer();
                break;
            }
            default:
                super.onClick(v);
        }
    }

    /**
     * Returns true only for a mobile number that is present and passes NativeHelper.isValidMobile;
     * otherwise it shows the matching alert and focuses the field.
     */
    private boolean isValidMobileData() {
        boolean isDataValid = false;
        // Non-digits are stripped before checking, so input like "(555) 123-4567" is tested as its
        // digits; the value saved later is the raw field text.
        String mobileValue = Text.digitsOnly(_mobileET.getText().toString());
        if (Text.isNull(mobileValue)) {
            showDialog(MOBILE_NULL_DIALOG);
            _mobileET.requestFocus();
        } else {
            if (!NativeHelper.isValidMobile(mobileValue)) {
                showDialog(MOBILE_VALID_DIALOG);
                _mobileET.requestFocus();
            } else {
                isDataValid = true;
            }
        }
        return isDataValid;
    }

    /**
     * Checks in a fixed order (email present, email format, birth date, zip present, zip format,
     * theatre) and stops at the first failure with its alert and focus; returns true only when
     * every check passes.
     */
    private boolean isValidEmailData() {
        boolean isDataValid = false;
        String emailValue = _emailET.getText().toString();
        if (Text.isNull(emailValue)) {
            showDialog(EMAIL_NULL_DIALOG);
            _emailET.requestFocus();
        } else {
            if (!NativeHelper.isValidEmail(emailValue)) {
                showDialog(EMAIL_VALID_DIALOG);
                _emailET.requestFocus();
            } else {
                if (Text.isNull(_birthdayET.getText().toString())) {
                    showDialog(DATE_DIALOG);
                    _birthdayET.requestFocus();
                } else {
                    if (Text.isNull(_zipcodeET.getText().toString())) {
                        showDialog(ZIPCODE_NULL_DIALOG);
                        _zipcodeET.requestFocus();
                    } else {
                        if (!NativeHelper.isValidZipcode(_zipcodeET.getText().toString())) {
                            showDialog(ZIPCODE_VALID_DIALOG);
                            _zipcodeET.requestFocus();
                        } else {
                            if (Text.isNull(_theatreET.getText().toString().trim())) {
                                showDialog(THEATRE_DIALOG);
                                _theatreET.requestFocus();
                            } else {
                                isDataValid = true;
                            }
                        }
                    }
                }
            }
        }
        return isDataValid;
    }

    /**
     * Saves the mobile flag and number, mirrors the flag into ContestActionPreference, swaps the
     * form for the thank-you text and sends a profile request with the stored values.
     */
    private void submitMobileOffer() {
        ApplicationPreferences.setMobileOfferEnabled(_mobileTbtn.isChecked(), this);
        ContestActionPreference.setSMSStatus(this, _mobileTbtn.isChecked());
        ApplicationPreferences.setMobile(_mobileET.getText().toString(), this);
        _mobileLinearLayout.setVisibility(View.GONE);
        _mobileTV.setVisibility(View.VISIBLE);
        _changeProfileController.requestService(null);
        showSppiner();
    }

    /**
     * Writes every email-form value to preferences first, then builds the request by reading them
     * back, so the request carries exactly what was stored.
     */
    private void submitEmailOffer() {
        ApplicationPreferences.setEmailOfferEnabled(_emailTbtn.isChecked(), this);
        ContestActionPreference.setEmailStatus(this, _emailTbtn.isChecked());
        ApplicationPreferences.setEmail(_emailET.getText().toString(), this);
        ApplicationPreferences.setZipcode(_zipcodeET.getText().toString(), this);
        // When no theatre was picked in this session the stored theatre id is kept, and only the
        // shown name is overwritten.
        if (!Text.isNull(_theatreIdForSubmition))
            ApplicationPreferences.setTheatre(_theatreIdForSubmition, this);
        ApplicationPreferences.setTheatreName(_theatreET.getText().toString(), this);
        ApplicationPreferences.setBirthDate(_birthDate, this);
        RequestChangeEmailPreferences requestChangeEmailPreferences = new RequestChangeEmailPreferences();
        requestChangeEmailPreferences.setTheatreId(ApplicationPreferences.getTheatre(this));
        requestChangeEmailPreferences.setEmail(ApplicationPreferences.getEmail(this));
        requestChangeEmailPreferences.setZipCode(ApplicationPreferences.getZipcode(this));
        // The long from getBirthDate is formatted directly as milliseconds, so a birth date of
        // March 5, 2001 is sent as "2001-03-05".
        SimpleDateFormat formatForHit = new SimpleDateFormat("yyyy-MM-dd");
        requestChangeEmailPreferences.setBirthDate(formatForHit.format(ApplicationPreferences.getBirthDate(this)));
        // The reply arrives in setScreenData with messageId 38; an "OK" string then starts a
        // profile sync in updateUI.
        _emailPrefController.requestService(requestChangeEmailPreferences);
        showSppiner();
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        // An id not in the switch leaves the message empty and the alert still shows.
        String message = "";
        switch (id) {
            case MOBILE_NULL_DIALOG:
                message = "Please enter Mobile/Cell Number.";
                break;
            case EMAIL_NULL_DIALOG:
                message = "Please enter valid Email Address.";
                break;
            case ZIPCODE_NULL_DIALOG:
                message = "Please enter Zip Code.";
                break;
            case MOBILE_VALID_DIALOG:
                message = "Please enter valid Mobile/Cell Number (10 digits).";
                break;
            case EMAIL_VALID_DIALOG:
                message = "Please enter valid Email Address.";
                break;
            case ZIPCODE_VALID_DIALOG:
                message = "Please enter valid Zip Code (5 digits).";
                break;
            case DATE_DIALOG:
                message = "Please select Birth date.";
                break;
            case THEATRE_DIALOG:
                message = "Please select Preferred theatre";
                break;
            case WRONG_DATE_DIALOG:
                message = "You must be 13 year old or older.";
                break;
            case NO_PREFERED_THEATRE_FOUND:
                message = "No preferred theatres were found for the supplied criteria";
                break;
        }
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // removeDialog drops the cached dialog for this id, so the next showDialog
                        // builds it again through this method.
                        removeDialog(id);
                    }
                }).create();
        return dialog;
    }

    /**
     * Formats with the default locale and the pattern as written, for example "March 05,2001" with
     * no space after the comma.
     */
    private void updateDisplay(long selectedDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd,yyyy");
        _birthdayET.setText(sdf.format(new Date(selectedDate)));
    }

    /**
     * This function receives the response object and passes it to the handler.
     *
     * @param screenData response object.
     * @param messageId  This will uniquely identify the controller from other one.
     * @param statusCode time value passed along with the response.
     */
    @Override
    public void setScreenData(Object screenData, int messageId, long statusCode) {
        // Controller results are wrapped in a Message carrying the result and messageId and sent
        // to the inherited handler; updateUI handles them by the type of msg.obj.
        try {
            // The email-preferences result (id 38) is checked first, so it is forwarded even when
            // it is an error object; the error is still handled by its type in updateUI.
            if (messageId == 38 && null != screenData) {
                Message msg = new Message();
                msg.obj = screenData;
                msg.arg1 = messageId;
                handler.sendMessage(msg);
            } else if (screenData instanceof MyError) {
                Message message = new Message();
                message.obj = screenData;
                handler.sendMessage(message);
            } else if (screenData instanceof ResponseBrowseTheatre) {
                if (screenData == null) {
                    _zipcodeET.requestFocus();
                    showDialog(NO_PREFERED_THEATRE_FOUND);
                } else {
                    Message msg = new Message();
                    msg.obj = screenData;
                    msg.arg1 = messageId;
                    handler.sendMessage(msg);
                }
            } else if (messageId == 43) {
                Message msg = new Message();
                msg.obj = screenData;
                msg.arg1 = messageId;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            // Any exception while routing is only logged, so that response never reaches updateUI
            // and the spinner stays up.
            Log.e(getClass().toString(), "Exception");
        }
    }

    @Override
    public void updateUI(Message msg) {
        // Every response ends the spinner shown when its request was sent.
        hideSppiner();
        if (msg.obj instanceof MyError) {
            if (!isFinishing()) {
                AlertDialog dialog = new AlertDialog.Builder(this).setMessage(((MyError) msg.obj).getErrorMsg()).setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        }).create();
                dialog.show();
            }
        } else if (msg.obj instanceof String) {

            // An "OK" string from the email-preferences service starts a profile sync and swaps
            // the email form for the thank-you text; any other string shows a generic invalid-data
            // alert.
            if (((String) msg.obj).equalsIgnoreCase("OK")) {
                _changeProfileController.requestService(null);
                showSppiner();
                _emailLinearLayout.setVisibility(View.GONE);
                _emailTV.setVisibility(View.VISIBLE);
            } else {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setMessage("Data is not valid. Please fill the correct data.");
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.e("AlertDialog", dialog.toString() + " "
                                + which);
                        dialog.dismiss();
                    }
                });
                alertDialog.create();
                alertDialog.show();
            }
        } else if (msg.obj instanceof ResponseBrowseTheatre) {
            // An empty theatre list shows NO_PREFERED_THEATRE_FOUND and focuses the zip field;
            // otherwise the names fill a single-choice picker.
            ResponseBrowseTheatre responseBrowseTheatre = (ResponseBrowseTheatre) msg.obj;
            _responseTheatresArrayList = new ArrayList<Data>();
            _responseTheatresArrayList = responseBrowseTheatre.getDataArr();
            if (_responseTheatresArrayList.size() == 0) {
                _zipcodeET.requestFocus();
                showDialog(NO_PREFERED_THEATRE_FOUND);
            } else {
                _theatreList = new String[_responseTheatresArrayList.size()];
                for (int i = 0; i < _theatreList.length; i++) {
                    _theatreList[i] = _responseTheatresArrayList.get(i).getTheatreName();
                }
                AlertDialog.Builder _alertDailogBuilder = new AlertDialog.Builder(this);
                _alertDailogBuilder.setTitle("Select Preferred Theatre");
                // Passing -1 leaves nothing preselected; picking item i shows _theatreList[i] and
                // keeps the id from the same index of the response list.
                _alertDailogBuilder.setSingleChoiceItems(_theatreList, -1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        _theatreET.setText(_theatreList[item]);
                        // This id is saved only on email submit; until then, changing the zip code
                        // clears the name but not this id.
                        _theatreIdForSubmition = _responseTheatresArrayList.get(item).getTheatreId();
                        dialog.cancel();
                    }
                });
                AlertDialog alert = _alertDailogBuilder.create();
                alert.show();
            }
        } else {
            // Any other result, such as the profile reply, goes to showContest.
            showContest();
        }
    }

    @Override
    protected void onStop() {
        // Each time the screen stops, the four stored flags are sent to Flurry as "true" or
        // "false" strings under readable keys.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Location Service", ApplicationPreferences.isLocationEnabled(this) + "");
        map.put("Offer Notification", ApplicationPreferences.isPushEnabled(this) + "");
        map.put("AMC Theatre Email Offer", ApplicationPreferences.isEmailOfferEnabled(this) + "");
        map.put("AMC Theatre Mobile Offer", ApplicationPreferences.isMobileOfferEnabled(this) + "");
        FlurryController.onEvent(
                this,
                "My Preferences States",
                map
        );
        super.onStop();
    }
}
