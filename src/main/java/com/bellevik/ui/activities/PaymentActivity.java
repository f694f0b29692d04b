package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.bellevik.controllers.FlurryController;
import com.bellevik.controllers.PurchaseStubsRenewalController;
import com.bellevik.dto.purchasestubsrenewal.RequestPurchaseStubsRenewal;
import com.bellevik.dto.purchasestubsrenewal.ResponsePurchaseStubsRenewal;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.utils.stringutils.Text;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * This Activity displays the functionality to Purchase Membership.
 * 
 */

public class PaymentActivity extends BaseMainActivity {

    private TextView _purchaseAmountText;
    private TextView _firstnameEditText;
    private TextView _lastNamEditText;
    private TextView _addressEditText;
    private TextView _floorEditText;
    private TextView _cityEditText;
    private TextView _zipcodeEditText;
    private TextView _phoneEditText;
    private TextView _cardNumberEditText;
    private TextView _securityEditText;
    private Button _selectCardBtn;
    private Button _selectStateSpinner;
    private Button _selectExpirationDateBtn;
    private PurchaseStubsRenewalController _purchaseStubsMembershipController;
    private TextView _whatIsThisTxt;

    private SpannableString _content;
    private Calendar _calendar;
    private int _year;
    private int _month;
    private int _day;
    /**
     * Dialog ids passed to showDialog and matched in onCreateDialog. Each must stay unique, since
     * the switch there picks the message by id.
     */
    private final int FIRST_NAME_DIALOG = 0;
    private final int LAST_NAME_DIALOG = 1;
    private final int ADDRESS_LINE1_DIALOG = 2;
    private final int FLOOR_DAILOG = 3;
    private final int CITY_DIALOG = 4;
    private final int SELECT_STATE = 5;
    private final int ZIPCODE_NULL_DIALOG = 6;
    private final int MOBILE_NO_NULL_DIALOG = 7;
    private final int EMAIL_NULL_DIALOG = 8;
    private final int CARD_TYPE_DAILOG = 9;
    private final int EXPIRATION_DATE_DAILOG = 10;
    private final int CARD_NO_DAILOG = 11;
    private final int SECURITY_DAILOG = 12;
    private final int ZIPCODE_VALID_DIALOG = 13;
    private final int MOBILE_NO_VALID_DIALOG = 14;
    private final int EMAIL_VALID_DIALOG = 15;
    private int _selectedStateIndex = -1;

    private String _amId = "";
    private int _cardType;
    private boolean _expDateSelected = false;

    /**
     * _cardTypeStrArr and _cardTypeIntArr are parallel arrays. The label at index i maps to the
     * card code at index i, so "American Express Card" (index 3) sends 1. Reordering one array
     * without the other changes the code that is sent.
     */
    final CharSequence[] _cardTypeStrArr = { "Visa Card", "Master Card", "Discover Card", "American Express Card" };
    final int[] _cardTypeIntArr = { 2, 3, 4, 1 };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate; the base class may rely on the content view
        // already being present.
        setContentView(R.layout.purchase_membership);
        super.onCreate(savedInstanceState);
        _purchaseAmountText = (TextView) findViewById(R.id.purchase_amt);
        _firstnameEditText = (TextView) findViewById(R.id.purchase_firstname_edittext);
        _lastNamEditText = (TextView) findViewById(R.id.purchase_lastname_edittext);
        _addressEditText = (TextView) findViewById(R.id.purchase_address_edittext);
        _floorEditText = (TextView) findViewById(R.id.purchase_floor_edittext);
        _cityEditText = (TextView) findViewById(R.id.purchase_city_edittext);
        _zipcodeEditText = (TextView) findViewById(R.id.purchase_zipcode_edittext);
        _phoneEditText = (TextView) findViewById(R.id.purchase_phone_edittext);
        _cardNumberEditText = (TextView) findViewById(R.id.purchase_cardnumber_edittext);
        _securityEditText = (TextView) findViewById(R.id.purchase_security_edittext);

        _selectStateSpinner = (Button) findViewById(R.id.purchase_select_state_btn);
        _selectCardBtn = (Button) findViewById(R.id.purchase_select_card_btn);
        _selectExpirationDateBtn = (Button) findViewById(R.id.purchase_select_expiration_date_btn);
        _whatIsThisTxt = (TextView) findViewById(R.id.what_txt);

        _calendar = Calendar.getInstance();
        _year = _calendar.get(Calendar.YEAR);
        _month = _calendar.get(Calendar.MONTH);
        // The day is fixed at 1 because only month and year reach the request, through the MM-yyyy
        // text.
        _day = 1;

        // The starting Intent must carry extras with "AmId" and "Amount". Without extras,
        // getExtras() returns null and onCreate fails.
        _amId = getIntent().getExtras().getString("AmId");
        double amount = getIntent().getExtras().getDouble("Amount");
        _purchaseAmountText.setText("$" + NativeHelper.roundOff2placeStr(amount));

        _content = new SpannableString("What is this?");
        _content.setSpan(new UnderlineSpan(), 0, _content.length(), 0);
        _whatIsThisTxt.setText(_content);
        _whatIsThisTxt.setTextColor(Color.WHITE);

    }

    /**
     * Checks run in a fixed order, and only the first failing field gets focus and its dialog.
     * Returns true only when every check passes. The Apt/Floor field is not checked here.
     */
    private boolean isVaildPurrchaceMembership() {

        boolean flag = false;
        if (Text.isNull(_firstnameEditText.getText().toString())) {
            _firstnameEditText.requestFocus();
            showDialog(FIRST_NAME_DIALOG);
        } else if (Text.isNull(_lastNamEditText.getText().toString())) {
            _lastNamEditText.requestFocus();
            showDialog(LAST_NAME_DIALOG);
        } else if (Text.isNull(_addressEditText.getText().toString())) {
            _addressEditText.requestFocus();
            showDialog(ADDRESS_LINE1_DIALOG);
        } else if (Text.isNull(_cityEditText.getText().toString())) {
            _cityEditText.requestFocus();
            showDialog(CITY_DIALOG);
        } else if (Text.isNull(_zipcodeEditText.getText().toString())) {
            _zipcodeEditText.requestFocus();
            showDialog(ZIPCODE_NULL_DIALOG);
        } else if (!NativeHelper.isValidZipcode(_zipcodeEditText.getText().toString())) {
            _zipcodeEditText.requestFocus();
            showDialog(ZIPCODE_VALID_DIALOG);
        } else if (Text.isNull(_phoneEditText.getText().toString())) {
            _phoneEditText.requestFocus();
            showDialog(MOBILE_NO_NULL_DIALOG);
        } else if (!NativeHelper.isValidMobile(_phoneEditText.getText().toString())) {
            _phoneEditText.requestFocus();
            showDialog(MOBILE_NO_VALID_DIALOG);
        } else if (Text.isNull(_cardNumberEditText.getText().toString())) {
            _cardNumberEditText.requestFocus();
            showDialog(CARD_NO_DAILOG);
        } else if (Text.isNull(_securityEditText.getText().toString())) {
            _securityEditText.requestFocus();
            showDialog(SECURITY_DAILOG);
        } else if (_selectStateSpinner.getText().equals("Select State")) {
            _selectStateSpinner.requestFocus();
            showDialog(SELECT_STATE);
        } else if (_cardType == 0) {
            _selectCardBtn.requestFocus();
            showDialog(CARD_TYPE_DAILOG);
        } else if (!_expDateSelected) {
            _selectExpirationDateBtn.requestFocus();
            showDialog(EXPIRATION_DATE_DAILOG);
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    protected Dialog onCreateDialog(int id) {

        String message = "";
        switch (id) {
        case FIRST_NAME_DIALOG:
            message = "Please enter First Name.";
            break;
        case LAST_NAME_DIALOG:
            message = "Please enter Last Name.";
            break;
        case ADDRESS_LINE1_DIALOG:
            message = "Please enter Address.";
            break;
        case FLOOR_DAILOG:
            message = "Please enter Apt/Floor/Suite.";
            break;
        case CITY_DIALOG:
            message = "Please enter City.";
            break;
        case SELECT_STATE:
            message = "Please select State.";
            break;
        case ZIPCODE_NULL_DIALOG:
            message = "Please enter Zip Code.";
            break;
        case MOBILE_NO_NULL_DIALOG:
            message = "Please enter Mobile Phone Number.";
            break;
        case EMAIL_NULL_DIALOG:
            message = "Please enter Email Address.";
            break;
        case CARD_TYPE_DAILOG:
            message = "Please select Card Type.";
            break;
        case EXPIRATION_DATE_DAILOG:
            message = "Please select Card Expiration Date";
            break;
        case CARD_NO_DAILOG:
            message = "Please enter Card Number.";
            break;
        case SECURITY_DAILOG:
            message = "Please enter Security Code.";
            break;
        case ZIPCODE_VALID_DIALOG:
            message = "Please enter valid Zip Code (5 digits).";
            break;
        case MOBILE_NO_VALID_DIALOG:
            message = "Please enter valid Mobile Phone Number (10 digits).";
            break;

        case EMAIL_VALID_DIALOG:
            message = "Please enter valid Email Address.";
            break;

        default:
            break;
        }

        // The alert is shown straight from the builder, so the message for the current id is
        // displayed each time this runs.
        AlertDialog.Builder _dailogBuilder = new AlertDialog.Builder(this).setMessage(message).setCancelable(true).setPositiveButton("OK",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                });
        _dailogBuilder.show();
        return super.onCreateDialog(id);

    }

    public void cardClickHandler(View view) {
        switch (view.getId()) {

        case R.id.purchase_select_state_btn:

            final AlertDialog.Builder _alertDailogBuilder = new AlertDialog.Builder(PaymentActivity.this);
            _alertDailogBuilder.setTitle("Select State");
            // The previous choice is pre-checked; -1 means nothing is selected yet. The chosen
            // index is kept so the list reopens on it.
            _alertDailogBuilder.setSingleChoiceItems(AppConstants.STATES_ARR, _selectedStateIndex, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int item) {

                    _selectStateSpinner.setText(AppConstants.STATES_ARR[item]);
                    _selectedStateIndex = item;
                    dialog.cancel();
                }
            });
            AlertDialog alert = _alertDailogBuilder.create();
            alert.show();
            break;

        case R.id.purchase_select_card_btn:

            AlertDialog.Builder alertDailogBuilder = new AlertDialog.Builder(PaymentActivity.this);
            alertDailogBuilder.setTitle("Select Card Type");

            // -1 means the list opens with nothing checked each time, even after a card type was
            // chosen.
            alertDailogBuilder.setSingleChoiceItems(_cardTypeStrArr, -1, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int item) {
                    _selectCardBtn.setText(_cardTypeStrArr[item]);
                    _cardType = _cardTypeIntArr[item];
                    dialog.cancel();
                }
            });

            AlertDialog alertCard = alertDailogBuilder.create();
            alertCard.show();
            break;

        case R.id.purchase_select_expiration_date_btn:

            // The picker opens on the last chosen year and month. Before any choice it opens on
            // the current month, day 1.
            final DatePickerDialog datePickerDialogFields = new DatePickerDialog(PaymentActivity.this, mDateSetListener, _year, _month, _day);

            // Reflection finds the dialog's private mDatePicker field and hides the second child
            // of the picker's first inner layout. If the field is missing or the layout differs,
            // the failure is only logged and the dialog still opens with all fields.
            for (Field datePickerDialogField : datePickerDialogFields.getClass().getDeclaredFields()) {
                if (datePickerDialogField.getName().equals("mDatePicker")) {
                    datePickerDialogField.setAccessible(true);
                    DatePicker datePicker;
                    try {
                        datePicker = (DatePicker) datePickerDialogField.get(datePickerDialogFields);

                        ViewGroup group = (ViewGroup) datePicker;
                        ViewGroup group1 = (ViewGroup) group.getChildAt(0);
                        Log.v("DialogPickerActivity", String.format("%s children", group1.getChildCount()));

                        // The inner catch keeps the dialog usable when the inner layout has fewer
                        // children than expected.
                        try {
                            View v1 = group1.getChildAt(1);
                            v1.setVisibility(View.GONE);
                        } catch (Exception e) {
                            Log.v("DialogPickerActivity", e.toString());
                        }
                    } catch (IllegalArgumentException e) {

                        Log.v("DialogPickerActivity", e.toString());
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {

                        Log.v("DialogPickerActivity", e.toString());
                        e.printStackTrace();
                    }
                }
            }

            datePickerDialogFields.show();
            break;

        case R.id.what_txt:
            Intent intent = new Intent();
            intent.setClass(this, SelectCardType.class);
            try {
                intent.putExtra("parent_module", 4);

            } catch (Exception e) {
            }
            startActivity(intent);
            break;

        case R.id.purchase_membership_btn:

            if (isVaildPurrchaceMembership()) {

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Name", _firstnameEditText.getText().toString() + " " + _lastNamEditText.getText().toString());
                map.put("Email ID", "");
                map.put("Phone Number", _phoneEditText.getText().toString());

                FlurryController.onEvent(this, "AMC Stub Purchase membership Button Clicked", map);
                startSppiner(true);
                // Event id 58 must match the check in setScreenData, or the response is dropped.
                _purchaseStubsMembershipController = new PurchaseStubsRenewalController(this, 58);
                RequestPurchaseStubsRenewal requestPurchaseStubsMembership = new RequestPurchaseStubsRenewal();
                // "0" is sent as the account id when none is stored.
                requestPurchaseStubsMembership.setAccountId(MySharedPreference.getString("account_id", "0", this));
                requestPurchaseStubsMembership.setAddressL1(_addressEditText.getText().toString().trim());
                requestPurchaseStubsMembership.setAddressL2(_floorEditText.getText().toString().trim());
                // This is the button's text, which becomes MM-yyyy only after a date has been
                // picked.
                requestPurchaseStubsMembership.setCardExpDate(_selectExpirationDateBtn.getText().toString());
                requestPurchaseStubsMembership.setCardNumber(_cardNumberEditText.getText().toString());
                requestPurchaseStubsMembership.setCardSecCode(_securityEditText.getText().toString());
                requestPurchaseStubsMembership.setCardType(_cardType);
                requestPurchaseStubsMembership.setCity(_cityEditText.getText().toString());
                requestPurchaseStubsMembership.setFirstName(_firstnameEditText.getText().toString());
                requestPurchaseStubsMembership.setLastName(_lastNamEditText.getText().toString());
                requestPurchaseStubsMembership.setPhone(_phoneEditText.getText().toString());
                requestPurchaseStubsMembership.setState(_selectStateSpinner.getText().toString());
                requestPurchaseStubsMembership.setZipCode(_zipcodeEditText.getText().toString());
                requestPurchaseStubsMembership.setAmId(_amId);

                _purchaseStubsMembershipController.requestService(requestPurchaseStubsMembership);
            }
            break;
        }
    }

    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based as given by DatePicker and is passed through unchanged.
            long selectedDate = NativeHelper.dateToMilliSeconds(dayOfMonth, monthOfYear, year, 0, 0, 0);
            _year = year;
            _month = monthOfYear;
            _day = dayOfMonth;
            _expDateSelected = true;
            updateDisplay(selectedDate);
        }
    };

    private void updateDisplay(long selectedDate) {

        // Gives a two-digit month, a dash, then a four-digit year, which is the text later sent as
        // the card expiry date.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-yyyy");
        _selectExpirationDateBtn.setText(sdf.format(new Date(selectedDate)));

    }

    @Override
    public void setScreenData(Object screenData, int event, long _startTime) {

        try {
            // Only a non-null payload for event 58 is forwarded with the event in arg1. A MyError
            // under any event is forwarded without it, and anything else is dropped.
            if (event == 58 && screenData != null) {

                Message msg = new Message();
                msg.obj = screenData;
                msg.arg1 = event;
                handler.sendMessage(msg);

            } else {
                if (screenData instanceof MyError) {
                    Message message = new Message();
                    message.obj = screenData;
                    handler.sendMessage(message);
                }
            }

        } catch (Exception e) {
            Log.e(this.getClass().toString(), "Exception");
        }
    }

    @Override
    public void updateUI(Message msg) {
        // The spinner is stopped for every message, success or error.
        stopSppiner();
        if (msg.obj instanceof MyError) {

            if (!isFinishing()) {
                AlertDialog dialog = new AlertDialog.Builder(this).setMessage(((MyError) msg.obj).getErrorMsg())
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming an error closes the whole payment screen, not just
                                // the dialog.
                                finish();
                            }
                        }).create();
                dialog.show();
            }

        } else if (msg.obj instanceof ResponsePurchaseStubsRenewal) {

            String result = ((ResponsePurchaseStubsRenewal) msg.obj).getResult();

            // Only a result of "OK", in any letter case, counts as success. Any other text is
            // shown as a message and the user stays on the form.
            if (result.equalsIgnoreCase("OK")) {
                FlurryController.onEvent(this, "Success", null);
                Intent intent = new Intent();
                intent.setClass(this, ThankYouStubActivity.class);
                try {
                    intent.putExtra("parent_module", 4);

                } catch (Exception e) {
                }
                startActivity(intent);
            } else {
                resultDialog(result);
            }
        }
    }

    /** Shows the result message of the purchase request. */
    public void resultDialog(String message) {

        if (!isFinishing()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            // Shows the text after the first colon. For "E1:Card declined" it shows "Card
            // declined". With no colon, indexOf gives -1, so the whole message is shown. A null or
            // empty result shows "Please try again."
            dialog.setMessage(Text.isNull(message) ? "Please try again." : message.substring(message.indexOf(":") + 1));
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
