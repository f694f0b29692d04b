/*
 * Shared base for the app's screens. It wires an optional sliding drawer of navigation buttons,
 * animating each open and close with a slide and a flipping arrow, and starts a target screen for
 * each button with a module number in the "parent_module" extra. The started screen reads that
 * number back in onCreate to mark its own button as visited. It also owns one reusable progress
 * dialog, a Handler that forwards messages to updateUI, Flurry session and event reporting, a
 * logout that clears stored login and Facebook data, and the check that decides whether the stored
 * contest screen may open. The touch, key, click and lifecycle callbacks all share the drawer
 * state and hide the overlay views when the drawer closes.
 */
package com.beldabex.framework.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.bellevik.controllers.FlurryController;
import com.bellevik.db.AppConfigPreHomeTableHandler;
import com.bellevik.db.StoreFactory;
import com.bellevik.dto.appconfig.BannerData;
import com.bellevik.facebook.Constant;
import com.bellevik.facebook.Util;
import com.bellevik.model.Contest;
import com.bellevik.pref.ContestActionPreference;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.pref.StubRewardPrefernce;
import com.bellevik.ui.UiHelper;
import com.bellevik.ui.activities.AccountSettingActivity;
import com.bellevik.ui.activities.AmcBuzzActivity;
import com.bellevik.ui.activities.FindMovieActivity;
import com.bellevik.ui.activities.HomeActivity;
import com.bellevik.ui.activities.LoginActivity;
import com.bellevik.ui.activities.MyMoviesGridActivity;
import com.bellevik.ui.activities.MyTheatreActivity;
import com.bellevik.ui.activities.OffersActivity;
import com.bellevik.ui.activities.PremeireTicketActivity;
import com.bellevik.ui.activities.SearchActivity;
import com.bellevik.ui.activities.StubsRewardsActivity;
import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This one instance receives the drawer events and every click registered here. Subclasses supply
 * the layout and override the IScreen hooks they need.
 */
public abstract class BaseMainActivity extends Activity implements
		SlidingDrawer.OnDrawerOpenListener, SlidingDrawer.OnDrawerCloseListener,
		SlidingDrawer.OnDrawerScrollListener, IScreen, View.OnClickListener {
	/**
	 * Null when the layout has no slidingDrawer view. onKeyDown and onStop check for that, while
	 * the drawer and animation callbacks assume it is set.
	 */
	protected SlidingDrawer _slidingDrawer;
	protected ImageView _upArrow;
	/**
	 * Hidden while the drawer is closed. While the drawer is open it sits on top, and touching it
	 * closes the drawer.
	 */
	public Button _sliderTransparentButton;
	/**
	 * Optional overlay that is visible while the drawer is open. Clicking it closes the drawer
	 * through deactivateClicked.
	 */
	private View _deactivateScreenLayout;
	public TextView _emptyView;
	private TranslateAnimation _slideAnimationUp;
	private TranslateAnimation _slideAnimationDown;
	private RotateAnimation _rotateAnimation;
	/**
	 * Replaced with a new Intent on each navigation, so extras and flags from an earlier click
	 * never carry over.
	 */
	private Intent _intent;

	protected ProgressDialog _progressDialog;
	/**
	 * Default body text for startSppiner(boolean). Changing it only affects a dialog that has not
	 * been created yet.
	 */
	private String _progressDialogBodyText = "Loading. Please wait...";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Counts one Flurry page view for each screen instance created.
		FlurryAgent.onPageView();
		// Views are looked up here, so the drawer wiring below only runs when the layout already
		// holds a slidingDrawer view.
		View viewSlider = findViewById(R.id.slidingDrawer);
		_deactivateScreenLayout = findViewById(R.id.deactivate_layout);
		if (_deactivateScreenLayout != null) {
			_deactivateScreenLayout.setOnClickListener(this);
		}

		// Slides the drawer up over 750 ms, from 90% of the parent's height below its place to its
		// place. Fill-after holds it at the end position.
		_slideAnimationUp = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.9f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
		_slideAnimationUp.setDuration(750);
		_slideAnimationUp.setFillEnabled(true);
		_slideAnimationUp.setFillAfter(true);
		// Slides the drawer down over 750 ms, from its place to 87% of the parent's height below
		// it. Fill-after is off, so the view snaps back, and the listener then closes the drawer
		// for real.
		_slideAnimationDown = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.87f);
		_slideAnimationDown.setDuration(750);
		_slideAnimationDown.setFillEnabled(true);
		_slideAnimationDown.setFillAfter(false);
		_slideAnimationDown.setFillBefore(false);
		_slideAnimationDown.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// Blocks drags on the drawer while the slide-down plays.
				_slidingDrawer.lock();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Clears the finished animation and re-enables dragging. It then closes the
				// drawer, which fires onDrawerClosed to hide the arrow and overlay.
				animation.reset();
				_slidingDrawer.unlock();
				_slidingDrawer.close();
			}
		});

		if (viewSlider != null) {
			_slidingDrawer = (SlidingDrawer) viewSlider;
			_sliderTransparentButton = (Button) findViewById(R.id.slider_transparent_button);
			// Stays hidden until onDrawerOpened shows it.
			_sliderTransparentButton.setVisibility(View.GONE);
			_sliderTransparentButton.setOnTouchListener(_sliderTouchListener);

			_upArrow = (ImageView) findViewById(R.id.up_arrow);
			_upArrow.setVisibility(View.INVISIBLE);

			_slidingDrawer.setOnDrawerOpenListener(this);
			_slidingDrawer.setOnDrawerCloseListener(this);
			_slidingDrawer.setOnDrawerScrollListener(this);

			// Full screen width and 57% of screen height. For an 800 px tall screen that is 800 *
			// 57 / 100 = 456 px; multiplying before dividing keeps the integer result from losing
			// the fraction early.
			_slidingDrawer.setLayoutParams(new RelativeLayout.LayoutParams(
					UiHelper.getScreenWidth(BaseMainActivity.this),

					UiHelper.getScreenHeight(BaseMainActivity.this) * 57 / 100));

			// Flips the arrow 180 degrees about its centre over the same 750 ms as the slides, so
			// the arrow and the drawer move together.
			_rotateAnimation = new RotateAnimation(0.0f, 180.0f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			_rotateAnimation.setInterpolator(new LinearInterpolator());
			_rotateAnimation.setDuration(750);
			_rotateAnimation.setFillEnabled(true);
			_rotateAnimation.setFillAfter(true);

			_rotateAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// If the drawer ended up closed, the flipped arrow is dropped and hidden. If
					// it is open, the arrow stays flipped through fill-after.
					if (!_slidingDrawer.isOpened()) {
						_upArrow.clearAnimation();

						_upArrow.setVisibility(View.INVISIBLE);
					}
				}
			});

			findViewById(R.id.contentLayout).setOnClickListener(this);
			// Buttons must be wired before the visited highlight is applied to one of them.
			registerSliderButton();
			setSliderVisitedImage();

		}

		// Created whether or not there is a drawer. setMyEmptyView styles it and attaches it
		// later.
		_emptyView = new TextView(this);
	}

	@Override
	public void onDrawerOpened() {
		// Raises the transparent button above its siblings, so a touch on it closes the drawer
		// instead of reaching the views beneath.
		_sliderTransparentButton.bringToFront();
		_sliderTransparentButton.setVisibility(View.VISIBLE);
		if (_deactivateScreenLayout != null) {
			_deactivateScreenLayout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onDrawerClosed() {
		// Clearing the animation removes the rotation that fill-after would otherwise keep.
		_upArrow.clearAnimation();
		_upArrow.setVisibility(View.INVISIBLE);
		if (_deactivateScreenLayout != null) {
			_deactivateScreenLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public void onScrollEnded() {

	}

	@Override
	public void onScrollStarted() {
		// A drag on the handle plays the animation that matches the drawer's current state:
		// closing if it is open, opening if it is not.
		if (_slidingDrawer.isOpened()) {
			sliderDownAnim();
		} else {
			sliderOpenAnim();

		}
	}

	private void rotateArrowAnim() {
		// Clearing first restarts the rotation from 0 degrees even if a previous rotation is still
		// held.
		_upArrow.clearAnimation();
		_upArrow.setVisibility(View.VISIBLE);
		_upArrow.startAnimation(_rotateAnimation);

	}

	private void sliderOpenAnim() {
		rotateArrowAnim();
		_slidingDrawer.startAnimation(_slideAnimationUp);
	}

	/**
	 * The touch listener, deactivateClicked and onKeyDown each pair this call with hiding the
	 * transparent button.
	 */
	public void sliderDownAnim() {
		rotateArrowAnim();
		_slidingDrawer.startAnimation(_slideAnimationDown);
	}

	/**
	 * Sends clicks from all nine drawer buttons to onClick. Each id must exist in the layout, or
	 * findViewById returns null and the setOnClickListener call throws.
	 */
	protected void registerSliderButton() {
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
	 * Reads the "parent_module" number that onClick put on the intent that started this screen,
	 * and swaps that button's background to its visited image. Values 1 to 9 match onClick; for
	 * example, the find-movie button sends 2, so the started screen highlights
	 * slider_find_movie_btn. A missing key reads as 0 and matches no case. An intent with no
	 * extras throws inside the try and leaves every button unchanged.
	 */
	public void setSliderVisitedImage() {
		try {
			int i = getIntent().getExtras().getInt("parent_module");

			switch (i) {
			case 1:

				findViewById(R.id.slider_find_theatre_btn)
						.setBackgroundResource(R.drawable.find_theatre_visited);

				break;
			case 2:

				findViewById(R.id.slider_find_movie_btn)
						.setBackgroundResource(R.drawable.find_movie_visited);

				break;
			case 3:

				findViewById(R.id.slider_my_movie_btn)
						.setBackgroundResource(R.drawable.my_movie_visited);

				break;

			case 4:

				findViewById(R.id.slider_amc_stubs_btn)
						.setBackgroundResource(R.drawable.amc_stubs_visited);
				break;
			case 5:

				findViewById(R.id.slider_offers_btn)
						.setBackgroundResource(R.drawable.offers_visited);
				break;

			case 6:

				findViewById(R.id.slider_buzz_btn).setBackgroundResource(
						R.drawable.buzz_visited);
				break;
			case 7:

				findViewById(R.id.slider_acc_sett_btn).setBackgroundResource(
						R.drawable.acc_sett_visited);
				break;
			case 8:

				findViewById(R.id.slider_home_btn).setBackgroundResource(
						R.drawable.home_visited);
				break;
			case 9:

				findViewById(R.id.slider_search_btn).setBackgroundResource(
						R.drawable.search_visited);
				break;

			}

		} catch (Exception e) {
		}

	}

	@Override
	public void onClick(View v) {
		_intent = new Intent();
		switch (v.getId()) {
		// A tap on the overlay closes the drawer rather than navigating.
		case R.id.deactivate_layout: {
			deactivateClicked();
			break;
		}

		case R.id.slider_find_theatre_btn: {

			_intent.setClass(BaseMainActivity.this, MyTheatreActivity.class);
			// With FLAG_ACTIVITY_CLEAR_TOP, if the target is already in the task, the activities
			// above it are finished instead of another copy being stacked. The theatre, offers,
			// account and home buttons use it.
			_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			_intent.putExtra("parent_module", 1);
			startActivity(_intent);
			FlurryController.onEvent(
					BaseMainActivity.this, "Find A Theatre Module",
							null);
			break;
		}
		case R.id.slider_find_movie_btn: {
			_intent.setClass(BaseMainActivity.this, FindMovieActivity.class);
			_intent.putExtra("parent_module", 2);
			startActivity(_intent);
			FlurryController.onEvent(
					BaseMainActivity.this, "Find A Movie Module", null);
			break;
		}
		case R.id.slider_my_movie_btn: {
			_intent.setClass(BaseMainActivity.this, MyMoviesGridActivity.class);
			_intent.putExtra("HitCategory", "all");
			_intent.putExtra("parent_module", 3);
			startActivity(_intent);
			FlurryController.onEvent(BaseMainActivity.this, "My Movies Module",
					null);
			break;
		}
		case R.id.slider_amc_stubs_btn: {
			// When the in-memory login flag is false, the login screen opens with "fromSlider"
			// set, and the same module 4 and analytics event are used as for a signed-in user.
			if (AppConstants.IS_LOGIN) {
				_intent.setClass(BaseMainActivity.this,
						StubsRewardsActivity.class);
				_intent.putExtra("parent_module", 4);
				startActivity(_intent);
				FlurryController.onEvent(BaseMainActivity.this,
						"AMC Stubs Module", null);
			} else {
				_intent.setClass(BaseMainActivity.this, LoginActivity.class);
				_intent.putExtra("fromSlider", true);
				_intent.putExtra("parent_module", 4);
				startActivity(_intent);
				FlurryController.onEvent(BaseMainActivity.this,
						"AMC Stubs Module", null);

			}
			break;
		}
		case R.id.slider_offers_btn: {
			_intent.setClass(BaseMainActivity.this, OffersActivity.class);
			_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			_intent.putExtra("parent_module", 5);
			startActivity(_intent);
			FlurryController.onEvent(
					BaseMainActivity.this, "Offers Module", null);
			break;
		}
		case R.id.slider_buzz_btn: {
			_intent.setClass(BaseMainActivity.this, AmcBuzzActivity.class);
			_intent.putExtra("parent_module", 6);
			startActivity(_intent);
			FlurryController.onEvent(
					BaseMainActivity.this, "AMC Buzz Module", null);
			break;
		}
		case R.id.slider_acc_sett_btn: {
			_intent.setClass(BaseMainActivity.this, AccountSettingActivity.class);
			_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			_intent.putExtra("parent_module", 7);
			startActivity(_intent);
			FlurryController.onEvent(
					BaseMainActivity.this, "My Account Module",
					null);
			break;
		}
		case R.id.slider_home_btn: {
			_intent.setClass(BaseMainActivity.this, HomeActivity.class);
			_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			_intent.putExtra("parent_module", 8);
			startActivity(_intent);
			FlurryController.onEvent(
					BaseMainActivity.this, "Home Screen Module",
					null);
			break;
		}

		case R.id.slider_search_btn: {
			_intent.setClass(BaseMainActivity.this, SearchActivity.class);
			_intent.putExtra("parent_module", 9);
			startActivity(_intent);
			FlurryController.onEvent(
					BaseMainActivity.this, "Search Module", null);
			break;
		}

		}

	}

	/**
	 * Hides the overlay, plays the closing slide and hides the transparent button. It is protected
	 * so a subclass can change what an overlay tap does.
	 */
	protected void deactivateClicked() {
		if (_deactivateScreenLayout != null) {
			_deactivateScreenLayout.setVisibility(View.GONE);
		}
		sliderDownAnim();
		_sliderTransparentButton.setVisibility(View.GONE);
	}

	/**
	 * Acts only on ACTION_DOWN. Returning true consumes every event of the gesture, so nothing
	 * under the button reacts.
	 */
	public View.OnTouchListener _sliderTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				sliderDownAnim();
				_sliderTransparentButton.setVisibility(View.GONE);
			}
			return true;
		}
	};

	/**
	 * Can be bound to any view, but acts only when that view is the header logo button. It logs
	 * the event and opens HomeActivity without CLEAR_TOP, so a new home screen is stacked.
	 */
	public void onAmcLogoBtnClick(View view) {
		if (view == findViewById(R.id.header_logo_image_btn)) {

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("Header Home AMC Button Clicked", "Home Screen Module");
			FlurryController.onEvent(this, "Header Home AMC Button Clicked",
					params);
			_intent = new Intent(BaseMainActivity.this, HomeActivity.class);
			startActivity(_intent);

		}
	}

	/**
	 * Only the OK button logs out; Cancel just dismisses the dialog.
	 */
	public void onLogoutButton(View view) {

		AlertDialog alertbox = new AlertDialog.Builder(BaseMainActivity.this)
				.setMessage("Are you sure you want to log out of your AMC Stubs Account?")

				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								logoutStubs();

							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

							}
						}).create();
		alertbox.show();

	}

	/**
	 * Order matters. Stored login flags are reset first, with "notLogin" as the account marker.
	 * The login screen is then started with CLEAR_TOP, and afterwards the in-memory flag, the
	 * reward preferences and the Facebook session are cleared before this screen finishes.
	 */
	public void logoutStubs() {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Status", "Success");
		FlurryController.onEvent(BaseMainActivity.this,
				"Header Logout Button Clicked", params);

		MySharedPreference.putBoolean("login", false, BaseMainActivity.this);
		MySharedPreference.putString("account_id", "notLogin",
				BaseMainActivity.this);
		_intent = new Intent();
		_intent.setClass(BaseMainActivity.this, LoginActivity.class);
		_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(_intent);
		AppConstants.IS_LOGIN = false;
		StubRewardPrefernce
				.clearAllStubsPreferences(BaseMainActivity.this);
		// facebookLogout sends its network request on its own thread, so finish() does not wait
		// for it.
		facebookLogout();
		finish();
	}

	/**
	 * The dialog is created once and reused. Title, body, cancelable flag and custom view take
	 * effect only on that first creation; later calls just show the existing dialog again.
	 * ProgressDialog.show creates it already showing and indeterminate.
	 */
	public void startSppiner(View view, String titleTxt, String bodyText,
			boolean isCancelable) {
		if (_progressDialog == null) {
			_progressDialog = ProgressDialog.show(this, titleTxt, bodyText,
					true);
			_progressDialog.setCancelable(isCancelable);
			_progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

			if (view != null) {
				_progressDialog.setView(view);
			}

		}
		if (!_progressDialog.isShowing()) {
			_progressDialog.show();
		}

	}

	public void startSppiner(String titleTxt, String bodyText,
			boolean isCancelable) {
		startSppiner(null, titleTxt, bodyText, isCancelable);
	}

	/**
	 * Uses no title and the stored default body text.
	 */
	public void startSppiner(boolean isCancelable) {
		startSppiner("", _progressDialogBodyText, isCancelable);
	}

	/**
	 * IScreen's entry point; opens a dialog the user cannot cancel.
	 */
	@Override
	public void startSppiner() {
		startSppiner(false);
	}

	@Override
	public void stopSppiner() {
		// Dismiss keeps the object, so a later startSppiner shows the same dialog again.
		if (_progressDialog != null)
			if (_progressDialog.isShowing()) {
				_progressDialog.dismiss();

			}
	}

	/**
	 * Unlike stopSppiner, hide keeps the dialog attached so showSppiner can bring it back.
	 */
	public void hideSppiner() {
		if (_progressDialog != null) {
			if (_progressDialog.isShowing()) {
				_progressDialog.hide();

			}
		}

	}

	/**
	 * If no dialog exists yet, creates a cancelable one with the default body text.
	 */
	public void showSppiner() {
		if (_progressDialog != null) {
			_progressDialog.show();
		} else {
			if (_progressDialog == null) {
				startSppiner(true);
			}
		}
	}

	public void setProgressDialogBodyText(String progressDialogBodyText) {
		_progressDialogBodyText = progressDialogBodyText;
	}

	/**
	 * Does nothing by default; subclasses override it to react to messages sent to handler.
	 */
	@Override
	public void updateUI(Message msg) {

	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the activity, the
	 * main thread. Messages posted from background threads therefore reach updateUI on the UI
	 * thread.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			updateUI(msg);

		}
	};

	@Override
	public Activity getMyActivityReference() {
		return this;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

		}
		if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {

		} else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {

		}
	}

	/**
	 * Resets data variables; does nothing by default.
	 */
	public void reset() {

	}

	/**
	 * Ignores delivered data by default; subclasses override it to receive results.
	 */
	@Override
	public void setScreenData(Object data, int replyCode, long reqSentTime) {

	}

	/**
	 * Menu opens a closed drawer, and onDrawerOpened then shows the transparent button; Menu on an
	 * open drawer closes it. Back closes an open drawer and is consumed. Every other case falls
	 * through to default handling, so Back on a closed drawer leaves the screen as usual.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (_slidingDrawer != null) {
			if (keyCode == KeyEvent.KEYCODE_MENU) {
				if (!_slidingDrawer.isOpened()) {
					if (_deactivateScreenLayout != null) {
						_deactivateScreenLayout.setVisibility(View.VISIBLE);
					}
					_slidingDrawer.animateOpen();

					return true;
				} else {
					sliderDownAnim();
					_sliderTransparentButton.setVisibility(View.GONE);
					return true;
				}
			} else if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (_slidingDrawer.isOpened()) {
					sliderDownAnim();
					_sliderTransparentButton.setVisibility(View.GONE);
					if (_deactivateScreenLayout != null) {
						_deactivateScreenLayout.setVisibility(View.GONE);
					}
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		// Starts the Flurry session for this screen; onStop ends it.
		FlurryController.onStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Closes an open drawer at once, without animation, so the screen is shown with the drawer
		// closed when it returns.
		if (_slidingDrawer != null) {
			if (_slidingDrawer.isOpened()) {
				_slidingDrawer.close();
				_sliderTransparentButton.setVisibility(View.GONE);
				if (_deactivateScreenLayout != null) {
					_deactivateScreenLayout.setVisibility(View.GONE);
				}
			}
		}

		FlurryController.onStop(this);
		super.onStop();
	}

	/**
	 * Styles _emptyView, attaches it to the parent of a ListView or GridView, and sets it as that
	 * view's empty view, so it shows only while the adapter is empty. It starts with no text and
	 * hidden, so callers set the text themselves. A second call would add the same view again, and
	 * addView throws for a view that already has a parent. Other view types receive only the
	 * styling.
	 */
	public void setMyEmptyView(View view) {
		_emptyView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		_emptyView.setText("");
		_emptyView.setTextColor(Color.WHITE);
		_emptyView.setVisibility(View.GONE);
		_emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
		_emptyView.setPadding(0, 10, 0, 0);
		if (view instanceof ListView) {
			ListView tempListView = (ListView) view;
			((ViewGroup) tempListView.getParent()).addView(_emptyView);
			tempListView.setEmptyView(_emptyView);
		} else if (view instanceof GridView) {
			GridView tempGridView = (GridView) view;
			((ViewGroup) tempGridView.getParent()).addView(_emptyView);
			tempGridView.setEmptyView(_emptyView);
		}

	}

	/**
	 * True only when the stored pre-home config exists with an image and at least one home-screen
	 * banner record is stored. Either check failing gives false.
	 */
	public boolean isOfflineModeAllowed() {
		boolean isAllowed = true;
		StoreFactory storeFactoryObj = new StoreFactory(this);
		AppConfigPreHomeTableHandler.AppConfigPreHomeDBModels appConfigPreHomeDBModelObj = storeFactoryObj
				.getAppConfigPreHome();
		if (appConfigPreHomeDBModelObj == null
				|| appConfigPreHomeDBModelObj.getImage() == null) {
			isAllowed = false;
		}

		ArrayList<BannerData> bannerDataArray = storeFactoryObj
				.getHomeScreenAllRecords();
		if (bannerDataArray == null || bannerDataArray.size() == 0) {
			isAllowed = false;
		}

		return isAllowed;

	}

	public void setSoftIputParams() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

	}

	/**
	 * Empties the stored Facebook values in the preferences file named by the app id and commits
	 * synchronously.
	 */
	public void facebookLogout() {
		// Reset the shared pref
		SharedPreferences fb = getSharedPreferences(Constant.FACEBOOK_APP_ID,
				0);
		SharedPreferences.Editor editor = fb.edit();
		editor.putString("accessToken", "");
		editor.putString("uid", "");
		editor.clear();
		editor.commit();
		// Runs off the main thread because it clears WebView cookies and makes a network request
		// to expire the Facebook session. Both a "true" reply and a JSON reply without "error_msg"
		// simply return, and request errors are dropped, so logout carries on whatever the
		// outcome.
		Thread logoutThread = new Thread(new Runnable() {
			@Override
			public void run() {
				CookieSyncManager.createInstance(BaseMainActivity.this);
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.removeAllCookie();
				if (Constant.mFacebook != null) {
					Bundle params = new Bundle();
					params.putString("format", "json");
					params.putString("access_token",
							Constant.mFacebook.getAccessToken());
					params.putString("method", "auth.expireSession");
					try {
						String response = Util.openUrl(
								"https://api.facebook.com/restserver.php",
								"GET", params);
						if (response.equals("true")) {
							return;
						} else {
							JSONObject json = new JSONObject(response);
							if (json.isNull("error_msg")) {
								return;
							}
						}
					} catch (MalformedURLException e1) {

					} catch (IOException e1) {

					} catch (JSONException e) {
					}
				}
			}
		});
		logoutThread.start();

	}

	/**
	 * Informational only; OK just dismisses the dialog.
	 */
	public void createAccountDialog() {
		AlertDialog.Builder alertMessageDialog = new AlertDialog.Builder(this);

		alertMessageDialog
				.setMessage("To join AMC Stubs\u00ae, please go to www.rewards-club.example or visit your local AMC Theatre\u00ae today!");

		alertMessageDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

					}
				});
		alertMessageDialog.create();
		alertMessageDialog.show();
	}

	/**
	 * Dates are in seconds. When the contest has already ended, it deletes all contests and
	 * contest pages, clears the action preferences and resets the stored premier id to 0. It then
	 * returns true, which tells the caller to stop.
	 */
	private boolean deleteContestOnExpiry(StoreFactory storeFactory,
			long contest_end_date, long current_date) {
		if (contest_end_date < current_date) {
			storeFactory.deleteAllContests();
			storeFactory.deleteAllContestPage();
			ContestActionPreference.clearAllActionPreferences(this);
			MySharedPreference.putInt("movie_premier_id", 0, this);
			return true;
		}
		return false;
	}

	/**
	 * Each successful check opens the contest screen and adds one to the display count. Starting
	 * from 0, the screen can open twice; at a count of 2 checkForContestDisplay refuses.
	 */
	public void showContest() {
		boolean contestFalg = checkForContestDisplay();
		if (contestFalg) {
			Intent intent = new Intent();
			intent.setClass(BaseMainActivity.this,
					PremeireTicketActivity.class);
			startActivity(intent);
			// Increment the premier display count
			MySharedPreference.putInt(
					"movie_premier_display_count",
					MySharedPreference.getInt(
							"movie_premier_display_count", 0,
							BaseMainActivity.this) + 1,
					BaseMainActivity.this);

		}
	}

	/**
	 * Only the first stored contest is examined. False is returned if there is none, if it has
	 * expired and was deleted, if it has not started yet, or if it has been shown twice already.
	 * False is also returned if any enabled action has a false status; for example, with SMS
	 * enabled and its status false the result is false. Otherwise the result is true.
	 */
	private boolean checkForContestDisplay() {
		// For Contest
		StoreFactory storeFactoryObj = new StoreFactory(this);
		ArrayList<Contest> contestObj = storeFactoryObj.getAllContests();
		long contest_end_date, contest_start_date, current_date;
		boolean contestFlag = false;
		if (contestObj != null && contestObj.size() >= 1) {
			contest_end_date = contestObj.get(0).getContestEndDate();
			contest_start_date = contestObj.get(0).getContestStartDate();
			// Converts milliseconds to seconds to match the stored contest dates.
			current_date = System.currentTimeMillis() / 1000;
			if (deleteContestOnExpiry(storeFactoryObj, contest_end_date,
					current_date))
				return contestFlag;
			if (contest_start_date > current_date)
				return contestFlag;
			if (MySharedPreference.getInt("movie_premier_display_count",
					0, BaseMainActivity.this) >= 2)
				return contestFlag;
			if (ContestActionPreference.isSMS(this)) {
				if (!ContestActionPreference.isSMSStatus(this))
					return contestFlag;
			}
			if (ContestActionPreference.isEmail(this)) {
				if (!ContestActionPreference.isEmailStatus(this))
					return contestFlag;
			}
			if (ContestActionPreference.isFandango(this)) {
				if (!ContestActionPreference.isFandangoStatus(this))
					return contestFlag;
			}
			if (ContestActionPreference.isMyMovies(this)) {
				if (!ContestActionPreference.isMyMoviesStatus(this))
					return contestFlag;
			}
			if (ContestActionPreference.isMyTheatre(this)) {
				if (!ContestActionPreference.isMyTheatreStatus(this))
					return contestFlag;
			}
			if (ContestActionPreference.isTrailer(this)) {
				if (!ContestActionPreference.isTrailerStatus(this))
					return contestFlag;
			}
			if (ContestActionPreference.isMyMoviesProfile(this)) {
				if (!ContestActionPreference.isMyMoviesProfileStatus(this))
					return contestFlag;
			}
			contestFlag = true;

		}

		return contestFlag;
	}

	@Override
	protected void onDestroy() {
		// Dismissing before destruction keeps the dialog's window from outliving the activity.
		// Setting the field to null means any later request builds a new dialog.
		if (_progressDialog != null) {
			_progressDialog.dismiss();
			_progressDialog = null;
		}
		super.onDestroy();
	}
}
