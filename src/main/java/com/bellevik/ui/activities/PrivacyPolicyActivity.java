/*
 * Shows the privacy policy layout and adds no behaviour beyond what BaseMainActivity provides.
 */
package com.bellevik.ui.activities;

import android.os.Bundle;

import com.bellevik.R;
import com.beldabex.framework.ui.BaseMainActivity;

public class PrivacyPolicyActivity extends BaseMainActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.privacy_policy);
        super.onCreate(savedInstanceState);
    }
}
