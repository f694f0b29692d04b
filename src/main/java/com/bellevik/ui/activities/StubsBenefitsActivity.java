/*
 * Shows the stub benefits layout with a sign-up button that opens the inherited account-creation
 * dialog; other clicks go to the base class's onClick.
 */
package com.bellevik.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.bellevik.R;
import com.beldabex.framework.ui.BaseMainActivity;

public class StubsBenefitsActivity extends BaseMainActivity {
    
    private Button _signUpBtn; 
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.stubs_benefits);
        super.onCreate(savedInstanceState);
        
        _signUpBtn = (Button) findViewById(R.id.sign_up_btn);
        
        // The activity itself is the listener, so taps reach onClick below.
        _signUpBtn.setOnClickListener(this);
    }
    
       @Override
    public void onClick(View view) {
           // The sign-up button opens the account dialog; any other id falls through to the base
           // class handling.
           switch (view.getId()) {
            case R.id.sign_up_btn:
                createAccountDialog();
                break;              
    
            default:
                super.onClick(view);
                break;
        }
    }
        
}
