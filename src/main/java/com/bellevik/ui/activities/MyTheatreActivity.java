/*
 * Shows a list of theatres, either the user's saved "my theatres" or a general theatre search,
 * chosen by the isMyTheatre intent extra. The user searches by current location, zip code or state
 * through three toggle tabs. Each tab sends a request through one of four controllers; replies
 * come back to setScreenData, are posted as Messages and become list contents in updateUI. The
 * chosen tab and its value are saved in shared preferences under keys ending in _mt or _ft, so
 * serviceCall can replay the last search on start and onRestart can repeat it from the checked
 * tab. When a my-theatre browse returns nothing, serviceHitOnNoFav falls back to a general browse
 * of the same saved search.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bellevik.R;
import com.bellevik.comparator.AMCTheatreComparator;
import com.bellevik.constants.AppConstants;
import com.bellevik.controllers.AddToMyTheatreController;
import com.bellevik.controllers.BrowseMyTheatreController;
import com.bellevik.controllers.BrowseTheatreController;
import com.bellevik.controllers.FlurryController;
import com.bellevik.controllers.RemoveMyTheatreController;
import com.bellevik.dto.addtomytheatre.RequestAddToMyTheatre;
import com.bellevik.dto.browseTheatre.Data;
import com.bellevik.dto.browseTheatre.RequestBrowseTheatre;
import com.bellevik.dto.browseTheatre.ResponseBrowseTheatre;
import com.bellevik.dto.browsemytheatre.RequestBrowseMyTheatre;
import com.bellevik.dto.removemytheatre.RequestRemoveMyTheatre;
import com.bellevik.pref.ApplicationPreferences;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.ui.adapter.AccountSettTheatreAdapter;
import com.bellevik.ui.mymaphelper.MapLauncherActivity;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * This class is for showing data of my Theatre and also find theatre
 *
 */
public class MyTheatreActivity extends BaseMainActivity {

	/**
	 * Dialog ids passed to showDialog; onCreateDialog maps each one to its message text.
	 */
	private final int ZIPCODE_NULL_DIALOG = 0;
	private final int ZIPCODE_VALID_DIALOG = 1;
	private static final int CURRENT_LOCATION_NOT_FOUND_DAILOG = 2;
	private static final int LOCATION_SERVICE_ON_DAILOG = 3;

	private ListView _theatreList;
	private LinearLayout _noMytheatre;
	private AccountSettTheatreAdapter _myTheatreAdapter;

	private AddToMyTheatreController _addToMyTheatreController;
	private RemoveMyTheatreController _removeMyTheatreController;
	private BrowseMyTheatreController _browseMyTheatreController;
	private BrowseTheatreController _browseTheatreController;

	private ToggleButton _currentLocationTbtn;
	private ToggleButton _zipCodeTbtn;
	private ToggleButton _cityTbtn;
	private ArrayList<Data> _myTheatreData;

	/**
	 * Index into AppConstants.STATES_ARR and STATES_ABBRIVATIONS; -1 leaves no state checked in
	 * the single-choice dialog.
	 */
	private int _selectedStateIndex = -1;
	private String _selectedState;
	private String _selectedStateCode;
	/**
	 * Last zip code as text; it prefills the zip dialog and is what serviceHitByZipCode sends.
	 */
	private String _zipCode = "";

	/**
	 * True while the fallback general browse started by serviceHitOnNoFav is pending or shown;
	 * updateUI then shows the no-my-theatre layout and passes it to the adapter's setDirNeeded.
	 * Each serviceHitBy method resets it to false.
	 */
	private boolean _noFavHit = false;

	/**
	 * Set by each serviceHitBy method; updateUI reads isStateTab to decide whether to recompute
	 * distances, and isDistanceCalculated records whether that recomputation ran.
	 */
	public static boolean isStateTab = false;
	public static boolean isDistanceCalculated = false;
	/**
	 * The row last tapped in clickHandler, kept so the remove reply can take that same object out
	 * of _myTheatreData.
	 */
	private Data _accountSettTheatre;
	private ImageButton _searchTheatre;
	private double mMapLat;
	private double mMapLong;
	private String mTheatreName = "";
	private String mTheatreAddress = "";
	/**
	 * True for the my-theatre screen, false for the general search; it picks both the preference
	 * keys and the request type.
	 */
	private Boolean isMyThatreModule;
	
	/**
	 * This is initializing. 
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.account_setting_my_theatre);
		super.onCreate(savedInstanceState);

		// The second argument is the event number the controller reports back with; setScreenData
		// and updateUI match on 8 for add, 17 for remove, 29 for my-theatre browse and 13 for
		// general browse.
		_addToMyTheatreController = new AddToMyTheatreController(this, 8);
		_removeMyTheatreController = new RemoveMyTheatreController(this, 17);
		try {
			// getExtras returns null when the intent has no extras, so the exception sends the
			// screen into general search mode.
			isMyThatreModule = getIntent().getExtras().getBoolean("isMyTheatre");
		} catch (Exception e) {
			isMyThatreModule = false;
		}
		_theatreList = (ListView) findViewById(R.id.theater_list);
		_noMytheatre = (LinearLayout) findViewById(R.id.no_my_theatre_layout);
		_noMytheatre.setVisibility(View.GONE);
		View footerView = View.inflate(this, R.layout.footer_for_bottom_spacing, null);
		// The footer is added as not selectable, so item clicks come from real rows and their
		// position indexes _myTheatreData directly.
		_theatreList.addFooterView(footerView, null, false);
		setMyEmptyView(_theatreList);
		_emptyView.setText("Theatres could not be found.");
		_theatreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				HashMap<String, String> events = new HashMap<String, String>();
				Intent intent = new Intent();
				// _myTheatreData is the favourites-first list built in updateUI and handed to the
				// adapter, so the position matches the shown row.
				String theatreId = _myTheatreData.get(position).getTheatreId();
				String theatreName = _myTheatreData.get(position).getTheatreName();
				intent.putExtra("TheatreId", theatreId);
				intent.putExtra("TheatreName", theatreName);

				// Flurry Controller
				events.put("Theatre Name", theatreName);
				events.put("Theatre Id", theatreId);
				// Logs the selection with the theatre's name and id before opening its movie
				// listing.
				FlurryController.onEvent(MyTheatreActivity.this, "Theater Selected", events);

				intent.setClass(MyTheatreActivity.this, MovieListingActivity.class);
				intent.putExtra("parent_module", 1);
				startActivity(intent);

			}
		});

		_currentLocationTbtn = (ToggleButton) findViewById(R.id.current_location);
		_currentLocationTbtn.setChecked(true);
		_currentLocationTbtn.setOnClickListener(this);

		_zipCodeTbtn = (ToggleButton) findViewById(R.id.zipcode);
		_zipCodeTbtn.setOnClickListener(this);

		_cityTbtn = (ToggleButton) findViewById(R.id.city);
		_cityTbtn.setOnClickListener(this);

		_searchTheatre = (ImageButton) findViewById(R.id.acc_settings_header_search_btn);
		_searchTheatre.setVisibility(View.GONE);
		_browseMyTheatreController = new BrowseMyTheatreController(this, 29);
		_browseTheatreController = new BrowseTheatreController(this, 13);
		// restoring the last selected tab and hitting its request
		_currentLocationTbtn.setChecked(false);
		_zipCodeTbtn.setChecked(false);
		_cityTbtn.setChecked(false);
		// All three tabs are cleared first so that only the one serviceCall restores ends up
		// checked.
		serviceCall();

	}

	/**
	 * Replays the saved search for the current module: tab 0 is current location, 1 zip code and 2
	 * state, matching the request types 0, 1 and 2 the serviceHitBy methods send. The _mt keys
	 * belong to the my-theatre screen and the _ft keys to the general search, so each screen
	 * remembers its own last tab.
	 */
	private void serviceCall() {
		if (isMyThatreModule) {
			switch (MySharedPreference.getInt("selected_tab_mt", 0, this)) {
			case 0:
				_currentLocationTbtn.setChecked(true);
				// The location tab needs no saved value, so its data entry is blanked before the
				// request.
				MySharedPreference.putString("selected_tab_data_mt", "", this);
				serviceHitByLocation(isMyThatreModule);
				break;

			case 1:
				_zipCodeTbtn.setChecked(true);
				// The zip code is stored as an int and turned back into its five digits here.
				_zipCode = String.format("%05d", MySharedPreference.getInt("selected_tab_data_mt", 0, this));
				serviceHitByZipCode(isMyThatreModule);
				break;

			case 2:
				_cityTbtn.setChecked(true);
				// The saved index is used directly on STATES_ABBRIVATIONS to get the code the
				// state request sends.
				_selectedStateIndex = MySharedPreference.getInt("selected_tab_data_mt", -1, this);
				_selectedStateCode = (String) AppConstants.STATES_ABBRIVATIONS[_selectedStateIndex];
				serviceHitByState(isMyThatreModule);
				break;

			}
		} else {
			switch (MySharedPreference.getInt("selected_tab_ft", 0, this)) {
			case 0:
				_currentLocationTbtn.setChecked(true);
				MySharedPreference.putString("selected_tab_data_ft", "", this);
				serviceHitByLocation(isMyThatreModule);
				break;

			case 1:
				_zipCodeTbtn.setChecked(true);
				// For example a saved 2134 is sent as "02134".
				_zipCode = String.format("%05d", MySharedPreference.getInt("selected_tab_data_ft", 0, this));
				serviceHitByZipCode(isMyThatreModule);
				break;

			case 2:
				_cityTbtn.setChecked(true);
				_selectedStateIndex = MySharedPreference.getInt("selected_tab_data_ft", -1, this);
				_selectedStateCode = (String) AppConstants.STATES_ABBRIVATIONS[_selectedStateIndex];
				serviceHitByState(isMyThatreModule);
				break;

			}
		}
	}

	/**
	 * This will handle the theatre add Request When user press the Add to my
	 * theatre or remove from my theatre button.
	 * 
	 * @param view
	 */
	public void clickHandler(View view) {
		// Rows tag their button with the theatre's Data; a theatre not yet marked gets an add
		// request and a marked one a remove request, both carrying profile id, device IMEI and
		// theatre id.
		if (view.getTag() instanceof Data) {
			_accountSettTheatre = (Data) view.getTag();

			if (!_accountSettTheatre.isMyTheatre()) {
				HashMap<String, String> events = new HashMap<String, String>();
				events.put("Theatre Name", _accountSettTheatre.getTheatreName());
				FlurryController.onEvent(this, "Add To My Theatre Button Clicked", events);

				RequestAddToMyTheatre requestAddToMyTheatre = new RequestAddToMyTheatre();
				requestAddToMyTheatre.setProfileId(MySharedPreference.getInt("profile_id", 0, this));
				requestAddToMyTheatre.setDeviceId(NativeHelper.getIMEI(this));
				requestAddToMyTheatre.setTheatreLocationId(_accountSettTheatre.getTheatreId());
				_addToMyTheatreController.requestService(requestAddToMyTheatre);
				showSppiner();
			} else {
				HashMap<String, String> events = new HashMap<String, String>();
				events.put("Theatre Name", _accountSettTheatre.getTheatreName());
				FlurryController.onEvent(this, "Remove Theatre Button Clicked", events);

				RequestRemoveMyTheatre requestRemoveMyTheatre = new RequestRemoveMyTheatre();
				requestRemoveMyTheatre.setProfileId(MySharedPreference.getInt("profile_id", 0, this));
				requestRemoveMyTheatre.setDeviceId(NativeHelper.getIMEI(this));
				requestRemoveMyTheatre.setTheatreId(_accountSettTheatre.getTheatreId());
				_removeMyTheatreController.requestService(requestRemoveMyTheatre);
				showSppiner();
			}
			// The flag is flipped as soon as the request is sent, before the reply, so the later
			// notifyDataSetChanged in updateUI shows the new state.
			_accountSettTheatre.setMyTheatre(!_accountSettTheatre.isMyTheatre());
		}
	}
	
	/**
	 * This will handle the dialog button click
	 * 
	 * @param view
	 */
	public void dialogClickHandler(View view) {
		// The tag holds the theatre's feature strings; each is copied into an array for
		// TheatreDialog and logged under keys "Theatre Featrure0", "Theatre Featrure1" and so on.
		// An empty list shows a toast instead.
		if (view.getTag() instanceof ArrayList<?>) {
			ArrayList<String> featureData = (ArrayList<String>) view.getTag();
			if (featureData.size() != 0) {
				HashMap<String, String> events = new HashMap<String, String>();
				String theatreFeaturesStringArray[] = new String[featureData.size()];
				for (int i = 0; i < featureData.size(); i++) {
					theatreFeaturesStringArray[i] = featureData.get(i);
					events.put("Theatre Featrure" + i, theatreFeaturesStringArray[i]);
				}
				FlurryController.onEvent(this, "Find A Theatre Legend Icon Clicked", events);
				Intent intent = new Intent();
				intent.putExtra("TheatreFeaturesData", theatreFeaturesStringArray);
				intent.setClass(this, TheatreDialog.class);
				startActivity(intent);
			} else {
				Toast.makeText(this, "Theatre Feature not found", Toast.LENGTH_SHORT).show();
			}

		}
	}

	// Call when any From tabs are clicked
	@Override
	public void onClick(View v) {
		// Only the search button case uses this intent.
		final Intent intent = new Intent();
		switch (v.getId()) {

		case R.id.current_location: {
			// A ToggleButton flips itself on click, so each tab is unchecked here and checked
			// again only when its search is accepted: serviceHitByLocation on a usable location,
			// the zip OK handler on a valid code, the state dialog on a pick.
			_currentLocationTbtn.setChecked(false);
			serviceHitByLocation(isMyThatreModule);

			break;
		}
		case R.id.zipcode: {
			_zipCodeTbtn.setChecked(false);
			AlertDialog.Builder zipcodeAlert = new AlertDialog.Builder(this);
			zipcodeAlert.setTitle("Enter the Zip Code");
			final EditText zipcodeEditText = new EditText(this);
			zipcodeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
			// Prefills the last zip code so the user can edit it.
			zipcodeEditText.setText(_zipCode);

			InputFilter[] filterArray = new InputFilter[1];
			// The length filter stops typing past five characters; isValidZipcode still decides
			// whether the text is accepted.
			filterArray[0] = new InputFilter.LengthFilter(5);
			zipcodeEditText.setFilters(filterArray);
			zipcodeAlert.setView(zipcodeEditText);
			zipcodeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
			zipcodeAlert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {

					_zipCode = zipcodeEditText.getText().toString();
					// Empty input shows the null-zip dialog and invalid input the 5-digit dialog;
					// neither sends a request nor changes the saved tab.
					if (Text.isNull(_zipCode)) {
						showDialog(ZIPCODE_NULL_DIALOG);
					} else if (!NativeHelper.isValidZipcode(_zipCode)) {
						showDialog(ZIPCODE_VALID_DIALOG);
					} else {
						_currentLocationTbtn.setChecked(false);
						_cityTbtn.setChecked(false);
						_zipCodeTbtn.setChecked(true);
						// The zip is saved as an int, so leading zeros drop here, e.g. "02134" is
						// stored as 2134 and serviceCall restores it with %05d; a parse failure
						// saves 0.
						int zip = 0;
						try {
							zip = Integer.parseInt(_zipCode);
						} catch (Exception e) {

						}
						if (isMyThatreModule) {
							MySharedPreference.putInt("selected_tab_data_mt", zip, MyTheatreActivity.this);
							MySharedPreference.putInt("selected_tab_mt", 1, MyTheatreActivity.this);
						} else {
							MySharedPreference.putInt("selected_tab_data_ft", zip, MyTheatreActivity.this);
							MySharedPreference.putInt("selected_tab_ft", 1, MyTheatreActivity.this);
						}
						serviceHitByZipCode(isMyThatreModule);
					}
				}
			});
			zipcodeAlert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Canceled.
				}
			});
			zipcodeAlert.show();
			break;
		}
		case R.id.city: {
			_cityTbtn.setChecked(false);
			// Picking a state saves its index and tab 2 for the current module, sends the state
			// request and closes the dialog at once, with no OK step; _selectedStateIndex
			// pre-checks the last pick.
			AlertDialog selectStateAlert = new AlertDialog.Builder(this)
					.setTitle("Select State")
					.setSingleChoiceItems(AppConstants.STATES_ARR, _selectedStateIndex,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									_currentLocationTbtn.setChecked(false);
									_cityTbtn.setChecked(true);
									_zipCodeTbtn.setChecked(false);
									_selectedState = (String) AppConstants.STATES_ARR[whichButton];
									_selectedStateCode = (String) AppConstants.STATES_ABBRIVATIONS[whichButton];
									_selectedStateIndex = whichButton;
									if (isMyThatreModule) {
										MySharedPreference.putInt("selected_tab_data_mt",
												_selectedStateIndex, MyTheatreActivity.this);
										MySharedPreference.putInt("selected_tab_mt", 2,
												MyTheatreActivity.this);
									} else {
										MySharedPreference.putInt("selected_tab_data_ft",
												_selectedStateIndex, MyTheatreActivity.this);
										MySharedPreference.putInt("selected_tab_ft", 2,
												MyTheatreActivity.this);
									}
									serviceHitByState(isMyThatreModule);
									dialog.cancel();

								}
							}).create();
			selectStateAlert.show();
			break;
		}
		case R.id.acc_settings_header_search_btn: {
			intent.setClass(this, SearchTheatreActivity.class);
			intent.putExtra("parent_module", 1);
			startActivity(intent);
			break;
		}

		// Any other view id goes to the base class click handling.
		default:
			super.onClick(v);
			break;
		}

	}

	/**
	 * This will get the callback to change UI.
	 */
	@Override
	public void setScreenData(Object screenData, int event, long id) {
		// Results arriving after the activity started finishing are dropped.
		boolean isActivityFinish = isFinishing();
		try {
			if (!isActivityFinish) {
				// Each accepted reply is posted to handler with the event number in arg1, which
				// updateUI uses to tell add (8) and remove (17) replies apart; a MyError is posted
				// without an event number.
				if (screenData != null && (event == 13 || event == 29)) {
					Message msg = new Message();
					msg.obj = screenData;
					msg.arg1 = event;
					handler.sendMessage(msg);
				} else if (event == 8 && screenData != null) {
					Message msg = new Message();
					msg.obj = screenData;
					msg.arg1 = event;
					handler.sendMessage(msg);
				} else if (event == 17 && screenData != null) {
					Message msg = new Message();
					msg.obj = screenData;
					msg.arg1 = event;
					handler.sendMessage(msg);
				} else if (screenData instanceof MyError) {
					Message message = new Message();
					message.obj = screenData;
					handler.sendMessage(message);
				}

			}
		} catch (Exception e) {
			// The empty message has a null obj and arg1 0, so it matches none of updateUI's
			// branches past hiding the spinner.
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * This will update UI
	 */
	@Override
	public void updateUI(Message msg) {
		// The spinner started by a request is hidden for every message, errors included.
		hideSppiner();
		if (msg.obj instanceof MyError) {
			if(!isFinishing())
			{
				AlertDialog dialog = new AlertDialog.Builder(MyTheatreActivity.this)
				.setMessage(((MyError) msg.obj).getErrorMsg()).setPositiveButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create();
				dialog.show();
			}	
		} else if (msg.obj instanceof ResponseBrowseTheatre) {
			ResponseBrowseTheatre responseBrowseTheatre = (ResponseBrowseTheatre) msg.obj;
			final ArrayList<Data> arrFavData = new ArrayList<Data>();
			final ArrayList<Data> arrNonFavData = new ArrayList<Data>();
			_myTheatreData = responseBrowseTheatre.getDataArr();

			if (isStateTab && _myTheatreData != null) {
				distanceCorrectionForState();
			}
			if (_myTheatreData != null) {
				// Sorting comes first and the split is one pass, so favourites lead and each group
				// keeps the sorted order: sorted A (not fav), B (fav), C (not fav) becomes B, A,
				// C. A null data array yields an empty list.
				Collections.sort(_myTheatreData, new AMCTheatreComparator());
				for (Data data : _myTheatreData) {
					if (data.isMyTheatre()) {
						arrFavData.add(data);
					} else {
						arrNonFavData.add(data);
					}
				}

			}
			_myTheatreData = arrFavData;

			_myTheatreData.addAll(arrNonFavData);

			// A new adapter is built for each reply, and _noFavHit decides both its setDirNeeded
			// value and whether the no-my-theatre layout shows.
			_myTheatreAdapter = new AccountSettTheatreAdapter(this, _myTheatreData);
			_myTheatreAdapter.setDirNeeded(_noFavHit);
			_theatreList.setAdapter(_myTheatreAdapter);
			_noMytheatre.setVisibility(_noFavHit ? View.VISIBLE : View.GONE);
			// An empty my-theatre browse (event 29) switches to a general browse of the same saved
			// search.
			if (msg.arg1 == 29 && _myTheatreData.size() == 0) {
				serviceHitOnNoFav();
			}

		} else if (msg.arg1 == 8) {
			FlurryController.onEvent(this, "Theatre Added Successfully", null);
			Toast.makeText(this, "Theatre added successfully", Toast.LENGTH_SHORT).show();
			// The my-theatre screen reloads from the server to include the new theatre; the
			// general search only redraws, since clickHandler already flipped the row's flag.
			if (isMyThatreModule) {
				serviceCall();
			} else {

				// Here we need to change the button image from add to my
				// theatre to remove form my theatre
				_myTheatreAdapter.notifyDataSetChanged();
			}

			// showContest is called after each successful add.
			showContest();
		} else if (msg.arg1 == 17) {

			// On the my-theatre screen the removed theatre leaves the list, and removing the last
			// one falls back to a general browse; the general search keeps the row and only
			// redraws it with its flipped flag.
			if (isMyThatreModule) {

				_myTheatreData.remove(_accountSettTheatre);
				if (_myTheatreData.size() == 0) {
					serviceHitOnNoFav();
				}
			}
			FlurryController.onEvent(this, "My Theatre Removed Successfully", null);
			_myTheatreAdapter.notifyDataSetChanged();

			Toast.makeText(this, "Theatre removed successfully", Toast.LENGTH_SHORT).show();

		}

	}

	/**
	 * Runs a general browse (false) with the search saved under the _mt keys of the my-theatre
	 * screen. _noFavHit is set after the serviceHitBy call, which clears it, so it stays true for
	 * the reply that updateUI handles.
	 */
	private void serviceHitOnNoFav() {
		switch (MySharedPreference.getInt("selected_tab_mt", 0, this)) {
		case 0:
			_currentLocationTbtn.setChecked(true);
			MySharedPreference.putString("selected_tab_data_mt", "", this);
			serviceHitByLocation(false);
			break;

		case 1:
			_zipCodeTbtn.setChecked(true);
			_zipCode = String.format("%05d", MySharedPreference.getInt("selected_tab_data_mt", 0, this));
			serviceHitByZipCode(false);
			break;

		case 2:
			_cityTbtn.setChecked(true);
			_selectedStateIndex = MySharedPreference.getInt("selected_tab_data_mt", -1, this);
			_selectedStateCode = (String) AppConstants.STATES_ABBRIVATIONS[_selectedStateIndex];
			serviceHitByState(false);
			break;

		}
		_noFavHit = true;
	}

	/**
	 * Recalculates each theatre's distance from the current location when
	 * browsing by state.
	 */
	private void distanceCorrectionForState() {
		// Cleared first so it is true only when this pass recomputed every distance.
		isDistanceCalculated = false;
		// Distances stay as received when location is disabled or the best provider returns null,
		// a wrong-sized array or (0, 0).
		if (ApplicationPreferences.isLocationEnabled(this)) {
			double latitudeANDlongitude[] = NativeHelper.getLatnLongFromBestProvider(this);
			if ((latitudeANDlongitude != null) && (latitudeANDlongitude.length == 2)
					&& ((latitudeANDlongitude[0] != 0.0) || (latitudeANDlongitude[1] != 0.0))) {

				for (Data data : _myTheatreData) {
					double distInMile = NativeHelper.getDistanceInMile(data.getLatitude(), data.getLongitude(),
							latitudeANDlongitude[0], latitudeANDlongitude[1]);
					// Each distance is in miles, rounded by roundOff2place, and written into the
					// Data objects in place before updateUI sorts them.
					data.setDistance(NativeHelper.roundOff2place(distInMile));
				}
				isDistanceCalculated = true;

			}
		}
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		// An unknown id gets an empty message.
		String msg = "";
		switch (id) {
		case ZIPCODE_NULL_DIALOG: {
			msg = "Please enter Zip Code.";
			break;
		}
		case ZIPCODE_VALID_DIALOG: {
			msg = "Please enter valid Zip Code (5 digits).";
			break;
		}
		case CURRENT_LOCATION_NOT_FOUND_DAILOG: {
			msg = "Current Location is not Available, Please Search by either Zip Code or State.";
			break;
		}
		case LOCATION_SERVICE_ON_DAILOG: {
			msg = "You are currently not allowing us to use your location. Please turn on your Location Services in My Account to search by your Current Location.";
			break;
		}
		default:
			break;

		}
		AlertDialog dialog = new AlertDialog.Builder(MyTheatreActivity.this).setMessage(msg)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// removeDialog drops the managed dialog, so the next showDialog with this
						// id builds it again through this method.
						removeDialog(id);

					}
				}).create();
		return dialog;

	}

	/**
	 * This will hit By Current location
	 */
	private void serviceHitByLocation(boolean isMyThatreModule) {
		// A location search is not a state search, so updateUI will not recompute distances.
		isStateTab = false;
		_noFavHit = false;
		// With location disabled in the app's preferences, a dialog offers to open
		// MyPreferenceActivity (parent_module 7) and no request is sent; the tab stays unchecked.
		if (!ApplicationPreferences.isLocationEnabled(MyTheatreActivity.this)) {
			AlertDialog dialog = new AlertDialog.Builder(MyTheatreActivity.this)
					.setMessage("You are currently not allowing us to use your location. Please turn on your Location Services in My Account to search by your Current Location.")
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent();
							intent.setClass(MyTheatreActivity.this, MyPreferenceActivity.class);
							intent.putExtra("parent_module", 7);
							startActivity(intent);
							dialog.cancel();

						}
					}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					}).create();
			dialog.show();
			return;
		}
		double latitudeANDlongitude[] = NativeHelper.getLatnLongFromBestProvider(this);
		// A null or wrong-sized result and a (0, 0) result both show the not-found dialog, and
		// neither sends a request.
		if ((latitudeANDlongitude != null) && (latitudeANDlongitude.length == 2)) {
			if ((latitudeANDlongitude[0] == 0.0) && (latitudeANDlongitude[1] == 0.0)) {

				showDialog(CURRENT_LOCATION_NOT_FOUND_DAILOG);

			} else {

				_currentLocationTbtn.setChecked(true);
				_cityTbtn.setChecked(false);
				_zipCodeTbtn.setChecked(false);
				// the saved tab follows the screen's module, not the request's
				if (this.isMyThatreModule) {
					MySharedPreference.putInt("selected_tab_data_mt", 0, this);
					MySharedPreference.putInt("selected_tab_mt", 0, this);
				} else {
					MySharedPreference.putInt("selected_tab_data_ft", 0, this);
					MySharedPreference.putInt("selected_tab_ft", 0, this);
				}
				if (isMyThatreModule) {
					HashMap<String, String> events = new HashMap<String, String>();
					events.put("Latitude", latitudeANDlongitude[0] + "");
					events.put("Longitude", latitudeANDlongitude[1] + "");
					// The my-theatre path also logs a plain "My Theatres" event, as the zip and
					// state searches do.
					FlurryController.onEvent(this, "My Theatres", null);
					FlurryController.onEvent(this, "Find Thaetres By Current Location", events);

					RequestBrowseMyTheatre requestBrowseMyTheatre = new RequestBrowseMyTheatre();
					requestBrowseMyTheatre.setDeviceId(NativeHelper.getIMEI(this));
					requestBrowseMyTheatre.setProfileId(MySharedPreference.getInt("profile_id", 0, this));
					// Request type 0 with latitude and longitude asks for theatres near the
					// device; the my-theatre request also carries device id and profile id.
					requestBrowseMyTheatre.setRequestType(0);
					requestBrowseMyTheatre.setLocation(latitudeANDlongitude[0], latitudeANDlongitude[1]);
					_browseMyTheatreController.requestService(requestBrowseMyTheatre);
					showSppiner();
				} else {
					HashMap<String, String> events = new HashMap<String, String>();
					events.put("Latitude", latitudeANDlongitude[0] + "");
					events.put("Longitude", latitudeANDlongitude[1] + "");
					FlurryController.onEvent(this, "Find Thaetres By Current Location", events);

					RequestBrowseTheatre requestBrowseTheatre = new RequestBrowseTheatre();
					requestBrowseTheatre.setRequestType(0);
					requestBrowseTheatre.setLocation(latitudeANDlongitude[0], latitudeANDlongitude[1]);
					_browseTheatreController.requestService(requestBrowseTheatre);
					showSppiner();
				}
			}
		} else {

			showDialog(CURRENT_LOCATION_NOT_FOUND_DAILOG);
			hideSppiner();
		}
	}

	/**
	 * This will hit By state
	 */
	private void serviceHitByState(boolean isMyThatreModule) {
		// Marks a state search so updateUI recomputes distances from the device location.
		isStateTab = true;
		_noFavHit = false;
		if (isMyThatreModule) {
			HashMap<String, String> events = new HashMap<String, String>();
			// The request sends _selectedStateCode; _selectedState, the display name, is only
			// logged.
			events.put("State", _selectedState);
			FlurryController.onEvent(this, "My Theatres", null);
			FlurryController.onEvent(this, "Find Thaetre By State", events);

			RequestBrowseMyTheatre requestBrowseMyTheatre = new RequestBrowseMyTheatre();
			requestBrowseMyTheatre.setDeviceId(NativeHelper.getIMEI(this));
			requestBrowseMyTheatre.setProfileId(MySharedPreference.getInt("profile_id", 0, this));
			requestBrowseMyTheatre.setRequestType(2);
			requestBrowseMyTheatre.setState(_selectedStateCode);
			_browseMyTheatreController.requestService(requestBrowseMyTheatre);
		} else {
			HashMap<String, String> events = new HashMap<String, String>();
			events.put("State", _selectedState);
			FlurryController.onEvent(this, "Find Thaetre By State", events);

			RequestBrowseTheatre requestBrowseTheatre = new RequestBrowseTheatre();
			requestBrowseTheatre.setRequestType(2);
			requestBrowseTheatre.setStateId(_selectedStateCode);
			_browseTheatreController.requestService(requestBrowseTheatre);
		}
		showSppiner();
	}

	/**
	 * This will hit By Zipcode
	 */
	private void serviceHitByZipCode(boolean isMyThatreModule) {
		// _zipCode is sent as text with request type 1; callers set it from the dialog or from the
		// saved int.
		isStateTab = false;
		_noFavHit = false;
		if (isMyThatreModule) {
			HashMap<String, String> events = new HashMap<String, String>();
			events.put("Zipcode", _zipCode);
			FlurryController.onEvent(this, "My Theatres", null);
			FlurryController.onEvent(this, "Find Thaetre By ZipCode", events);

			RequestBrowseMyTheatre requestBrowseMyTheatre = new RequestBrowseMyTheatre();
			requestBrowseMyTheatre.setDeviceId(NativeHelper.getIMEI(this));
			requestBrowseMyTheatre.setProfileId(MySharedPreference.getInt("profile_id", 0, this));
			requestBrowseMyTheatre.setRequestType(1);
			requestBrowseMyTheatre.setZipCode(_zipCode);
			_browseMyTheatreController.requestService(requestBrowseMyTheatre);
		} else {
			HashMap<String, String> events = new HashMap<String, String>();
			events.put("Zipcode", _zipCode);
			FlurryController.onEvent(this, "Find Thaetre By ZipCode", events);

			RequestBrowseTheatre requestBrowseTheatre = new RequestBrowseTheatre();
			requestBrowseTheatre.setRequestType(1);
			requestBrowseTheatre.setZipCode(_zipCode);
			_browseTheatreController.requestService(requestBrowseTheatre);
		}
		showSppiner();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Fetches the list again for whichever tab is checked when the user returns; with no tab
		// checked, nothing is sent.
		if (_currentLocationTbtn.isChecked()) {
			serviceHitByLocation(isMyThatreModule);
		} else if (_zipCodeTbtn.isChecked()) {
			showSppiner();
			serviceHitByZipCode(isMyThatreModule);
		} else if (_cityTbtn.isChecked()) {
			showSppiner();
			serviceHitByState(isMyThatreModule);
		}
	}

	@Override
	public void setMyEmptyView(View v) {
		// The passed view is ignored; the empty view is always tied to _theatreList and given 24
		// pixels of top padding.
		super.setMyEmptyView(_theatreList);
		_emptyView.setPadding(0, 24, 0, 0);
	}

	public void onLocateTheatresClick(View v) {
		Intent intent = new Intent();
		// The new instance gets no isMyTheatre extra, so getBoolean returns false and it opens as
		// the general search.
		intent.setClass(this, MyTheatreActivity.class);
		intent.putExtra("parent_module", 1);
		FlurryController.onEvent(this, "Locate Closest Theatre Button Clicked", null);
		startActivity(intent);
	}

	/**
	 * This will open the map for the theatre when user press its direction
	 * button.
	 * 
	 * @param view
	 */
	public void directionClickHandler(View view) {
		// Opens MapLauncherActivity at the tapped theatre's coordinates, address and name, only
		// when a data connection is available; without one nothing happens.
		if (view.getTag() instanceof Data) {
			try {
				if (NativeHelper.isDataConnectionAvailable(this)) {

					Data data = (Data) view.getTag();
					mTheatreName = data.getTheatreName();
					mTheatreAddress = data.getAddress();
					mMapLat = data.getLatitude();
					mMapLong = data.getLongitude();

					// A theatre with either coordinate at 0.0 shows the location-not-found dialog
					// instead of the map, as does any exception below.
					if (mMapLat != 0.0 && mMapLong != 0.0) {
						Intent intent = new Intent(this, MapLauncherActivity.class);

						intent.putExtra(AppConstants.SEARCHED_DATA_ADDRESS, mTheatreAddress);
						intent.putExtra("searched_data_lat", mMapLat);
						intent.putExtra("searched_data_long", mMapLong);
						intent.putExtra(AppConstants.SEARCHED_DATA_TITLE, mTheatreName);
						intent.putExtra("parent_module", 1);

						startActivity(intent);
					} else {
						showDialog(CURRENT_LOCATION_NOT_FOUND_DAILOG);
					}

				}
			} catch (NumberFormatException e) {
				showDialog(CURRENT_LOCATION_NOT_FOUND_DAILOG);
			} catch (Exception e) {
				showDialog(CURRENT_LOCATION_NOT_FOUND_DAILOG);
			}
		}
	}

}
