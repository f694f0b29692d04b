/*
 * Sends a password reset request for an entered email address and reports the outcome in dialogs.
 * onClick validates the address first, showing a managed dialog when it is empty or rejected. It
 * then sends the request through a controller created with 20, the same number setScreenData
 * checks as the event, and starts the spinner. setScreenData turns the result into a handler
 * message, tagging event-20 results with arg1 = 20. updateUI stops the spinner and shows either
 * the error, which closes the screen, or a success message that leads to the login screen.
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
import com.bellevik.controllers.ResetPasswordController;
import com.bellevik.dto.resetpassword.RequestResetPassword;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordActivity extends BaseMainActivity {
    
    private Button                      _resetPasswordBtn;
    private EditText                    _emailAddressET;
    private ResetPasswordController     _resetPasswordController;
    
    /**
     * Ids for showDialog; onCreateDialog picks the message from them.
     */
    private final int   EMAIL_NULL_DIALOG = 0,
                        EMAIL_VALID_DIALOG = 1;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        setContentView(R.layout.forgot_password);
        super.onCreate(savedInstanceState);
        
        _resetPasswordBtn = (Button) findViewById(R.id.reset_password);
        _emailAddressET = (EditText) findViewById(R.id.emailid_edittext);
        
        _resetPasswordBtn.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.reset_password:
                
                //Method to check Email Id Validation
                if (isValidEmailId()) {

                    Map<String, String> flurryParams = new HashMap<String, String>();
                    // Analytics get the raw text, while the request below sends it trimmed.
                    flurryParams.put("Email ID", _emailAddressET.getText().toString());
                    FlurryController.onEvent(this, "AMC Stubs Reset Password Button Clicked", flurryParams);
                    
                    _resetPasswordController = new ResetPasswordController(this, 20);
                    
                    RequestResetPassword requestResetPassword = new RequestResetPassword();
                    requestResetPassword.setEmail(_emailAddressET.getText().toString().trim());
                    _resetPasswordController.requestService(requestResetPassword);
                    // Started after the request is handed over; updateUI stops it.
                    startSppiner();
                    
                }
                
                break;
                
            default:
                super.onClick(v);
                break;
        }
    }
    
    public void setScreenData(Object screenData, int event, long time)
    {
        try
        {
            // Checking Response
            if (event == 20 && screenData != null)
            {
                Message msg = new Message();
                msg.obj = screenData;
                msg.arg1 = 20;
                handler.sendMessage(msg);
            }
            // Checking Response Error
            else if (screenData instanceof MyError)
            {
                Message msg = new Message();
                msg.obj = screenData;
                handler.sendMessage(msg);
            }
        }
        catch (Exception ex)
        {
            Log.e(this.getClass().toString(), "Exception");
        }
    }
    
    public void updateUI(Message msg)
    {
        stopSppiner();
        // Checked before arg1 so an error message is never treated as success.
        if (msg.obj instanceof MyError)
        {
            // Error
            if(!isFinishing())
            {
            	AlertDialog myAlertDialog = new AlertDialog.Builder(this).setMessage(((MyError) msg.obj).getErrorMsg()).setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Any reported error closes this screen once acknowledged.
                        finish();
                    }
                }).create();
                myAlertDialog.show();
            }
        }// end error
        // password reset success
        else if (msg.arg1 == 20 )
        {
            
        	AlertDialog myAlertDialog = new AlertDialog.Builder(this).setMessage("Password has been successfully sent to your email address.")
            .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id)
                {
                    
                    FlurryController.onEvent(ForgotPasswordActivity.this, "Password has been successfully sent to email address.", null);
                    
                    Intent intent = new Intent();
                    // Opens the login screen with 4 as parent_module; the dialog is cancelled, but
                    // this activity is not finished.
                    intent.setClass(ForgotPasswordActivity.this, LoginActivity.class);
                    intent.putExtra("parent_module", 4);
                    startActivity(intent);
                    dialog.cancel();
                }
            }).create();
            myAlertDialog.show();

        }
    }

    /**
     * Validates the entered email address and shows a dialog when it is empty or invalid
     * 
     * @return boolean value.
     */
    private boolean isValidEmailId()
    {
        // Validation works on the untrimmed text.
        String emailValue = _emailAddressET.getText().toString();
        boolean isValidEmail = false;
        if (Text.isNull(emailValue))
        {
            // Focus moves to the field so the user can correct it after closing the dialog.
            _emailAddressET.requestFocus();
            showDialog(EMAIL_NULL_DIALOG);

        }
        else if (!NativeHelper.isValidEmail(emailValue))
        {
            _emailAddressET.requestFocus();
            showDialog(EMAIL_VALID_DIALOG);

        }
        else
        {
            isValidEmail = true;
        }
        return isValidEmail;
    }

   
    @Override
    protected Dialog onCreateDialog(final int id)
    {
        String message="";
        switch (id)
        {
            case EMAIL_NULL_DIALOG:            
                message = "Please enter Email Address.";
                break;
            case EMAIL_VALID_DIALOG:
                message = "Please enter valid Email Address.";
                break;

        }
       
        
        AlertDialog myAlertDialog = new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        // Managed dialogs are cached by id after the first onCreateDialog;
                        // removing this one makes the next showDialog build it again.
                        removeDialog(id);
                    }
                }).create();
        return myAlertDialog;
    }
}
