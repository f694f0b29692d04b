/*
 * Shows the account settings screen: the user's full name, buttons that open related screens, and
 * an ad banner. The banner is first drawn from the ad cached in StoreFactory, then an
 * AdsController request is started. Its result comes back through setScreenData, which rereads the
 * cache, decodes the image and sends the Bitmap or MyError through handler to updateUI, where the
 * view is changed. onClick routes every button, records a named event through FlurryController,
 * tags each launched activity with a parent_module extra, and passes unknown ids to the base
 * class.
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
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.bellevik.controllers.AdsController;
import com.bellevik.controllers.FlurryController;
import com.bellevik.db.StoreFactory;
import com.bellevik.dto.ads.Ads;
import com.bellevik.dto.ads.ResponseAds;
import com.bellevik.pref.ApplicationPreferences;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.ui.utils.ImageUtils;
import com.beldabex.framework.utils.stringutils.Text;

public class AccountSettingActivity extends BaseMainActivity implements IActionController 
{
	private TextView mFullName;
	private String mFullNameStr;
	/**
	 * Ad currently shown; while it is null, clicks on the banner do nothing.
	 */
	private Ads mAdsObject;
	private ImageView mIvAds;

	private StoreFactory mStoreFactory;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.account_setting_main);
		super.onCreate(savedInstanceState);
		mFullName = (TextView) findViewById(R.id.name);
		// The joining space makes this string non-empty even when both names are empty, and a null
		// name appears as the text null.
		mFullNameStr = ApplicationPreferences.getFirstName(this) + " " + ApplicationPreferences.getLastName(this );
		if (!Text.isNull(mFullNameStr))
		{
			mFullName.setText(mFullNameStr);
		}
		// Setting Ads Image Logic ***START***
		mIvAds = (ImageView) findViewById(R.id.ad_image);
		// The banner uses this activity's onClick, where the ad_image case handles it.
		mIvAds.setOnClickListener(this);

		mStoreFactory = new StoreFactory(this);
		try
		{
			// Draws whatever ad the store already holds, so a banner can appear before the request
			// below returns; any failure leaves the banner as it was.
			mAdsObject = mStoreFactory.getAds();
			if (mAdsObject != null)
			{
				Bitmap adImage = ImageUtils.cerateImage(mAdsObject.getImage());
				if (adImage != null)
				{
					Drawable drawable = new BitmapDrawable(adImage);
					mIvAds.setBackgroundDrawable(drawable);
				}
			}
		}
		catch (Exception e)
		{
			Log.e(this.getClass().toString(), "Exception");
		}

		// The 3 is passed unchanged to AdsController; a ResponseAds or MyError result is handled
		// in setScreenData.
		AdsController controller = new AdsController(this, 3);
		controller.requestService(null);
		// Setting Ads Image Logic ***END***

		findViewById(R.id.acc_sett_my_pref_btn).setOnClickListener(this);
		findViewById(R.id.acc_sett_my_theatre_btn).setOnClickListener(this);
		findViewById(R.id.acc_sett_my_movie_btn).setOnClickListener(this);
		findViewById(R.id.acc_sett_movies_btn).setOnClickListener(this);
		findViewById(R.id.acc_settings_header_info_btn).setOnClickListener(this);
	}

	/**
	 * Results are dropped once the activity is finishing. Views are never touched here; every
	 * result goes to updateUI through handler.
	 */
	@Override
	public void setScreenData(Object screenData, int event, long stamp)
	{
		if (!isFinishing()) 
		{
			if (screenData instanceof ResponseAds)
			{
				// The ad is taken from StoreFactory rather than from screenData, and it also
				// replaces mAdsObject, which onClick uses.
				mAdsObject = mStoreFactory.getAds();
				try
				{
					Bitmap adImage = ImageUtils.cerateImage(mAdsObject.getImage());
					Message message = new Message();
					message.obj = adImage;
					handler.sendMessage(message);
				}
				catch (Exception e)
				{
					// If decoding fails, an empty Message still reaches updateUI; its null obj
					// matches neither branch there, so nothing changes.
					handler.sendMessage(new Message());
				}
			}
			else if (screenData instanceof MyError)
			{
				Message message = new Message();
				message.obj = screenData;
				handler.sendMessage(message);
			}
		}
	}

	@Override
	public void updateUI(Message msg) 
	{
		// Dispatches on the type of msg.obj: MyError shows a dialog, Bitmap becomes the banner
		// background, and anything else, null included, is ignored.
		if (msg.obj instanceof MyError) 
		{
			// Checked again because the activity may start finishing between setScreenData and
			// this message being handled.
			if (!isFinishing()) 
			{
				AlertDialog dialog = new AlertDialog.Builder(this).setMessage(((MyError) msg.obj).getErrorMsg())
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {

							// OK only dismisses the dialog.
							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						}).create();
				dialog.show();
			}
		}
		else if (msg.obj instanceof Bitmap)
		{
			try
			{
				Drawable drawable = new BitmapDrawable((Bitmap) msg.obj);
				mIvAds.setBackgroundDrawable(drawable);
			}
			catch (Exception e)
			{
				Log.e(this.getClass().toString(), "Exception");
			}
		}
	}

	@Override
	public void onClick(View v) 
	{
		// One Intent is filled only in the matching case; parent_module is 7 for every target
		// except My Movies, which passes 3.
		Intent i = new Intent();
		switch (v.getId())
		{
		case R.id.acc_sett_my_pref_btn:
		{
			FlurryController.onEvent(this, "My Preference Button Clicked", null);
			i.setClass(this, MyPreferenceActivity.class);
			i.putExtra("parent_module", 7);
			startActivity(i);
		}
			break;
		case R.id.acc_sett_my_theatre_btn:
		{
			FlurryController.onEvent(this, "My Thatres Button Clicked", null);
			i.setClass(this, MyTheatreActivity.class);
			i.putExtra("isMyTheatre", true);
			i.putExtra("parent_module", 7);
			startActivity(i);
		}
			break;
		case R.id.acc_sett_my_movie_btn:
		{
			FlurryController.onEvent(this, "My Movie Profile Button Clicked", null);
			i.setClass(this, MovieProfileActivity.class);
			i.putExtra("parent_module", 7);
			startActivity(i);
		}
			break;
		case R.id.acc_sett_movies_btn:
		{
			FlurryController.onEvent(this, "My Movies Button Clicked", null);
			i.setClass(this, MyMoviesGridActivity.class);
			i.putExtra("HitCategory", "all");
			i.putExtra("parent_module", 3);
			startActivity(i);
		}
			break;
		case R.id.acc_settings_header_info_btn:
		{
			FlurryController.onEvent(this, "Header Info Button Clicked", null);
			i.setClass(this, WebViewActivity.class);
			i.putExtra("parent_module", 7);
			i.putExtra("webUrl", AppConstants.AMC_INFO_BTN_URL);
			startActivity(i);
		}
			break;
		case R.id.ad_image:
		{
			if (mAdsObject != null)
			{
				FlurryController.onEvent(this, "Ad Image Clicked", null);
				i.setClass(this, AdsImageActivity.class);
				i.putExtra("parent_module", 7);
				try
				{
					i.putExtra("AdsImageUrl", mAdsObject.getImageUrl());
					i.putExtra("AdsRedirectionType", mAdsObject.getRedirectionType());
					// 1 redirects to a URL, 2 to an app module
					switch (mAdsObject.getRedirectionType())
					{
					// For any other redirection type, AdsImageActivity starts with only the image
					// URL and type.
					case 1:
						i.putExtra("AdsRedirectionUrl", mAdsObject.getRedirectionurl());
						break;
					case 2:
						i.putExtra("AdsRedirectionModule", mAdsObject.getRedirectionmodule());
						break;
					}
					
					startActivity(i);
				}
				catch (Exception e)
				{
					// If reading the ad fields fails, no activity is started.
					Log.e(this.getClass().toString(), "Exception");
				}
			}
		}
		break;
		default:
			// Ids not listed here are handled by BaseMainActivity.
			super.onClick(v);
		}
	}
}
