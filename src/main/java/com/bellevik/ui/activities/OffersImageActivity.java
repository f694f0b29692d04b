/*
 * Shows one offer's image and, when the image is tapped, opens another screen chosen by the extras
 * that OffersActivity put in the intent. onCreate prefixes "OfferImageUrl" with
 * AppConstants.BASE_URL, reads "RedirectionType", logs a Flurry event and requests the image
 * through OfferImageController with request id 1001. setScreenData forwards the result or a
 * MyError to the handler. updateUI stops the spinner, then either sets the Bitmap as the image
 * background or shows an error dialog whose OK button closes the activity. The URL and module
 * extras are read from _bundle only when the image is tapped.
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
import com.bellevik.controllers.FlurryController;
import com.bellevik.controllers.OfferImageController;
import com.bellevik.pref.MySharedPreference;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.ui.IActionController;

import java.util.HashMap;

public class OffersImageActivity extends BaseMainActivity implements IActionController {
   
	// ================== Variables ============
	private String _offerImageUrl, _redirectionUrl;
	/**
	 * The redirection values come from the intent extras; _bundle is kept so that the click
	 * handler can read them later.
	 */
	private int _redirectionModule, _redirectionType;
	private Intent _intent;
	private Bundle _bundle;
	
	// ================== UI Objects ==========
	private ImageView _imageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		setContentView(R.layout.offers_image);
		super.onCreate(savedInstanceState);
		
		_imageView = (ImageView) findViewById(R.id.offers_imageView);
		
		// resetting Header layout
		TextView header1TextView = (TextView) findViewById(R.id.offers_header_amcoffers_textView);
		header1TextView.setText("Offer Image");
		
		TextView header2TextView = (TextView) findViewById(R.id.offers_header_amcoffers_textView2);
		header2TextView.setVisibility(View.GONE);
		
		TextView header3TextView = (TextView) findViewById(R.id.offers_header_amcoffers_textView3);
		header3TextView.setVisibility(View.GONE);
		
		/**
		 * Handling Click of Header Info Bar
		 */
		findViewById(R.id.offers_header_info_btn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FlurryController.onEvent(OffersImageActivity.this, "Header Info Button Clicked", null);
				
				Intent intent = new Intent();
				intent.setClass(OffersImageActivity.this, WebViewActivity.class);
				intent.putExtra("parent_module", 5);
				intent.putExtra("webUrl", AppConstants.AMC_INFO_BTN_URL);
				
				startActivity(intent);
			}
		});	
		
		// Getting offer's image url
		_bundle   = getIntent().getExtras();
		// String concatenation turns a missing "OfferImageUrl" into the text "null", so a relative
		// path such as "a.png" becomes BASE_URL + "a.png".
		_offerImageUrl  = AppConstants.BASE_URL + _bundle.getString("OfferImageUrl");
		
		// Bundle.getInt returns 0 when the key is absent, and 0 falls to the default case, so a
		// tap then does nothing.
		_redirectionType = _bundle.getInt("RedirectionType");
		
		HashMap<String, String> flurryParams = new HashMap<String, String>();
		flurryParams.put("Ad Image Url", _offerImageUrl);
		FlurryController.onEvent(this, "Offer Image Module", flurryParams);
		
		_imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				HashMap<String, String> flurryParams = new HashMap<String, String>();
				flurryParams.put("Ad Image Url", _offerImageUrl);
								
				// Type 1 opens a web URL and type 2 opens an app module; each branch logs "Offer
				// Image Clicked" with the destination before starting it.
				switch (_redirectionType) {
				
				case 1:
					
					flurryParams.put("Ad Redirection Module", "Offers Module");
					FlurryController.onEvent(OffersImageActivity.this, "Offer Image Clicked", flurryParams);
					
					// Read at tap time; if the extra is absent this is null and is passed to
					// WebViewActivity as is.
					_redirectionUrl = _bundle.getString("RedirectionUrl");
					
					Intent i = new Intent();
					i.setClass(OffersImageActivity.this, WebViewActivity.class);
					i.putExtra("webUrl", _redirectionUrl);
					i.putExtra("parent_module", 5);
					startActivity(i);
					break;
					
				case 2:
					
					// The module numbers handled are 0, 1, 2, 3, 4, 6, 7 and 8; any other value,
					// such as 5, logs nothing and opens nothing.
					_redirectionModule = _bundle.getInt("RedirectionModule");
					
					// Each case sends its own parent_module, which need not equal the module
					// number; for example module 0 sends 8 and module 8 sends 9.
					switch (_redirectionModule) {
					
					case 0:
												
						flurryParams.put("Ad Redirection Module", "Home Screen Module");
						FlurryController.onEvent(OffersImageActivity.this, "Offer Image Clicked", flurryParams);
						
						_intent = new Intent();
						_intent.setClass(OffersImageActivity.this, HomeActivity.class);
						_intent.putExtra("parent_module", 8);
						startActivity(_intent);
						
						break;
						
					case 1:
						
						flurryParams.put("Ad Redirection Module", "Find A Movie Module");
						FlurryController.onEvent(OffersImageActivity.this, "Offer Image Clicked", flurryParams);
						
						_intent = new Intent();
						_intent.setClass(OffersImageActivity.this, FindMovieActivity.class);
						_intent.putExtra("parent_module", 2);
						startActivity(_intent);
						
						break;
						
					case 4:
						
						flurryParams.put("Ad Redirection Module", "My Movies Module");
						FlurryController.onEvent(OffersImageActivity.this, "Offer Image Clicked", flurryParams);
						
						_intent = new Intent();
						_intent.setClass(OffersImageActivity.this, MyMoviesGridActivity.class);
						_intent.putExtra("parent_module", 3);
						startActivity(_intent);
						
						break;
						
						
					case 2:
						
						flurryParams.put("Ad Redirection Module", "AMC Stubs Module");
						FlurryController.onEvent(OffersImageActivity.this, "Offer Image Clicked", flurryParams);
						
						_intent = new Intent();
						
						// logged-in users go to Stubs rewards, others to the login page
						boolean isDataAvailable = MySharedPreference.getBoolean("login", false, OffersImageActivity.this);
						
						if (isDataAvailable) {
							_intent.setClass(OffersImageActivity.this, StubsRewardsActivity.class);
							_intent.putExtra("parent_module", 4);
							startActivity(_intent);
						} else {
							_intent.setClass(OffersImageActivity.this, LoginActivity.class);
							_intent.putExtra("parent_module", 4);
							startActivity(_intent);
						}

						break;
						
					case 3:
						
						flurryParams.put("Ad Redirection Module", "Find A Theatre Module");
						FlurryController.onEvent(OffersImageActivity.this, "Offer Image Clicked", flurryParams);
						
						_intent = new Intent();
						_intent.setClass(OffersImageActivity.this, MyTheatreActivity.class);
						_intent.putExtra("parent_module", 1);
						startActivity(_intent);
						break;
						
					case 7:
						
						flurryParams.put("Ad Redirection Module", "My Account Module");
						FlurryController.onEvent(OffersImageActivity.this, "Offer Image Clicked", flurryParams);
						
						_intent = new Intent();
						_intent.setClass(OffersImageActivity.this, AccountSettingActivity.class);
						_intent.putExtra("parent_module", 7);
						startActivity(_intent);
						break;
						
					case 6:
						
						flurryParams.put("Ad Redirection Module", "AMC Buzz Module");
						FlurryController.onEvent(OffersImageActivity.this, "Offer Image Clicked", flurryParams);
						
						_intent = new Intent();
						_intent.setClass(OffersImageActivity.this, AmcBuzzActivity.class);
						_intent.putExtra("parent_module", 6);
						startActivity(_intent);
						break;
						
					case 8:
						
						flurryParams.put("Ad Redirection Module", "Search Module");
						FlurryController.onEvent(OffersImageActivity.this, "Offer Image Clicked", flurryParams);
						
						_intent = new Intent();
						_intent.setClass(OffersImageActivity.this, SearchActivity.class);
						_intent.putExtra("parent_module", 9);
						startActivity(_intent);
						break;
					}
				break;
					
				default:
					
					break;
				}
			}
		});
		
        // The id 1001 is the one setScreenData tests to tell the image response from others.
        OfferImageController offerImageController = new OfferImageController(this, 1001);
        offerImageController.requestService(_offerImageUrl);
        startSppiner(true);
	}

	@Override
	public void setScreenData(Object screenData, int requestId, long reqTimeDiff) {
		
		try {
			// for offer's image
			if (requestId == 1001 && screenData != null) {
				Message message = new Message(); message.obj = screenData; handler.sendMessage(message);
			} else {
				if (screenData instanceof MyError) {
					Message message = new Message(); message.obj = screenData; handler.sendMessage(message);
				}
			}
		}
		catch (Exception e) {
			// An exception still posts a message, so updateUI runs and the spinner stops even
			// though nothing is shown.
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void updateUI(Message obj) {
		
		stopSppiner();
		if (obj.obj instanceof Bitmap) {
			try {
				// The image is set as the background, so it is stretched to the ImageView's
				// bounds.
				Drawable drawable = new BitmapDrawable((Bitmap) obj.obj);
				_imageView.setBackgroundDrawable(drawable);
			}catch (Exception e) {
				Log.e("", "");
			}
		}
		else if (obj.obj instanceof MyError && !isFinishing()) {
			// Shown only while the activity is not finishing, since a dialog needs a live window.
			AlertDialog dialog = new AlertDialog.Builder(this)
			.setMessage(((MyError) obj.obj).getErrorMsg())
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// OK closes this screen, so an image that fails to load does not leave an
					// empty page open.
					OffersImageActivity.this.finish();
				}
			}).create();
			dialog.show();
		}
	}
}
