package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bellevik.R;
import com.bellevik.controllers.ChangeProfileController;
import com.bellevik.controllers.FlurryController;
import com.bellevik.controllers.HomeScreenImageController;
import com.bellevik.db.AppConfigPreHomeTableHandler;
import com.bellevik.db.StoreFactory;
import com.bellevik.pref.MySharedPreference;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.ui.utils.ImageUtils;

public class PreHomeActivity extends BaseMainActivity implements IActionController {
    private StoreFactory _storeFactory;
    private RelativeLayout relativeLayout;
    private AlertDialog.Builder _builder = null;
    private boolean _isAlertShown = false;
    /**
     * _isAlertShown becomes true once the prompts are answered or skipped. _isResponseArived
     * becomes true once the home data request answers. Home opens only after both, from whichever
     * side finishes last.
     */
    private boolean _isResponseArived = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.pre_home);
        relativeLayout = (RelativeLayout) findViewById(R.id.pre_home_layout);
        _storeFactory = new StoreFactory(this);
        AppConfigPreHomeTableHandler.AppConfigPreHomeDBModels appConfigPreHomeDBModelObj = _storeFactory.getAppConfigPreHome();

        if (appConfigPreHomeDBModelObj != null) {
            if (appConfigPreHomeDBModelObj.getImage() != null) {
                byte[] image = appConfigPreHomeDBModelObj.getImage();
                Bitmap preHomeImage = ImageUtils.cerateImage(image);
                Drawable d = new BitmapDrawable(preHomeImage);
                relativeLayout.setBackgroundDrawable(d);
            }
        }

        // push_state 0 means the user was never asked; 1 means yes and 2 means no. Either answer
        // then leads on to the location prompt.
        if (MySharedPreference.getInt("push_state", 0, this) == 0) {
            _builder = new AlertDialog.Builder(this);
            _builder.setMessage("Do you want to enable Push Notifications?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {

                    setPushNotificationState(1);
                    dialog.cancel();
                    showLBSDailog();

                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {

                    setPushNotificationState(2);
                    dialog.cancel();
                    showLBSDailog();
                }
            }).show();
        } else {
            // The prompts are skipped, so the data response alone can open home.
            _isAlertShown = true;
        }

        // The download starts while the prompts are still open, so the two run in parallel.
        downloadHomeData();
    }

    public void setScreenData(Object screenData, int event, long _startTime) {
        // An error with offline mode not allowed only shows a toast and stays on this screen, and
        // counts as no answer, so the prompts do not open home either.
        if (screenData instanceof MyError && !isOfflineModeAllowed()) {
            updateUI(screenData);
        } else {
            _isResponseArived = true;
            try {
                if (screenData instanceof MyError) {
                    // On error with offline mode allowed, this waits one second on the calling
                    // thread before continuing to home.
                    Thread.sleep(1000);
                }
                if (_isAlertShown) {
                    showHomeActivity();
                }
            } catch (Exception e) {
                if (_isAlertShown) {
                    showHomeActivity();
                }
            }
        }
    }

    public void showHomeActivity() {
        // 987654321 marks "never set". The value is then set to 0, so the profile request runs
        // only once.
        if (MySharedPreference.getInt("profile_id_new", 987654321, this) == 987654321) {
            ChangeProfileController profileController = new ChangeProfileController(this, 4);
            profileController.requestService(null);
            MySharedPreference.putInt("profile_id_new", 0, this);
        }
        Intent i = new Intent();
        i.setClass(this, HomeActivity.class);
        i.putExtra("parent_module", 8);
        FlurryController.onEvent(this, "Home Screen Module", null);
        startActivity(i);
        // Finishing stops Back from returning to this splash screen.
        finish();
    }

    /**
     * Stores the push notification state chosen by the user.
     * 
     * @param state
     *            state current push notification state
     */
    public void setPushNotificationState(int state) {
        MySharedPreference.putInt("push_state", state, this);
    }

    /**
     * Stores the location based service state chosen by the user.
     * 
     * @param state
     *            state current locationbased service notification state
     */
    public void setLocationBasedServiceState(int state) {
        MySharedPreference.putInt("lbs_state", state, this);
    }

    /**
     * This method used to call Home screen requests
     */
    public void downloadHomeData() {

        HomeScreenImageController homeScreenImageController = new HomeScreenImageController(this, 1);

        homeScreenImageController.requestService(_storeFactory.getHomeScreenAllRecords());
    }

    /**
     * The method to show Location Based Service Dialog to user
     */
    public void showLBSDailog() {

        // lbs_state uses the same codes as push_state: 0 means never asked, 1 yes, 2 no.
        if (MySharedPreference.getInt("lbs_state", 0, this) == 0) {
            _builder = new AlertDialog.Builder(this);
            _builder.setMessage("Do you want to enable Location Based Service?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                    setLocationBasedServiceState(1);
                    dialog.cancel();
                    _isAlertShown = true;
                    if (_isResponseArived) {
                        showHomeActivity();
                    }
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                    setLocationBasedServiceState(2);
                    dialog.cancel();
                    _isAlertShown = true;
                    if (_isResponseArived) {
                        showHomeActivity();
                    }
                }
            }).show();
        }

    }

    /**
     * Shows the error message of the screen data as a toast.
     * 
     * @param screenData
     *            screenData Response data
     */

    private void updateUI(final Object screenData) {

        if (screenData instanceof MyError) {
            if (!isFinishing()) {
                // setScreenData may be called off the UI thread, so the toast is posted to it.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(PreHomeActivity.this, ((MyError) screenData).getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                });

            }
        }
    }

}
