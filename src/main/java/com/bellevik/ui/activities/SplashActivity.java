/*
 * Decides the app's start path and loads configuration. On create it copies the stored login flag
 * into AppConstants.IS_LOGIN. If the stored shutdown time is under 15 minutes old, it goes
 * straight to HomeActivity and finishes. Otherwise it shows the splash, requests config through
 * AppConfigController, stores the screen size and registers a Tapjoy paid-app action. The config
 * reply arrives in setScreenData. An error when offline mode is not allowed becomes a dialog that
 * closes the app; success, or an error when offline mode is allowed, leads on to PreHomeActivity.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.bellevik.controllers.AppConfigController;
import com.bellevik.controllers.FlurryController;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.tapjoy.TapjoyConnect;
import com.bellevik.tapjoy.TapjoyLog;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.ui.IActionController;
import com.flurry.android.FlurryAgent;

public class SplashActivity extends BaseMainActivity implements IActionController {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.IS_LOGIN = MySharedPreference.getBoolean("login", false, this);
        long currentTime = System.currentTimeMillis();
        // A missing timestamp defaults to 0, so the difference is huge and the splash runs; a
        // shutdown 10 minutes ago gives 600000 < 900000 and skips it.
        long previousTime = MySharedPreference.getLong("home_shutdown_time_stamp", 0L, this);
        // Skip the splash when the app was closed less than 15 minutes ago
        if (currentTime - previousTime < (15 * 60 * 1000L)) {
            Intent intent = new Intent();
            intent.setClass(SplashActivity.this, HomeActivity.class);
            intent.putExtra("parent_module", 8);
            startActivity(intent);
            finish();
        } else {

            setContentView(R.layout.splash);
            FlurryAgent.onPageView();
            // The request carries no body; its result or error comes back through setScreenData.
            new AppConfigController(this, 0).requestService(null);
            // Screen height and width are stored in preferences under "height" and "width".
            setHeightWidth();

            // Register the paid app action with Tapjoy
            try {
                // All Tapjoy setup errors are caught, so a failure there does not stop the splash
                // or the config request.
                TapjoyLog.enableLogging(false);
                TapjoyConnect.getTapjoyConnectInstance(this);
                TapjoyConnect.getTapjoyConnectInstance(this).enablePaidAppWithActionID("YOUR_TAPJOY_ACTION_ID");
            }

            catch (Exception e) {
            }
        }
    }

    @Override
    public void setScreenData(Object object, int actionId, long activityHashCode) {
        // Only an error with offline mode disallowed goes to the handler for a dialog; every other
        // reply continues to PreHomeActivity.
        if ((object instanceof MyError)&&!isOfflineModeAllowed()) {
            Message msg = new Message();
            msg.obj = object;
            handler.sendMessage(msg);
        } else {
            try {
                if(object instanceof MyError){
                // An error that is let through in offline mode waits one second on the calling
                // thread before moving on.
                Thread.sleep(1000);
                }
                FlurryController.onEvent(this, "Android AMC Application Start", null);
                Intent intent = new Intent();
                intent.setClass(SplashActivity.this, PreHomeActivity.class);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                // A failure while starting the next screen is only logged, and the splash stays
                // open.
                Log.e("store", "");
            }
        }

    }

    private void setHeightWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        int width = display.getWidth();
        MySharedPreference.putInt("height", height, this);
        MySharedPreference.putInt("width", width, this);
    }

    @Override
    public void updateUI(Message message) {
        if ((message.obj instanceof MyError) && !isFinishing()) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage(((MyError) message.obj).getErrorMsg())
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Tapping OK on an error closes the splash, since there is no retry
                            // path.
                            finish();
                        }

                    }).create();
            alertDialog.show();
        }

    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed after the Tapjoy connect instance's finalize is called, so the default
        // back handling never runs on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
         // Tapjoy on back pressed code
           TapjoyConnect.getTapjoyConnectInstance(getApplicationContext()).finalize(); 

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
