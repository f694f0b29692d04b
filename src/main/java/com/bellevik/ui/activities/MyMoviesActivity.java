/*
 * Runs the "My Movies" profile questionnaire screen. onCreate looks up the name fields, a birthday
 * picker, gender checkboxes, genre, reason, frequency and concession checkboxes, and three
 * category toggles, and routes their clicks to onClick. On submit the answers are saved to
 * ProfileQuestionnairePreferences by saveToPref, then built into a RequestProfileQuestionnaire and
 * sent through ProfileQuestionnaireController by createRequest, which also starts the spinner. The
 * reply comes back through setScreenData as a handler Message. updateUI then either shows the
 * error message or, on an "ok" result, opens MyMoviesGalleryActivity and finishes.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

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

/**
 * Registers itself as the click listener for every interactive view in onCreate, so all button,
 * checkbox and toggle behaviour lives in the single onClick switch.
 */
public class MyMoviesActivity extends BaseMainActivity implements
        DatePicker.OnDateChangedListener {

    /**
     * Name inputs; their text is read in three places: trimmed by isValidForm, raw by saveToPref
     * and raw by createRequest.
     */
    private EditText _firstNameET;
    private EditText _lastNameET;

    private LinearLayout _linearLayout;
    /**
     * Hidden until the clickable area is tapped, and hidden again with it once the form is
     * submitted.
     */
    private LinearLayout _invisibleLayout;
    private LinearLayout _dateLayout;
    private LinearLayout _datePickerLayout;
    private Button _submitBtn;
    private LinearLayout _clickableLayout;
    /**
     * The picker and the layouts and button around it stay hidden until the birthday button is
     * tapped, and are hidden again when the date is confirmed.
     */
    private DatePicker _datePicker;
    private TextView _profileQuesTitleTxt;
    private TextView _profileQuesTxt;

    private Button _birthdayBtn;
    private Button _findAMovieBtn;
    private Button _dateSelectBtn;

    private ImageButton _informationBtn;

    private CheckBox _maleCheckBox;
    private CheckBox _femaleCheckBox;

    private CheckBox _mtAnimate;
    private CheckBox _mtAdventure;
    private CheckBox _mtHorror;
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

    private ToggleButton _all;
    private ToggleButton _nowShowing;
    private ToggleButton _commingAttractions;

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

    /**
     * Ids passed to showDialog and mapped to message text in onCreateDialog; WRONG_DATE_DIALOG is
     * the one raised by the age check.
     */
    private final int FIRST_NAME_DIALOG = 0;
    private final int LAST_NAME_DIALOG = 1;
    private final int BIRTHDATE_DIALOG = 2;
    private final int WRONG_DATE_DIALOG = 3;
    /**
     * Receives focus at the end of onCreate so the screen opens with focus on this view rather
     * than on one of the inputs.
     */
    private View _focusView;

    /**
     * Filled with the trimmed names by isValidForm on submit and then written to
     * ApplicationPreferences.
     */
    private String _firstName = "";
    private String _lastName = "";

    /**
     * Set together when an accepted birth date is confirmed: the service form is "year-month-day"
     * without zero padding, and the display form is produced from it by
     * NativeHelper.getFormattedDate.
     */
    private String _dateToDisplay;
    private String _dateForService;

    /**
     * Birth date in epoch milliseconds for saveToPref; it stays 0 when no accepted date was
     * confirmed before submit.
     */
    private long _date;

    /**
     * Only used to launch FindMovieActivity from the find-a-movie button.
     */
    private Intent _intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the fade animation for the transition that opens this screen.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);

        // The content view is set before super.onCreate, so the layout already exists when the
        // base class's onCreate runs.
        setContentView(R.layout.my_movies);

        super.onCreate(savedInstanceState);

        _all = (ToggleButton) findViewById(R.id.all);
        _nowShowing = (ToggleButton) findViewById(R.id.nowShowing);
        _commingAttractions = (ToggleButton) findViewById(R.id.comingAttraction);

        _dateLayout = (LinearLayout) findViewById(R.id.date_layout);
        _linearLayout = (LinearLayout) findViewById(R.id.my_movies_welcome_linear_layout);
        _submitBtn = (Button) findViewById(R.id.submit_btn);
        _findAMovieBtn = (Button) findViewById(R.id.find_a_movie_btn);

        _birthdayBtn = (Button) findViewById(R.id.birthday__btn);
        _clickableLayout = (LinearLayout) findViewById(R.id.clickable_area);
        _invisibleLayout = (LinearLayout) findViewById(R.id.invisible_layout);
        _profileQuesTitleTxt = (TextView) findViewById(R.id.profileQues);
        _profileQuesTxt = (TextView) findViewById(R.id.profileQuesTxt);

        // Finding the views in my movies activity
        _datePicker = (DatePicker) findViewById(R.id.date_picker);
        // _dateLayout is looked up again here; both lookups return the same view.
        _dateSelectBtn = (Button) findViewById(R.id.date_set_btn);
        _dateLayout = (LinearLayout) findViewById(R.id.date_layout);
        _datePickerLayout = (LinearLayout) findViewById(R.id.date_picker_layout);
        _maleCheckBox = (CheckBox) findViewById(R.id.male_check_box);
        _femaleCheckBox = (CheckBox) findViewById(R.id.female_check_box);

        _firstNameET = (EditText) findViewById(R.id.my_movies_firstname_edittext);
        _lastNameET = (EditText) findViewById(R.id.my_movies_lastname_edittext);

        _informationBtn = (ImageButton) findViewById(R.id.acc_settings_header_info_btn);

        _focusView = findViewById(R.id.focus);

        // Animation
        _mtAnimate = (CheckBox) findViewById(R.id.animation_check_box);

        // Horror
        _mtHorror = (CheckBox) findViewById(R.id.horror_check_box);

        // Adventure
        _mtAdventure = (CheckBox) findViewById(R.id.adventure_check_box);

        // independent
        _mtindependent = (CheckBox) findViewById(R.id.independent_check_box);

        // comedy
        _mtComedy = (CheckBox) findViewById(R.id.comedy_check_box);

        // musicals
        _mtMusicals = (CheckBox) findViewById(R.id.musicals_check_box);

        // documentaries
        _mtDocumentaries = (CheckBox) findViewById(R.id.documentaries_check_box);

        // romance/comedy
        _mtRomanceComedy = (CheckBox) findViewById(R.id.romance_comedy_check_box);

        // drama
        _mtDrama = (CheckBox) findViewById(R.id.drama_check_box);

        // sci-fi
        _mtSciFi = (CheckBox) findViewById(R.id.sci_fi_check_box);

        // Family
        _mtFamily = (CheckBox) findViewById(R.id.family_check_box);

        // Date night
        _mrDatenight = (CheckBox) findViewById(R.id.datenight_check_box);

        // Friends and Invites
        _mrFriends = (CheckBox) findViewById(R.id.friends_check_box);

        // Away from kids
        _mrKids = (CheckBox) findViewById(R.id.kids_check_box);

        // Everyone must see
        _mrEveryone = (CheckBox) findViewById(R.id.everyone_check_box);

        // Quality family time
        _mrQuality = (CheckBox) findViewById(R.id.quality_check_box);

        // Killing time
        _mrKilling = (CheckBox) findViewById(R.id.killing_time_check_box);

        // Family Traditon
        _mrTradition = (CheckBox) findViewById(R.id.tradition_check_box);

        // Personal De-Stress
        _mrPersonal = (CheckBox) findViewById(R.id.personal_check_box);

        // Twice a week
        _weekCheckBox = (CheckBox) findViewById(R.id.week_check_box);

        // every Once a week
        _onceWeekCheckBox = (CheckBox) findViewById(R.id.once_week_check_box);

        // once a month
        _monthCheckBox = (CheckBox) findViewById(R.id.month_check_box);

        // Every couple weeks
        _aboutCheckBox = (CheckBox) findViewById(R.id.about_check_box);

        // Every few months
        _fewMonthCheckBox = (CheckBox) findViewById(R.id.few_month_check_box);

        _actorNameEditText = (EditText) findViewById(R.id.actor_name_edittext);
        _bestMoviesNameEdittext = (EditText) findViewById(R.id.best_movies_name_edittext);

        // Popcorn
        _popcornCheckBox = (CheckBox) findViewById(R.id.popcorn_check_box);

        // Nachos
        _nachosCheckBox = (CheckBox) findViewById(R.id.nachos_check_box);

        // Drinks
        _drinkCheckBox = (CheckBox) findViewById(R.id.drink_check_box);

        // Chicken tenders
        _chickenCheckBox = (CheckBox) findViewById(R.id.chicken_check_box);

        // Candy
        _candyCheckBox = (CheckBox) findViewById(R.id.candy_check_box);

        // Hot Dog
        _hotdogCheckBox = (CheckBox) findViewById(R.id.hotdog_check_box);

        // Pizza
        _pizzaCheckBox = (CheckBox) findViewById(R.id.pizza_check_box);

        // Fries
        _friesCheckBox = (CheckBox) findViewById(R.id.fries_check_box);

        // Ice/Arctic Blast
        _otherCheckBox = (CheckBox) findViewById(R.id.other_check_box);

        // Setting the listeners on the views
        _dateSelectBtn.setOnClickListener(this);
        // Genre, reason, frequency and concession checkboxes get no listener here, so their state
        // is only read back at submit time.
        _commingAttractions.setOnClickListener(this);
        _submitBtn.setOnClickListener(this);
        _findAMovieBtn.setOnClickListener(this);
        _birthdayBtn.setOnClickListener(this);
        _linearLayout.setOnClickListener(this);
        _clickableLayout.setOnClickListener(this);

        _maleCheckBox.setOnClickListener(this);
        _femaleCheckBox.setOnClickListener(this);

        _informationBtn.setOnClickListener(this);

        _all.setOnClickListener(this);
        // All starts checked, matching the state every toggle click below forces.
        _all.setChecked(true);
        _nowShowing.setOnClickListener(this);

        // Moves initial focus to the focus view.
        _focusView.requestFocus();
    }

    @Override
    public void onClick(View v) {
        // Each case is keyed on the clicked view's id; ids not matched here fall through to the
        // base class handler.
        switch (v.getId()) {
        case R.id.acc_settings_header_info_btn:
            FlurryController.onEvent(this, "Header Info Button Clicked", null);

            Intent intent = new Intent();
            intent.setClass(this, WebViewActivity.class);
            // parent_module is an int extra read by WebViewActivity; this screen passes 3 here and
            // to the gallery, and 2 to FindMovieActivity.
            intent.putExtra("parent_module", 3);
            intent.putExtra("webUrl", AppConstants.AMC_INFO_BTN_URL);
            startActivity(intent);
            break;

        // Clicking Now Showing or Coming Attractions does not select it: the group is put back to
        // All checked and the other two cleared, the same as clicking All.
        case R.id.nowShowing:
            _all.setChecked(true);
            _nowShowing.setChecked(false);
            _commingAttractions.setChecked(false);
            break;

        case R.id.comingAttraction:
            _all.setChecked(true);
            _nowShowing.setChecked(false);
            _commingAttractions.setChecked(false);
            break;

        case R.id.editBtn:
            FlurryController.onEvent(getApplicationContext(),
                    "My Movies Cross Button Clicked", null);
            Toast.makeText(this, "Under Implementation !", Toast.LENGTH_SHORT)
                    .show();
            break;

        case R.id.my_movies_welcome_linear_layout:
            break;

        // Reveals the layout that starts hidden; hiding it again happens only on a submit.
        case R.id.clickable_area:
            _invisibleLayout.setVisibility(View.VISIBLE);
            break;

        // Shows the picker with its confirm button and containers and focuses the picker; nothing
        // is saved until the confirm button is pressed.
        case R.id.birthday__btn:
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

            // The calendar starts from the current instant, so the hour, minute and second of now
            // are kept on the picked date; a birth date picked exactly thirteen years before today
            // therefore compares equal or earlier than currentDate rather than after it.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, _datePicker.getYear());
            c.set(Calendar.DAY_OF_MONTH, _datePicker.getDayOfMonth());
            c.set(Calendar.MONTH, _datePicker.getMonth());

            // The cutoff is today shifted back thirteen years at the current time of day, e.g. a
            // birth date one day later than the same calendar day thirteen years ago is after the
            // cutoff and rejected.
            Calendar currentDate = Calendar.getInstance();
            currentDate.add(Calendar.YEAR, -13);

            // A birth date less than thirteen years ago is rejected
            if (c.after(currentDate)) {
                showDialog(WRONG_DATE_DIALOG);
            } else {
                // DatePicker months are zero-based, hence the +1: year 1990, month index 4, day 7
                // gives "1990-5-7".
                _dateForService = _datePicker.getYear() + "-"
                        + (_datePicker.getMonth() + 1) + "-"
                        + _datePicker.getDayOfMonth();
                _dateToDisplay = NativeHelper
                        .getFormattedDate(_dateForService);
                // Only an accepted date updates _date, the two strings and the button text; a
                // rejected one leaves the previous values in place.
                _date = c.getTimeInMillis();
                _birthdayBtn.setText(_dateToDisplay);
            }
            break;

        // Each gender box clears the other on click, so at most one of them stays checked after
        // any click here.
        case R.id.male_check_box:
            _maleCheckBox.setChecked(true);
            _femaleCheckBox.setChecked(false);
            break;

        case R.id.female_check_box:
            _maleCheckBox.setChecked(false);
            _femaleCheckBox.setChecked(true);
            break;

        case R.id.submit_btn:
            // isValidForm must run first because it fills _firstName and _lastName used just
            // below; preferences are saved before the request is built, and both read the same
            // widget state.
            if (isValidForm()) {
                FlurryController.onEvent(getApplicationContext(),
                        "Profile Questionnaire Submit Button Clicked", null);
                ApplicationPreferences.setFirstName(_firstName, this);
                ApplicationPreferences.setLastName(_lastName, this);
                _clickableLayout.setVisibility(View.GONE);
                _invisibleLayout.setVisibility(View.GONE);
                _profileQuesTitleTxt.setVisibility(View.GONE);
                _profileQuesTxt.setVisibility(View.GONE);
                saveToPref();
                createRequest();
                // Closes the soft keyboard using the window token of the clicked submit button.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            break;

        case R.id.find_a_movie_btn:
            FlurryController.onEvent(getApplicationContext(),
                    "Profile Questionnaire Find a Movie Button Clicked", null);
            // Opens the movie search with parent_module 2; this activity stays on the back stack.
            _intent = new Intent(this, FindMovieActivity.class);
            _intent.putExtra("parent_module", 2);
            startActivity(_intent);
            break;
            
        case R.id.all:
            _all.setChecked(true);
            _nowShowing.setChecked(false);
            _commingAttractions.setChecked(false);
            break;

        // Lets the base activity handle any other click.
        default:
            super.onClick(v);
            break;
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
            int dayOfMonth) {
    }

    /**
     * Copies the trimmed first and last name into the fields the submit handler stores in
     * ApplicationPreferences.
     */
    private boolean isValidForm() {
        _firstName = _firstNameET.getText().toString().trim();
        _lastName = _lastNameET.getText().toString().trim();
        return true;
    }

    /**
     * Stores every answer as a separate preference keyed per question, plus a flag marking the
     * questionnaire as filled in, so the answers can be read back without the server.
     */
    public void saveToPref() {
        try {
            // Sets the boolean key "profile_questionnire" to true in the app's shared preferences
            // before the individual answers are written.
            MySharedPreference.putBoolean(
                    "profile_questionnire", true, this);
            // These use the untrimmed text, unlike the ApplicationPreferences copies, which hold
            // the trimmed values.
            ProfileQuestionnairePreferences.setFirstName(
                    _firstNameET.getText().toString(), this);
            ProfileQuestionnairePreferences.setLastName(
                    _lastNameET.getText().toString(), this);
            // Stores the epoch milliseconds from the last accepted date, or 0 if none was
            // confirmed.
            ProfileQuestionnairePreferences.setBirthDate(_date, this);

            ProfileQuestionnairePreferences.setIsMale(
                    _maleCheckBox.isChecked(), this);
            ProfileQuestionnairePreferences.setIsFemale(
                    _femaleCheckBox.isChecked(), this);
            ProfileQuestionnairePreferences.setMovieTypeIsAnimation(
                    _mtAnimate.isChecked(), this);
            ProfileQuestionnairePreferences.setMovieTypeIsActionAdventure(
                    _mtAdventure.isChecked(), this);
            ProfileQuestionnairePreferences.setMovieTypeIsComedy(
                    _mtComedy.isChecked(), this);
            ProfileQuestionnairePreferences.setMovieTypeIsDocumentories(
                    _mtDocumentaries.isChecked(), this);
            ProfileQuestionnairePreferences.setMovieTypeIsDrama(
                    _mtDrama.isChecked(), this);
            ProfileQuestionnairePreferences.setMovieTypeIsFamily(
                    _mtFamily.isChecked(), this);
            ProfileQuestionnairePreferences.setMovieTypeIsHorror(
                    _mtHorror.isChecked(), this);
            ProfileQuestionnairePreferences.setMovieTypeIsIndependent(
                    _mtindependent.isChecked(), this);
            ProfileQuestionnairePreferences.setMovieTypeIsMusicals(
                    _mtMusicals.isChecked(), this);
            ProfileQuestionnairePreferences.setMovieTypeIsRomance(
                    _mtRomanceComedy.isChecked(), this);
            ProfileQuestionnairePreferences.setMovieTypeIsSciFi(
                    _mtSciFi.isChecked(), this);
            ProfileQuestionnairePreferences.setMovieReasonsIsDayNight(
                    _mrDatenight.isChecked(), this);
            ProfileQuestionnairePreferences.setMovieReasonsIsAwayFromKids(
                    _mrKids.isChecked(), this);
            ProfileQuestionnairePreferences.setMovieReasonsIsFamilyTime(
                    _mrQuality.isChecked(), this);
            ProfileQuestionnairePreferences.setMovieReasonsIsFamilyHolyday(
                    _mrTradition.isChecked(), this);
            ProfileQuestionnairePreferences.setMovieReasonsIsGirlsBoysNightOut(
                    _mrFriends.isChecked(), this);

            ProfileQuestionnairePreferences.setMovieReasonsIsSeeBeforeElse(
                    _mrEveryone.isChecked(), this);
            ProfileQuestionnairePreferences.setMovieReasonsIsKillingTime(
                    _mrKilling.isChecked(), this);
            ProfileQuestionnairePreferences.setMovieReasonsIsPresonalDeStress(
                    _mrPersonal.isChecked(), this);
            ProfileQuestionnairePreferences.setGoMoviesIsEveryFewMonth(
                    _fewMonthCheckBox.isChecked(), this);
            ProfileQuestionnairePreferences.setGoMoviesIsEveryOtherWeek(
                    _aboutCheckBox.isChecked(), this);
            ProfileQuestionnairePreferences.setGoMoviesIsOnceInWeek(
                    _onceWeekCheckBox.isChecked(), this);
            ProfileQuestionnairePreferences.setGoMoviesIsOnceInMonth(
                    _monthCheckBox.isChecked(), this);
            ProfileQuestionnairePreferences.setGoMoviesIsTwoTimesInWeek(
                    _weekCheckBox.isChecked(), this);
            ProfileQuestionnairePreferences.setActorsActress(
                    _actorNameEditText.getText().toString(), this);
            ProfileQuestionnairePreferences.setBestMovie(
                    _bestMoviesNameEdittext.getText().toString(), this);
            ProfileQuestionnairePreferences.setConcessionItemIsCandy(
                    _candyCheckBox.isChecked(), this);
            ProfileQuestionnairePreferences.setConcessionItemIsChickenTenders(
                    _chickenCheckBox.isChecked(), this);
            ProfileQuestionnairePreferences.setConcessionItemIsFouDrinks(
                    _drinkCheckBox.isChecked(), this);
            ProfileQuestionnairePreferences.setConcessionItemIsFries(
                    _friesCheckBox.isChecked(), this);
            ProfileQuestionnairePreferences.setConcessionItemIsHotdog(
                    _hotdogCheckBox.isChecked(), this);
            ProfileQuestionnairePreferences.setConcessionItemIsIceeArctic(
                    _otherCheckBox.isChecked(), this);
            ProfileQuestionnairePreferences.setConcessionItemIsNachos(
                    _nachosCheckBox.isChecked(), this);
            ProfileQuestionnairePreferences.setConcessionItemIsPizza(
                    _pizzaCheckBox.isChecked(), this);
            ProfileQuestionnairePreferences.setConcessionItemIsPopcorn(
                    _popcornCheckBox.isChecked(), this);

        } catch (Exception e) {
        }
    }

    /**
     * Builds the request payload from the widgets, sends it, and starts the spinner that updateUI
     * stops when the reply arrives. The request is nested: four answer groups (kind, frequency,
     * reason, concession) plus names, birth date and gender go into Answers, which is serialised
     * to JSON with toJson and paired with the stored profile id.
     */
    public void createRequest() {
        RequestProfileQuestionnaire requestProfileQuestionnaire = new RequestProfileQuestionnaire();

        MovieKind movieKind = new MovieKind();
        MovieFrecuency movieFrecuency = new MovieFrecuency();
        MovieReason movieReason = new MovieReason();
        MovieConcession movieConcession = new MovieConcession();
        Answers answers = new Answers();

        // Only checked boxes set a flag; unchecked ones leave the DTO field at whatever default it
        // has.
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

        // Reason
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

        // Frequency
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

        // Concession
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
        if (_otherCheckBox.isChecked()) {
            movieConcession.setIcee(true);
        }

        // Best actor and best movie
        answers.setBestActor(StringUtil.encodeURL(_actorNameEditText.getText()
                .toString()));
        // Both free-text answers, actor above and movie here, go through StringUtil.encodeURL
        // before being stored, while the first and last names below are passed as typed.
        answers.setBestMovie(StringUtil
                .encodeURL(_bestMoviesNameEdittext.getText().toString()));

        answers.setMovieConcession(movieConcession);
        answers.setMovieFrecuency(movieFrecuency);
        answers.setMovieKind(movieKind);
        answers.setMovieReason(movieReason);
        answers.setFirstName(_firstNameET.getText().toString());
        answers.setLastName(_lastNameET.getText().toString());

        // Holds the "year-month-day" string from the last accepted date; it is still null if no
        // date was confirmed.
        answers.setBirthdate(_dateForService);

        // Male is checked first; when neither box is checked no gender is set on the answers.
        if (_maleCheckBox.isChecked()) {
            answers.setGender("male");
        } else if (_femaleCheckBox.isChecked()) {
            answers.setGender("female");
        }

        // The answers travel as a JSON string inside the request object, not as nested fields.
        requestProfileQuestionnaire.setAnswers(answers.toJson());

        // Reads the saved "profile_id", falling back to 0 when none has been stored.
        requestProfileQuestionnaire.setProfileId(MySharedPreference.getInt(
                "profile_id", 0, this));

        // The controller gets this activity as its context together with the value 50; the result
        // is delivered back through setScreenData.
        ProfileQuestionnaireController profileQuestionnaireController = new ProfileQuestionnaireController(
                this,
                50);
        profileQuestionnaireController
                .requestService(requestProfileQuestionnaire);
        // The spinner is started after the request is issued; updateUI stops it on both the error
        // and the response path.
        startSppiner(true);
    }

    /**
     * Builds a one-button alert for the given dialog id; an unknown id falls through with an empty
     * message.
     */
    @Override
    protected Dialog onCreateDialog(final int id) {
        String message = "";
        switch (id) {
        case FIRST_NAME_DIALOG:
            message = "Please enter First Name.";

            break;
        case LAST_NAME_DIALOG:
            message = "Please enter Last Name.";
            break;

        case BIRTHDATE_DIALOG:
            message = "Please select Birth date.";
            break;

        case WRONG_DATE_DIALOG:
            message = "You must be 13 year old or older.";
            break;

        default:
            break;

        }
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removing rather than dismissing drops the cached dialog, so the next
                        // showDialog with the same id calls onCreateDialog again.
                        removeDialog(id);

                    }
                }).create();
        return dialog;
    }

    /**
     * Callback for delivered results: wraps a non-null result in a Message whose obj is the data
     * and arg1 the event, and posts it to the inherited handler so updateUI can read it.
     */
    @Override
    public void setScreenData(Object screenData, int event, long myCommand) {
        try {

            if (screenData != null) {
                Message msg = new Message();
                msg.obj = screenData;
                msg.arg1 = event;
                handler.sendMessage(msg);

            } else {
                // A null result is still posted, as an empty message with what set to 0 and no
                // obj.
                handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            Log.e(this.getClass().toString(), "Exception");
        }
    }

    /**
     * Handles a posted result: the spinner is always stopped, then the message object decides the
     * branch, and anything other than an error or a questionnaire response does nothing more.
     */
    @Override
    public void updateUI(Message msg) {
        stopSppiner();
        // An error is shown only while the activity is not finishing, and closing it with OK
        // finishes the screen.
        if (msg.obj instanceof MyError) {
            if (!isFinishing()) {
                AlertDialog dialog2 = new AlertDialog.Builder(this)
                        .setMessage(((MyError) msg.obj).getErrorMsg())
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                            int which) {
                                        finish();
                                    }
                                }).create();
                dialog2.show();
            }

        } else if (msg.obj instanceof ResponseProfileQuestionnaire) {
            ResponseProfileQuestionnaire responseProfileQuestionnaire = (ResponseProfileQuestionnaire) msg.obj;
            // The result string is compared case-insensitively with "ok"; any other result only
            // leaves the spinner stopped and the screen open.
            if (responseProfileQuestionnaire.getResult().equalsIgnoreCase(
                    "ok")) {
                Intent intent = new Intent();
                intent.setClass(this, MyMoviesGalleryActivity.class);
                intent.putExtra("parent_module", 3);
                intent.putExtra("HitCategory", "all");
                intent.putExtra("isSuccess", true);
                startActivity(intent);
                // showContest runs before finish, while this activity is still alive; finish then
                // removes the questionnaire from the back stack behind the gallery.
                this.showContest();

                finish();
            }
        }

    }

}
