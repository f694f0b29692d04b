/*
 * Shows the offers stored locally as a list, where a tap opens either the login screen or a
 * full-image offer screen. onCreate builds the list with a footer and an empty-state text, then
 * starts an OffersController request and a spinner, and onRestart repeats that request.
 * setScreenData deletes expired offers, reloads and filters the rest through
 * checkForDefaultOffers, and posts messages to the inherited handler. updateUI either binds the
 * adapter or shows the network error. _offersArray is shared by setScreenData, the item click
 * listener and the adapter.
 */
package com.bellevik.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.bellevik.controllers.FlurryController;
import com.bellevik.controllers.OffersController;
import com.bellevik.db.StoreFactory;
import com.bellevik.dto.offers.Offers;
import com.bellevik.ui.adapter.OffersAdapter;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.ui.IActionController;

import java.util.ArrayList;

public class OffersActivity extends BaseMainActivity implements IActionController {
   
	// ================== Variables ============
	public static OffersActivity offersActivity;
	private LayoutInflater _layoutInflater;
	private TextView _emptyView;
	
	// ================== UI Objects ==========
	private ListView _lvOffers;
	
	// ================== Objects =============
	private ArrayList<Offers> _offersArray;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the views of R.layout.offers already exist
		// while the base class runs its onCreate.
		setContentView(R.layout.offers);
		super.onCreate(savedInstanceState);
		
		offersActivity = this;
		
		_layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		_lvOffers = (ListView) findViewById(R.id.lstoffers);
		// The footer is added as not selectable, so taps on it never reach the item listener,
		// whose positions index _offersArray directly.
		_lvOffers.addFooterView(_layoutInflater.inflate(R.layout.footer_for_offers, null), null, false);
		
		/**
		 * Handling Click of Header Info Bar
		 */
		findViewById(R.id.offers_header_info_btn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FlurryController.onEvent(OffersActivity.this, "Header Info Button Clicked", null);
				
				Intent intent = new Intent();
				intent.setClass(OffersActivity.this, WebViewActivity.class);
				intent.putExtra("parent_module", 5);
				intent.putExtra("webUrl", AppConstants.AMC_INFO_BTN_URL);
				
				startActivity(intent);
			}
		});	
		
		// Built in code and added to the list's parent; it starts GONE and blank, and updateUI
		// fills in its text later.
		_emptyView = new TextView(this);
		_emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		_emptyView.setText("");
		_emptyView.setTextColor(0xffffffff);
		_emptyView.setVisibility(View.GONE);
		_emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
		((ViewGroup) _lvOffers.getParent()).addView(_emptyView);
		_lvOffers.setEmptyView(_emptyView);
		
		_lvOffers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
				
				// No header view is added, so list position 0 is _offersArray index 0.
				Offers offers = _offersArray.get(position);
				
				// The placeholder from checkForDefaultOffers has offer type 0, so tapping it does
				// nothing; only a default offer of type 1 opens the login screen.
				if (offers.isDefault) {
					
					if (offers.getOfferType() == 1) {
					
						Intent intent = new Intent();
						intent.setClass(OffersActivity.this, LoginActivity.class);			
						intent.putExtra("parent_module", 4);
						startActivity(intent);
					}
					
				} else {
					
					try{
					
						Intent i = new Intent();
						i.putExtra("OfferImageUrl", offers.getImageUrl());
						i.putExtra("RedirectionType", offers.getRedirectionType());
						
						// Type 2 adds the module number and type 1 adds the URL; any other type
						// sends only the image URL and type, and OffersImageActivity reads these
						// same keys.
						switch (offers.getRedirectionType()) {
	
						case 2:
							i.putExtra("RedirectionModule", offers.getRedirectionmodule() );
							break;
	
						case 1:
							i.putExtra("RedirectionUrl", offers.getRedirectionurl() );
							break;
	
						default:
							break;
						}
						
						FlurryController.onEvent(OffersActivity.this, "Offer Image Clicked", null);
						
						i.setClass(OffersActivity.this, OffersImageActivity.class);			
						i.putExtra("parent_module", 5);
						startActivity(i);
					
					} catch(Exception e){
						
						Log.e("store", "");
					}
				}
			}
		});

		// Uses request id 2, which setScreenData here does not check.
		OffersController offerController = new OffersController(this, 2);
		offerController.requestService(null);
		startSppiner(true);
	}

	/**
	 * setScreenData()
	 *
	 * Drops expired offers and reloads the remaining ones from the store.
	 */
	@Override
	public void setScreenData(Object screenData, int requestId, long reqTimeDiff) {
		
		try {
			
			StoreFactory mStoreFactory= new StoreFactory(this);
			
			// Converts milliseconds to seconds for the expiry comparison; for example
			// 1,700,000,000,123 ms becomes 1,700,000,000.
			long todayDateLong = System.currentTimeMillis()/1000;
			mStoreFactory.deleteOffersByExpirationDate(todayDateLong);
			
			_offersArray = mStoreFactory.getOffersAllRecords();
			// The null guard must run here, because checkForDefaultOffers would otherwise replace
			// only its own local copy and _offersArray would stay null.
			if (_offersArray == null) {
				_offersArray = new ArrayList<Offers>();
			}
			checkForDefaultOffers(_offersArray);
			
			// The empty message goes out even on error, so the adapter is bound first; a MyError
			// then follows as a second message that sets the error text and shows the toast.
			handler.sendEmptyMessage(0);
			
			// report errors to the UI
			if (screenData instanceof MyError) {
				Message message = new Message(); message.obj = screenData; handler.sendMessage(message);
			}
		}
		catch (Exception e) {
			Log.e(getClass().toString(), "Exception");
		}
	}

	@Override
	public void updateUI(Message obj) {
		
		hideSppiner();
		
		// On error the current adapter is left as it is, and only the empty-state text changes.
		if (obj.obj instanceof MyError) {
			_emptyView.setText("Network not available.");
			final Toast toast = Toast.makeText(this, AppConstants.ERROR_MSG_NETWORK_SIDE_PROBLEM, Toast.LENGTH_SHORT);
			toast.show();
			
		} else {
		
			_emptyView.setText("Check back sooner rather than later for more great deals from AMC. Welcome to where the smart guests always come first.");
			
			OffersAdapter offerAdapter = new OffersAdapter(this, _offersArray);
			_lvOffers.setAdapter(offerAdapter);
		}
	}

	public ArrayList<Offers> get_offersArray() {
		return _offersArray;
	}

	public void set_offersArray(ArrayList<Offers> _offersArray) {
		this._offersArray = _offersArray;
	}
	
	/**
	 * checkForDefaultOffers()
	 * @param offersArray
	 */
	public void checkForDefaultOffers(ArrayList<Offers> offersArray) {
		
		// Reassigning the parameter does not reach the caller, so a null argument produces no
		// placeholder the caller can see.
		if (offersArray == null) {
			offersArray = new ArrayList<Offers>();
		}
		
		// hide member-only offers when not logged in
		if (!AppConstants.IS_LOGIN) {
			
			// The i-- after each removal rechecks the element that moved into slot i; for example
			// types [1,1,0] become [1,0], then [0].
			for (int i = 0; i < offersArray.size(); i++ ) {
				
				if (offersArray.get(i).getOfferType() == 1) {
					offersArray.remove(i);
					i--;
				}
			}
		}
		
		// if no offers remain, add a default offer
		if (offersArray.size() == 0) {
			
			// The placeholder keeps the list from being empty, so it shows in place of the empty
			// view.
			Offers offer = new Offers();
			offer.setOfferType(0);
			offer.isDefault = true;
			offersArray.add(offer);
		}
	}
	
	public void clickedJoinToday(View view) {
		
		createAccountDialog();
	}

	public void clickedLearnMore(View view) {
		
		FlurryController.onEvent(this, "Offers Learn More Button Clicked", null);
		
        Intent intent = new Intent();
        intent.setClass(this, StubsBenefitsActivity.class);			
        intent.putExtra("parent_module", 4);
        startActivity(intent);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
		// Refetches each time the activity restarts, so expired offers are dropped and the login
		// filter is applied again.
		OffersController offerController = new OffersController(this, 2);
		offerController.requestService(null);
		showSppiner();
	}
}
