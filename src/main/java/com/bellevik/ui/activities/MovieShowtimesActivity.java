/*
 * Shows one movie's details and the theatres showing it, lets the user pick a search mode (current
 * location, zip code or state) and a date, and adds the movie to or removes it from the user's
 * movies. onCreate reads the movie id from the intent, restores the last search mode from shared
 * preferences, sends a showtimes request in that mode and also requests the movie details. Each
 * controller reports back through setScreenData, which posts a Message; updateUI then branches on
 * the object's type or on the event code in arg1. The details response fills the header, sets the
 * first and last showtime dates and wires the date button, so date picking only works after it
 * arrives. The checked toggle, zip code, state code, coordinates and _dateForService are shared
 * state that every later showtimes request is built from.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.bellevik.controllers.AddToMyMoviesController;
import com.bellevik.controllers.FlurryController;
import com.bellevik.controllers.GetMovieDetailsController;
import com.bellevik.controllers.MovieShowtimesController;
import com.bellevik.controllers.RemoveMyMovieController;
import com.bellevik.dto.addtomymovie.RequestAddToMyMovie;
import com.bellevik.dto.getmoviedetails.RequestGetMovieDetails;
import com.bellevik.dto.getmoviedetails.ResponseGetMovieDetails;
import com.bellevik.dto.getmovieshowtime.Data;
import com.bellevik.dto.getmovieshowtime.RequestGetMovieShowtimes;
import com.bellevik.dto.getmovieshowtime.ResponseGetShowtime;
import com.bellevik.dto.removemymovie.RequestRemoveMyMovie;
import com.bellevik.pref.ApplicationPreferences;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.ui.adapter.ShowtimesTheatreListAdaptet;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.logger.Logger;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.ui.widgets.WebImageView;
import com.beldabex.framework.utils.stringutils.Text;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * MovieShowtimesActivity is responsible for showing details about movie and
 * theatres. It also includes the date Selection box.
 */
public class MovieShowtimesActivity extends BaseMainActivity {
	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog.
	 */
	private static final int DATE_DIALOG_ID = 0;
	private static final int ZIPCODE_DIALOG = 1;
	private static final int WRONG_DATE_DIALOG = 2;
	private static final int CURRENT_LOCATION_NOT_FOUND_DAILOG = 3;
	private static final int LOCATION_SERVICE_ON_DAILOG = 4;

	/**
	 * Index into AppConstants.STATES_ARR and STATES_ABBRIVATIONS; -1 means no state is chosen, and
	 * the state picker then opens with no item checked.
	 */
	private int _selectedStateIndex = -1;
	private WebImageView _webImageView;
	private Drawable _progressDrawable;
	private Drawable _errorDrawable;
	private String _movieID;
	/**
	 * Picked day in milliseconds. It stays 0 until updateDisplay runs and is passed as the "Date"
	 * extra to the ticket screen.
	 */
	private long _selectedDateTime = 0;
	private LayoutInflater _layoutInflater;
	private ListView _listView;
	private ToggleButton _currentLocationTbtn;
	private ToggleButton _zipCodeTbtn;
	private ToggleButton _cityTbtn;
	private Button _currentDate;
	private Button _addToMoviesBtn;
	private FrameLayout _imageFrameLayout;
	private String _selectedStateCode;
	private ShowtimesTheatreListAdaptet _showtimesTheatreListAdapter;
	private TextView _movieTitle, _movieDuration, _movieType, _noShowtimeText;
	private TextView _criticsTxt, _userTxt, _slash, _movieReleaseTxt;
	private ImageButton _searchMovie;
	private TextView _realeseDate;
	private TextView _movieStarring;
	private TextView _userPercentage, _criticsPercentage;
	private LinearLayout _userViewLinLayout;
	private LinearLayout _completeDataLayout;
	private SpannableString _spannableString;
	private Calendar _calendar;
	private ArrayList<Data> _showtimesList;
	private ResponseGetShowtime _responseGetShowtime;
	private ResponseGetMovieDetails _responseGetMovieDetails;
	/**
	 * Last zip code typed or restored. It pre-fills the zip dialog and is sent when a date is
	 * picked in zip mode.
	 */
	private String _zipCode = "";
	/**
	 * Year, month and day the date picker opens on. The month is zero-based as in Calendar; all
	 * three are set when details arrive and again when a valid date is picked.
	 */
	private int _year;
	private int _month;
	private int _day;
	/**
	 * Date text shown on the date button, built by NativeHelper.getDateString.
	 */
	private String _selectedDate;
	/**
	 * Picked date in the yyyy-MM-dd form sent in showtimes requests. It is null until
	 * updateDisplay first runs.
	 */
	private String _dateForService;
	/**
	 * Coordinates from the last successful location lookup, kept as strings for the request
	 * objects.
	 */
	private String _latitude;
	private String _longitude;
	private EditText _zipcodeEditText;
	/**
	 * Whether the movie is in the user's movies. It decides whether the add button adds or
	 * removes, and is replaced by the details response and by add or remove results.
	 */
	private boolean _isMyMovie = false;
	private MovieShowtimesController _movieShowtimesController;
	private GetMovieDetailsController _getMovieDetailsController;
	/**
	 * Last and first showtime dates from the details response. They bound the date picker and are
	 * null until that response arrives.
	 */
	private Date _lastDate;
	private Date _firstDate;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the base class's onCreate already has the
		// inflated views.
		setContentView(R.layout.my_movie_showtimes);
		super.onCreate(savedInstanceState);
		_completeDataLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		_showtimesList = new ArrayList<Data>();
		_progressDrawable = getResources().getDrawable(R.drawable.loading_medium);
		_errorDrawable = getResources().getDrawable(R.drawable.list_no_image_medium);
		_showtimesList = new ArrayList<Data>();
		_progressDrawable = getResources().getDrawable(R.drawable.loading_medium);
		_errorDrawable = getResources().getDrawable(R.drawable.list_no_image_medium);
		try {
			// Missing extras throw here and the exception is ignored, leaving _movieID null and
			// _isMyMovie false.
			_movieID = getIntent().getExtras().getString("movie_id_intent_key").trim();
			_isMyMovie = getIntent().getExtras().getBoolean("isMyMovie");
		} catch (Exception e) {
		}
		// The three toggles act as a radio group: each handler unchecks the others itself once a
		// search succeeds.
		_currentLocationTbtn = (ToggleButton) findViewById(R.id.current_location);
		_zipCodeTbtn = (ToggleButton) findViewById(R.id.zipcode);
		_cityTbtn = (ToggleButton) findViewById(R.id.city);
		_imageFrameLayout = (FrameLayout) findViewById(R.id.movieImage);
		_searchMovie = (ImageButton) findViewById(R.id.acc_settings_header_search_btn);
		_searchMovie.setOnClickListener(this);
		_addToMoviesBtn = (Button) findViewById(R.id.addToMoviesBtn);
		_addToMoviesBtn.setOnClickListener(this);
		_currentLocationTbtn.setOnClickListener(this);
		_zipCodeTbtn.setOnClickListener(this);
		_cityTbtn.setOnClickListener(this);
		_webImageView = new WebImageView(this, null, _progressDrawable, _errorDrawable, false);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		lp.gravity = Gravity.CENTER;
		_webImageView.setLayoutParams(lp);
		_imageFrameLayout.addView(_webImageView, 0);
		_listView = (ListView) findViewById(R.id.theatreList);
		_layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Add header and footer for spacing
		_listView.addHeaderView(_layoutInflater.inflate(R.layout.my_movie_showtimes_listview_header, null), null, false);
		_listView.addFooterView(_layoutInflater.inflate(R.layout.footer_for_bottom_spacing, null), null, false);
		_listView.setEmptyView(findViewById(R.layout.my_movie_showtimes_listview_header));
		_noShowtimeText = (TextView) findViewById(R.id.no_showtimes_text);
		// The list is still empty here, so the message shows until the first showtimes response
		// fills the list.
		_noShowtimeText.setText("Showtimes could not be found.");
		if (_showtimesList.size() == 0)
			_noShowtimeText.setVisibility(View.VISIBLE);
		else
			_noShowtimeText.setVisibility(View.GONE);
		// The adapter holds _showtimesList itself; updateUI refills that same list in place, so
		// notifyDataSetChanged is enough to redraw.
		_showtimesTheatreListAdapter = new ShowtimesTheatreListAdaptet(MovieShowtimesActivity.this, _showtimesList);
		_listView.setAdapter(_showtimesTheatreListAdapter);
		// Tapping a theatre row opens the ticket screen for that theatre; rows whose tag is not a
		// Data, such as the header and footer, do nothing.
		_listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (view.getTag() instanceof Data) {
					Data data = (Data) view.getTag();
					Intent i = new Intent();
					i.setClass(MovieShowtimesActivity.this, BuyTicketShowtimeActivity.class);
					i.putExtra("TheatreId", "" + data.getTheatre().getTheatreId());
					// A 0 is sent for either bound while details have not arrived.
					if (_lastDate != null)
						i.putExtra("LastDate", _lastDate.getTime());
					else
						i.putExtra("LastDate", 0);
					if (_firstDate != null)
						i.putExtra("FirstDate", _firstDate.getTime());
					else
						i.putExtra("FirstDate", 0);
					i.putExtra("MovieId", _movieID);
					i.putExtra("Date", _selectedDateTime);
					i.putExtra("TheatreName", data.getTheatre().getTheatreName());
					try {
						i.putExtra("parent_module", 2);
					} catch (Exception e) {
					}
					startActivity(i);
				}
			}
		});
		_calendar = Calendar.getInstance();

		_currentLocationTbtn.setChecked(false);
		_zipCodeTbtn.setChecked(false);
		_cityTbtn.setChecked(false);
		// Restores the saved mode: 0 uses current location, 1 a zip code, 2 a state. Any other
		// value leaves all toggles unchecked and sends no showtimes request.
		switch (MySharedPreference.getInt("selected_tab_ms", 0, this)) {
		case 0:
			_currentLocationTbtn.setChecked(true);
			// In location mode the shared data key holds nothing useful, so it is written as an
			// empty string.
			MySharedPreference.putString("selected_tab_data_ms", "", this);
			serviceHitByCurrentLocation();
			break;
		case 1:
			_zipCodeTbtn.setChecked(true);
			// Zip codes are stored as ints, which drops leading zeros; %05d puts them back, e.g.
			// stored 2134 becomes "02134".
			_zipCode = String.format("%05d", MySharedPreference.getInt("selected_tab_data_ms", 0, this));
			serviceHitByZipCode(_zipCode);
			break;
		case 2:
			_cityTbtn.setChecked(true);
			// The same preference key holds the state index in state mode and the zip number in
			// zip mode; which one it means depends on selected_tab_ms.
			_selectedStateIndex = MySharedPreference.getInt("selected_tab_data_ms", -1, this);
			_selectedStateCode = (String) AppConstants.STATES_ABBRIVATIONS[_selectedStateIndex];
			serviceHitByState(_selectedStateCode);
			break;
		}
		// Event code 11 goes with the details request; updateUI recognises this result by its
		// ResponseGetMovieDetails type, not by the code.
		_getMovieDetailsController = new GetMovieDetailsController(this, 11);
		RequestGetMovieDetails requestGetMovieDetails = new RequestGetMovieDetails();
		requestGetMovieDetails.setMovieId(_movieID);
		requestGetMovieDetails.setProfileId(MySharedPreference.getInt("profile_id", 0, this));
		_getMovieDetailsController.requestService(requestGetMovieDetails);
		startSppiner(true);
	}

	/**
	 * Opens the movie details screen, passing on the image URL and parent module from this
	 * activity's own intent. If the extras are missing, the intent is started with whatever extras
	 * were put before the exception.
	 */
	public void getMovieDetails(View v) {
		Intent movieDetail = new Intent();
		movieDetail.setClass(this, MovieDetailsActivity.class);
		try {
			String bigImageUrl = getIntent().getExtras().getString("ImageUrl");
			movieDetail.putExtra("ImageUrl", bigImageUrl);
			movieDetail.putExtra("parent_module", getIntent().getExtras().getInt("parent_module"));
			movieDetail.putExtra("isMyMovie", _isMyMovie);
			movieDetail.putExtra("movie_id_intent_key", _movieID);
		} catch (Exception e) {
		}
		startActivity(movieDetail);
	}

	@Override
	public void onClick(View v) {
		// Each toggle unchecks itself first because a ToggleButton flips its own state on click.
		// The checked state is set again only once a search in that mode actually starts.
		switch (v.getId()) {
		case R.id.current_location:
			_currentLocationTbtn.setChecked(false);
			// Saves location mode even if the lookup below later fails, so the next launch retries
			// current location.
			MySharedPreference.putInt("selected_tab_data_ms", 0, this);
			MySharedPreference.putInt("selected_tab_ms", 0, this);
			serviceHitByCurrentLocation();
			break;
		case R.id.zipcode:
			_zipCodeTbtn.setChecked(false);
			AlertDialog.Builder _zipcodeAlert = new AlertDialog.Builder(this);
			_zipcodeAlert.setTitle("Enter the Zip Code");
			_zipcodeEditText = new EditText(this);
			_zipcodeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
			_zipcodeEditText.setText(_zipCode);
			// The length filter caps input at 5 characters, and the Ok handler still requires
			// exactly 5 digits.
			int maxLength = 5;
			InputFilter[] FilterArray = new InputFilter[1];
			FilterArray[0] = new InputFilter.LengthFilter(maxLength);
			_zipcodeEditText.setFilters(FilterArray);
			_zipcodeAlert.setView(_zipcodeEditText);

			_zipcodeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
			_zipcodeAlert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					String zipEx = "^\\d{5}$";
					Pattern zipPattern = Pattern.compile(zipEx);
					_zipCode = _zipcodeEditText.getText().toString().trim();
					// E.g. "123" fails the five-digit pattern and shows the invalid zip dialog,
					// leaving the mode unchanged.
					if (!zipPattern.matcher(_zipCode).matches())
						showDialog(ZIPCODE_DIALOG);
					else {
						_currentLocationTbtn.setChecked(false);
						_cityTbtn.setChecked(false);
						_zipCodeTbtn.setChecked(true);
						int zip = 0;
						try {
							// "02134" is stored as 2134; onCreate restores the zeros with %05d.
							zip = Integer.parseInt(_zipCode);
						} catch (Exception e) {
						}
						MySharedPreference.putInt("selected_tab_data_ms", zip,
								MovieShowtimesActivity.this);
						MySharedPreference.putInt("selected_tab_ms", 1,
								MovieShowtimesActivity.this);
						serviceHitByZipCode(_zipCode);
					}
				}
			});

			_zipcodeAlert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});
			_zipcodeAlert.show();
			break;
		case R.id.city:
			_cityTbtn.setChecked(false);
			AlertDialog.Builder _alertDailogBuilder = new AlertDialog.Builder(this);
			_alertDailogBuilder.setTitle("Select State");
			// The current _selectedStateIndex pre-checks the saved state; picking an item acts at
			// once and closes the dialog, with no Ok button.
			_alertDailogBuilder.setSingleChoiceItems(AppConstants.STATES_ARR, _selectedStateIndex,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							_currentLocationTbtn.setChecked(false);
							_cityTbtn.setChecked(true);
							_zipCodeTbtn.setChecked(false);
							_selectedStateCode = (String) AppConstants.STATES_ABBRIVATIONS[item];
							_selectedStateIndex = item;
							MySharedPreference.putInt("selected_tab_data_ms",
									_selectedStateIndex, MovieShowtimesActivity.this);
							MySharedPreference.putInt("selected_tab_ms", 2,
									MovieShowtimesActivity.this);
							serviceHitByState(_selectedStateCode);
							dialog.cancel();
						}
					});
			AlertDialog alert = _alertDailogBuilder.create();
			alert.show();
			break;
		case R.id.acc_settings_header_search_btn:
			FlurryController.onEvent(MovieShowtimesActivity.this, "Header Search Button Clicked", null);
			Intent i = new Intent();
			i.setClass(MovieShowtimesActivity.this, SearchActivity.class);
			i.putExtra("parent_module", 9);
			startActivity(i);
			break;
		case R.id.addToMoviesBtn:
			// isProfileFilled returns false after showing a dialog whose buttons do the add or
			// remove themselves; only when it returns true is the request sent from here.
			if (isProfileFilled()) {
				if (!_isMyMovie) {
					// The analytics event carries the title, so it is logged only once details
					// have loaded; the request is sent either way.
					if ( _responseGetMovieDetails !=null )
					{
					 HashMap<String, String> map = new HashMap<String, String>();
					 map.put("Movie Name", _responseGetMovieDetails.getTitle());
					 FlurryController.onEvent(this, "Add To My Movie Button Clicked",map);
					}
					requestAddToMyMovies();
				} else {
					if ( _responseGetMovieDetails !=null )
					{
					 HashMap<String, String> map = new HashMap<String, String>();
					 map.put("Movie Name", _responseGetMovieDetails.getTitle());
					 FlurryController.onEvent(this, "Remove Movie Button Clicked",map);
					}
					requestRemoveMyMovies();
				}
			}
			break;
		case R.id.date:
			try {
				// _year, _month and _day come from the details response, which is also where this
				// button gets its click listener.
				DatePickerDialog datePickerDialog = new DatePickerDialog(this, mDateSetListener, _year, _month, _day);
				datePickerDialog.show();
			} catch (Exception e) {

			}
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	/**
	 * Opens the ticket screen for the theatre in the tapped view's tag, with the same extras as
	 * the list's item click handler.
	 */
	public void buyTicketsViaList(View view) {
		if (view.getTag() instanceof Data) {
			Data data = (Data) view.getTag();
			Intent i = new Intent();
			i.setClass(this, BuyTicketShowtimeActivity.class);
			i.putExtra("TheatreId", "" + data.getTheatre().getTheatreId());
			i.putExtra("MovieId", _movieID);
			i.putExtra("Date", _selectedDateTime);
			if (_lastDate != null)
				i.putExtra("LastDate", _lastDate.getTime());
			else
				i.putExtra("LastDate", 0);
			if (_firstDate != null)
				i.putExtra("FirstDate", _firstDate.getTime());
			else
				i.putExtra("FirstDate", 0);
			i.putExtra("TheatreName", data.getTheatre().getTheatreName());
			try {
				i.putExtra("parent_module", 2);
			} catch (Exception e) {
			}
			startActivity(i);
		}
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// Millisecond value of the picked day at midnight, used for display and the service
			// date; c below holds the picked day at midnight for the range checks.
			long selectedDate = NativeHelper.dateToMilliSeconds(dayOfMonth, monthOfYear, year, 0, 0, 0);
			Calendar c = Calendar.getInstance();
			c.set(Calendar.YEAR, year);
			c.set(Calendar.DATE, dayOfMonth);
			c.set(Calendar.MONTH, monthOfYear);
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
			c.setTimeZone(TimeZone.getDefault());
			// Today at midnight, so any time on the current day counts as not prior.
			Calendar today = Calendar.getInstance();
			today.set(Calendar.HOUR_OF_DAY, 0);
			today.set(Calendar.MINUTE, 0);
			today.set(Calendar.SECOND, 0);
			today.set(Calendar.MILLISECOND, 0);
			// Dates before today or before the first showtime date get the "prior date" dialog.
			if (c.before(today) || c.getTime().before(_firstDate))
				showDialog(WRONG_DATE_DIALOG);
			else if (c.getTime().after(_lastDate)) {
				SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
				AlertDialog dialog = new AlertDialog.Builder(MovieShowtimesActivity.this).setMessage(
						"You can not select date after " + sdf.format(_lastDate) + ".").setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						}).create();
				dialog.show();
			} else {
				// Only an accepted date updates the picker's start values, the display and the
				// service date, then showtimes are fetched again for that date.
				_year = year;
				_month = monthOfYear;
				_day = dayOfMonth;
				updateDisplay(selectedDate);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("Movie Name", _movieTitle.getText().toString());
				map.put("Movie Listing By Date", _dateForService);
				FlurryController.onEvent(MovieShowtimesActivity.this, "Date Button Clicked", map);
				_movieShowtimesController = new MovieShowtimesController(MovieShowtimesActivity.this,
						15);
				RequestGetMovieShowtimes requestGetMovieShowtimes = new RequestGetMovieShowtimes();
				requestGetMovieShowtimes.setMovieId(_movieID);
				requestGetMovieShowtimes.setProfileId(MySharedPreference.getInt("profile_id", 0,
						getApplicationContext()));
				requestGetMovieShowtimes.setShowtimeDate(_dateForService);
				// Type codes match the serviceHit methods: 2 for zip, 1 for state, 0 for current
				// location. If no toggle is checked, no type or place is set.
				if (_zipCodeTbtn.isChecked()) {
					requestGetMovieShowtimes.setType(2);
					requestGetMovieShowtimes.setZipCode(_zipCode);
				} else if (_cityTbtn.isChecked()) {
					requestGetMovieShowtimes.setType(1);
					requestGetMovieShowtimes.setState(_selectedStateCode);
				} else if (_currentLocationTbtn.isChecked()) {
					requestGetMovieShowtimes.setType(0);
					requestGetMovieShowtimes.setLatitude(_latitude);
					requestGetMovieShowtimes.setLongitude(_longitude);
				}
				_movieShowtimesController.requestService(requestGetMovieShowtimes);
				showSppiner();
			}
		}
	};

	/**
	 * This method is used update the current date textview
	 * 
	 * @param selectedDate
	 */
	private void updateDisplay(long selectedDate) {
		// _currentDate is only looked up when details arrive, so this must not run before that
		// response; both callers run after it.
		_selectedDateTime = selectedDate;
		Date date = new Date(selectedDate);
		_selectedDate = NativeHelper.getDateString(selectedDate);
		// Turns the same instant into the yyyy-MM-dd service date in the default time zone.
		SimpleDateFormat formatForService = new SimpleDateFormat("yyyy-MM-dd");
		_dateForService = formatForService.format(date);
		_currentDate.setText(_selectedDate);
	}

	/** Builds the dialogs requested through showDialog */
	@Override
	protected Dialog onCreateDialog(final int id) {
		String message = "";
		switch (id) {
		// The picker is shown directly, while a separate alert with an empty message is still
		// built and returned below.
		case DATE_DIALOG_ID:
			DatePickerDialog datePickerDialog = new DatePickerDialog(this, mDateSetListener, _year, _month, _day);
			datePickerDialog.show();
			break;
		case ZIPCODE_DIALOG:
			message = "Please enter valid Zip Code (5 digits).";
			break;
		case WRONG_DATE_DIALOG:
			message = "You can not select prior date.";
			break;
		case CURRENT_LOCATION_NOT_FOUND_DAILOG:
			message = "Your current location could not found, Please search theatres with ZipCode or State.";
			// Both location dialogs hide the spinner, since no request will follow.
			hideSppiner();
			break;
		case LOCATION_SERVICE_ON_DAILOG:
			message = "You are currently not allowing us to use your location. Please turn on your Location Services in My Account to search by your Current Location.";
			hideSppiner();
			break;
		}
		AlertDialog dialog = new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// showDialog caches a dialog per id; removing it on OK makes the next
						// showDialog build it anew.
						removeDialog(id);
					}
				}).create();
		return dialog;
	}

	/**
	 * Callback from service holder
	 * 
	 * @param screenData
	 * @param event
	 * @param time
	 */
	@Override
	public void setScreenData(Object screenData, int event, long time) {
		try {
			// Both branches post the same Message: the result in obj and the event code in arg1,
			// which updateUI reads.
			if ((event == 7) && (screenData != null)) {
				Message msg = new Message();
				msg.obj = screenData;
				msg.arg1 = event;
				handler.sendMessage(msg);
			} else {
				Message message = new Message();
				message.obj = screenData;
				message.arg1 = event;
				handler.sendMessage(message);
			}
		} catch (Exception e) {
			Log.e(getClass().toString(), "Exception");
		}
		// An empty message with what 0 is sent after each result; handler comes from
		// BaseMainActivity.
		handler.sendEmptyMessage(0);
	}

	/**
	 * Callback for screen UI updates
	 * 
	 * @param msg
	 */
	@Override
	public void updateUI(Message msg) {
		// Every result, success or error, hides the spinner first.
		hideSppiner();
		if (msg.obj instanceof MyError) {
			// No dialog is shown while the activity is finishing, since its window may already be
			// gone.
			if (!isFinishing()) {
				AlertDialog dialog = new AlertDialog.Builder(this).setMessage(((MyError) msg.obj).getErrorMsg())
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}).create();
				dialog.show();
			}
		} else if (msg.obj instanceof ResponseGetShowtime) {
			_responseGetShowtime = (ResponseGetShowtime) msg.obj;
			if (_responseGetShowtime != null) {
				ArrayList<Data> arrayList = new ArrayList<Data>();
				arrayList = _responseGetShowtime.getData();
				// Clear and refill rather than replacing the list, because the adapter keeps a
				// reference to this list object.
				_showtimesList.clear();
				_showtimesList.addAll(sortTheatres(arrayList));
				if (_showtimesList.size() == 0)
					_noShowtimeText.setVisibility(View.VISIBLE);
				else
					_noShowtimeText.setVisibility(View.GONE);
				_showtimesTheatreListAdapter.notifyDataSetChanged();

				if (_completeDataLayout != null) {
					_completeDataLayout.setVisibility(View.VISIBLE);
				}
			}
		} else if (msg.obj instanceof ResponseGetMovieDetails) {
			_responseGetMovieDetails = (ResponseGetMovieDetails) msg.obj;
			// These views are looked up here rather than in onCreate, so they stay null until the
			// first details response.
			_movieTitle = (TextView) findViewById(R.id.movieTitle);
			_realeseDate = (TextView) findViewById(R.id.movieRealeseDate);
			_movieReleaseTxt = (TextView) findViewById(R.id.movieRealese);
			_movieStarring = (TextView) findViewById(R.id.movieStarring);
			_movieDuration = (TextView) findViewById(R.id.movieDuration);
			_movieDuration = (TextView) findViewById(R.id.movieDuration);
			_userPercentage = (TextView) findViewById(R.id.userPercentage);
			_criticsPercentage = (TextView) findViewById(R.id.criticsPercentage);
			_userTxt = (TextView) findViewById(R.id.user);
			_slash = (TextView) findViewById(R.id.userSlash);
			_criticsTxt = (TextView) findViewById(R.id.criticsViews);
			_movieType = (TextView) findViewById(R.id.movieType);
			_userViewLinLayout = (LinearLayout) findViewById(R.id.UserViews);
			_currentDate = (Button) findViewById(R.id.date);
			_currentDate.setOnClickListener(this);
			_currentDate.setVisibility(View.VISIBLE);

			if (_responseGetMovieDetails != null) {
				_firstDate = NativeHelper.getDateObj(_responseGetMovieDetails.getFirstShowtimeDate());
				_lastDate = NativeHelper.getDateObj(_responseGetMovieDetails.getLastShowtimeDate());
				// The shown date starts at today when today is past the first showtime date,
				// otherwise at the first showtime date.
				if (_calendar.getTime().after(_firstDate)) {
					updateDisplay(_calendar.getTimeInMillis());
					_year = _calendar.get(Calendar.YEAR);
					_month = _calendar.get(Calendar.MONTH);
					_day = _calendar.get(Calendar.DAY_OF_MONTH);

				} else {
					updateDisplay(_firstDate.getTime());
					// Date.getYear counts years from 1900, so 1900 is added to get the calendar
					// year.
					_year = _firstDate.getYear() + 1900;
					_month = _firstDate.getMonth();
					_day = _firstDate.getDate();
				}

				// The server's flag overrides the intent extra and sets the button's look and
				// label.
				_isMyMovie = _responseGetMovieDetails.isMyMovie();
				if (_isMyMovie) {
					_addToMoviesBtn.setBackgroundResource(R.drawable.fifth_remove_movie_btn_selector);
					_addToMoviesBtn.setText("Remove Movie");
				} else {
					_addToMoviesBtn.setBackgroundResource(R.drawable.fifth_add_to_my_movies_btn_selector);
					_addToMoviesBtn.setText("Add to My Movies");
				}
				_userViewLinLayout.setVisibility(View.VISIBLE);
				_webImageView.setImageUrl(_responseGetMovieDetails.getOneSheetImageURL());
				// Image loading failures are logged and leave the header without the image.
				try {
					_webImageView.loadImage();
				} catch (IllegalStateException e) {
					Logger.easyLog("Image loader throws IllegalStateException", e);
				}
				String movieTitle = _responseGetMovieDetails.getTitle();
				if (Text.isNull(movieTitle))
					_movieTitle.setVisibility(View.INVISIBLE);
				else
					_movieTitle.setText(movieTitle);
				String releaseDate = NativeHelper.getFormattedDate(_responseGetMovieDetails.getReleaseDate());
				if (Text.isNull(releaseDate)) {
					_realeseDate.setVisibility(View.INVISIBLE);
					_movieReleaseTxt.setVisibility(View.INVISIBLE);
				} else
					_realeseDate.setText(releaseDate);
				_movieReleaseTxt.setVisibility(View.VISIBLE);
				_realeseDate.setVisibility(View.VISIBLE);
				String starringText = NativeHelper.getFormattedString(_responseGetMovieDetails.getStarringActorsArray());
				_spannableString = new SpannableString("Starring - " + starringText);
				// The bold span covers indices 0 to 10, exactly the ten characters of "Starring
				// -", so only the label is bold.
				_spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				if (Text.isNull(starringText) || starringText.equalsIgnoreCase("null"))
					_movieStarring.setVisibility(View.GONE);
				else
					_movieStarring.setText(_spannableString);

				int featuredLength = _responseGetMovieDetails.getFeatureLength();
				String rating = _responseGetMovieDetails.getmPAARating();
				// Rating and running time are joined with " / " when both are present; with only
				// one it is shown alone, and with neither the text reads "No Rating".
				String displayRT = "No Rating";
				if (!Text.isNull(rating) && featuredLength != 0)
					displayRT = rating + " / " + NativeHelper.getFomattedTime(featuredLength);
				else if (!Text.isNull(rating))
					displayRT = rating;
				else if (featuredLength != 0)
					displayRT = NativeHelper.getFomattedTime(featuredLength);
				_movieDuration.setText(displayRT);
				String movieType = NativeHelper.getFormattedString(_responseGetMovieDetails.getGenreArray());
				if (Text.isNull(movieType))
					_movieType.setVisibility(View.GONE);
				else
					_movieType.setText(movieType);
				String userPercentage = "";
				String criticsPercentange = "";
				if (_responseGetMovieDetails.getRatings() != null) {
					userPercentage = _responseGetMovieDetails.getRatings().getAudienceScore() + "";
					criticsPercentange = _responseGetMovieDetails.getRatings().getCriticsScore() + "";
				}
				// Four cases: both scores empty hides the whole score row; only a critics score
				// hides the user part; only a user score hides the slash and critics value; both
				// show each with a percent sign.
				if (Text.isNull(userPercentage) && Text.isNull(criticsPercentange)) {
					_userPercentage.setVisibility(View.INVISIBLE);
					_userTxt.setVisibility(View.INVISIBLE);
					_slash.setVisibility(View.INVISIBLE);
					_criticsPercentage.setVisibility(View.INVISIBLE);
				} else if (Text.isNull(userPercentage)) {
					_userPercentage.setVisibility(View.INVISIBLE);
					_userTxt.setVisibility(View.INVISIBLE);
					_slash.setVisibility(View.INVISIBLE);
					_criticsPercentage.setText(criticsPercentange + "%");
					_criticsTxt.setText(" Cri" + "tics");

				} else if (Text.isNull(criticsPercentange)) {
					_userPercentage.setText(userPercentage + "%");
					_slash.setVisibility(View.INVISIBLE);
					_criticsPercentage.setVisibility(View.INVISIBLE);
				} else {
					_userPercentage.setText(userPercentage + "%");
					_criticsPercentage.setText(" " + criticsPercentange + "%");
					_criticsTxt.setText(" Cri" + "tics");
				}
			}
			if (_completeDataLayout != null) {
				_completeDataLayout.setVisibility(View.VISIBLE);
			}
		} else if (msg.arg1 == 7) {
			FlurryController.onEvent(MovieShowtimesActivity.this, "Movie Added Successfully", null);
			_isMyMovie = true;
			if (_responseGetMovieDetails != null)
				_responseGetMovieDetails.setMyMovie(_isMyMovie);

			_addToMoviesBtn.setBackgroundResource(R.drawable.fifth_remove_movie_btn_selector);
			_addToMoviesBtn.setText("Remove Movie");
			Toast.makeText(MovieShowtimesActivity.this, "Movie added successfully", Toast.LENGTH_SHORT).show();
			showContest();
		} else if (msg.arg1 == 16) {
			FlurryController.onEvent(MovieShowtimesActivity.this, "My Movie Removed Successfully", null);
			_isMyMovie = false;
			if (_responseGetMovieDetails != null)
				_responseGetMovieDetails.setMyMovie(_isMyMovie);
			_addToMoviesBtn.setBackgroundResource(R.drawable.fifth_add_to_my_movies_btn_selector);
			_addToMoviesBtn.setText("Add to My Movies");
			Toast.makeText(MovieShowtimesActivity.this, "Movie removed successfully", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Sort theatres using MyTheatre Tag
	 * 
	 * @param arrayList
	 * @return
	 */
	public ArrayList<Data> sortTheatres(ArrayList<Data> arrayList) {
		// Splits the list into the user's own theatres and the rest, keeping server order within
		// each group; e.g. [A mine, B, C mine] becomes [A, C, B].
		ArrayList<Data> sortedTheatres = new ArrayList<Data>();
		ArrayList<Data> unsortedTheatres = new ArrayList<Data>();
		// An exception stops the split where it happened; only the items sorted so far are
		// returned.
		try {
			for (int i = 0; i < arrayList.size(); i++) {
				if (arrayList.get(i).getTheatre().isMyTheatre())
					sortedTheatres.add(arrayList.get(i));
				else
					unsortedTheatres.add(arrayList.get(i));
			}
		} catch (Exception e) {
		}
		// The other theatres are appended after the user's own theatres.
		if (unsortedTheatres.size() > 0) {
			Data data = new Data();
			data.isMovieTimeLabel = true;
			sortedTheatres.addAll(unsortedTheatres);
		}
		return sortedTheatres;
	}

	/**
	 * Execute service by selecting zipcode in theatres
	 * 
	 * @param zipValue
	 */
	private void serviceHitByZipCode(String zipValue) {
		// Builds a zip-mode (type 2) showtimes request for the current service date; the result
		// comes back through setScreenData.
		_movieShowtimesController = new MovieShowtimesController(this, 15);
		RequestGetMovieShowtimes requestGetMovieShowtimes = new RequestGetMovieShowtimes();
		requestGetMovieShowtimes.setType(2);
		requestGetMovieShowtimes.setMovieId(_movieID);
		requestGetMovieShowtimes.setZipCode(zipValue);
		requestGetMovieShowtimes.setShowtimeDate(_dateForService);
		requestGetMovieShowtimes.setProfileId(MySharedPreference.getInt("profile_id", 0,
				getApplicationContext()));
		_movieShowtimesController.requestService(requestGetMovieShowtimes);
		showSppiner();
	}

	/**
	 * Execute service by selecting state in theatres
	 * 
	 * @param selectedStateCode
	 */
	private void serviceHitByState(String selectedStateCode) {
		// Builds a state-mode (type 1) showtimes request for the current service date.
		_movieShowtimesController = new MovieShowtimesController(this, 15);
		RequestGetMovieShowtimes requestGetMovieShowtimes = new RequestGetMovieShowtimes();
		requestGetMovieShowtimes.setType(1);
		requestGetMovieShowtimes.setShowtimeDate(_dateForService);
		requestGetMovieShowtimes.setMovieId(_movieID);
		requestGetMovieShowtimes.setState(selectedStateCode);
		requestGetMovieShowtimes.setProfileId(MySharedPreference.getInt("profile_id", 0,
				getApplicationContext()));
		_movieShowtimesController.requestService(requestGetMovieShowtimes);
		showSppiner();
	}

	/**
	 * Execute service by selecting current location in theatres
	 */
	private void serviceHitByCurrentLocation() {
		// If location use is off in app preferences, the user is offered the preferences screen
		// instead of a search; no toggle changes.
		boolean isOn = ApplicationPreferences.isLocationEnabled(this);
		if (!isOn) {
			AlertDialog dialog = new AlertDialog.Builder(this).setMessage("You are currently not allowing us to use your location. Please turn on your Location Services in My Account to search by your Current Location.")
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							Intent i = new Intent();
							i.setClass(MovieShowtimesActivity.this, MyPreferenceActivity.class);
							i.putExtra("parent_module", 7);
							startActivity(i);
							dialog.cancel();
						}
					}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			}).create();
			dialog.show();
		} else {
			// A missing, wrong-length or exactly (0, 0) result counts as no location and shows the
			// not-found dialog.
			double[] latLong = NativeHelper.getLatnLongFromBestProvider(this);
			if (latLong != null && latLong.length == 2) {
				if (latLong[0] == 0.0 && latLong[1] == 0.0)
					showDialog(CURRENT_LOCATION_NOT_FOUND_DAILOG);
				else {
					// The location toggle is checked only here, once coordinates exist, and the
					// coordinates are kept for later date changes.
					_currentLocationTbtn.setChecked(true);
					_cityTbtn.setChecked(false);
					_zipCodeTbtn.setChecked(false);
					_latitude = Double.toString(latLong[0]);
					_longitude = Double.toString(latLong[1]);
					_movieShowtimesController = new MovieShowtimesController(this, 15);
					RequestGetMovieShowtimes requestGetMovieShowtimes = new RequestGetMovieShowtimes();
					requestGetMovieShowtimes.setMovieId(_movieID);
					requestGetMovieShowtimes.setShowtimeDate(_dateForService);
					requestGetMovieShowtimes.setLatitude(_latitude);
					requestGetMovieShowtimes.setLongitude(_longitude);
					requestGetMovieShowtimes.setType(0);
					requestGetMovieShowtimes.setProfileId(MySharedPreference.getInt("profile_id", 0,
							getApplicationContext()));
					_movieShowtimesController.requestService(requestGetMovieShowtimes);
					showSppiner();
				}
			} else
				showDialog(CURRENT_LOCATION_NOT_FOUND_DAILOG);
		}
	}

	/**
	 * Shows full image url
	 * 
	 * @param v
	 */
	public void onSheetClick(View v) {
		// If details have not arrived, the getter call throws; the error is logged and the full
		// image screen still opens with this initial value.
		String bigImageUrl = "";
		try {
			bigImageUrl = _responseGetMovieDetails.getOneSheetImageURLBig();
		} catch (Exception e) {
			Log.e("Error in onSheetClick", String.valueOf(e.getMessage()));
		}
		Intent intent = new Intent();
		intent.setClass(this, MovieFullImageActivity.class);
		intent.putExtra("ImageUrl", bigImageUrl);
		startActivity(intent);
	}

	/**
	 * Reads the questionnaire flag. When it is false, a three-button dialog is shown and false is
	 * returned at once, since the dialog does not block.
	 */
	public boolean isProfileFilled() {
		boolean isProfileFilled = MySharedPreference.getBoolean("profile_questionnire", false, this);
		if (!isProfileFilled) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setMessage("It looks like you haven't filled out your profile questionnaire! Do you want to fill it out now?");
			alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The action follows the current flag, which the details response replaces
					// once it arrives.
					if (_isMyMovie)
						requestRemoveMyMovies();
					else
						requestAddToMyMovies();
					// Yes also opens the profile screen after starting the add or remove.
					Intent intent = new Intent();
					intent.setClass(MovieShowtimesActivity.this, MovieProfileActivity.class);
					intent.putExtra("parent_module", 3);
					startActivity(intent);
				}
			});
			alertDialog.setNeutralButton("Remind me Later", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Log.e("AlertDialog", dialog.toString() + " " + which);
					dialog.dismiss();
					if (_isMyMovie)
						requestRemoveMyMovies();
					else
						requestAddToMyMovies();
				}
			});
			alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					// No marks the questionnaire as handled, so later taps go straight to the
					// request without this prompt.
					MySharedPreference.putBoolean("profile_questionnire", true, MovieShowtimesActivity.this);
					dialog.dismiss();
					if (_isMyMovie)
						requestRemoveMyMovies();
					else
						requestAddToMyMovies();
				}
			});
			alertDialog.create();
			alertDialog.show();
		}
		return isProfileFilled;
	}

	// Service hit for add to my movies
	public void requestAddToMyMovies() {
		// Event code 7 here is what updateUI checks in arg1 to treat the result as a successful
		// add.
		AddToMyMoviesController _myMoviesController = new AddToMyMoviesController(this, 7);
		RequestAddToMyMovie requestAddToMyMovies = new RequestAddToMyMovie();
		requestAddToMyMovies.setProfileID(MySharedPreference.getInt("profile_id", 0, this));
		// The device ID from NativeHelper.getIMEI is sent with the profile id and movie id.
		requestAddToMyMovies.setDeviceID(NativeHelper.getIMEI(this));
		requestAddToMyMovies.setMovieID(_movieID);
		_myMoviesController.requestService(requestAddToMyMovies);
		showSppiner();
	}

	// Service hit for remove my movies
	public void requestRemoveMyMovies() {
		// Event code 16 is what updateUI checks in arg1 to treat the result as a successful
		// removal.
		RemoveMyMovieController _removeMyMovieController = new RemoveMyMovieController(this, 16);
		RequestRemoveMyMovie requestRemoveMyMovie = new RequestRemoveMyMovie();
		requestRemoveMyMovie.setProfileID(MySharedPreference.getInt("profile_id", 0, this));
		requestRemoveMyMovie.setDeviceID(NativeHelper.getIMEI(this));
		requestRemoveMyMovie.setMovieID(_movieID);
		_removeMyMovieController.requestService(requestRemoveMyMovie);
		showSppiner();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Analytics sessions follow the activity's visible lifetime: started in onStart and
		// stopped in onStop.
		FlurryController.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryController.onStop(this);
	}
}
