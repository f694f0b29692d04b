/*
 * Shows one movie's showtimes at one theatre for a chosen day, and lets the user buy tickets, call
 * the theatre, get directions, and add the theatre to or remove it from their saved theatres.
 * onCreate reads the theatre, the movie and the date bounds from the launching intent, sends
 * requests for theatre details and showtimes, and also asks for movie details when either date
 * bound is missing. Results handed to setScreenData are wrapped in a Message for the handler.
 * updateUI then branches on the message's object type or its arg1 event number to fill the header,
 * the theatre block and the showtime list. A date chosen in the picker is checked against today
 * and the movie's first and last showtime dates before showtimes are requested again for that day.
 */
package com.bellevik.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.telephony.PhoneNumberUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.bellevik.controllers.AddToMyTheatreController;
import com.bellevik.controllers.FlurryController;
import com.bellevik.controllers.GetMovieDetailsController;
import com.bellevik.controllers.GetTheatreDetailsController;
import com.bellevik.controllers.MovieShowtimesController;
import com.bellevik.controllers.RemoveMyTheatreController;
import com.bellevik.dto.addtomytheatre.RequestAddToMyTheatre;
import com.bellevik.dto.getmoviedetails.RequestGetMovieDetails;
import com.bellevik.dto.getmoviedetails.ResponseGetMovieDetails;
import com.bellevik.dto.getmovieshowtime.Data;
import com.bellevik.dto.getmovieshowtime.Movie;
import com.bellevik.dto.getmovieshowtime.RequestGetMovieShowtimes;
import com.bellevik.dto.getmovieshowtime.ResponseGetShowtime;
import com.bellevik.dto.getmovieshowtime.Showtime;
import com.bellevik.dto.gettheatredetails.RequestGetTheatreDetails;
import com.bellevik.dto.gettheatredetails.ResponseGetTheatreDetails;
import com.bellevik.dto.removemytheatre.RequestRemoveMyTheatre;
import com.bellevik.pref.ContestActionPreference;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.ui.adapter.BuyTicketListAdapter;
import com.bellevik.ui.mymaphelper.MapLauncherActivity;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.logger.Logger;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.ui.IActionController;
import com.beldabex.framework.ui.widgets.WebImageView;
import com.beldabex.framework.utils.stringutils.Text;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * This activity class is responsible for buyTicket Screen.
 */

public class BuyTicketShowtimeActivity extends BaseMainActivity implements
		IActionController {

	private LayoutInflater _layoutInflater;

	private Intent _intent;

	private Drawable _progressDrawable;

	private Drawable _errorDrawable;

	private FrameLayout _imageFrameLayout;

	private WebImageView _webImageView;

	static final int DATE_DIALOG_ID = 0;

	/**
	 * _selectedDate holds the display text of the chosen day. _movieId and _theatreId come from
	 * the launching intent and go into every request this screen sends.
	 */
	private String _selectedDate, _movieId = "", _theatreId = "";

	/**
	 * Set to the intent's Date extra in onCreate and used only to seed the picker fields and the
	 * first display.
	 */
	Calendar calendar;

	private Button _currentDate, _searchTheatre;

	/**
	 * mYear, mMonth and mDay are the day the date picker opens on; mMonth is zero-based as in
	 * Calendar, and the three change only when a picked date is accepted.
	 */
	private int mYear;

	private int mMonth;

	private int mDay;

	private GetTheatreDetailsController _getTheatreDetailsController;

	private MovieShowtimesController _movieShowtimesController;

	/**
	 * The guest service and showtimes numbers are clickable; their text is read when the call is
	 * confirmed, so it must hold a dialable number by then.
	 */
	private TextView _guestServicePhoneNo, _movieTimesPhoneNo, _theatreName,
			_guestServiceTV, _showTimesServiceTV, _theatreAddressTV,
			_theatreTypeTV;

	private ImageView _faetureFork, _faetureFood, _faetureDrink, _faetureEtx,
			_faetureImax, _faetureThreeD, _faetureAmcI;

	private Button _theatreButton;

	private LinearLayout _theatreFeatureLinearLayout;

	/**
	 * Theatre coordinates from the details reply; both stay 0 until it arrives, and the directions
	 * button treats 0 as "not located".
	 */
	private double mMapLat, mMapLong;

	private TextView _titleTV, _ratingTV;

	private ListView _listView;

	/**
	 * Latest theatre details, null until the reply arrives; the add/remove button reads its
	 * my-theatre flag and flips it locally.
	 */
	private ResponseGetTheatreDetails _responseGetTheatreDetails;

	private AddToMyTheatreController _addToMyTheatreController;

	private RemoveMyTheatreController _removeMyTheatreController;

	private BuyTicketListAdapter _buyTicketListAdapter;

	private ResponseGetShowtime _responseGetShowtime;

	/**
	 * Backing list given to the adapter in onCreate; it is cleared and refilled in place, so the
	 * adapter always sees this same object.
	 */
	private ArrayList<Showtime> _showtimeListing;

	private String mTheatreName = "", mTheatreAddress = "";

	/**
	 * Feature names from the details reply, set only when that list is non-empty;
	 * dialogClickHandler sends them to the features screen.
	 */
	private ArrayList<String> _theatreFeature;

	private String _title, _oneSheetImageURL;

	/**
	 * Reused by both phone-number confirmation dialogs; each click builds a fresh dialog on it.
	 */
	AlertDialog.Builder builder = null;

	/**
	 * Ids for managed dialogs built in onCreateDialog.
	 */
	private final int NO_CURRENT_LOCATION_DIALOG = 1;

	private final int NOT_LOCATED_DIALOG = 2;

	private final int NO_PROVIDER_DIALOG = 3;

	private final int NO_GPS_DIALOG = 4;

	private final int UNABLE_DIALOG = 5;

	/**
	 * Chosen day as yyyy-MM-dd, the form every showtime request carries; updateDisplay must run
	 * before a request reads it.
	 */
	private String _dateForService;

	/**
	 * Day to show first, in milliseconds, from the intent's Date extra.
	 */
	private long _selectedDateTime = 0;

	/**
	 * Bundle.getLong returns 0 for a missing extra, and 0 in either bound means the showtime range
	 * is unknown, which keeps the date picker closed.
	 */
	private long _lastDateTime = 0;

	private long _firstDateTime = 0;

	/**
	 * Date forms of the bounds used by the picker checks; the movie details reply replaces both.
	 */
	private Date _lastDate;

	private Date _firstDate;

	/**
	 * Set when a buy-ticket row opens the web view, so onResume calls showContest once on return.
	 */
	private boolean mListClicked;

	/**
	 * Shown when a picked day is before today or before the first showtime date.
	 */
	static final int WRONG_DATE_DIALOG = 6;

	/**
	 * Sets up views and list, then starts the details and showtime requests; the order of
	 * updateDisplay and the showtime request matters, as noted below.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.buy_ticket_showtime);
		super.onCreate(savedInstanceState);
		_theatreId = getIntent().getExtras().getString("TheatreId");
		_movieId = getIntent().getExtras().getString("MovieId");
		_selectedDateTime = getIntent().getExtras().getLong("Date");
		_lastDateTime = getIntent().getExtras().getLong("LastDate");
		_firstDateTime = getIntent().getExtras().getLong("FirstDate");

		// With a missing extra these become the epoch; they are replaced when the movie details
		// reply arrives.
		_lastDate = new Date(_lastDateTime);
		_firstDate = new Date(_firstDateTime);

		_progressDrawable = getResources().getDrawable(R.drawable.loading);
		_errorDrawable = getResources().getDrawable(R.drawable.list_no_image);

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
		_listView = (ListView) findViewById(R.id.buy_ticket_listView);

		_layoutInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// initialize the footer and header

		_listView.addFooterView(_layoutInflater.inflate(
				R.layout.footer_for_offers, null), null, false);

		// Header and footer are added as non-selectable and before setAdapter, since older
		// ListView versions accept header views only before an adapter is set.
		_listView.addHeaderView(_layoutInflater.inflate(
				R.layout.buy_ticket_movie_header, null), null, false);

		// The empty view is a separate inflated copy of the header layout, not the header view
		// itself.
		_listView.setEmptyView(_layoutInflater.inflate(
				R.layout.buy_ticket_movie_header, null));
		setMyEmptyView(_listView);
		_currentDate = (Button) findViewById(R.id.find_theatre_movie_listing_date);
		_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A row acts only when the adapter tagged its view with a String URL that is not
				// empty; any other tap does nothing.
				if (view.getTag() instanceof String) {
					String buyTicketUrl = (String) view.getTag();
					if (!Text.isNull(buyTicketUrl)) {
						Intent i = new Intent();
						i.setClass(BuyTicketShowtimeActivity.this,
								WebViewActivity.class);
						i.putExtra("webUrl",
								buyTicketUrl);
						i.putExtra("isBuyTicket",
								true);
						// Set before starting the web view so the return trip through onResume
						// shows the contest.
						mListClicked = true;
						ContestActionPreference
								.setFandangoStatus(
										BuyTicketShowtimeActivity.this, true);
						startActivity(i);
					}
				}
			};
		});

		_titleTV = (TextView) findViewById(R.id.buy_ticket_movieTitle);
		_ratingTV = (TextView) findViewById(R.id.buy_ticket_movieRating);
		_imageFrameLayout = (FrameLayout) findViewById(R.id.buy_ticket_movieImage);

		// The image view shows the loading drawable while fetching and the no-image drawable when
		// a load fails.
		_webImageView = new WebImageView(this, null, _progressDrawable,
				_errorDrawable, false);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		lp.gravity = Gravity.CENTER;
		_webImageView.setLayoutParams(lp);
		// Index 0 makes it the first child of the frame, so any other children declared in the
		// layout are drawn over it.
		_imageFrameLayout.addView(_webImageView, 0);
		// The intent's theatre name is shown until the details reply overwrites it; a failure here
		// is ignored and leaves the view as laid out.
		try {
			_theatreName.setText(getIntent().getExtras().getString(
					"TheatreName"));
		} catch (Exception e) {

		}

		// set up the selected date

		calendar = Calendar.getInstance();
		// A missing Date extra gives 0 here, so the picker would start on the epoch day.
		calendar.setTimeInMillis(_selectedDateTime);
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH);
		mDay = calendar.get(Calendar.DAY_OF_MONTH);

		// Must run before the showtime request below, because it fills _dateForService, which that
		// request sends.
		updateDisplay(calendar.getTimeInMillis());

		RequestGetTheatreDetails getTheatreDetails = new RequestGetTheatreDetails();
		getTheatreDetails.setTheatreId(_theatreId);
		// MySharedPreference.getInt returns the given default 0 when no profile id is stored.
		getTheatreDetails.setProfileId(MySharedPreference.getInt(
				"profile_id", 0, this));
		_getTheatreDetailsController = new GetTheatreDetailsController(this,
				18);
		_getTheatreDetailsController.requestService(getTheatreDetails);

		_movieShowtimesController = new MovieShowtimesController(this,
				15);
		RequestGetMovieShowtimes requestGetMovieShowtimes = new RequestGetMovieShowtimes();
		requestGetMovieShowtimes.setTheatreId(_theatreId);
		requestGetMovieShowtimes.setMovieId(_movieId);
		requestGetMovieShowtimes.setShowtimeDate(_dateForService);
		requestGetMovieShowtimes.setProfileId(MySharedPreference.getInt(
				"profile_id", 0, getApplicationContext()));

		// The spinner started next stays up until updateUI hides it on the first reply of any
		// kind.
		_movieShowtimesController.requestService(requestGetMovieShowtimes);
		startSppiner(true);

		_showtimeListing = new ArrayList<Showtime>();
		// Adapter and activity share _showtimeListing, which updateUI later refills.
		_buyTicketListAdapter = new BuyTicketListAdapter(this, _showtimeListing);
		_listView.setAdapter(_buyTicketListAdapter);

		// The numbers 8 and 17 given to the add and remove controllers are the arg1 values
		// updateUI tests to recognise their replies.
		_addToMyTheatreController = new AddToMyTheatreController(this,
				8);

		_removeMyTheatreController = new RemoveMyTheatreController(this,
				17);

		// register listeners
		findViewById(R.id.find_theatre_movie_listing_directions)
				.setOnClickListener(this);
		_theatreButton.setOnClickListener(this);
		_guestServicePhoneNo.setOnClickListener(this);
		_movieTimesPhoneNo.setOnClickListener(this);
		_searchTheatre.setOnClickListener(this);
		_currentDate.setOnClickListener(this);
		// The guest service label and number start hidden; updateUI sets the number's text but
		// only ever hides these views.
		_guestServiceTV.setVisibility(View.GONE);
		_guestServicePhoneNo.setVisibility(View.GONE);

		// Movie details are fetched only when a bound is missing; the reply fills both bounds,
		// which then lets the date picker open.
		if ((_lastDateTime == 0) || (_firstDateTime == 0)) {
			GetMovieDetailsController getMovieDetailsController = new GetMovieDetailsController(
					BuyTicketShowtimeActivity.this, 11);
			RequestGetMovieDetails requestGetMovieDetails = new RequestGetMovieDetails();
			requestGetMovieDetails.setMovieId(_movieId);
			requestGetMovieDetails.setProfileId(MySharedPreference.getInt(
					"profile_id", 0, this));
			getMovieDetailsController.requestService(requestGetMovieDetails);
		}
	}

	/**
	 * Dispatches taps for the date, search, phone, directions and add/remove controls; other ids
	 * go to the base activity.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.find_theatre_movie_listing_date:
			try {
				// The picker opens on mYear, mMonth and mDay, and only once both bounds are known;
				// any exception from building it is swallowed.
				if ((_lastDateTime != 0) && (_firstDateTime != 0)) {
					DatePickerDialog datePickerDialog = new DatePickerDialog(
							this, mDateSetListener, mYear, mMonth, mDay);
					datePickerDialog.show();
				}
			} catch (Exception e) {

			}
			break;

		case R.id.find_theatre_movie_listing_header_search_btn:

			// The search screen is told it was opened from module 9.
			_intent = new Intent(this, SearchActivity.class);
			_intent.putExtra("parent_module",
					9);
			startActivity(_intent);

			break;

		case R.id.find_thetre_guest_service_no_tv:

			// Asks before calling; setCancelable(false) means only the Call or Cancel button
			// closes the dialog.
			builder = new AlertDialog.Builder(this);
			builder.setMessage(
					"Would you like to call the Marquee Showtimes Toll Free Number")
					.setCancelable(false)
					.setPositiveButton("Call",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									Intent call = new Intent(Intent.ACTION_CALL);
									call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									// convertKeypadLettersToDigits maps letters to phone keypad
									// digits, so "ABC" becomes "222" in the tel: URI; ACTION_CALL
									// needs the CALL_PHONE permission.
									call.setData(Uri.parse("tel:"
											+ PhoneNumberUtils
											.convertKeypadLettersToDigits(_guestServicePhoneNo
													.getText().toString())));
									startActivity(call);

								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							}).show();
			break;
		case R.id.find_thetre_showtimes_info_tv:
			// Same confirmation as above, but it dials the showtimes number.
			builder = new AlertDialog.Builder(this);
			builder.setMessage(
					"Would you like to call the Marquee Showtimes Toll Free Number")
					.setCancelable(false)
					.setPositiveButton("Call",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									Intent call = new Intent(Intent.ACTION_CALL);
									call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									call.setData(Uri.parse("tel:"
											+ PhoneNumberUtils
											.convertKeypadLettersToDigits(_movieTimesPhoneNo
													.getText().toString())));
									startActivity(call);
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							}).show();

			break;
		case R.id.find_theatre_movie_listing_directions:
			// store the flurry event

			try {
				// Without a data connection the tap does nothing and shows no message.
				if (NativeHelper.isDataConnectionAvailable(this)) {
					// Zero coordinates mean the details reply has not supplied a location, so the
					// user is told it cannot be located.
					if (mMapLat != 0 && mMapLong != 0) {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("Theatre Name", _theatreName.getText()
								.toString());
						map.put("Theatre Address", mTheatreAddress);
						// An analytics event records the theatre name and address before the map
						// screen opens.
						FlurryController.onEvent(this,
								"Directions Button Clicked", map);
						Intent intent = new Intent(this,
								MapLauncherActivity.class);
						// Address and title are never null here, because updateUI replaces missing
						// values with empty strings.
						intent.putExtra(AppConstants.SEARCHED_DATA_ADDRESS,
								mTheatreAddress);
						intent.putExtra("searched_data_lat", mMapLat);
						intent.putExtra("searched_data_long",
								mMapLong);
						intent.putExtra(AppConstants.SEARCHED_DATA_TITLE,
								mTheatreName);
						intent.putExtra(
								"parent_module",
								1);
						startActivity(intent);
					} else {
						showDialog(NOT_LOCATED_DIALOG);
					}
				}
			} catch (NumberFormatException e) {
				// Both catch blocks show the same "not located" dialog, so any failure while
				// building the map intent ends there.
				showDialog(NOT_LOCATED_DIALOG);
			} catch (Exception e) {
				showDialog(NOT_LOCATED_DIALOG);
			}

			break;

		case R.id.find_theatre_movie_listing_makemytheatre:
			// Taps before the details reply arrive are ignored, since the current my-theatre state
			// is unknown.
			if (_responseGetTheatreDetails == null) {
				break;
			}
			// When the theatre is not yet saved an add request is sent, otherwise a remove
			// request, each keyed by the profile id and device id.
			if (!_responseGetTheatreDetails.getMyTheatre()) {
				RequestAddToMyTheatre requestAddToMyTheatre = new RequestAddToMyTheatre();
				requestAddToMyTheatre.setProfileId(MySharedPreference.getInt(
						"profile_id", 0, this));
				requestAddToMyTheatre.setDeviceId(NativeHelper.getIMEI(this));
				requestAddToMyTheatre.setTheatreLocationId(_theatreId);
				_addToMyTheatreController.requestService(requestAddToMyTheatre);
				showSppiner();
			} else {
				RequestRemoveMyTheatre requestRemoveMyTheatre = new RequestRemoveMyTheatre();
				requestRemoveMyTheatre.setProfileId(MySharedPreference.getInt(
						"profile_id", 0, this));
				requestRemoveMyTheatre.setDeviceId(NativeHelper.getIMEI(this));
				requestRemoveMyTheatre.setTheatreId(_theatreId);
				_removeMyTheatreController
						.requestService(requestRemoveMyTheatre);
				showSppiner();
			}
			// The flag flips at once, before any reply, so a second tap sends the opposite
			// request; the button label changes only in updateUI.
			_responseGetTheatreDetails
					.setMyTheatre(!(_responseGetTheatreDetails.getMyTheatre()));
			break;
		default:
			super.onClick(view);
			break;
		}

	}

	/**
	 * Updates both date strings from one millisecond value; "yyyy-MM-dd" uses one-based,
	 * zero-padded month and day, so month 3 day 5 gives "-03-05" at the end, in the default time
	 * zone.
	 */
	private void updateDisplay(long selectedDate) {
		_selectedDate = NativeHelper.getDateString(selectedDate);
		SimpleDateFormat formatForService = new SimpleDateFormat("yyyy-MM-dd");
		_dateForService = formatForService.format(new Date(selectedDate));
		_currentDate.setText(_selectedDate);
	}

	// the callback received when the user "sets" the date in the dialog
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// Picker months are zero-based and are passed through unchanged; the result is used
			// for the upper-bound check, the display and the request date.
			long selectedDate = NativeHelper.dateToMilliSeconds(dayOfMonth,
					monthOfYear, year, 0, 0, 0);
			// The calendar keeps the current time of day and only swaps year, month and day, so
			// the comparisons with now and the first date include hours and minutes.
			Calendar now = Calendar.getInstance();
			// The clone is taken right after now, so picking today gives c equal to now and passes
			// the before check, while yesterday fails it.
			Calendar c = (Calendar) now.clone();
			c.set(Calendar.YEAR, year);
			c.set(Calendar.DATE, dayOfMonth);
			c.set(Calendar.MONTH, monthOfYear);

			c.setTimeZone(TimeZone.getDefault());
			// Both lower bounds lead to the same managed dialog, which onCreateDialog builds.
			if (c.before(now)
					|| (c.getTime().before(_firstDate))) {
				showDialog(WRONG_DATE_DIALOG);
			} else {
				// The upper bound is checked only when a last showtime date is known; otherwise
				// any later date is accepted. The picked day at midnight is compared, so the last
				// date itself is accepted.
				if (_lastDateTime != 0) {
					// Picking the last showtime day itself is not after _lastDate and is accepted;
					// the following day shows the message below.
					if (new Date(selectedDate).after(_lastDate)) {

						// The message shows the last date as a three-letter month, a two-digit day
						// and the year.
						SimpleDateFormat sdf = new SimpleDateFormat(
								"MMM dd, yyyy");
						AlertDialog dialog = new AlertDialog.Builder(
								BuyTicketShowtimeActivity.this)
								.setMessage(
										"You can not select date after "
												+ sdf.format(_lastDate) + ".")
								.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {

											}
										}).create();
						dialog.show();

					} else {
						// The accepted day is stored so the picker reopens on it next time.
						mYear = year;
						mMonth = monthOfYear;
						mDay = dayOfMonth;

						updateDisplay(selectedDate);
						// A new controller is built for each accepted date, then a showtime
						// request is sent for the new _dateForService.
						_movieShowtimesController = new MovieShowtimesController(
								BuyTicketShowtimeActivity.this,
								15);
						RequestGetMovieShowtimes requestGetMovieShowtimes = new RequestGetMovieShowtimes();
						requestGetMovieShowtimes
								.setShowtimeDate(_dateForService);
						requestGetMovieShowtimes.setTheatreId(_theatreId);
						requestGetMovieShowtimes.setMovieId(_movieId);
						requestGetMovieShowtimes.setProfileId(MySharedPreference
								.getInt("profile_id", 0,
										getApplicationContext()));
						_movieShowtimesController
								.requestService(requestGetMovieShowtimes);
						showSppiner();
					}
				} else {
					// Same steps as the accepted case above, without the upper-bound check.
					mYear = year;
					mMonth = monthOfYear;
					mDay = dayOfMonth;

					updateDisplay(selectedDate);
					_movieShowtimesController = new MovieShowtimesController(
							BuyTicketShowtimeActivity.this, 15);
					RequestGetMovieShowtimes requestGetMovieShowtimes = new RequestGetMovieShowtimes();
					requestGetMovieShowtimes.setShowtimeDate(_dateForService);
					requestGetMovieShowtimes.setTheatreId(_theatreId);
					requestGetMovieShowtimes.setMovieId(_movieId);
					requestGetMovieShowtimes.setProfileId(MySharedPreference
							.getInt("profile_id", 0,
									getApplicationContext()));
					_movieShowtimesController
							.requestService(requestGetMovieShowtimes);
					showSppiner();
				}

			}

		}
	};

	/**
	 * Builds the managed dialog for an id; each OK button calls removeDialog, which drops the
	 * cached instance so the next showDialog builds it again; an id not listed returns null.
	 */
	@Override
	protected Dialog onCreateDialog(final int id) {
		AlertDialog dialog = null;
		String message = null;
		switch (id) {

		case NO_CURRENT_LOCATION_DIALOG:
			message = "Current Location is not available.";
			dialog = new AlertDialog.Builder(this)
					.setMessage(message)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									removeDialog(id);
								}
							}).create();
			break;
		case NOT_LOCATED_DIALOG:
			message = "Sorry! Location could not be located.";
			dialog = new AlertDialog.Builder(this)
					.setMessage(message)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									removeDialog(id);
								}
							}).create();

			break;
		case NO_PROVIDER_DIALOG:
			message = "No Location Provider is available.";
			dialog = new AlertDialog.Builder(this)
					.setMessage(message)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									removeDialog(id);
								}
							}).create();
			break;
		case NO_GPS_DIALOG:
			message = "GPS not enabled.";
			dialog = new AlertDialog.Builder(this)
					.setMessage(message)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									removeDialog(id);
								}
							}).create();
			break;
		case UNABLE_DIALOG:
			message = "Unable to connect at this time. Please verify that you have network connectivity and try again.";
			dialog = new AlertDialog.Builder(this)
					.setMessage(message)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									removeDialog(id);
								}
							}).create();
			break;
		case WRONG_DATE_DIALOG:
			message = "You can not select prior date.";
			dialog = new AlertDialog.Builder(this)
					.setMessage(message)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									removeDialog(id);
								}
							}).create();
		}
		return dialog;
	}

	/**
	 * Has the public void (View) form that a layout onClick attribute calls; it opens the features
	 * screen with the saved feature names.
	 */
	public void dialogClickHandler(View view) {

		if (_theatreFeature != null && _theatreFeature.size() != 0) {
			// The list is copied into a String array so it can travel as a single intent extra.
			String[] theatreFeaturesStringArray = new String[_theatreFeature
					.size()];
			// formatting data to send it by intent
			for (int i = 0; i < _theatreFeature.size(); i++) {
				theatreFeaturesStringArray[i] = _theatreFeature.get(i);
			}
			Intent intent = new Intent();
			intent.putExtra("TheatreFeaturesData", theatreFeaturesStringArray);
			intent.setClass(this, TheatreDialog.class);
			startActivity(intent);
		} else {
			// Reached when no features arrived, for example before the details reply or when the
			// theatre lists none.
			Toast.makeText(this, "Theatre Feature not found", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * Wraps a result in a Message with the data in obj and the event number in arg1; null data or
	 * any exception sends an empty message, whose obj is null and whose arg1 is 0.
	 */
	@Override
	public void setScreenData(Object screenData, int event, long time) {
		try {

			if (screenData != null) {
				Message msg = new Message();
				msg.obj = screenData;
				msg.arg1 = event;
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(0);
			}

		} catch (Exception e) {
			handler.sendEmptyMessage(0);
		}

	}

	/**
	 * Branch order matters: the error and theatre-details type checks come first, then arg1 8 and
	 * 17, then showtimes and movie details, so those last two must not arrive with arg1 8 or 17. A
	 * message with a null obj and arg1 0 matches no branch and only updates the empty text and the
	 * spinner.
	 */
	@Override
	public void updateUI(Message msg) {
		_emptyView.setText("No Results Found");
		hideSppiner();
		if (msg.obj instanceof MyError) {

			// The isFinishing check keeps a dialog from being shown on an activity that is already
			// closing; pressing OK ends the screen.
			if (!isFinishing()) {
				AlertDialog dialog = new AlertDialog.Builder(this)
						.setMessage(((MyError) msg.obj).getErrorMsg())
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										finish();
									}
								}).create();
				dialog.show();
			}
		} else if (msg.obj instanceof ResponseGetTheatreDetails) {
			_responseGetTheatreDetails = (ResponseGetTheatreDetails) msg.obj;

			// The button label follows the server's my-theatre flag, which onClick later toggles.
			if (_responseGetTheatreDetails.getMyTheatre())
				_theatreButton.setText("Remove Theatre");
			else
				_theatreButton.setText("Add to My Theatres");

			if (!Text.isNull(_responseGetTheatreDetails.getGuestServicePhone())) {
				_guestServicePhoneNo
						.setText(_responseGetTheatreDetails.getGuestServicePhone());
			} else {
				_guestServiceTV.setVisibility(View.GONE);
				_guestServicePhoneNo.setVisibility(View.GONE);
			}

			if (!Text.isNull(_responseGetTheatreDetails.getMovieTimesPhone())) {
				_movieTimesPhoneNo
						.setText(_responseGetTheatreDetails.getMovieTimesPhone());
			} else {
				_showTimesServiceTV.setVisibility(View.GONE);
				_movieTimesPhoneNo.setVisibility(View.GONE);
			}

			// A missing address becomes "" so the directions intent always carries a string.
			mTheatreAddress = _responseGetTheatreDetails.getAddress();
			if (!Text.isNull(mTheatreAddress)) {
				_theatreAddressTV.setText(mTheatreAddress);
			} else {
				_theatreAddressTV.setVisibility(View.INVISIBLE);
				mTheatreAddress = "";
			}

			if (!Text.isNull(_responseGetTheatreDetails.getType())) {
				_theatreTypeTV.setText(_responseGetTheatreDetails.getType());
			} else
				_theatreTypeTV.setVisibility(View.INVISIBLE);
			if (!(_responseGetTheatreDetails.getDistance() == 0)) {
			}

			// Once these are non-zero, the directions button opens the map instead of the "not
			// located" dialog.
			mMapLat = _responseGetTheatreDetails.getLatitude();
			mMapLong = _responseGetTheatreDetails.getLongitude();
			mTheatreName = _responseGetTheatreDetails.getTheatreName();
			if (!Text.isNull(mTheatreName)) {
				_theatreName.setText(_responseGetTheatreDetails
						.getTheatreName());
			} else {
				_theatreName.setVisibility(View.INVISIBLE);
				mTheatreName = "";
			}

			// Each name is compared ignoring case, so "IMAX" turns on the imax icon; unknown names
			// are skipped, and icons are only ever made visible here.
			if (_responseGetTheatreDetails.getFeatures() != null
					&& _responseGetTheatreDetails.getFeatures().size() != 0) {
				_theatreFeature = new ArrayList<String>();
				_theatreFeature = _responseGetTheatreDetails.getFeatures();
				for (int indexArr = 0; indexArr < _theatreFeature.size(); indexArr++) {
					if (_theatreFeature.get(indexArr).equalsIgnoreCase("imax")) {
						_faetureImax.setVisibility(View.VISIBLE);
					}
					if (_theatreFeature.get(indexArr).equalsIgnoreCase(
							"macguffin")) {
						_faetureDrink.setVisibility(View.VISIBLE);
					}
					if (_theatreFeature.get(indexArr).equalsIgnoreCase(
							"fork&screen")) {
						_faetureFork.setVisibility(View.VISIBLE);
					}
					if (_theatreFeature.get(indexArr)
							.equalsIgnoreCase("reald3d")) {
						_faetureThreeD.setVisibility(View.VISIBLE);
					}
					if (_theatreFeature.get(indexArr).equalsIgnoreCase(
							"enhanced")) {
						_faetureEtx.setVisibility(View.VISIBLE);
					}
					if (_theatreFeature.get(indexArr)
							.equalsIgnoreCase("suite")) {
						_faetureFood.setVisibility(View.VISIBLE);
					}
					if (_theatreFeature.get(indexArr).equalsIgnoreCase(
							"independent")) {
						_faetureAmcI.setVisibility(View.VISIBLE);
					}
				}
			} else {
				// With no features the whole row is hidden and _theatreFeature keeps its previous
				// value.
				_theatreFeatureLinearLayout.setVisibility(View.INVISIBLE);
			}

		} else if (msg.arg1 == 8) {
			// This branch runs for event 8 only when obj is neither an error nor theatre details;
			// a successful add also triggers showContest.
			Toast.makeText(this, "Theatre added successfully",
					Toast.LENGTH_SHORT).show();
			_theatreButton.setText("Remove Theatre");
			showContest();
		} else if (msg.arg1 == 17) {
			// Event 17 is the remove reply; only the label and a toast change.
			Toast.makeText(this, "Theatre removed successfully",
					Toast.LENGTH_SHORT).show();
			_theatreButton.setText("Add to My Theatres");
		} else if (msg.obj instanceof ResponseGetShowtime) {

			// Only the first Data entry is used, both for the movie header and for the showtime
			// rows.
			_responseGetShowtime = (ResponseGetShowtime) msg.obj;
			if (_responseGetShowtime != null) {
				ArrayList<Data> dataArray = _responseGetShowtime.getData();
				if (dataArray != null && dataArray.size() > 0) {

					Data data = dataArray.get(0);
					if (data != null) {
						Movie movie = data.getMovie();
						if (movie != null) {
							_title = movie.getTitle();
							_oneSheetImageURL = movie.getOneSheetImageURL();
							String displayRT;
							int featuredLength = movie.getFeatureLenght();
							String rating = movie.getmPAARating();
							// Rating "PG" with length 0 shows "PG"; a null rating with length 95
							// shows only the formatted time; both present are joined with " / ";
							// neither present leaves "No Rating".
							displayRT = "No Rating";

							if (!Text.isNull(rating) && featuredLength != 0) {
								displayRT = rating
										+ " / "
										+ NativeHelper
												.getFomattedTime(featuredLength);
							} else if (!Text.isNull(rating))

							{
								displayRT = rating;
							} else if (featuredLength != 0) {
								displayRT = NativeHelper
										.getFomattedTime(featuredLength);
							}

							_ratingTV.setText(displayRT);
							_titleTV.setText(_title);
							_webImageView.setImageUrl(_oneSheetImageURL);
							// An IllegalStateException from the image loader is logged and
							// swallowed, so the showtime list below still refreshes.
							try {
								_webImageView.loadImage();
							} catch (IllegalStateException e) {
								Logger.easyLog(
										"Image loader throws IllegalStateException",
										e);
							}
						}
						// The shared list is refilled in place and the adapter is notified, which
						// redraws the rows with the new day's showtimes.
						_showtimeListing.clear();
						_showtimeListing.addAll(data.getShowtimes());
						_buyTicketListAdapter.notifyDataSetChanged();
					}
				}
			}
		} else if (msg.obj instanceof ResponseGetMovieDetails) {
			// Parses both showtime bounds; once they are non-zero the date picker can open and the
			// upper-bound check applies.
			ResponseGetMovieDetails responseGetMovieDetails = (ResponseGetMovieDetails) msg.obj;
			if (responseGetMovieDetails != null) {
				_lastDate = NativeHelper.getDateObj(responseGetMovieDetails
						.getLastShowtimeDate());
				_lastDateTime = _lastDate.getTime();
				_firstDate = NativeHelper.getDateObj(responseGetMovieDetails
						.getFirstShowtimeDate());
				_firstDateTime = _firstDate.getTime();
			}
		}
	}

	/**
	 * This method will be used for getting full image
	 * 
	 * @return void
	 */

	public void onSheetClick(View v) {
		// A null URL is sent as "" so the full-image screen always receives a string extra.
		if (_oneSheetImageURL == null) {
			_oneSheetImageURL = "";
		}
		Intent intent = new Intent();
		intent.setClass(this, MovieFullImageActivity.class);
		intent.putExtra("ImageUrl", _oneSheetImageURL);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mListClicked) {
			mListClicked = false;
			showContest();
		}
	}

}
