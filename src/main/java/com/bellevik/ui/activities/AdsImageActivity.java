/*
 * Shows a single advertisement image downloaded from the server and turns a tap on it into
 * navigation. onCreate reads the image path and redirection settings from the launching Intent's
 * extras and logs a Flurry event. It then wires the click handler and asks AdsImageController,
 * tagged with request type 1001, for the image while a spinner runs. setScreenData wraps each
 * result in a Message for the inherited handler. updateUI stops the spinner and either sets the
 * bitmap as the view background or shows the error and closes the screen.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.bellevik.controllers.AdsImageController;
import com.bellevik.controllers.FlurryController;
import com.bellevik.pref.MySharedPreference;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.ui.IActionController;

import java.util.HashMap;

/**
 * The Class AdsImageActivity.
 */
public class AdsImageActivity extends BaseMainActivity implements
		IActionController {

	/** The mAds redirection module. */
	private int mAdsRedirectionModule;

	/** The mAds redirection type. */
	private int mAdsRedirectionType;

	/** The m image view. */
	private ImageView mImageView;

	/** The m ads image url. */
	private String mAdsImageUrl;

	/** The m ads redirection url. */
	private String mAdsRedirectionUrl;

	/** The m bundle. */
	private Bundle mBundle;

	/** The m intent. */
	private Intent mIntent;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.beldabex.framework.ui.BaseMainActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.ads_image);
		super.onCreate(savedInstanceState);

		mImageView = (ImageView) findViewById(R.id.ads_imageView);

		// Get intent from parent screen and set its data on UI
		mBundle = this.getIntent().getExtras();
		// The extra holds a path relative to AppConstants.BASE_URL, and the two are joined
		// directly. For an extra of ads/banner.png the full URL is BASE_URL immediately followed
		// by ads/banner.png, so any separator must come from one of the two parts. The launching
		// Intent must carry extras, since mBundle is dereferenced here.
		mAdsImageUrl = AppConstants.BASE_URL + mBundle.getString("AdsImageUrl");
		// getInt returns 0 when the key is absent, and 0 matches neither redirection case below,
		// so such an ad is shown but taps on it do nothing.
		mAdsRedirectionType = mBundle.getInt("AdsRedirectionType");

		final HashMap<String, String> eventParams = new HashMap<String, String>();
		eventParams.put("Ad Image Url", mAdsImageUrl);
		FlurryController.onEvent(this, "ADS Image Module", eventParams);

		// Handle redirection to different screen on click on this module
		mImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HashMap<String, String> eventParams = new HashMap<String, String>();
				eventParams.put("Ad Image Url", mAdsImageUrl);
				// Type 2 opens an app screen chosen by a module id and type 1 opens a web page.
				// Any other type leaves the tap without effect. Each branch logs the tap to Flurry
				// before starting the next screen.
				switch (mAdsRedirectionType) {
				// Redirection to a module of the app
				case 2:
					// The module id is read on each tap rather than in onCreate, and ids not
					// listed below (for example 7) start nothing. Each case passes a parent_module
					// number that differs from the module id; for example, module 3 launches
					// MyTheatreActivity with parent_module 1.
					mAdsRedirectionModule = mBundle
							.getInt("AdsRedirectionModule");
					// Navigate to different screen based on module id
					switch (mAdsRedirectionModule) {
					case 3:
						eventParams.put("Ad Redirection Module",
								"Find A Theatre Module");
						FlurryController.onEvent(AdsImageActivity.this,
								"Ad Image Clicked", eventParams);
						mIntent = new Intent();
						mIntent.setClass(AdsImageActivity.this,
								MyTheatreActivity.class);
						mIntent.putExtra("parent_module", 1);
						startActivity(mIntent);
						break;

					case 1:
						eventParams.put("Ad Redirection Module",
								"Find A Movie Module");
						FlurryController.onEvent(AdsImageActivity.this,
								"Ad Image Clicked", eventParams);
						mIntent = new Intent();
						mIntent.setClass(AdsImageActivity.this,
								FindMovieActivity.class);
						mIntent.putExtra("parent_module", 2);
						startActivity(mIntent);
						break;

					case 4:
						eventParams.put("Ad Redirection Module",
								"My Movies Module");
						FlurryController.onEvent(AdsImageActivity.this,
								"Ad Image Clicked", eventParams);
						mIntent = new Intent();
						mIntent.setClass(AdsImageActivity.this,
								MyMoviesGridActivity.class);
						mIntent.putExtra("parent_module", 3);
						startActivity(mIntent);
						break;

					case 2:
						eventParams.put("Ad Redirection Module",
								"AMC Stubs Module");
						FlurryController.onEvent(AdsImageActivity.this,
								"Ad Image Clicked", eventParams);
						mIntent = new Intent();
						// This screen needs a signed-in user. The stored login flag picks
						// StubsRewardsActivity when true and LoginActivity otherwise, with the
						// same parent_module 4 either way.
						if (MySharedPreference.getBoolean("login", false,
								AdsImageActivity.this)) {
							mIntent.setClass(AdsImageActivity.this,
									StubsRewardsActivity.class);
							mIntent.putExtra("parent_module", 4);
							startActivity(mIntent);
						} else {
							mIntent.setClass(AdsImageActivity.this,
									LoginActivity.class);
							mIntent.putExtra("parent_module", 4);
							startActivity(mIntent);
						}
						break;

					case 5:
						eventParams.put("Ad Redirection Module", "Offers Module");
						FlurryController.onEvent(AdsImageActivity.this,
								"Ad Image Clicked", eventParams);
						mIntent = new Intent();
						mIntent.setClass(AdsImageActivity.this,
								OffersActivity.class);
						mIntent.putExtra("parent_module", 5);
						startActivity(mIntent);
						break;

					case 6:
						eventParams.put("Ad Redirection Module",
								"AMC Buzz Module");
						FlurryController.onEvent(AdsImageActivity.this,
								"Ad Image Clicked", eventParams);
						mIntent = new Intent();
						mIntent.setClass(AdsImageActivity.this,
								AmcBuzzActivity.class);
						mIntent.putExtra("parent_module", 6);
						startActivity(mIntent);
						break;
					case 0:
						eventParams.put("Ad Redirection Module",
								"Home Screen Module");
						FlurryController.onEvent(AdsImageActivity.this,
								"Ad Image Clicked", eventParams);
						mIntent = new Intent();
						mIntent.setClass(AdsImageActivity.this,
								HomeActivity.class);
						mIntent.putExtra("parent_module", 8);
						startActivity(mIntent);
						break;
					case 8:
						eventParams.put("Ad Redirection Module",
								"Search Module");
						FlurryController.onEvent(AdsImageActivity.this,
								"Ad Image Clicked", eventParams);
						mIntent = new Intent();
						mIntent.setClass(AdsImageActivity.this,
								SearchActivity.class);
						mIntent.putExtra("parent_module", 9);
						startActivity(mIntent);
						break;
					}
					break;

				// Redirection to a web link
				case 1:
					// Request web content
					eventParams.put("Ad Redirection Module", "Offers Module");
					FlurryController.onEvent(AdsImageActivity.this,
							"Ad Image Clicked", eventParams);
					// The target URL is read from the extras only when a web-link ad is tapped,
					// and it is handed to WebViewActivity as webUrl.
					mAdsRedirectionUrl = mBundle.getString("AdsRedirectionUrl");
					mIntent = new Intent();
					mIntent.setClass(AdsImageActivity.this,
							WebViewActivity.class);
					mIntent.putExtra("parent_module", 5);
					mIntent.putExtra("webUrl", mAdsRedirectionUrl);
					startActivity(mIntent);
					break;
				}
			}
		});

		// The request type 1001 given here is the value setScreenData checks before accepting a
		// result.
		AdsImageController adsImageController = new AdsImageController(this,
				1001);
		adsImageController.requestService(mAdsImageUrl);
		startSppiner(true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.beldabex.framework.ui.IActionController#setScreenData(java.lang.Object,
	 * int, long)
	 */
	@Override
	public void setScreenData(Object obj, int request_type, long error) {
		// Results that arrive after the activity has started finishing are dropped.
		if (!isFinishing()) {
			// A result from another request type, or a null result, becomes an empty message whose
			// obj is null. updateUI then only stops the spinner, because null matches neither the
			// Bitmap nor the MyError branch.
			if (request_type != 1001
					|| obj == null) {
				handler.sendEmptyMessage(0);
			} else {
				try {

					Message msg = new Message();
					msg.obj = obj;
					handler.sendMessage(msg);
				} catch (Exception e) {
					handler.sendEmptyMessage(0);
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.beldabex.framework.ui.IActionController#updateUI(android.os.Message)
	 */
	@Override
	public void updateUI(Message msg) {
		// The spinner is stopped for every message, including the empty ones posted on failure.
		stopSppiner();

		if (msg.obj instanceof Bitmap) {
			try {
				Drawable d = new BitmapDrawable((Bitmap) msg.obj);
				// The bitmap becomes the view's background, not its image content.
				mImageView.setBackgroundDrawable(d);
			} catch (Exception e) {
				Log.e(this.getClass().toString(), "Exception");
			}
		} else if (msg.obj instanceof MyError) {

			// The error dialog is built only while the activity is not finishing, and its OK
			// button calls finish, so a failed load closes this screen.
			if (!isFinishing()) {

				AlertDialog dialog = new AlertDialog.Builder(this).setMessage(
						((MyError) msg.obj).getErrorMsg()).setPositiveButton(
						"OK", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								// Exit from this activity if any error occured
								finish();
							}
						}).create();
				dialog.show();
			}
		}
	}
}
