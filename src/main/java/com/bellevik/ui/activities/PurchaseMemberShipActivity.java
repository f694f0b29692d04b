/*
 * Collects billing address and card details for a membership purchase, validates them and submits
 * them through PurchaseStubsMembershipController. onCreate prefills the address fields from intent
 * extras, and cardClickHandler handles the state, card type and expiration pickers, the help link
 * and the purchase button. A valid purchase starts the spinner and sends a
 * RequestPurchaseStubsMembership tagged with event 36. setScreenData wraps the result in a Message
 * for the handler, and updateUI then shows an error dialog that finishes the screen, or opens
 * ThankYouStubActivity when the reply is "OK". Each validation failure raises one message dialog
 * through showDialog and onCreateDialog.
 */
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
import com.bellevik.controllers.PurchaseStubsMembershipController;
import com.bellevik.dto.purchasestubsmembership.RequestPurchaseStubsMembership;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.utils.stringutils.StringUtil;
import com.beldabex.framework.utils.stringutils.Text;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class PurchaseMemberShipActivity extends BaseMainActivity
{
    /**
     * The inputs are cast to TextView and read through getText().toString(); the layout decides
     * whether they are editable.
     */
    private TextView						   _firstnameEditText, _lastNamEditText;
    private TextView						   _addressEditText,_floorEditText;
    private TextView                           _cityEditText,_zipcodeEditText;
    private TextView                           _phoneEditText,_cardNumberEditText,_securityEditText;
    private TextView						   _whatIsThisTxt;
    /**
     * These buttons hold the user's choices as their own text: validation treats "Select State"
     * and "Select Card Type" as nothing chosen, and the card text is later split into words for
     * the request.
     */
    private Button							   _selectStateSpinner, _selectCardBtn, _selectExpirationDateBtn;
    private SpannableString					   _content;
    private PurchaseStubsMembershipController  _purchaseStubsMembershipController;
    /**
     * Year, month and day seed the expiration DatePickerDialog and are overwritten by each pick,
     * so the picker reopens on the last chosen month.
     */
    private Calendar                           _calendar;
    private int                                _year;
    private int                                _month;
    private int                                _day;
    
    /**
     * Dialog ids handed to showDialog; onCreateDialog switches on them to pick a message, so every
     * id must stay distinct.
     */
    private final int                          FIRST_NAME_DIALOG=0,LAST_NAME_DIALOG=1,ADDRESS_LINE1_DIALOG=2,FLOOR_DAILOG=3,CITY_DIALOG=4,SELECT_STATE=5;
    private final int                          ZIPCODE_NULL_DIALOG=6, MOBILE_NO_NULL_DIALOG=7, EMAIL_NULL_DIALOG=8,CARD_TYPE_DAILOG=9, EXPIRATION_DATE_DAILOG=10;
    private final int                          CARD_NO_DAILOG=11, SECURITY_DAILOG=12,  ZIPCODE_VALID_DIALOG=13,  MOBILE_NO_VALID_DIALOG=14,  EMAIL_VALID_DIALOG=15;
    /**
     * A checked index of -1 means the state list opens with nothing highlighted; it changes from
     * the extras or from a pick in the state dialog.
     */
    private int          					   _selectedStateIndex = -1;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        // Layout first, then super.onCreate, matching the order used by the other activities here.
        setContentView(R.layout.purchase_membership);
        super.onCreate(savedInstanceState);

        _firstnameEditText = (TextView) findViewById(R.id.purchase_firstname_edittext);
        _lastNamEditText = (TextView) findViewById(R.id.purchase_lastname_edittext);
        _addressEditText = (TextView) findViewById(R.id.purchase_address_edittext);
        _floorEditText=(TextView) findViewById(R.id.purchase_floor_edittext);
        _cityEditText=(TextView) findViewById(R.id.purchase_city_edittext);
        _zipcodeEditText=(TextView) findViewById(R.id.purchase_zipcode_edittext);
        _phoneEditText=(TextView) findViewById(R.id.purchase_phone_edittext);
        _cardNumberEditText=(TextView) findViewById(R.id.purchase_cardnumber_edittext);
        _securityEditText=(TextView) findViewById(R.id.purchase_security_edittext);
        
        _selectStateSpinner = (Button) findViewById(R.id.purchase_select_state_btn);
        _selectCardBtn = (Button) findViewById(R.id.purchase_select_card_btn);
        _selectExpirationDateBtn=(Button) findViewById(R.id.purchase_select_expiration_date_btn);
       
        _whatIsThisTxt = (TextView) findViewById(R.id.what_txt);
        
        _calendar = Calendar.getInstance();
        _year = _calendar.get(Calendar.YEAR);
        _month = _calendar.get(Calendar.MONTH);
        // The day starts at 1 instead of today; only month and year reach the button text, because
        // updateDisplay formats with MM-yyyy.
        _day = 1;
        
        
        // getExtras() returns null for an intent that carries no extras, so every caller must put
        // a bundle on the intent or this line throws a NullPointerException.
        String fname = getIntent().getExtras().getString("pm_first_name_intent_key");
        String lname = getIntent().getExtras().getString("pm_last_name_intent_key");
        String addressL1 = getIntent().getExtras().getString("pm_address_line1_intent_key");
        String addressL2 = getIntent().getExtras().getString("pm_address_line2_intent_key");
        String city = getIntent().getExtras().getString("pm_city_intent_key");
        String state = getIntent().getExtras().getString("pm_state_intent_key");
        // The state index arrives as a string and is parsed below; Integer.parseInt throws
        // NumberFormatException on text that is not a whole number.
        String selectedStateIndex = getIntent().getExtras().getString("pm_state_index_intent_key");
        String zipcode = getIntent().getExtras().getString("pm_zipcode_intent_key");
        String phone = getIntent().getExtras().getString("pm_phone_no_intent_key");
        
        // Each extra replaces the layout's text only when Text.isNull does not report it as
        // absent, so missing extras leave the fields as the layout defines them.
        if(!Text.isNull(fname))
        {
            _firstnameEditText.setText(fname);
        }
        if(!Text.isNull(lname))
        {
            _lastNamEditText.setText(lname);
        }
        if(!Text.isNull(addressL1))
        {
            _addressEditText.setText(addressL1);
        }
        if(!Text.isNull(addressL2))
        {
            _floorEditText.setText(addressL2);
        }
        if(!Text.isNull(city))
        {
            _cityEditText.setText(city);
        }
        // The state name and its index arrive separately; the index is what the state dialog
        // highlights, so a sender must pass the position in AppConstants.STATES_ARR that matches
        // the name.
        if(!Text.isNull(state))
        {
            _selectStateSpinner.setText(state);
        }
        if(!Text.isNull(selectedStateIndex))
        {
            _selectedStateIndex = Integer.parseInt(selectedStateIndex);
        }
        if(!Text.isNull(zipcode))
        {
            _zipcodeEditText.setText(zipcode);
        }
        if(!Text.isNull(phone))
        {
            _phoneEditText.setText(phone);
        }
        
        // The underline spans the whole string, from 0 to 13 for the 13 characters of "What is
        // this?", so the help text reads as a link.
        _content = new SpannableString("What is this?");
        _content.setSpan(new UnderlineSpan(), 0, _content.length(), 0);

        _whatIsThisTxt.setText(_content);
        _whatIsThisTxt.setTextColor(Color.WHITE);
    }

    /**
     * Checks the fields in a fixed order and shows a dialog only for the first failure, so the
     * user fixes one field at a time. Apt/Floor is not checked here. Returns true only when every
     * listed check passes.
     */
    private boolean isVaildPurrchaceMembership()
    {
        boolean isVaild = false;

        if (Text.isNull(_firstnameEditText.getText().toString()))
        {
            _firstnameEditText.requestFocus();
            showDialog(FIRST_NAME_DIALOG);
        }
        else if (Text.isNull(_lastNamEditText.getText().toString()))
        {
            _lastNamEditText.requestFocus();
            showDialog(LAST_NAME_DIALOG);
        }
        else if (Text.isNull(_addressEditText.getText().toString()))
        {
            _addressEditText.requestFocus();
            showDialog(ADDRESS_LINE1_DIALOG);
        }
        
        else if (Text.isNull(_cityEditText.getText().toString()))
        {
            _cityEditText.requestFocus();
            showDialog(CITY_DIALOG);
        }
        
        else if (Text.isNull(_zipcodeEditText.getText().toString()))
        {
            _zipcodeEditText.requestFocus();
            showDialog(ZIPCODE_NULL_DIALOG);
        }

        else if (!NativeHelper.isValidZipcode(_zipcodeEditText.getText().toString()))
        {
            _zipcodeEditText.requestFocus();
            showDialog(ZIPCODE_VALID_DIALOG);
        }

        else if (Text.isNull(_phoneEditText.getText().toString()))
        {
            _phoneEditText.requestFocus();
            showDialog(MOBILE_NO_NULL_DIALOG);
        }

        else if (!NativeHelper.isValidMobile(_phoneEditText.getText().toString()))
        {
            _phoneEditText.requestFocus();
            showDialog(MOBILE_NO_VALID_DIALOG);
        }
        else if (Text.isNull(_cardNumberEditText.getText().toString()))
        {
            _cardNumberEditText.requestFocus();
            showDialog(CARD_NO_DAILOG);
        }
        else if (Text.isNull(_securityEditText.getText().toString()))
        {
            _securityEditText.requestFocus();
            showDialog(SECURITY_DAILOG);
        }
        else if (_selectStateSpinner.getText().equals("Select State"))
        {
            _selectStateSpinner.requestFocus();
            showDialog(SELECT_STATE);
        }
        else if (_selectCardBtn.getText().toString().equals("Select Card Type"))
        {
            _selectCardBtn.requestFocus();
            showDialog(CARD_TYPE_DAILOG);
        }
        else if (Text.isNull(_selectExpirationDateBtn.getText().toString()))
        {
            _selectExpirationDateBtn.requestFocus();
            showDialog(EXPIRATION_DATE_DAILOG);
        }
        else
        {
            isVaild = true;
        }
        return isVaild;
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        // An id with no case keeps the empty message, and an alert with no message text is still
        // shown.
        String message = "";

        switch (id)
        {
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

        // The alert is built and shown right here instead of being returned, so the user sees the
        // message whatever super.onCreateDialog returns; OK and Back both just cancel it.
        final AlertDialog.Builder _dailogBuilder = new AlertDialog.Builder(this).setMessage(message).setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    public void onClick(final DialogInterface dialog, final int which)
                    {
                        dialog.cancel();
                    }
                });
        _dailogBuilder.show();
        return super.onCreateDialog(id);
    }

    /**
     * Dispatches on the clicked view's id; a view whose id matches no case does nothing.
     */
    public void cardClickHandler(final View view)
    {
        switch (view.getId())
        {
            case R.id.purchase_select_state_btn:
                final AlertDialog.Builder _alertDailogBuilder = new AlertDialog.Builder(this);

                _alertDailogBuilder.setTitle("Select State");
                // The list opens with _selectedStateIndex checked, or with nothing checked while
                // it is -1.
                _alertDailogBuilder.setSingleChoiceItems(AppConstants.STATES_ARR, _selectedStateIndex,
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(final DialogInterface dialog, final int item)
                            {
                                // The name and the index are stored together so that reopening the
                                // list highlights the state the button currently shows.
                                _selectStateSpinner.setText(AppConstants.STATES_ARR[item]);
                                _selectedStateIndex = item;
                                dialog.cancel();
                            }
                        });
                final AlertDialog alert = _alertDailogBuilder.create();
                alert.show();
                break;

            case R.id.purchase_select_card_btn:
                // Every label has at least two words, which the purchase branch relies on when it
                // joins the first two words into the card type.
                final CharSequence[] _cardType =
                {
                        "Visa Card",
                        "Master Card",
                        "Discover Card",
                        "American Express Card"
                };

                AlertDialog.Builder alertDailogBuilder = new AlertDialog.Builder(this);
                alertDailogBuilder.setTitle("Select Card Type");
                // A checked item of -1 means this list never shows the previous card choice as
                // selected when it is opened again.
                alertDailogBuilder.setSingleChoiceItems(_cardType, -1, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int item)
                    {
                        _selectCardBtn.setText(_cardType[item]);
                        dialog.cancel();
                    }
                });
                AlertDialog alertCard = alertDailogBuilder.create();
                alertCard.show();
                break;

            case R.id.purchase_select_expiration_date_btn:
                // The dialog opens on the stored year, on the zero-based Calendar month and on
                // _day.
                DatePickerDialog datePickerDialogFields=new DatePickerDialog(this, mDateSetListener, _year, _month, _day);
              
                // Hide the day column of the picker so only month and year can be chosen
                for(Field datePickerDialogField : datePickerDialogFields.getClass().getDeclaredFields()) 
                {
                    // getDeclaredFields lists only fields declared on the dialog's runtime class,
                    // so if no field named mDatePicker exists there, nothing is hidden and the
                    // full picker appears.
                    if(datePickerDialogField.getName().equals("mDatePicker")) 
                    {
                        datePickerDialogField.setAccessible(true);
                        try 
                        {
                            DatePicker datePicker = (DatePicker) datePickerDialogField.get(datePickerDialogFields);
                             ViewGroup viewGroup = (ViewGroup) datePicker;
                              // The picker's first child is cast to ViewGroup and its child at
                              // index 1 is hidden; which column sits at index 1 depends on the
                              // platform's DatePicker layout.
                              ViewGroup masterViewGroup = (ViewGroup) viewGroup.getChildAt(0);
                              Log.v("DialogPickerActivity", String.format("%s children", masterViewGroup.getChildCount()));
                              try 
                              {
                                // The inner catch turns a missing child, which makes getChildAt
                                // return null, into a log line instead of a crash.
                                masterViewGroup.getChildAt(1).setVisibility(View.GONE);
                             } 
                              catch (Exception e)
                              {
                                Log.v("DialogPickerActivity", e.toString());
                             }
                          } 
                          catch (IllegalArgumentException e)
                          {
                              Log.v("DialogPickerActivity", e.toString());
                              e.printStackTrace();
                          } catch (IllegalAccessException e)
                          {
                              Log.v("DialogPickerActivity", e.toString());
                              e.printStackTrace();
                          }
                    }
                }
                
                // The dialog is shown even when the hiding step found nothing or failed.
                datePickerDialogFields.show();
                break;
                
            case R.id.what_txt:
                // Opens SelectCardType for the help link, passing parent_module 4 just as the
                // thank-you path does.
                Intent intent=new Intent();
                intent.setClass(this, SelectCardType.class);
                try {
                    intent.putExtra("parent_module", 4);
                } catch (Exception e) {
                    
                }
                startActivity(intent);
                break;
                
            case R.id.purchase_membership_btn:
              // When validation fails, a dialog has already been shown and no request is sent.
              if(isVaildPurrchaceMembership())
              {
                  HashMap<String, String> map = new HashMap<String, String>();
                  // The analytics map sends the full name and the phone number; Email ID stays
                  // blank because the form has no email field.
                  map.put("Name", _firstnameEditText.getText().toString()+" "+_lastNamEditText.getText().toString());
                  map.put("Email ID", "");
                  map.put("Phone Number", _phoneEditText.getText().toString());
                  FlurryController.onEvent(this, "AMC Stub Purchase membership Button Clicked", map);
                  
                  // The spinner stays up until updateUI runs, which happens only after
                  // setScreenData posts a message.
                  startSppiner(true);
                  // Event id 36 is the value that setScreenData checks to recognise a successful
                  // result of this request.
                  _purchaseStubsMembershipController = new PurchaseStubsMembershipController(this, 36);
                  RequestPurchaseStubsMembership requestPurchaseStubsMembership =new RequestPurchaseStubsMembership();
                  // The stored account id is read from shared preferences, and "0" is sent when
                  // none is stored.
                  requestPurchaseStubsMembership.setAccountId(MySharedPreference.getString("account_id", "0", this));
                  String[] cardArray=StringUtil.split(_selectCardBtn.getText().toString().trim(), ' ');
                  requestPurchaseStubsMembership.setAddressL1(_addressEditText.getText().toString().trim());
                  requestPurchaseStubsMembership.setAddressL2(_floorEditText.getText().toString().trim());
                  // The expiration is sent as the month-and-year text that updateDisplay wrote on
                  // the button.
                  requestPurchaseStubsMembership.setCardExpDate(_selectExpirationDateBtn.getText().toString());
                  requestPurchaseStubsMembership.setCardNumber(_cardNumberEditText.getText().toString());
                  requestPurchaseStubsMembership.setCardSecCode(_securityEditText.getText().toString());
                  // The card type joins the first two words of the label with no space, e.g. "Visa
                  // Card" gives "VisaCard" and "American Express Card" gives "AmericanExpress".
                  requestPurchaseStubsMembership.setCardType(cardArray[0]+cardArray[1]);
                  requestPurchaseStubsMembership.setCity(_cityEditText.getText().toString());
                  requestPurchaseStubsMembership.setFirstName(_firstnameEditText.getText().toString());
                  requestPurchaseStubsMembership.setLastName(_lastNamEditText.getText().toString());
                  requestPurchaseStubsMembership.setPhone(_phoneEditText.getText().toString());
                  requestPurchaseStubsMembership.setState(_selectStateSpinner.getText().toString());
                  requestPurchaseStubsMembership.setZipCode(_zipcodeEditText.getText().toString());
                  // The controller's result is expected back through setScreenData under event 36.
                  _purchaseStubsMembershipController.requestService(requestPurchaseStubsMembership);
              }
                
            // The purchase case has no break, so it falls through to default, which only breaks.
            default:
                break;
        }
    }
    
    /**
     * Turns the picked date into milliseconds at 00:00:00 through NativeHelper, stores year, month
     * and day so the next dialog opens on them, and writes the button text.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() 
    {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
        {
            
            long selectedDate = NativeHelper.dateToMilliSeconds(dayOfMonth, monthOfYear, year,0, 0, 0);
            _year = year;
            _month = monthOfYear;
            _day = dayOfMonth;
            updateDisplay(selectedDate);
        }
    };

    private void updateDisplay(long selectedDate) 
    {
        // MM-yyyy prints a one-based, two-digit month and a four-digit year, e.g. monthOfYear 2
        // shows as "03-" followed by the year.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-yyyy");
        _selectExpirationDateBtn.setText(sdf.format(new Date(selectedDate)));
    }
    
    /**
     * Views are never touched here; the result is wrapped in a Message and handed to handler,
     * whose delivery ends in updateUI.
     */
    @Override
    public void setScreenData(Object screenData, int event, long resultStatus)
    {
        try
        {
           
            // Event 36 with non-null data goes through tagged with the event in arg1; a MyError
            // under any event goes through untagged; anything else is dropped and the spinner
            // stays up.
            if (event == 36 && screenData != null)
            {
                final Message msg = new Message();
                msg.obj = screenData;
                msg.arg1 = event;
                handler.sendMessage(msg);
            }
            else if (screenData instanceof MyError)
            {
                final Message message = new Message();
                message.obj = screenData;
                handler.sendMessage(message);
            }
        }
        catch (Exception e)
        {
            // Any exception is only logged with the class name, so the failed result never reaches
            // updateUI.
            Log.e(getClass().toString(), "Exception");
        }
    }
    
    @Override
    public void updateUI(final Message msg)
    {
        // The spinner is stopped first, for every message, whether it carries an error or a reply.
        stopSppiner();
        if (msg.obj instanceof MyError)
        {
            // The error dialog is skipped when the activity is already finishing, because a dialog
            // cannot be shown on a closing window; pressing OK then finishes the purchase screen.
            if(!isFinishing())
            {
                final AlertDialog dialog = new AlertDialog.Builder(PurchaseMemberShipActivity.this)
                .setMessage(((MyError) msg.obj).getErrorMsg())
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which)
                    {
                        finish();
                    }
                })
                .create();
                dialog.show();
            }
        }
        else if (msg.obj instanceof String)
        {
            // Only a reply equal to "OK", ignoring case, counts as success; any other string just
            // stops the spinner and leaves the form open.
            if (((String) msg.obj).equalsIgnoreCase("OK"))
            {
                FlurryController.onEvent(this, "Success", null);
            Intent intent=new Intent();
            intent.setClass(this, ThankYouStubActivity.class);
            try {
                intent.putExtra("parent_module", 4);
            } catch (Exception e) {
                
            }
            // This screen is not finished, so Back from the thank-you screen returns to the filled
            // form.
            startActivity(intent);
            }
        }
    }
}
