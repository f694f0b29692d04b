/*
 * Shows one theatre's details and the movies playing there on a chosen day, and lets the user
 * change the day, call the theatre, get directions, open a movie's tickets or details, and add the
 * theatre to or remove it from the user's list. onCreate reads the theatre id from the launching
 * intent, sends a theatre-details request (event 18) and a showtimes request (event 15) for today,
 * and wires the buttons to onClick. Controllers hand results to setScreenData, which wraps each in
 * a Message (arg1 set to 8, 17 or 18 for those events) and posts it to the inherited handler.
 * updateUI takes such messages and fills the header, feature icons, add/remove button text and
 * showtime list. The date fields, _dateForService and _selectedDateTime carry the chosen day into
 * every showtimes request and into the ticket screen.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.bellevik.controllers.AddToMyTheatreController;
import com.bellevik.controllers.FlurryController;
import com.bellevik.controllers.GetTheatreDetailsController;
import com.bellevik.controllers.MovieShowtimesController;
import com.bellevik.controllers.RemoveMyTheatreController;
import com.bellevik.dto.addtomytheatre.RequestAddToMyTheatre;
import com.bellevik.dto.getmovieshowtime.Data;
import com.bellevik.dto.getmovieshowtime.RequestGetMovieShowtimes;
import com.bellevik.dto.getmovieshowtime.ResponseGetShowtime;
import com.bellevik.dto.gettheatredetails.RequestGetTheatreDetails;
import com.bellevik.dto.gettheatredetails.ResponseGetTheatreDetails;
import com.bellevik.dto.removemytheatre.RequestRemoveMyTheatre;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.ui.adapter.MovieListingAdapter;
import com.bellevik.ui.mymaphelper.MapLauncherActivity;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.utils.stringutils.Text;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class MovieListingActivity extends BaseMainActivity implements
		IActionController {
	/**
	 * Shows "Add to My Theatres" or "Remove Theatre"; its text follows the cached details flag and
	 * the add/remove responses handled in updateUI.
	 */
	private Button _theatreButton;
	private ListView _listView;
	private LayoutInflater _layoutInflater;
	private Button _currentDate;
	private TextView _theatreName, _theatreAddressTV, _guestServiceTV,
			_showTimesServiceTV, _theatreTypeTV;
	private Button _searchTheatre;
	private TextView _guestServicePhoneNo, _movieTimesPhoneNo;
	/**
	 * Backing list owned by _movieListingAdapter; updateUI clears and refills it in place, so the
	 * adapter keeps the same list instance.
	 */
	private ArrayList<Data> _movieListing;
	private LinearLayout _theatreFeatureLinearLayout;
	private ImageView _faetureFork, _faetureFood, _faetureDrink, _faetureEtx,
			_faetureImax, _faetureThreeD, _faetureAmcI;
	/**
	 * Start as "" and are kept non-null: updateUI copies them from the details response and resets
	 * them to "" when the response value is null.
	 */
	private String mTheatreName = "", mTheatreAddress = "";
	/**
	 * Stay 0.0 until the details response arrives; the directions button treats 0.0 in either one
	 * as an unknown location.
	 */
	private double mMapLat, mMapLong;
	private MovieListingAdapter _movieListingAdapter;
	/**
	 * Set only from the details response; dialogClickHandler reads it, so it stays null until
	 * details with at least one feature arrive.
	 */
	private ArrayList<String> _theatreFeature;
	private AddToMyTheatreController _addToMyTheatreController;
	private RemoveMyTheatreController _removeMyTheatreController;
	private GetTheatreDetailsController _getTheatreDetailsController;
	private MovieShowtimesController _movieShowtimesController;
	private ResponseGetShowtime _responseGetShowtime;
	/**
	 * Filled from the required "TheatreId" intent extra and sent with every request and every
	 * started screen.
	 */
	private String _theatreId = "";
	private Intent _intent;

	/* Date Values */
	private String _selectedDate;
	/**
	 * mYear, mMonth and mDay seed the DatePickerDialog; mMonth is zero-based, as Calendar.MONTH
	 * returns it.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * WRONG_DATE_DIALOG shares the showDialog id space with the ids 1 to 5 declared below, so each
	 * id maps to one case in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0, WRONG_DATE_DIALOG = 6;
	Calendar calendar;
	/**
	 * Day in the yyyy-MM-dd form sent to the showtimes service; updateDisplay must run before any
	 * request reads it.
	 */
	private String _dateForService;
	/**
	 * Milliseconds of the chosen day, passed to the ticket screen as the "Date" extra.
	 */
	private long _selectedDateTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Calls setContentView before super.onCreate, then looks up every view below from that
		// layout.
		setContentView(R.layout.find_theatre_movie_listing_header);
		super.onCreate(savedInstanceState);
		// getExtras() must be non-null and hold "TheatreId"; the activity cannot start without an
		// intent that carries extras.
		_theatreId = getIntent().getExtras().getString("TheatreId");

		_theatreAddressTV = (TextView) findViewById(R.id.find_thetre_theatre_address_tv);
		_theatreTypeTV = (TextView) findViewById(R.id.find_theatre_movie_listing_theatreInfo);

		_theatreName = (TextView) findViewById(R.id.find_thetre_theatre_name_tv);
		_theatreFeatureLinearLayout = (LinearLayout) findViewById(R.id.theatre_features);
		_faetureFork = (ImageView) findViewById(R.id.movie_listing_fork);
		_faetureFood = (ImageView) findViewById(R.id.movie_listing_food);
		_faetureDrink = (ImageView) findViewById(R.id.movie_listing_drink);
		_faetureEtx = (ImageView) findViewById(R.id.movie_listing_etx);
		_faetureImax = (ImageView) findViewById(R.id.movie_listing_imax);
		_faetureThreeD = (ImageView) findViewById(R.id.movie_listing_three_d);
		_faetureAmcI = (ImageView) findViewById(R.id.movie_listing_amci);
		_theatreButton = (Button) findViewById(R.id.find_theatre_movie_listing_makemytheatre);
		_guestServicePhoneNo = (TextView) findViewById(R.id.find_thetre_guest_service_no_tv);
		_movieTimesPhoneNo = (TextView) findViewById(R.id.find_thetre_showtimes_info_tv);
		_guestServiceTV = (TextView) findViewById(R.id.guest_service_tv);
		_showTimesServiceTV = (TextView) findViewById(R.id.showtimes_tv);

		_searchTheatre = (Button) findViewById(R.id.find_theatre_movie_listing_header_search_btn);
		_currentDate = (Button) findViewById(R.id.find_theatre_movie_listing_date);
		_listView = (ListView) findViewById(R.id.find_theatre_movie_listView);
		_layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is added before setAdapter on the next lines, which older ListView versions
		// require; passing false keeps it from being selectable.
		_listView.addFooterView(_layoutInflater.inflate(
				R.layout.footer_for_offers, null), null, false);

		// setMyEmptyView is inherited; updateUI later writes the empty text into _emptyView once a
		// response arrives.
		setMyEmptyView(_listView);
		_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only rows whose tag is a Data open tickets; the footer and any untagged view are
				// ignored.
				if (view.getTag() instanceof Data) {
					Data data = (Data) view.getTag();
					Intent i = new Intent();
					i.setClass(MovieListingActivity.this,
							BuyTicketShowtimeActivity.class);
					i.putExtra("TheatreId", _theatreId);
					i.putExtra("MovieId", data.getMovie().getMovieId());
					// The ticket screen gets the chosen day's milliseconds, not the yyyy-MM-dd
					// string.
					i.putExtra("Date", _selectedDateTime);
					i.putExtra("TheatreName", mTheatreName);
					try {
						i.putExtra("parent_module", 1);
					} catch (Exception e) {
					}
					startActivity(i);
				}
			}
		});

		try {
			// The name from the intent is shown at once; updateUI replaces it with the name from
			// the details response.
			_theatreName
					.setText(getIntent().getExtras().getString("TheatreName"));
		} catch (Exception e) {
		}
		calendar = Calendar.getInstance();
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		// Must run before the analytics map and the showtimes request below, since both read
		// _dateForService, which updateDisplay sets.
		updateDisplay(calendar.getTimeInMillis());

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Theatre Name", _theatreName.getText().toString());
		map.put("Theatre Id", _theatreId);
		map.put("Movie Listing By Date", _dateForService);
		FlurryController.onEvent(this, "Home Screen Theatre Detail", map);

		/* For Getting details about the Theatre */
		RequestGetTheatreDetails getTheatreDetails = new RequestGetTheatreDetails();
		getTheatreDetails.setTheatreId(_theatreId);
		// Profile id falls back to 0 when the preference has never been stored.
		getTheatreDetails.setProfileId(MySharedPreference.getInt(
				"profile_id", 0, this));
		// Event numbers given to the controllers (18, 15, 8, 17) are the same numbers
		// setScreenData and updateUI test to route each response.
		_getTheatreDetailsController = new GetTheatreDetailsController(this,
				18);
		_getTheatreDetailsController.requestService(getTheatreDetails);

		_movieShowtimesController = new MovieShowtimesController(this,
				15);
		RequestGetMovieShowtimes requestGetMovieShowtimes = new RequestGetMovieShowtimes();
		requestGetMovieShowtimes.setTheatreId(_theatreId);
		requestGetMovieShowtimes.setShowtimeDate(_dateForService);
		requestGetMovieShowtimes.setProfileId(MySharedPreference.getInt(
				"profile_id", 0, getApplicationContext()));
		_movieShowtimesController.requestService(requestGetMovieShowtimes);
		// Spinner stays up until updateUI runs for the first response and hides it.
		startSppiner(true);

		_movieListing = new ArrayList<Data>();
		// The adapter wraps _movieListing itself, so later changes to that list show after
		// notifyDataSetChanged.
		_movieListingAdapter = new MovieListingAdapter(this, _movieListing);
		_listView.setAdapter(_movieListingAdapter);

		_addToMyTheatreController = new AddToMyTheatreController(this,
				8);

		_removeMyTheatreController = new RemoveMyTheatreController(this,
				17);

		findViewById(R.id.find_theatre_movie_listing_directions)
				.setOnClickListener(this);
		_theatreButton.setOnClickListener(this);
		_guestServicePhoneNo.setOnClickListener(this);
		_movieTimesPhoneNo.setOnClickListener(this);
		_searchTheatre.setOnClickListener(this);
		_currentDate.setOnClickListener(this);

		// Guest service label and number start hidden; updateUI only sets the number's text and
		// never makes either visible again.
		_guestServiceTV.setVisibility(View.GONE);
		_guestServicePhoneNo.setVisibility(View.GONE);
	}

	AlertDialog.Builder builder = null;
	/**
	 * Runs when the user confirms a date; a day before today shows WRONG_DATE_DIALOG and leaves
	 * every date field and the list as they were.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Milliseconds for midnight of the picked day; this, not Calendar c, becomes the
			// displayed and stored day.
			long selectedDate = NativeHelper.dateToMilliSeconds(dayOfMonth,
					monthOfYear, year, 0, 0, 0);
			
			// c keeps the current time of day and changes only the date. It is compared against
			// c2, which is the start of today, so any time on today's date is accepted.
			Calendar c = Calendar.getInstance();
			c.set(Calendar.YEAR, year);
			c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			c.set(Calendar.MONTH, monthOfYear);
			
			// Setting the default zone here keeps c's fields in the local zone, the same zone c2
			// uses, so both sides of the before() test agree.
			c.setTimeZone(TimeZone.getDefault());
			
			Calendar c2 = Calendar.getInstance();
			c2.set(Calendar.HOUR_OF_DAY, 0);
			c2.set(Calendar.MINUTE, 0);
			c2.set(Calendar.SECOND, 0);
			c2.set(Calendar.MILLISECOND, 0);
			// Example: picking yesterday at the current time gives c before c2 and the error
			// dialog; picking today at any hour gives c at or after c2 and is accepted.
			if(c.before(c2)){
				showDialog(WRONG_DATE_DIALOG);
			}
			else{
				// Stored so the next DatePickerDialog opens on the accepted day.
				mYear = year;
				mMonth = monthOfYear;
				mDay = dayOfMonth;
	
				updateDisplay(selectedDate);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("Movie Listing By Date", _dateForService);
				FlurryController.onEvent(MovieListingActivity.this,
						"Date Button Clicked", map);
	
				// A new controller is built for each date with the same event 15, so its response
				// goes down the same ResponseGetShowtime path in updateUI.
				_movieShowtimesController = new MovieShowtimesController(
						MovieListingActivity.this,
						15);
				RequestGetMovieShowtimes requestGetMovieShowtimes = new RequestGetMovieShowtimes();
				requestGetMovieShowtimes.setShowtimeDate(_dateForService);
				requestGetMovieShowtimes.setTheatreId(_theatreId);
				requestGetMovieShowtimes.setProfileId(MySharedPreference
						.getInt("profile_id", 0,
								MovieListingActivity.this
										.getApplicationContext()));
				_movieShowtimesController.requestService(requestGetMovieShowtimes);
				// The list keeps the previous day's rows until the new response replaces them.
				showSppiner();
			}
		}
	};

	@Override
	public void onClick(View view) {
		// Handles the date, search, phone, directions and add/remove buttons; any other id goes to
		// the base class.
		switch (view.getId()) {
		case R.id.find_theatre_movie_listing_date:
			try {
				// Opens on the last accepted day, not always today; mDateSetListener handles the
				// result.
				DatePickerDialog dialog = new DatePickerDialog(
						MovieListingActivity.this, mDateSetListener, mYear,
						mMonth, mDay);
				dialog.show();
			} catch (Exception e) {
			}
			break;
		case R.id.find_theatre_movie_listing_header_search_btn:
			_intent = new Intent(MovieListingActivity.this,
					SearchActivity.class);
			_intent.putExtra("parent_module", 9);
			startActivity(_intent);
			break;

		// Each phone dialog has no cancel-by-back (setCancelable(false)), so the user must pick
		// Call or Cancel, and both choices are reported with "Call Made" set to Yes or No.
		case R.id.find_thetre_guest_service_no_tv:
			builder = new AlertDialog.Builder(MovieListingActivity.this);
			builder.setMessage(
					"Would you like to call the AMC Showtimes Toll Free Number")
					.setCancelable(false)
					.setPositiveButton("Call",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									HashMap<String, String> map = new HashMap<String, String>();
									map.put("Guest Service Phone Number",
											_guestServicePhoneNo.getText()
													.toString());
									map.put("Call Made", "Yes");
									FlurryController.onEvent(
											MovieListingActivity.this,
											"Guest Service Phone Number Clicked",
											map);
									// ACTION_CALL places the call without going through the dialer
									// screen, which needs the call-phone permission at run time.
									Intent call = new Intent(Intent.ACTION_CALL);
									call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									// convertKeypadLettersToDigits maps letters to keypad digits,
									// so a shown number such as "ABC" is dialed as "222".
									call.setData(Uri
											.parse("tel:"
													+ PhoneNumberUtils
															.convertKeypadLettersToDigits(_guestServicePhoneNo
																	.getText()
																	.toString())));
									startActivity(call);
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									HashMap<String, String> map = new HashMap<String, String>();
									map.put("Guest Service Phone Number",
											_guestServicePhoneNo.getText()
													.toString());
									map.put("Call Made", "No");
									FlurryController.onEvent(
											MovieListingActivity.this,
											"Guest Service Phone Number Clicked",
											map);
									dialog.cancel();

								}
							}).show();
			break;

		// Same dialog and call flow as the guest service number, but reads the showtimes number
		// and reports under its own event name.
		case R.id.find_thetre_showtimes_info_tv:
			builder = new AlertDialog.Builder(MovieListingActivity.this);
			builder.setMessage(
					"Would you like to call the AMC Showtimes Toll Free Number")
					.setCancelable(false)
					.setPositiveButton("Call",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									HashMap<String, String> map = new HashMap<String, String>();
									map.put("Showtimes Phone Number",
											_movieTimesPhoneNo.getText()
													.toString());
									map.put("Call Made", "Yes");
									FlurryController.onEvent(
											MovieListingActivity.this,
											"Showtimes Phone Number Clicked",
											map);
									Intent call = new Intent(Intent.ACTION_CALL);
									call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									call.setData(Uri
											.parse("tel:"
													+ PhoneNumberUtils
															.convertKeypadLettersToDigits(_movieTimesPhoneNo
																	.getText()
																	.toString())));
									startActivity(call);
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int id) {
									HashMap<String, String> map = new HashMap<String, String>();
									map.put("Showtimes Phone Number",
											_movieTimesPhoneNo.getText()
													.toString());
									map.put("Call Made", "No");
									FlurryController.onEvent(
											MovieListingActivity.this,
											"Showtimes Phone Number Clicked",
											map);
									dialog.cancel();

								}
							}).show();
			break;

		case R.id.find_theatre_movie_listing_directions:
			try {
				// With no data connection the button does nothing and shows no dialog.
				if (NativeHelper.isDataConnectionAvailable(this)) {
					// Both coordinates start at 0.0, so tapping before the details response
					// arrives always shows NOT_LOCATED_DIALOG.
					if (mMapLat == 0.0 || mMapLong == 0.0) {
						showDialog(NOT_LOCATED_DIALOG);
					} else {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("Theatre Name", _theatreName.getText()
								.toString());
						map.put("Theatre Address", mTheatreAddress);
						FlurryController.onEvent(this,
								"Directions Button Clicked", map);
						Intent intent = new Intent(this,
								MapLauncherActivity.class);
						intent.putExtra(AppConstants.SEARCHED_DATA_ADDRESS,
								mTheatreAddress);
						intent.putExtra("searched_data_lat",
								mMapLat);
						intent.putExtra("searched_data_long",
								mMapLong);
						intent.putExtra(AppConstants.SEARCHED_DATA_TITLE,
								mTheatreName);
						intent.putExtra("parent_module",
								1);
						startActivity(intent);
					}
				}
			} catch (NumberFormatException e) {
				showDialog(NOT_LOCATED_DIALOG);
			} catch (Exception e) {
				showDialog(NOT_LOCATED_DIALOG);
			}
			break;

		case R.id.find_theatre_movie_listing_makemytheatre:
			// Nothing happens until the details response has been cached, since the flag that
			// chooses add or remove comes from it.
			if (_responseGetTheatreDetails != null) {
				if (!_responseGetTheatreDetails.getMyTheatre()) {
					// send the request to add the theatre; the button text
					// changes once the success response arrives
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("Theatre Name",
							_responseGetTheatreDetails.getTheatreName());
					FlurryController.onEvent(this,
							"Add To My Theatre Button Clicked", map);
					RequestAddToMyTheatre requestAddToMyTheatre = new RequestAddToMyTheatre();
					requestAddToMyTheatre.setProfileId(MySharedPreference
							.getInt("profile_id", 0, this));
					requestAddToMyTheatre.setDeviceId(NativeHelper
							.getIMEI(this));
					requestAddToMyTheatre.setTheatreLocationId(_theatreId);
					// Sent with event 8; its result reaches updateUI with arg1 8.
					_addToMyTheatreController.requestService(requestAddToMyTheatre);
					showSppiner();
				} else {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("Theatre Name",
							_responseGetTheatreDetails.getTheatreName());
					FlurryController.onEvent(this,
							"Remove Theatre Button Clicked", map);
					RequestRemoveMyTheatre requestRemoveMyTheatre = new RequestRemoveMyTheatre();
					requestRemoveMyTheatre.setProfileId(MySharedPreference
							.getInt("profile_id", 0, this));
					requestRemoveMyTheatre.setDeviceId(NativeHelper
							.getIMEI(this));
					requestRemoveMyTheatre.setTheatreId(_theatreId);
					// Sent with event 17; its result reaches updateUI with arg1 17.
					_removeMyTheatreController.requestService(requestRemoveMyTheatre);
					showSppiner();
				}
				// The cached flag is flipped right after the request is sent, without waiting for
				// the response, so the next tap sends the opposite request.
				_responseGetTheatreDetails
						.setMyTheatre(_responseGetTheatreDetails.getMyTheatre() == true ? false
								: true);
			}
			break;
		default:
			// Ids not handled here go to BaseMainActivity's onClick.
			super.onClick(view);
			break;
		}
	}

	/**
	 * Opens tickets from a button whose tag is a Data, with the same extras as the list row click
	 * in onCreate.
	 */
	public void buyticketsBtnOnclick(View view) {
		if(view.getTag() instanceof Data)
		{
			Data data = (Data) view.getTag();
			Intent i = new Intent();
			i.setClass(this, BuyTicketShowtimeActivity.class);
			i.putExtra("TheatreId", _theatreId);
			i.putExtra("MovieId", data.getMovie().getMovieId());
			i.putExtra("Date", _selectedDateTime);
			i.putExtra("TheatreName", mTheatreName);
			try {
				i.putExtra("parent_module", 1);
			} catch (Exception e) {
			}
			startActivity(i);
		}		
	}
	

	/**
	 * Opens the movie details screen for the tagged row's movie id; views without a Data tag are
	 * ignored.
	 */
	public void castTrailer(View view) {
		if (view.getTag() instanceof Data) {
			Data structMovie = (Data) view.getTag();
			String movieId = structMovie.getMovie().getMovieId();
			String movieName = structMovie.getMovie().getTitle();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("Theatre Name", _theatreName.getText().toString());
			map.put("Movie Name", movieName);
			FlurryController.onEvent(this, "Cast and Trailler Button Clicked",
					null);
			_intent = new Intent();
			_intent.setClass(this, MovieDetailsActivity.class);
			_intent.putExtra("parent_module", 1);
			_intent.putExtra("movie_id_intent_key", movieId);

			startActivity(_intent);
		}
	}

	/******************* Updating Date Functionality **********/
	private void updateDisplay(long selectedDate) {
		_selectedDateTime = selectedDate;
		_selectedDate = NativeHelper.getDateString(selectedDate);
		// Formats in the default time zone and pads month and day, so month 3 day 7 become "03"
		// and "07".
		SimpleDateFormat formatForService = new SimpleDateFormat("yyyy-MM-dd");
		_dateForService = formatForService.format(new Date(selectedDate));
		_currentDate.setText(_selectedDate);
	}
	private final int NO_CURRENT_LOCATION_DIALOG = 1;
	private final int NOT_LOCATED_DIALOG = 2;
	private final int NO_PROVIDER_DIALOG = 3;
	private final int NO_GPS_DIALOG = 4;
	private final int UNABLE_DIALOG = 5;

	/**
	 * Builds dialogs for showDialog; ids not matched return null. Each OK button calls
	 * removeDialog so the cached dialog is dropped and rebuilt on the next showDialog with that
	 * id.
	 */
	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog = null;
		switch (id) {
		case NO_CURRENT_LOCATION_DIALOG:
			String messageNoLocation = "Current Location is not available.";
			dialog = new AlertDialog.Builder(this).setMessage(messageNoLocation)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(id);
						}
					}).create();
			break;
			
		case NOT_LOCATED_DIALOG:
			String messageNotLocated = "Sorry! Location could not be located.";
			dialog = new AlertDialog.Builder(this).setMessage(messageNotLocated)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(id);
						}
					}).create();
			break;
			
		case NO_PROVIDER_DIALOG:
			String messageNoProvider = "No Location Provider is available.";
			dialog = new AlertDialog.Builder(this).setMessage(messageNoProvider)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(id);
						}
					}).create();
			break;
			
		case NO_GPS_DIALOG:
			String messageNoGSP = "GPS not enabled.";
			dialog = new AlertDialog.Builder(this).setMessage(messageNoGSP)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(id);
						}
					}).create();
			break;
			
		case UNABLE_DIALOG:
			String messageUnable = "Unable to connect at this time. Please verify that you have network connectivity and try again.";
			dialog = new AlertDialog.Builder(this).setMessage(messageUnable)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(id);
						}
					}).create();
			break;
			
		case WRONG_DATE_DIALOG:
			String messageWrongDate = "You can not select prior date.";
			dialog = new AlertDialog.Builder(this).setMessage(messageWrongDate)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(id);
						}
					}).create();
			break;
		}
		return dialog;
	}

	@Override
	public void setScreenData(Object screenData, int event, long time) {
		try {
			if (event == 8
					&& screenData != null) {
				Message msg = new Message();
				msg.obj = screenData;
				msg.arg1 = 8;
				this.handler.sendMessage(msg);
				return;
			}

			if (event == 17
					&& screenData != null) {
				Message msg = new Message();
				msg.obj = screenData;
				msg.arg1 = 17;
				this.handler.sendMessage(msg);
				return;
			}

			if (event == 18
					&& screenData != null) {
				Message msg = new Message();
				msg.obj = screenData;
				msg.arg1 = 18;
				this.handler.sendMessage(msg);
				return;
			}

			// A MyError from event 8, 17 or 18 never gets here, because it was already posted by
			// the tagged branches above.
			if (screenData instanceof ResponseGetShowtime) {
				Message message = new Message();
				message.obj = screenData;
				this.handler.sendMessage(message);
			} else if (screenData instanceof MyError) {
				Message message = new Message();
				message.obj = screenData;
				this.handler.sendMessage(message);
			}
		} catch (Exception e) {
			// On any exception an empty message with what 0, obj null and arg1 0 is sent; updateUI
			// then only hides the spinner and sets the empty text.
			this.handler.sendEmptyMessage(0);
		}
	}

	private ResponseGetTheatreDetails _responseGetTheatreDetails;

	@Override
	public void updateUI(Message msg) {
		// Set before any branch so the empty list shows this text once any response has arrived.
		_emptyView.setText("Movies could not be found.");
		hideSppiner();

		if (msg.obj instanceof MyError) {
			if(isFinishing() == false)
			{
				// The error dialog is skipped if the activity is already closing; its OK button
				// closes the screen.
				AlertDialog alertDialog = new AlertDialog.Builder(this)
						.setMessage(((MyError) msg.obj).getErrorMsg())
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						}).create();
				alertDialog.show();
			}
			
		} else if (msg.obj instanceof ResponseGetTheatreDetails) {
			_responseGetTheatreDetails = (ResponseGetTheatreDetails) msg.obj;
			// Button text comes from the server's flag here; the add/remove branches below set it
			// again after each success.
			if (_responseGetTheatreDetails.getMyTheatre()) {
				_theatreButton.setText("Remove Theatre");
			} else {
				_theatreButton.setText("Add to My Theatres");
			}
			if (!Text.isNull(_responseGetTheatreDetails.getGuestServicePhone()))
				_guestServicePhoneNo.setText(_responseGetTheatreDetails
						.getGuestServicePhone());
			else {
				_guestServiceTV.setVisibility(View.GONE);
				_guestServicePhoneNo.setVisibility(View.GONE);
			}
			if (!Text.isNull(_responseGetTheatreDetails.getMovieTimesPhone()))
				_movieTimesPhoneNo.setText(_responseGetTheatreDetails
						.getMovieTimesPhone());
			else {
				_showTimesServiceTV.setVisibility(View.GONE);
				_movieTimesPhoneNo.setVisibility(View.GONE);
			}

			mTheatreAddress = _responseGetTheatreDetails.getAddress();
			// Missing values hide their views; INVISIBLE keeps the space in the layout, unlike the
			// GONE used for the phone rows.
			if (!Text.isNull(mTheatreAddress))
				_theatreAddressTV.setText(mTheatreAddress);
			else {
				_theatreAddressTV.setVisibility(View.INVISIBLE);
				mTheatreAddress= "";
			}
			
			if(!Text.isNull(_responseGetTheatreDetails.getType()))
				_theatreTypeTV.setText(_responseGetTheatreDetails.getType());
			else
				_theatreTypeTV.setVisibility(View.INVISIBLE);
			
			
			if (_responseGetTheatreDetails.getDistance() != 0.0) {
			} 
				// Coordinates are copied whatever the distance value is, so directions work as
				// soon as details arrive.
				mMapLat = _responseGetTheatreDetails.getLatitude();
				mMapLong = _responseGetTheatreDetails.getLongitude();
				mTheatreName = _responseGetTheatreDetails.getTheatreName();
				if(!Text.isNull(mTheatreName))
					_theatreName.setText(_responseGetTheatreDetails.getTheatreName());
				else{
					_theatreName.setVisibility(View.INVISIBLE);
					mTheatreName = "";
				}
			// A null or empty feature list hides the whole icon row and leaves _theatreFeature as
			// it was.
			if (_responseGetTheatreDetails.getFeatures() == null
					|| _responseGetTheatreDetails.getFeatures().size() == 0) {
				_theatreFeatureLinearLayout.setVisibility(View.INVISIBLE);
			} else {
				_theatreFeature = new ArrayList<String>();
				_theatreFeature = _responseGetTheatreDetails.getFeatures();
				// Each feature is compared case-insensitively against fixed keys and shows the
				// matching icon; unknown strings are skipped, and icons are never hidden again
				// here.
				for (int indexArr = 0; indexArr < _theatreFeature.size(); indexArr++) {

					if (_theatreFeature.get(indexArr).equalsIgnoreCase("imax"))
						_faetureImax.setVisibility(View.VISIBLE);

					if (_theatreFeature.get(indexArr).equalsIgnoreCase(
							"macguffin"))
						_faetureDrink.setVisibility(View.VISIBLE);

					if (_theatreFeature.get(indexArr).equalsIgnoreCase(
							"fork&screen"))
						_faetureFork.setVisibility(View.VISIBLE);

					if (_theatreFeature.get(indexArr)
							.equalsIgnoreCase("reald3d"))
						_faetureThreeD.setVisibility(View.VISIBLE);

					if (_theatreFeature.get(indexArr).equalsIgnoreCase(
							"enhanced"))
						_faetureEtx.setVisibility(View.VISIBLE);

					if (_theatreFeature.get(indexArr).equalsIgnoreCase("suite"))
						_faetureFood.setVisibility(View.VISIBLE);

					if (_theatreFeature.get(indexArr).equalsIgnoreCase(
							"independent"))
						_faetureAmcI.setVisibility(View.VISIBLE);
				}

			}
			
		} else if (msg.arg1 == 8) {
			FlurryController.onEvent(this, "Theatre Added Successfully", null);
			Toast.makeText(MovieListingActivity.this,
					"Theatre added successfully", Toast.LENGTH_SHORT).show();
			_theatreButton.setText("Remove Theatre");

			showContest();
			
		} else if (msg.arg1 == 17) {

			FlurryController.onEvent(this, "My Theatre Removed Successfully",
					null);
			Toast.makeText(MovieListingActivity.this,
					"Theatre removed successfully", Toast.LENGTH_SHORT).show();
			_theatreButton.setText("Add to My Theatres");
		} else if (msg.obj instanceof ResponseGetShowtime) {
			_responseGetShowtime = (ResponseGetShowtime) msg.obj;
			if (_responseGetShowtime != null) {
				_movieListing.clear();
				_movieListing.addAll(_responseGetShowtime.getData());
				_movieListingAdapter.notifyDataSetChanged();
			}

		}
	}
	
	/**
	 * Opens the full image screen with the view's String tag as the image URL, or "" when the tag
	 * is not a String.
	 */
	public void onSheetClick(View v)
	{
		String imageUrl = "";
		if(v.getTag() instanceof String)
			imageUrl = (String) v.getTag();
		Intent intent = new Intent();
		intent.setClass(this, MovieFullImageActivity.class);
		intent.putExtra("ImageUrl", imageUrl);
		startActivity(intent);
	}

	/**
	 * Copies the features into an array for TheatreDialog and reports them under keys "Theatre
	 * Featrure0", "Theatre Featrure1" and so on; with no features it only shows a toast.
	 */
	public void dialogClickHandler(View view) {
		if (_theatreFeature != null && _theatreFeature.size() != 0) {
			HashMap<String, String> map = new HashMap<String, String>();

			String[] theatreFeaturesStringArray = new String[_theatreFeature
					.size()];
			for (int i = 0; i < _theatreFeature.size(); i++) {
				theatreFeaturesStringArray[i] = _theatreFeature.get(i);
				map.put("Theatre Featrure" + i, theatreFeaturesStringArray[i]);
			}
			FlurryController.onEvent(this,
					"Theatre Movie List Legend Icon Clicked", map);
			Intent intent = new Intent();
			intent.putExtra("TheatreFeaturesData", theatreFeaturesStringArray);
			intent.setClass(MovieListingActivity.this, TheatreDialog.class);
			startActivity(intent);

		} else {
			Toast.makeText(this, "Theatre Feature not found", Toast.LENGTH_SHORT)
					.show();
		}

	}
}
