/*
 * Shows a movie profile questionnaire, fills it from stored preferences, and on submit saves the
 * answers locally and sends them to a service. onCreate binds all views and registers the activity
 * as click listener for six of them, then setPref copies stored answers into the views. onClick
 * drives the birth date picker, the gender pair and submit. Submit stores the names and a done
 * flag, runs saveToPref, then createRequest builds the request and starts a spinner. The service
 * result arrives through setScreenData, which posts it to a handler, and updateUI shows an error
 * or success dialog that closes the screen.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.bellevik.controllers.FlurryController;
import com.bellevik.controllers.ProfileQuestionnaireController;
import com.bellevik.dto.profilequestionnaire.Answers;
import com.bellevik.dto.profilequestionnaire.MovieConcession;
import com.bellevik.dto.profilequestionnaire.MovieFrecuency;
import com.bellevik.dto.profilequestionnaire.MovieKind;
import com.bellevik.dto.profilequestionnaire.MovieReason;
import com.bellevik.dto.profilequestionnaire.RequestProfileQuestionnaire;
import com.bellevik.dto.profilequestionnaire.ResponseProfileQuestionnaire;
import com.bellevik.pref.ApplicationPreferences;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.pref.ProfileQuestionnairePreferences;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.utils.stringutils.StringUtil;

import java.util.Calendar;

public class MovieProfileActivity extends BaseMainActivity implements
		DatePicker.OnDateChangedListener {

	/**
	 * Ids passed to showDialog and switched on in onCreateDialog to choose the alert message.
	 */
	private final int FIRST_NAME_DIALOG = 0;
	private final int LAST_NAME_DIALOG = 1;
	private final int BIRTHDATE_DIALOG = 2;
	private final int WRONG_DATE_DIALOG = 3;

	private EditText _firstNameET;
	private EditText _lastNameET;
	private Button _birthDayBtn;
	private Button _dateSelectBtn;
	private LinearLayout _datePickerLayout;
	private DatePicker _datePicker;
	private LinearLayout _dateLayout;

	private CheckBox _maleCheckBox;
	private CheckBox _femaleCheckBox;
	/**
	 * Trimmed names filled in by isValidForm; they start empty so they are not null before the
	 * first submit.
	 */
	private String _firstName = "";
	private String _lastName = "";
	/**
	 * Birth date as year-month-day with a one-based month and no zero padding, in the form sent to
	 * the service; it stays null until a past date is set by the picker or loaded in setPref.
	 */
	private String _dateForService;
	/**
	 * Human-readable form of _dateForService produced by NativeHelper and shown on the birthday
	 * button.
	 */
	private String _dateToDisplay;

	/**
	 * Birth date as epoch milliseconds, set by the picker's set button or loaded in setPref, and
	 * written back by saveToPref.
	 */
	private long _date;

	private Button _submitBtn;

	private ImageButton _informationBtn;

	private CheckBox _mtAnimate;
	private CheckBox _mtHorror;
	private CheckBox _mtAdventure;
	private CheckBox _mtindependent;
	private CheckBox _mtComedy;
	private CheckBox _mtMusicals;
	private CheckBox _mtDocumentaries;
	private CheckBox _mtRomanceComedy;
	private CheckBox _mtDrama;
	private CheckBox _mtSciFi;
	private CheckBox _mtFamily;
	private CheckBox _mrDatenight;
	private CheckBox _mrFriends;
	private CheckBox _mrKids;
	private CheckBox _mrEveryone;
	private CheckBox _mrQuality;
	private CheckBox _mrKilling;
	private CheckBox _mrTradition;
	private CheckBox _mrPersonal;

	private CheckBox _weekCheckBox;
	private CheckBox _onceWeekCheckBox;
	private CheckBox _monthCheckBox;
	private CheckBox _aboutCheckBox;
	private CheckBox _fewMonthCheckBox;

	private EditText _actorNameEditText;
	private EditText _bestMoviesNameEdittext;
	private CheckBox _popcornCheckBox;
	private CheckBox _nachosCheckBox;
	private CheckBox _drinkCheckBox;
	private CheckBox _chickenCheckBox;
	private CheckBox _candyCheckBox;
	private CheckBox _hotdogCheckBox;
	private CheckBox _pizzaCheckBox;
	private CheckBox _friesCheckBox;
	private CheckBox _otherCheckBox;

	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.movie_profile);
		super.onCreate(savedInstanceState);

		// Records an analytics event each time the screen is created.
		FlurryController.onEvent(MovieProfileActivity.this,
				"Profile Questionnaire Module", null);

		_birthDayBtn = (Button) findViewById(R.id.birthday__btn);
		_datePicker = (DatePicker) findViewById(R.id.date_picker);
		_maleCheckBox = (CheckBox) findViewById(R.id.male_check_box);
		_femaleCheckBox = (CheckBox) findViewById(R.id.female_check_box);

		_firstNameET = (EditText) findViewById(R.id.my_movies_firstname_edittext);
		_lastNameET = (EditText) findViewById(R.id.my_movies_lastname_edittext);

		_dateSelectBtn = (Button) findViewById(R.id.date_set_btn);
		_dateLayout = (LinearLayout) findViewById(R.id.date_layout);
		_datePickerLayout = (LinearLayout) findViewById(R.id.date_picker_layout);
		_submitBtn = (Button) findViewById(R.id.submit_btn);

		// Movie type content
		_mtAnimate = (CheckBox) findViewById(R.id.animation_check_box);
		_mtHorror = (CheckBox) findViewById(R.id.horror_check_box);
		_mtAdventure = (CheckBox) findViewById(R.id.adventure_check_box);
		_mtindependent = (CheckBox) findViewById(R.id.independent_check_box);
		_mtComedy = (CheckBox) findViewById(R.id.comedy_check_box);
		_mtMusicals = (CheckBox) findViewById(R.id.musicals_check_box);
		_mtDocumentaries = (CheckBox) findViewById(R.id.documentaries_check_box);
		_mtRomanceComedy = (CheckBox) findViewById(R.id.romance_comedy_check_box);
		_mtDrama = (CheckBox) findViewById(R.id.drama_check_box);
		_mtSciFi = (CheckBox) findViewById(R.id.sci_fi_check_box);
		_mtFamily = (CheckBox) findViewById(R.id.family_check_box);

		// My Reason content
		_mrDatenight = (CheckBox) findViewById(R.id.datenight_check_box);
		_mrFriends = (CheckBox) findViewById(R.id.friends_check_box);
		_mrKids = (CheckBox) findViewById(R.id.kids_check_box);
		_mrEveryone = (CheckBox) findViewById(R.id.everyone_check_box);
		_mrQuality = (CheckBox) findViewById(R.id.quality_check_box);
		_mrKilling = (CheckBox) findViewById(R.id.killing_time_check_box);
		_mrTradition = (CheckBox) findViewById(R.id.tradition_check_box);
		_mrPersonal = (CheckBox) findViewById(R.id.personal_check_box);

		// Go Movies
		_weekCheckBox = (CheckBox) findViewById(R.id.week_check_box);
		_onceWeekCheckBox = (CheckBox) findViewById(R.id.once_week_check_box);
		_monthCheckBox = (CheckBox) findViewById(R.id.month_check_box);
		_aboutCheckBox = (CheckBox) findViewById(R.id.about_check_box);
		_fewMonthCheckBox = (CheckBox) findViewById(R.id.few_month_check_box);

		// Other Question
		_actorNameEditText = (EditText) findViewById(R.id.actor_name_edittext);
		_bestMoviesNameEdittext = (EditText) findViewById(R.id.best_movies_name_edittext);
		_popcornCheckBox = (CheckBox) findViewById(R.id.popcorn_check_box);
		_nachosCheckBox = (CheckBox) findViewById(R.id.nachos_check_box);
		_drinkCheckBox = (CheckBox) findViewById(R.id.drink_check_box);
		_chickenCheckBox = (CheckBox) findViewById(R.id.chicken_check_box);
		_candyCheckBox = (CheckBox) findViewById(R.id.candy_check_box);
		_hotdogCheckBox = (CheckBox) findViewById(R.id.hotdog_check_box);
		_pizzaCheckBox = (CheckBox) findViewById(R.id.pizza_check_box);
		_friesCheckBox = (CheckBox) findViewById(R.id.fries_check_box);
		_otherCheckBox = (CheckBox) findViewById(R.id.other_check_box);

		_informationBtn = (ImageButton) findViewById(R.id.acc_settings_header_info_btn);

		// Only these six views report clicks here; the questionnaire checkboxes toggle on their
		// own and are read only at submit.
		_informationBtn.setOnClickListener(this);
		_birthDayBtn.setOnClickListener(this);
		_dateSelectBtn.setOnClickListener(this);
		_maleCheckBox.setOnClickListener(this);
		_femaleCheckBox.setOnClickListener(this);
		_submitBtn.setOnClickListener(this);

		// setPref runs last because it writes into the views bound above.
		setPref();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.acc_settings_header_info_btn:
			FlurryController.onEvent(MovieProfileActivity.this,
					"Header Info Button Clicked", null);
			// Opens WebViewActivity on the info URL constant, with the parent_module extra passed
			// as is.
			Intent intent = new Intent();
			intent.setClass(MovieProfileActivity.this, WebViewActivity.class);
			intent.putExtra("parent_module", 3);
			intent.putExtra("webUrl", AppConstants.AMC_INFO_BTN_URL);
			startActivity(intent);
			break;
		case R.id.birthday__btn:
			// Reveals the picker and its containers; the set button hides them again.
			_datePicker.setVisibility(View.VISIBLE);
			_dateSelectBtn.setVisibility(View.VISIBLE);
			_dateLayout.setVisibility(View.VISIBLE);
			_datePickerLayout.setVisibility(View.VISIBLE);
			_datePicker.requestFocus();
			break;
		case R.id.date_set_btn:
			_datePicker.setVisibility(View.GONE);
			_dateSelectBtn.setVisibility(View.GONE);
			_dateLayout.setVisibility(View.GONE);
			_datePickerLayout.setVisibility(View.GONE);
			// Starts from the current instant, so the chosen day keeps the current time of day;
			// months are zero-based in both DatePicker and Calendar, so getMonth passes through
			// unchanged.
			Calendar c = Calendar.getInstance();
			c.set(Calendar.YEAR, _datePicker.getYear());
			c.set(Calendar.DAY_OF_MONTH, _datePicker.getDayOfMonth());
			c.set(Calendar.MONTH, _datePicker.getMonth());

			// A date later than now shows the wrong-date dialog and leaves _date, _dateForService
			// and the button text as they were; today passes because the second getInstance is
			// taken after c.
			if (c.after(Calendar.getInstance())) {
				showDialog(WRONG_DATE_DIALOG);
			} else {
				_date = c.getTimeInMillis();
				// Example: year 1990, picker month 4 and day 7 give 1990-5-7, since the month is
				// shifted to one-based and no padding is added.
				_dateForService = _datePicker.getYear() + "-"
						+ (_datePicker.getMonth() + 1) + "-"
						+ _datePicker.getDayOfMonth();
				_dateToDisplay = NativeHelper
						.getFormattedDate(_dateForService);
				_birthDayBtn.setText(_dateToDisplay);
			}
			break;
		case R.id.male_check_box:
			// The gender boxes act as a mutually exclusive pair: a tap always leaves the tapped
			// box checked, even when the tap would have unchecked it, and clears the other.
			_maleCheckBox.setChecked(true);
			_femaleCheckBox.setChecked(false);
			break;
		case R.id.female_check_box:
			_maleCheckBox.setChecked(false);
			_femaleCheckBox.setChecked(true);
			break;
		case R.id.submit_btn:
			// isValidForm also fills _firstName and _lastName, which the lines below store.
			if (isValidForm()) {
				FlurryController.onEvent(MovieProfileActivity.this,
						"Profile Questionnaire Submit Button Clicked", null);
				// The trimmed names go to application-wide preferences and the
				// profile_questionnire flag is set before the network call, so they are kept
				// whatever the service answers.
				ApplicationPreferences
						.setFirstName(_firstName, MovieProfileActivity.this);
				ApplicationPreferences.setLastName(_lastName,
						MovieProfileActivity.this);
				MySharedPreference.putBoolean(
						"profile_questionnire", true,
						MovieProfileActivity.this);
				// saveToPref runs before createRequest, so the local copy is written even if the
				// request later fails.
				saveToPref();
				createRequest();
			}
			break;
		default:
			// Any other view id falls through to the base class handler.
			super.onClick(v);
			break;
		}
	}

	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {

	}

	/**
	 * Reads the trimmed first and last names; the form is always accepted.
	 * 
	 * @return always true.
	 */
	private boolean isValidForm() {
		_firstName = _firstNameET.getText().toString().trim();
		_lastName = _lastNameET.getText().toString().trim();

		return true;
	}

	/**
	 * Builds the request from the current view state: each checked box sets one true flag in its
	 * group object, unchecked boxes set nothing, free text is URL-encoded, and the answers are
	 * serialized to JSON together with the stored profile id.
	 */
	public void createRequest() {
		RequestProfileQuestionnaire profileQuestionnaire = new RequestProfileQuestionnaire();
		MovieKind movieKind = new MovieKind();
		MovieFrecuency movieFrecuency = new MovieFrecuency();
		MovieReason movieReason = new MovieReason();
		MovieConcession movieConcession = new MovieConcession();
		Answers answers = new Answers();

		// Box and field names do not always match, so the pairing here is what counts: the
		// adventure box sets action, and among reasons the friends box sets nightOut, everyone
		// sets seeBefore, quality sets familyTime and personal sets destress.
		if (_mtAnimate.isChecked()) {
			movieKind.setAnimation(true);
		}
		if (_mtHorror.isChecked()) {
			movieKind.setHorror(true);
		}
		if (_mtAdventure.isChecked()) {
			movieKind.setAction(true);
		}
		if (_mtindependent.isChecked()) {
			movieKind.setIndie(true);
		}
		if (_mtComedy.isChecked()) {
			movieKind.setComedy(true);
		}
		if (_mtMusicals.isChecked()) {
			movieKind.setMusical(true);
		}
		if (_mtDocumentaries.isChecked()) {
			movieKind.setDocs(true);
		}
		if (_mtRomanceComedy.isChecked()) {
			movieKind.setRomance(true);
		}
		if (_mtDrama.isChecked()) {
			movieKind.setDrama(true);
		}
		if (_mtSciFi.isChecked()) {
			movieKind.setScifi(true);
		}
		if (_mtFamily.isChecked()) {
			movieKind.setFamily(true);
		}

		if (_mrDatenight.isChecked()) {
			movieReason.setDate(true);
		}
		if (_mrFriends.isChecked()) {
			movieReason.setNightOut(true);
		}
		if (_mrKids.isChecked()) {
			movieReason.setKidsAway(true);
		}
		if (_mrEveryone.isChecked()) {
			movieReason.setSeeBefore(true);
		}
		if (_mrQuality.isChecked()) {
			movieReason.setFamilyTime(true);
		}
		if (_mrKilling.isChecked()) {
			movieReason.setKillTime(true);
		}
		if (_mrTradition.isChecked()) {
			movieReason.setTradition(true);
		}
		if (_mrPersonal.isChecked()) {
			movieReason.setDestress(true);
		}

		// Frequency boxes map week to twiceAWeek, once-week to onceAWeek, month to onceAMonth,
		// about to otherWeek and few-month to fewMonths; several may be checked together, since no
		// code here clears the others.
		if (_weekCheckBox.isChecked()) {
			movieFrecuency.setTwiceAWeek(true);
		}

		if (_onceWeekCheckBox.isChecked()) {
			movieFrecuency.setOnceAWeek(true);
		}

		if (_monthCheckBox.isChecked()) {
			movieFrecuency.setOnceAMonth(true);
		}

		if (_aboutCheckBox.isChecked()) {
			movieFrecuency.setOtherWeek(true);
		}

		if (_fewMonthCheckBox.isChecked()) {
			movieFrecuency.setFewMonths(true);
		}

		if (_popcornCheckBox.isChecked()) {
			movieConcession.setPopcorn(true);
		}
		if (_nachosCheckBox.isChecked()) {
			movieConcession.setNachos(true);
		}
		if (_drinkCheckBox.isChecked()) {
			movieConcession.setDrink(true);
		}
		if (_chickenCheckBox.isChecked()) {
			movieConcession.setChicken(true);
		}
		if (_candyCheckBox.isChecked()) {
			movieConcession.setCandy(true);
		}
		if (_hotdogCheckBox.isChecked()) {
			movieConcession.setHotdog(true);
		}
		if (_pizzaCheckBox.isChecked()) {
			movieConcession.setPizza(true);
		}
		if (_friesCheckBox.isChecked()) {
			movieConcession.setFries(true);
		}
		// The other box sets the icee flag, matching the IceeArctic preference used by saveToPref
		// and setPref.
		if (_otherCheckBox.isChecked()) {
			movieConcession.setIcee(true);
		}

		// Text is URL-encoded for the request, while saveToPref stores it raw; the names are read
		// again from the edit texts, untrimmed, unlike the trimmed copies saved to application
		// preferences.
		answers.setBestActor(StringUtil.encodeURL(_actorNameEditText.getText()
				.toString()));
		answers.setBestMovie(StringUtil
				.encodeURL(_bestMoviesNameEdittext.getText().toString()));
		answers.setMovieConcession(movieConcession);
		answers.setMovieFrecuency(movieFrecuency);
		answers.setMovieKind(movieKind);
		answers.setMovieReason(movieReason);
		answers.setFirstName(StringUtil.encodeURL(_firstNameET.getText()
				.toString()));
		answers.setLastName(StringUtil.encodeURL(_lastNameET.getText()
				.toString()));
		// Null when no past birth date has been chosen or loaded.
		answers.setBirthdate(_dateForService);
		// Male takes precedence if both boxes are checked; with neither checked the gender is left
		// unset.
		if (_maleCheckBox.isChecked()) {
			answers.setGender("male");
		} else if (_femaleCheckBox.isChecked()) {
			answers.setGender("female");
		}

		profileQuestionnaire.setAnswers(answers.toJson());
		// The profile id comes from shared preferences and falls back to 0 when none is stored.
		profileQuestionnaire.setProfileId(MySharedPreference.getInt(
				"profile_id", 0, MovieProfileActivity.this));

		// The second constructor argument is passed as is; the spinner started after the request
		// is stopped at the top of updateUI.
		ProfileQuestionnaireController profileQuestionnaireController = new ProfileQuestionnaireController(
				MovieProfileActivity.this, 50);
		profileQuestionnaireController.requestService(profileQuestionnaire);
		startSppiner(true);
	}

	/**
	 * Builds the alert for a showDialog id; an id outside the four cases gives an alert with an
	 * empty message.
	 */
	protected Dialog onCreateDialog(int id) {
		String message = "";
		switch (id) {
		case FIRST_NAME_DIALOG:
			message = "First Name cannot be empty.";
			break;
		case LAST_NAME_DIALOG:
			message = "Last Name cannot be empty.";
			break;
		case BIRTHDATE_DIALOG:
			message = "Please select Birth date.";
			break;
		case WRONG_DATE_DIALOG:
			message = "Please Select Prior Date.";
			break;
		}

		AlertDialog dialog = new AlertDialog.Builder(this).setMessage(message)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// removeDialog drops the cached dialog so the next showDialog with this id
						// builds it again; id is captured by the listener and must stay
						// effectively final.
						removeDialog(id);
					}
				}).create();
		return dialog;
	}

	@Override
	public void setScreenData(Object screenData, int event, long time) {
		try {
			// A null result posts an empty message with what 0 and no obj, so neither type check
			// in updateUI matches it.
			if (screenData != null) {
				Message msg = new Message();
				msg.obj = screenData;
				msg.arg1 = event;
				handler.sendMessage(msg);
			}

			// Error
			else {
				handler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			// An exception while posting is only logged.
			Log.e(getClass().toString(), "Exception");
		}
	}

	@Override
	public void updateUI(Message msg) {
		// The spinner is stopped first, whatever the message holds.
		stopSppiner();
		if (msg.obj instanceof MyError) {
			// No dialog is shown on an activity that is already finishing; pressing OK on the
			// error dialog closes the screen.
			if (!isFinishing()) {
				AlertDialog dialog = new AlertDialog.Builder(MovieProfileActivity.this).setMessage(((MyError)msg.obj).getErrorMsg())
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						}).create();
				dialog.show();
			}
		} else if (msg.obj instanceof ResponseProfileQuestionnaire) {
			ResponseProfileQuestionnaire profileQuestionnaire = (ResponseProfileQuestionnaire) msg.obj;
			// Only a result equal to ok, ignoring case, shows the success dialog; any other result
			// shows nothing and leaves the screen open.
			if (profileQuestionnaire.getResult().equalsIgnoreCase("ok")) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
				alertDialog
						.setMessage("Profile Questionnaire saved successfully.");
				alertDialog.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Log.e("AlertDialog", dialog.toString() + " "
										+ which);
								// OK dismisses the dialog, calls showContest, then finishes this
								// activity.
								dialog.dismiss();
								showContest();
								MovieProfileActivity.this.finish();
							}
						});
				alertDialog.create();
				alertDialog.show();

			}
		}
	}

	/**
	 * Writes the current state of each questionnaire view to ProfileQuestionnairePreferences,
	 * checkboxes as booleans and text as entered, so setPref can restore it on the next visit.
	 */
	public void saveToPref() {
		// The first exception from a setter ends the remaining writes and is dropped, so later
		// keys keep their previous values.
		try {
			ProfileQuestionnairePreferences.setFirstName(_firstNameET.getText()
					.toString(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setLastName(_lastNameET.getText()
					.toString(), MovieProfileActivity.this);
			// _date is saved as last loaded or set, not recomputed from the picker.
			ProfileQuestionnairePreferences.setBirthDate(_date,
					MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setIsMale(
					_maleCheckBox.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setIsFemale(
					_femaleCheckBox.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setMovieTypeIsAnimation(
					_mtAnimate.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setMovieTypeIsActionAdventure(
					_mtAdventure.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setMovieTypeIsComedy(
					_mtComedy.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setMovieTypeIsDocumentories(
					_mtDocumentaries.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setMovieTypeIsDrama(
					_mtDrama.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setMovieTypeIsFamily(
					_mtFamily.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setMovieTypeIsHorror(
					_mtHorror.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setMovieTypeIsIndependent(
					_mtindependent.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setMovieTypeIsMusicals(
					_mtMusicals.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setMovieTypeIsRomance(
					_mtRomanceComedy.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setMovieTypeIsSciFi(
					_mtSciFi.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setMovieReasonsIsDayNight(
					_mrDatenight.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setMovieReasonsIsAwayFromKids(
					_mrKids.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setMovieReasonsIsFamilyTime(
					_mrQuality.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setMovieReasonsIsFamilyHolyday(
					_mrTradition.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setMovieReasonsIsGirlsBoysNightOut(
					_mrFriends.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setMovieReasonsIsSeeBeforeElse(
					_mrEveryone.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setMovieReasonsIsKillingTime(
					_mrKilling.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences
					.setMovieReasonsIsPresonalDeStress(_mrPersonal.isChecked(),
							MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setGoMoviesIsEveryFewMonth(
					_fewMonthCheckBox.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setGoMoviesIsEveryOtherWeek(
					_aboutCheckBox.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setGoMoviesIsOnceInWeek(
					_onceWeekCheckBox.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setGoMoviesIsOnceInMonth(
					_monthCheckBox.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setGoMoviesIsTwoTimesInWeek(
					_weekCheckBox.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setActorsActress(
					_actorNameEditText.getText().toString(),
					MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setBestMovie(
					_bestMoviesNameEdittext.getText().toString(),
					MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setConcessionItemIsCandy(
					_candyCheckBox.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setConcessionItemIsChickenTenders(
					_chickenCheckBox.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setConcessionItemIsFouDrinks(
					_drinkCheckBox.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setConcessionItemIsFries(
					_friesCheckBox.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setConcessionItemIsHotdog(
					_hotdogCheckBox.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setConcessionItemIsIceeArctic(
					_otherCheckBox.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setConcessionItemIsNachos(
					_nachosCheckBox.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setConcessionItemIsPizza(
					_pizzaCheckBox.isChecked(), MovieProfileActivity.this);
			ProfileQuestionnairePreferences.setConcessionItemIsPopcorn(
					_popcornCheckBox.isChecked(), MovieProfileActivity.this);
		} catch (Exception e) {
			
		}

	}

	/**
	 * Mirrors saveToPref by reading each stored value back into its view, so the two methods must
	 * keep the same key pairing, for example the adventure box with ActionAdventure and the other
	 * box with IceeArctic.
	 */
	public void setPref() {
		// An exception from any read ends the rest of the restore and is dropped, leaving later
		// views at their layout defaults.
		try {
			_firstNameET.setText(ProfileQuestionnairePreferences
					.getFirstName(MovieProfileActivity.this));
			_lastNameET.setText(ProfileQuestionnairePreferences
					.getLastName(MovieProfileActivity.this));
			_date = ProfileQuestionnairePreferences
					.getBirthDate(MovieProfileActivity.this);

			// A stored date later than now raises the wrong-date dialog and leaves the picker and
			// _dateForService untouched.
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(_date);

			if (c.after(Calendar.getInstance())) {
				showDialog(WRONG_DATE_DIALOG);
			} else {
				_datePicker.updateDate(c.get(Calendar.YEAR),
						c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
				// Same one-based, unpadded form as the set button produces.
				_dateForService = _datePicker.getYear() + "-"
						+ (_datePicker.getMonth() + 1) + "-"
						+ _datePicker.getDayOfMonth();
				_dateToDisplay = NativeHelper
						.getFormattedDate(_dateForService);
				// The button shows the stored date only when _date is above this fixed millisecond
				// threshold; otherwise it keeps its layout text while the picker still moves to
				// the stored date.
				if (_date > -2240544600000l) {
					_birthDayBtn.setText(_dateToDisplay);
				}
			}

			// Both gender boxes are restored independently; the click handler keeps them exclusive
			// only when one is tapped.
			_maleCheckBox.setChecked(ProfileQuestionnairePreferences
					.isMale(MovieProfileActivity.this));
			_femaleCheckBox.setChecked(ProfileQuestionnairePreferences
					.isFemale(MovieProfileActivity.this));

			_mtAnimate
					.setChecked(ProfileQuestionnairePreferences
							.isMovieTypeIsAnimation(MovieProfileActivity.this));
			_mtAdventure
					.setChecked(ProfileQuestionnairePreferences
							.isMovieTypeIsActionAdventure(MovieProfileActivity.this));
			_mtComedy
					.setChecked(ProfileQuestionnairePreferences
							.isMovieTypeIsComedy(MovieProfileActivity.this));
			_mtDocumentaries
					.setChecked(ProfileQuestionnairePreferences
							.isMovieTypeIsDocumentories(MovieProfileActivity.this));
			_mtDrama.setChecked(ProfileQuestionnairePreferences
					.isMovieTypeIsDrama(MovieProfileActivity.this));
			_mtFamily
					.setChecked(ProfileQuestionnairePreferences
							.isMovieTypeIsFamily(MovieProfileActivity.this));
			_mtHorror.setChecked(ProfileQuestionnairePreferences
					.isMovieTypeIsHorror(MovieProfileActivity.this));
			_mtindependent
					.setChecked(ProfileQuestionnairePreferences
							.isMovieTypeIsIndependent(MovieProfileActivity.this));
			_mtMusicals
					.setChecked(ProfileQuestionnairePreferences
							.isMovieTypeIsMusicals(MovieProfileActivity.this));
			_mtRomanceComedy
					.setChecked(ProfileQuestionnairePreferences
							.isMovieTypeIsRomance(MovieProfileActivity.this));
			_mtSciFi.setChecked(ProfileQuestionnairePreferences
					.isMovieTypeIsSciFi(MovieProfileActivity.this));

			_mrDatenight
					.setChecked(ProfileQuestionnairePreferences
							.isMovieReasonsIsDayNight(MovieProfileActivity.this));
			_mrKids.setChecked(ProfileQuestionnairePreferences
					.isMovieReasonsIsAwayFromKids(MovieProfileActivity.this));
			_mrQuality
					.setChecked(ProfileQuestionnairePreferences
							.isMovieReasonsIsFamilyTime(MovieProfileActivity.this));
			_mrTradition
					.setChecked(ProfileQuestionnairePreferences
							.isMovieReasonsIsFamilyHolyday(MovieProfileActivity.this));
			_mrFriends
					.setChecked(ProfileQuestionnairePreferences
							.isMovieReasonsIsGirlsBoysNightOut(MovieProfileActivity.this));
			_mrEveryone
					.setChecked(ProfileQuestionnairePreferences
							.isMovieReasonsIsSeeBeforeElse(MovieProfileActivity.this));
			_mrKilling
					.setChecked(ProfileQuestionnairePreferences
							.isMovieReasonsIsKillingTime(MovieProfileActivity.this));
			_mrPersonal
					.setChecked(ProfileQuestionnairePreferences
							.isMovieReasonsIsPresonalDeStress(MovieProfileActivity.this));

			_fewMonthCheckBox
					.setChecked(ProfileQuestionnairePreferences
							.isGoMoviesIsEveryFewMonth(MovieProfileActivity.this));
			_aboutCheckBox
					.setChecked(ProfileQuestionnairePreferences
							.isGoMoviesIsEveryOtherWeek(MovieProfileActivity.this));
			_onceWeekCheckBox
					.setChecked(ProfileQuestionnairePreferences
							.isGoMoviesIsOnceInWeek(MovieProfileActivity.this));
			_monthCheckBox
					.setChecked(ProfileQuestionnairePreferences
							.isGoMoviesIsOnceInMonth(MovieProfileActivity.this));
			_weekCheckBox
					.setChecked(ProfileQuestionnairePreferences
							.isGoMoviesIsTwoTimesInWeek(MovieProfileActivity.this));

			_actorNameEditText.setText(ProfileQuestionnairePreferences
					.getActorsActress(MovieProfileActivity.this));
			_bestMoviesNameEdittext.setText(ProfileQuestionnairePreferences
					.getBestMovie(MovieProfileActivity.this));

			_candyCheckBox
					.setChecked(ProfileQuestionnairePreferences
							.isConcessionItemIsCandy(MovieProfileActivity.this));
			_chickenCheckBox
					.setChecked(ProfileQuestionnairePreferences
							.isConcessionItemIsChickenTenders(MovieProfileActivity.this));
			_drinkCheckBox
					.setChecked(ProfileQuestionnairePreferences
							.isConcessionItemIsFouDrinks(MovieProfileActivity.this));
			_friesCheckBox
					.setChecked(ProfileQuestionnairePreferences
							.isConcessionItemIsFries(MovieProfileActivity.this));
			_hotdogCheckBox
					.setChecked(ProfileQuestionnairePreferences
							.isConcessionItemIsHotdog(MovieProfileActivity.this));
			_otherCheckBox
					.setChecked(ProfileQuestionnairePreferences
							.isConcessionItemIsIceeArctic(MovieProfileActivity.this));
			_nachosCheckBox
					.setChecked(ProfileQuestionnairePreferences
							.isConcessionItemIsNachos(MovieProfileActivity.this));
			_pizzaCheckBox
					.setChecked(ProfileQuestionnairePreferences
							.isConcessionItemIsPizza(MovieProfileActivity.this));
			_popcornCheckBox
					.setChecked(ProfileQuestionnairePreferences
							.isConcessionItemIsPopcorn(MovieProfileActivity.this));
		} catch (Exception e) {
		
		}

	}
}
