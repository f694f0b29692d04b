/*
 * Shows one destination pin on a map, using the latitude, longitude, title and address extras of
 * the launching intent, and hands off to the external maps app for directions from the device's
 * last known location. onCreate builds the slide-up navigation drawer, its animations and the map
 * overlay. The drawer's scroll callback picks the up or down animation, and a transparent button
 * shown while the drawer is open catches the next touch to close it. The nine slider buttons route
 * through onClick to other screens, each tagged with a "parent_module" number that
 * setSliderVisitedImage reads back to highlight the current module. Location and connectivity
 * failures are reported through numbered dialogs that onCreateDialog builds on demand.
 */
package com.bellevik.ui.mymaphelper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.SlidingDrawer.OnDrawerCloseListener;
import android.widget.SlidingDrawer.OnDrawerOpenListener;
import android.widget.SlidingDrawer.OnDrawerScrollListener;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.bellevik.controllers.FlurryController;
import com.bellevik.ui.UiHelper;
import com.bellevik.ui.activities.AccountSettingActivity;
import com.bellevik.ui.activities.AmcBuzzActivity;
import com.bellevik.ui.activities.FindMovieActivity;
import com.bellevik.ui.activities.HomeActivity;
import com.bellevik.ui.activities.LoginActivity;
import com.bellevik.ui.activities.MyMoviesActivity;
import com.bellevik.ui.activities.MyTheatreActivity;
import com.bellevik.ui.activities.OffersActivity;
import com.bellevik.ui.activities.SearchActivity;
import com.bellevik.ui.activities.StubsRewardsActivity;
import com.bellevik.ui.activities.WebViewActivity;
import com.bellevik.utils.NativeHelper;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;

/**
 * Map launcher Activity This is the activity which is used
 * as a Map launcher screen This provides two buttons to user Get Directions And
 * Cancel When user click Get Directions button it should launch external Google
 * Map application. When user click Cancel button it should navigate to previous
 * screen
 */
public class MapLauncherActivity extends MapActivity implements OnDrawerOpenListener, OnDrawerCloseListener,
        OnClickListener, OnDrawerScrollListener {

    private MapView mapView;

    /**
     * Destination coordinates in degrees, read from the intent extras; if either is exactly 0,
     * onCreate places no pin.
     */
    private double mLat, mLong;
    private String mTitle, mAddress;
    private MapController mapcontroller;
    private Drawable mDrawable;
    private LocationManager mLocationManager;
    /**
     * Dialog ids passed to showDialog and matched in onCreateDialog, so each value must stay
     * distinct.
     */
    private final int NO_CURRENT_LOCATION_DIALOG = 1;
    private final int NOT_LOCATED_DIALOG = 2;
    private final int NO_PROVIDER_DIALOG = 3;
    private final int NO_GPS_DIALOG = 4;
    private final int UNABLE_DIALOG = 5;
    protected LinearLayout _slideHandleButton;
    /**
     * Full-screen touch catcher, visible only while the drawer is open; any press on it starts
     * closing the drawer.
     */
    private Button _sliderTransparentButton;
    private SlidingDrawer _slidingDrawer;
    protected ImageView _upArrow;
    /**
     * Shared navigation intent, replaced with a fresh Intent at the start of every onClick so no
     * flags or extras carry over between clicks.
     */
    private Intent _intent;
    private RotateAnimation _rotateAnimation;
    private TranslateAnimation _slideAnimationUp;
    private TranslateAnimation _slideAnimationDown;

    /**
     * Required by MapActivity; false reports that no route is being drawn on this map.
     */
    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maplauncher);

        // Register info button listener
        findViewById(R.id.acc_settings_header_info_btn).setOnClickListener(this);

        // Slider slide animation
        final View viewSlider = findViewById(R.id.slidingDrawer);

        // Slides the drawer from 90% of the parent's height below its place up to its resting
        // spot; fill-after holds it at the end position.
        _slideAnimationUp = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.90f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.00f);

        _slideAnimationUp.setDuration(750);
        _slideAnimationUp.setFillEnabled(true);
        _slideAnimationUp.setFillAfter(true);

        // Slides from the resting spot down to 87% of the parent's height; fill-after is off, so
        // the view jumps back when done, and the listener then really closes the drawer so its
        // state matches what was shown.
        _slideAnimationDown = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.00f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.87f);

        _slideAnimationDown.setDuration(750);
        _slideAnimationDown.setFillEnabled(true);
        _slideAnimationDown.setFillAfter(false);
        _slideAnimationDown.setFillBefore(false);
        _slideAnimationDown.setAnimationListener(new AnimationListener() {

            public void onAnimationStart(final Animation animation) {
                // Locked so a drag during the 750 ms slide cannot fight the animation.
                _slidingDrawer.lock();
            }

            public void onAnimationRepeat(final Animation animation) {}

            public void onAnimationEnd(final Animation animation) {
                // Reset so the same animation object can start again on the next close.
                animation.reset();
                _slidingDrawer.unlock();
                _slidingDrawer.close();
            }
        });

        // The whole slider setup, including _slidingDrawer itself, happens only when the layout
        // contains the drawer; onKeyDown and onStop check it for null.
        if (viewSlider != null) {
            _slidingDrawer = (SlidingDrawer) viewSlider;

            _sliderTransparentButton = (Button) findViewById(R.id.slider_transparent_button);
            // Hidden until onDrawerOpened brings it up.
            _sliderTransparentButton.setVisibility(View.GONE);
            _sliderTransparentButton.setOnTouchListener(_sliderTouchListener);

            // get arrow button
            _upArrow = (ImageView) findViewById(R.id.up_arrow);
            // Kept invisible until rotateArrowAnim shows and spins it.
            _upArrow.setVisibility(View.INVISIBLE);

            _slidingDrawer.setOnDrawerOpenListener(this);
            _slidingDrawer.setOnDrawerCloseListener(this);
            _slidingDrawer.setOnDrawerScrollListener(this);

            // Size the slider according to the display.
            _slidingDrawer.setLayoutParams(
                            new RelativeLayout.LayoutParams(
                                            UiHelper.getScreenWidth(this),
                                            ((UiHelper.getScreenHeight(this) * 57) / 100)));

            // slider rotation animation
            _rotateAnimation = new RotateAnimation(0.0f, 180.0f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);

            _rotateAnimation.setInterpolator(new LinearInterpolator());
            _rotateAnimation.setDuration(750);
            _rotateAnimation.setFillEnabled(true);
            _rotateAnimation.setFillAfter(true);
            _rotateAnimation.setAnimationListener(new AnimationListener() {

                public void onAnimationStart(final Animation animation) {}

                public void onAnimationRepeat(final Animation animation) {}

                public void onAnimationEnd(final Animation animation) {
                    // After the spin, the arrow is hidden only if the drawer ended up closed; when
                    // open it stays visible and flipped.
                    if (!_slidingDrawer.isOpened()) {
                        _upArrow.clearAnimation();
                        _upArrow.setVisibility(View.INVISIBLE);
                    }
                }
            });

            // Clicks on the main content area are also routed to onClick.
            findViewById(R.id.contentLayout).setOnClickListener(this);

            registerSliderButton();

            // Runs after registerSliderButton, so the visited background replaces the default on
            // an already wired button.
            setSliderVisitedImage();

        }
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The destination and its label come from the launching intent's extras.
        mLat = getIntent().getExtras().getDouble("searched_data_lat");
        mLong = getIntent().getExtras().getDouble("searched_data_long");
        mTitle = getIntent().getExtras().getString(AppConstants.SEARCHED_DATA_TITLE);
        mAddress = getIntent().getExtras().getString(AppConstants.SEARCHED_DATA_ADDRESS);
        mapView = (MapView) findViewById(R.id.mapview);
        mapView.setBuiltInZoomControls(true);
        mapcontroller = mapView.getController();

        List<Overlay> listOfOverlays = mapView.getOverlays();

        try {
            if (mLat != 0 && mLong != 0) {
                // GeoPoint takes integer microdegrees: a latitude of 40.7128 becomes 40712800.
                GeoPoint _DestPoint = new GeoPoint((int) (mLat * 1E6), (int) (mLong * 1E6));
                mDrawable = this.getResources().getDrawable(R.drawable.pushpin);

                // The overlay's close action is overridden to end this screen, so closing the
                // pin's popup leaves the map.
                BuildingsOverlay building_overlay = new BuildingsOverlay(
                                getApplicationContext(), mDrawable, mapView) {
                    @Override
                    public void onClickClose() {
                        finish();
                    }
                };

                OverlayItem overlayitem = new OverlayItem(_DestPoint, mTitle, mAddress);
                // Centres the map on the destination before the pin is added.
                mapcontroller.animateTo(_DestPoint);
                building_overlay.addOverlay(overlayitem);

                listOfOverlays.add(building_overlay);
            }
            // Redraws with the new overlay; zoom 12 is applied whether or not a pin was added.
            mapView.invalidate();
            mapcontroller.setZoom(12);
        } catch (Exception e) {
            // Any failure while building the map shows the "could not be located" dialog and ends
            // the screen.
            showDialog(NOT_LOCATED_DIALOG);
            finish();
        }
    }

    public void onDrawerOpened() {
        // Brought to the front so it covers the drawer's siblings and receives the next touch
        // anywhere.
        _sliderTransparentButton.bringToFront();
        _sliderTransparentButton.setVisibility(View.VISIBLE);
    }

    public void onDrawerClosed() {
        // Stops any running spin and hides the arrow once the drawer settles closed.
        _upArrow.clearAnimation();
        _upArrow.setVisibility(View.INVISIBLE);
    }

    public void onScrollEnded() {}

    /**
     * Chooses by the drawer's state when the drag starts: open plays the slide-down, closed plays
     * the slide-up.
     */
    public void onScrollStarted() {
        if (_slidingDrawer.isOpened()) {
            sliderDownAnim();
        } else {
            sliderOpenAnim();
        }
    }

    private void rotateArrowAnim() {
        // Cleared first so the spin always restarts from 0 degrees instead of continuing an
        // earlier one.
        _upArrow.clearAnimation();
        _upArrow.setVisibility(View.VISIBLE);
        _upArrow.startAnimation(_rotateAnimation);
    }

    private void sliderOpenAnim() {
        rotateArrowAnim();
        _slidingDrawer.startAnimation(_slideAnimationUp);
    }

    public void sliderDownAnim() {
        rotateArrowAnim();
        _slidingDrawer.startAnimation(_slideAnimationDown);
    }

    // Slider touch listener
    public OnTouchListener _sliderTouchListener = new OnTouchListener() {
        // Only a press starts the close, but true is returned for every event, so no touch passes
        // through to views underneath while this button is visible.
        public boolean onTouch(final View v, final MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                sliderDownAnim();
                _sliderTransparentButton.setVisibility(View.GONE);
            }
            return true;
        }
    };

    // Register Slider button
    protected void registerSliderButton() {

        // Every slider button, plus the header info button, shares onClick, which tells them apart
        // by view id.
        findViewById(R.id.slider_acc_sett_btn).setOnClickListener(this);
        findViewById(R.id.slider_amc_stubs_btn).setOnClickListener(this);
        findViewById(R.id.slider_buzz_btn).setOnClickListener(this);
        findViewById(R.id.slider_find_movie_btn).setOnClickListener(this);
        findViewById(R.id.slider_find_theatre_btn).setOnClickListener(this);
        findViewById(R.id.slider_my_movie_btn).setOnClickListener(this);
        findViewById(R.id.slider_search_btn).setOnClickListener(this);
        findViewById(R.id.slider_offers_btn).setOnClickListener(this);
        findViewById(R.id.slider_home_btn).setOnClickListener(this);
    }

    /**
     * Method To Set Visited Image when slider is open on current module
     */
    public void setSliderVisitedImage() {
        try {
            // Values 1 to 9 match the numbers onClick puts on each slider destination; any other
            // value leaves all backgrounds unchanged, and an exception here (such as missing
            // extras) is ignored.
            final int parentModule = getIntent().getExtras().getInt(
                            "parent_module");
            switch (parentModule) {

                case 1:
                    findViewById(R.id.slider_find_theatre_btn).setBackgroundResource(R.drawable.find_theatre_visited);
                    break;
                case 2:
                    findViewById(R.id.slider_find_movie_btn).setBackgroundResource(R.drawable.find_movie_visited);
                    break;
                case 3:
                    findViewById(R.id.slider_my_movie_btn).setBackgroundResource(R.drawable.my_movie_visited);
                    break;
                case 4:
                    findViewById(R.id.slider_amc_stubs_btn).setBackgroundResource(R.drawable.amc_stubs_visited);
                    break;
                case 5:
                    findViewById(R.id.slider_offers_btn).setBackgroundResource(R.drawable.offers_visited);
                    break;
                case 6:
                    findViewById(R.id.slider_buzz_btn).setBackgroundResource(R.drawable.buzz_visited);
                    break;
                case 7:
                    findViewById(R.id.slider_acc_sett_btn).setBackgroundResource(R.drawable.acc_sett_visited);
                    break;
                case 8:
                    findViewById(R.id.slider_home_btn).setBackgroundResource(R.drawable.home_visited);
                    break;
                case 9:
                    findViewById(R.id.slider_search_btn).setBackgroundResource(R.drawable.search_visited);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Method which implements the Button Click listener interface
     */
    public void onClick(final View v) {

        _intent = new Intent();
        // The info button uses its own local intent; each slider case fills _intent with a target
        // screen and a parent_module number.
        switch (v.getId()) {
            case R.id.acc_settings_header_info_btn:
                // Logs an analytics event before opening the info page in the web view screen.
                FlurryController.onEvent(this, "Header Info Button Clicked", null);
                final Intent intent = new Intent();
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("webUrl", AppConstants.AMC_INFO_BTN_URL);
                startActivity(intent);
                break;
            case R.id.slider_find_theatre_btn:
                _intent.setClass(this, MyTheatreActivity.class);
                // CLEAR_TOP is set only for the theatre, offers, account settings and home
                // targets; the other targets are started on top of the current stack.
                _intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                _intent.putExtra("parent_module", 1);
                startActivity(_intent);
                break;

            case R.id.slider_find_movie_btn:
                _intent.setClass(this, FindMovieActivity.class);
                _intent.putExtra("parent_module", 2);
                startActivity(_intent);
                break;

            case R.id.slider_my_movie_btn:
                _intent.setClass(this, MyMoviesActivity.class);
                _intent.putExtra("parent_module", 3);
                startActivity(_intent);
                break;

            case R.id.slider_amc_stubs_btn:
                // Without a login the user is sent to the login screen, with fromSlider true and
                // module 4 passed along with the request.
                if (AppConstants.IS_LOGIN) {
                    _intent.setClass(this, StubsRewardsActivity.class);
                    _intent.putExtra("parent_module", 4);
                    startActivity(_intent);
                } else {
                    _intent.setClass(MapLauncherActivity.this, LoginActivity.class);
                    _intent.putExtra("fromSlider", true);
                    _intent.putExtra("parent_module", 4);
                    startActivity(_intent);
                }
                break;

            case R.id.slider_offers_btn:
                _intent.setClass(this, OffersActivity.class);
                _intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                _intent.putExtra("parent_module", 5);
                startActivity(_intent);
                break;

            case R.id.slider_buzz_btn:
                _intent.setClass(this, AmcBuzzActivity.class);
                _intent.putExtra("parent_module", 6);
                startActivity(_intent);
                break;

            case R.id.slider_acc_sett_btn:
                _intent.setClass(this, AccountSettingActivity.class);
                _intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                _intent.putExtra("parent_module", 7);
                startActivity(_intent);
                break;

            case R.id.slider_home_btn:
                _intent.setClass(this, HomeActivity.class);
                _intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                _intent.putExtra("parent_module", 8);
                startActivity(_intent);
                break;

            case R.id.slider_search_btn:
                _intent.setClass(this, SearchActivity.class);
                _intent.putExtra("parent_module", 9);
                startActivity(_intent);
                break;
        }
    }

    /**
     * Dialogs
     */
    @Override
    protected Dialog onCreateDialog(final int id) {
        // Called once per id and then cached until removeDialog; each OK button removes its dialog
        // so the next showDialog builds a fresh one. An id not listed returns null.
        AlertDialog alertdialog = null;
        String message = null;
        switch (id) {
            case NO_CURRENT_LOCATION_DIALOG:
                message = "Current Location is not available.";

                alertdialog = new AlertDialog.Builder(MapLauncherActivity.this)
                                .setMessage(message)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        removeDialog(id);
                                    }
                                })
                                .create();
                break;

            case NOT_LOCATED_DIALOG:
                message = "Sorry! Location could not be located.";

                alertdialog = new AlertDialog.Builder(MapLauncherActivity.this)
                                .setMessage(message)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        removeDialog(id);
                                    }
                                })
                                .create();
                break;

            case NO_PROVIDER_DIALOG:
                message = "No Location Provder is available.";

                alertdialog = new AlertDialog.Builder(MapLauncherActivity.this)
                                .setMessage(message)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        removeDialog(id);
                                    }
                                })
                                .create();
                break;

            case NO_GPS_DIALOG:
                message = "GPS not enabled.";

                alertdialog = new AlertDialog.Builder(MapLauncherActivity.this)
                                .setMessage(message)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        removeDialog(id);
                                    }
                                })
                                .create();
                break;

            case UNABLE_DIALOG:
                message = "Unable to connect at this time. " +
                                "Please verify that you have network connectivity and try again.";

                alertdialog = new AlertDialog.Builder(MapLauncherActivity.this)
                                .setMessage(message)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        removeDialog(id);
                                    }
                                }).create();
                break;
        }

        return alertdialog;
    }

    /**
     * This method is used to hold the latitude and longitude and to take the
     * current location from mobile and it should navigate to Google Map
     *
     * @param view the clicked view
     */
    public void onGetDirectionClick(final View view) {
        // Checks run in order: data connection, any location provider at all, an enabled best
        // provider, then a last known fix; each failure shows its own dialog.
        if (NativeHelper.isDataConnectionAvailable(this)) {
            List<String> providerList = mLocationManager.getAllProviders();
            // Check the availability of provider
            if (providerList != null && providerList.size() > 0) {
                try {
                    // An empty Criteria sets no requirements, and true limits the choice to
                    // enabled providers, so null means none is switched on.
                    String provider = mLocationManager.getBestProvider(
                                    new Criteria(), true);
                    if (provider == null) {
                        // if the current location not available
                        showDialog(NO_CURRENT_LOCATION_DIALOG);
                    } else {
                        // Uses the cached last fix without asking for a new one, so the start
                        // point can be old or absent.
                        Location lastLoc = mLocationManager
                                        .getLastKnownLocation(provider);
                        // if the last known location mobile is available
                        if (lastLoc != null) {
                            double lng = lastLoc.getLongitude();
                            double lat = lastLoc.getLatitude();
                            // Builds a directions URL from current to destination position, e.g.
                            // saddr=40.0,-74.0&daddr=40.7,-73.9.
                            Intent i = new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("http://maps.google.com/maps?saddr="
                                                            + lat
                                                            + ","
                                                            + lng
                                                            + "&daddr="
                                                            + mLat + "," + mLong));
                            // Pins the intent to the maps app's component; if that app is missing,
                            // startActivity throws and the catch below shows the not-located
                            // dialog.
                            i.setClassName("com.google.android.apps.maps",
                                            "com.google.android.maps.MapsActivity");
                            startActivity(i);
                        } else {
                            showDialog(NO_CURRENT_LOCATION_DIALOG);
                            // if the last known location mobile is not available
                        }
                    }

                } catch (Exception e) {
                    showDialog(NOT_LOCATED_DIALOG);
                }
            } else {
                showDialog(NO_PROVIDER_DIALOG);
            }
        } else {
            showDialog(UNABLE_DIALOG);
        }
    }

    /**
     * Closes this screen.
     *
     * @param view the clicked view
     */
    public void onCancelClick(final View view) {
        // Ends this screen and returns to the previous one in the back stack.
        finish();
    }

    /**
     * Opens the home screen when the header logo is clicked.
     *
     * @param v the clicked view
     */
    public void onAmcLogoBtnClick(final View v) {
        // Acts only when the clicked view is the header logo button; the home screen is started
        // without CLEAR_TOP.
        if (v == findViewById(R.id.header_logo_image_btn)) {
            _intent = new Intent(this, HomeActivity.class);
            startActivity(_intent);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The menu key toggles the drawer, closing it with the slide-down and hiding the touch
        // catcher, or opening it with the drawer's own animation. It is consumed here; other keys
        // go to the default handling.
        if (_slidingDrawer != null && keyCode == android.view.KeyEvent.KEYCODE_MENU) {
            if (_slidingDrawer.isOpened()) {
                sliderDownAnim();
                _sliderTransparentButton.setVisibility(View.GONE);
            } else {
                _slidingDrawer.animateOpen();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        // Closes the drawer at once, without animation, so the screen is shown with the drawer
        // shut when the user comes back.
        if (_slidingDrawer != null && _slidingDrawer.isOpened()) {
            _slidingDrawer.close();
            _sliderTransparentButton.setVisibility(View.GONE);
        }

        super.onStop();
    }
}
