/*
 * Shows one movie's details screen. onCreate reads the movie id and flags from the launching
 * intent, requests the details as service 11, and builds the poster view and buttons while a
 * spinner runs. Results come back through setScreenData, which wraps each one in a Message for the
 * inherited handler. updateUI then fills the layout from the details response, or reacts to add
 * (7), remove (16) or error messages. The add/remove button toggles the movie in the user's list
 * behind a profile questionnaire prompt, and playing a trailer may set a contest flag that
 * onResume turns into showContest once the user returns.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.bellevik.controllers.AddToMyMoviesController;
import com.bellevik.controllers.FlurryController;
import com.bellevik.controllers.GetMovieDetailsController;
import com.bellevik.controllers.RemoveMyMovieController;
import com.bellevik.dto.addtomymovie.RequestAddToMyMovie;
import com.bellevik.dto.getmoviedetails.RequestGetMovieDetails;
import com.bellevik.dto.getmoviedetails.ResponseGetMovieDetails;
import com.bellevik.dto.removemymovie.RequestRemoveMyMovie;
import com.bellevik.pref.ContestActionPreference;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.logger.Logger;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.ui.widgets.WebImageView;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.HashMap;

public class MovieDetailsActivity extends BaseMainActivity {

	private WebImageView _webImageView;

	private LinearLayout _completeDataLayout, _userViewsCriticsLayout;
	private Drawable _progressDrawable, _errorDrawable;
	private ResponseGetMovieDetails _responseMovieDetail;
	/**
	 * Taken from the intent extra and trimmed, or "1" when that extra is missing or blank. It is
	 * sent with the details, add and remove requests and with the showtimes intent.
	 */
	private String _movieID;
	/**
	 * Set from the details response title, so it stays null until that response arrives.
	 */
	private String _movieName;
	private FrameLayout _imageFrameLayout;
	private Button _showtimeBtn, _addToMoviesBtn, _trailerBtn;
	private TextView _movieTitle, _movieDuration, _movieRelease,
			_userPercentage, _criticsPercentage, _synopsisDetail, _releaseTxt,
			_userTxt, _criticsTxt, _slash;
	/**
	 * Holds the formatted release date from the last details response, or the empty string before
	 * one arrives.
	 */
	private String releaseDate = "";
	/**
	 * Starts from the intent's "isMyMovie" extra and is then overwritten by the details response
	 * and by each successful add or remove. It decides whether the button adds or removes.
	 */
	private boolean _isMyMovie;

	/**
	 * When true, the ratings row and the showtimes button are hidden.
	 */
	private boolean isCommingAttractionRowClick;
	private SpannableString _spannableString;
	/**
	 * Set when a played trailer matches the stored contest trailer value, and consumed by
	 * onResume.
	 */
	private boolean mTrailerClicked;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		setContentView(R.layout.movie_details);

		super.onCreate(savedInstanceState);

		_completeDataLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		_userViewsCriticsLayout = (LinearLayout) findViewById(R.id.UserViews);
		
		_showtimeBtn = (Button) findViewById(R.id.findShowTimeBtn);
		_progressDrawable = getResources().getDrawable(
				R.drawable.loading_medium);
		_errorDrawable = getResources()
				.getDrawable(R.drawable.list_no_image_medium);

		
		try
		{
		// Any exception here, such as missing extras, is swallowed, which leaves _movieID null and
		// _isMyMovie false.
		_movieID = getIntent().getExtras().getString(
				"movie_id_intent_key").trim();
		_isMyMovie = getIntent().getExtras().getBoolean("isMyMovie");
		} catch (Exception ex) {}
		
		// A missing or blank id falls back to "1", so the request below always carries some id.
		if (Text.isNull(_movieID))
			_movieID = "1";

		isCommingAttractionRowClick = getIntent().getExtras().getBoolean(
				"IsCommingAttraction_intent_key");
		
		if (isCommingAttractionRowClick){
			_userViewsCriticsLayout.setVisibility(View.GONE);
			_showtimeBtn.setVisibility(View.GONE);
		}

		// 11 is the service id handed back as serviceID. updateUI recognises the details result by
		// its type, not by this number.
		GetMovieDetailsController movieDetailController = new GetMovieDetailsController(
				this, 11);

		RequestGetMovieDetails requestGetMovieDetails = new RequestGetMovieDetails();
		requestGetMovieDetails.setMovieId(_movieID);
		// The profile id defaults to 0 when none is stored.
		requestGetMovieDetails
		.setProfileId(MySharedPreference.getInt("profile_id", 0, this));
		
		
		movieDetailController.requestService(requestGetMovieDetails);

		_imageFrameLayout = (FrameLayout) findViewById(R.id.movieImage);
		// The image view is created with no URL; updateUI sets the poster URL and loads it once
		// details arrive. It is added at index 0, so it is drawn beneath the frame's other
		// children.
		_webImageView = new WebImageView(this, null, _progressDrawable,
				_errorDrawable, false);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		lp.gravity = Gravity.CENTER;
		_webImageView.setLayoutParams(lp);
		_imageFrameLayout.addView(_webImageView, 0);

		_addToMoviesBtn = (Button) findViewById(R.id.addToMoviesBtn);
		_addToMoviesBtn.setOnClickListener(this);

		_showtimeBtn.setOnClickListener(this);
		
		_trailerBtn = (Button) findViewById(R.id.playTrialBtn);

		_trailerBtn.setOnClickListener(this);

		_movieTitle = (TextView) findViewById(R.id.movieTitle);
		_movieDuration = (TextView) findViewById(R.id.movieDuration);
		_movieRelease = (TextView) findViewById(R.id.movieRealese);
		_userPercentage = (TextView) findViewById(R.id.userPercentage);
		_criticsPercentage = (TextView) findViewById(R.id.criticsPercentage);
		_synopsisDetail = (TextView) findViewById(R.id.synopsisDetail);
		_releaseTxt = (TextView) findViewById(R.id.realeseTxt);
		_userTxt = (TextView) findViewById(R.id.user);
		_criticsTxt = (TextView) findViewById(R.id.criticsViews);
		_slash = (TextView) findViewById(R.id.userSlash);

		View accountSettingLinearLayOut = findViewById(R.id.acc_settings_header_info_btn);
		accountSettingLinearLayOut.setOnClickListener(this);

		// The spinner runs until updateUI hides it, which it does on every message it handles.
		startSppiner(true);
	}

	@Override
	public void onClick(View v) {
		// One Intent is built up front and used by both the info branch and the showtimes branch.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.acc_settings_header_info_btn:
			FlurryController.onEvent(this, "Header Info Button Clicked", null);
			intent.setClass(this, WebViewActivity.class);
			intent.putExtra("parent_module", getIntent().getExtras()
					.getInt("parent_module"));
			intent.putExtra("webUrl", AppConstants.AMC_INFO_BTN_URL);
			startActivity(intent);

			break;
		case R.id.addToMoviesBtn:
			// When the profile isn't filled, isProfileFilled shows its dialog and returns false,
			// and the dialog's buttons send the add or remove request themselves. Nothing is sent
			// from here in that case.
			if (isProfileFilled()) {
				// _isMyMovie picks the action: add when the movie isn't in the list, remove when
				// it is. The analytics event is logged only once the title is known.
				if (!_isMyMovie) {
					if (_responseMovieDetail != null) {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("Movie Name",
								_responseMovieDetail.getTitle());
						FlurryController.onEvent(this,
								"Add To My Movie Button Clicked",
								map);
					}
					requestAddToMyMovies();
				} else {

					if (_responseMovieDetail != null) {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("Movie Name",
								_responseMovieDetail.getTitle());
						FlurryController.onEvent(this,
								"Remove Movie Button Clicked",
								map);
					}

					requestRemoveMyMovies();
				}
			}

			break;

		case R.id.playTrialBtn:

			// _responseMovieDetail is null until the details response arrives, so a tap before
			// then does nothing.
			if (_responseMovieDetail == null)
				break;
			String url = _responseMovieDetail.getTrailerUrl();

			if (!Text.isNull(url)) {

				// Add a scheme when the trailer URL has none
				if (!url.startsWith("http://") && !url.startsWith("https://"))
					url = "http://" + url;

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("URL For Play Trailer", url);
				FlurryController.onEvent(this, "Play Trailer Button Clicked",
						map);
				
				// The contest stores a movie id as its trailer value. When that value matches this
				// movie, ignoring case, the trailer counts toward the contest and onResume shows
				// the contest when the user returns.
				if (ContestActionPreference.getTrailerValue(this)
						.equalsIgnoreCase(_movieID)) {
					mTrailerClicked = true;
					ContestActionPreference.setTrailerStatus(this, true);
				}

				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), "video/*");
				startActivity(i);
			}

			break;

		case R.id.findShowTimeBtn:
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("Movie Name",
					_movieName);
			FlurryController.onEvent(this, "Find ShowTimes Button Clicked", map);
				
			// The image URL and parent module come from this screen's own launch intent. The
			// parent_module read is wrapped so that a failure there still opens showtimes.
			String mImaeUrl = getIntent().getExtras().getString(
					"ImageUrl");

			intent.setClass(this, MovieShowtimesActivity.class);
			intent.putExtra("parentClass",
					"MovieDetailsActivity");
			intent.putExtra("ImageUrl", mImaeUrl);
			try {
			intent.putExtra("parent_module", getIntent().getExtras()
					.getInt("parent_module"));
			} catch(Exception ex){}
			intent.putExtra("movie_id_intent_key", _movieID);
			
			
			startActivity(intent);
			break;

		default:
			super.onClick(v);
		}
	}

	/**
	 * Turns each service result into a Message for the handler. A details response carries its
	 * serviceID in arg1, non-null results for services 7 (add) and 16 (remove) carry that id, and
	 * any other MyError goes with arg1 0. The 7 and 16 tests come first, so an error from those
	 * services keeps its service id; updateUI checks for MyError before arg1, so it still shows as
	 * an error. Null results from other services are dropped.
	 */
	@Override
	public void setScreenData(Object obj, int serviceID, long serviceTime) {
		try {
			if (obj instanceof ResponseGetMovieDetails) {

				Message message = new Message();
				message.obj = obj;
				message.arg1 = serviceID;
				handler.sendMessage(message);
			} else if (serviceID == 7
					&& obj != null) {
				Message message = new Message();
				message.obj = obj;
				message.arg1 = 7;
				handler.sendMessage(message);
			} else if (serviceID == 16
					&& obj != null) {
				Message message = new Message();
				message.obj = obj;
				message.arg1 = 16;
				handler.sendMessage(message);
			}else if (obj instanceof MyError) {

				Message message = new Message();
				message.obj = obj;
				handler.sendMessage(message);
			}
		} catch (Exception e) {
			Log.e(getClass().toString(), "Exception");
		}
	}

	/**
	 * Hides the spinner, then branches in this order: error dialog, full details fill, then the
	 * add and remove confirmations. The type tests run before the arg1 tests.
	 */
	@Override
	public void updateUI(Message msg) {
		hideSppiner();
		if (msg.obj instanceof MyError) {
			// The dialog is skipped if the activity is already finishing. Its OK button closes the
			// screen, since there are no details to show.
			if(!isFinishing()){
			new AlertDialog.Builder(this)
			.setMessage(((MyError) msg.obj).getErrorMsg())
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			}).create().show();
			}
		} else if (msg.obj instanceof ResponseGetMovieDetails) {
			 _responseMovieDetail = (ResponseGetMovieDetails) msg.obj;
			
			 
			 String trailerUrl = _responseMovieDetail.getTrailerUrl();
			 
			 // The trailer button is shown only when the response has a URL, which matches the
			 // check in onClick.
			 if (Text.isNull(trailerUrl)){
				 _trailerBtn.setVisibility(View.GONE);
			 }
			 else{
				 _trailerBtn.setVisibility(View.VISIBLE);
			 }
			 
			 
			
			 _webImageView.setImageUrl(_responseMovieDetail
			 .getOneSheetImageURL());
			 
			try {
				_webImageView.loadImage();
			} catch (IllegalStateException e) {
				Logger.easyLog("Image loader throws IllegalStateException", e);
			}
			   // The server's membership flag replaces the one from the intent, and the button's
			   // label and background follow it.
			   _isMyMovie = _responseMovieDetail.isMyMovie();
			   if (_isMyMovie) 
			   {
				 _addToMoviesBtn.setBackgroundResource(R.drawable.fifth_remove_movie_btn_selector);
				 _addToMoviesBtn.setText("Remove Movie");
			   } else {
				 
			 	 _addToMoviesBtn.setBackgroundResource(R.drawable.fifth_add_to_my_movies_btn_selector);
				 _addToMoviesBtn.setText("Add to My Movies");
			
			  }
			
			  _movieName = _responseMovieDetail.getTitle();
			
			 if (Text.isNull(_movieName)) 
			 {
			   _movieTitle.setVisibility(View.INVISIBLE);
			 }
			 else 
			 {
				_movieTitle.setText(_movieName);
			 }
			
			 int duration = _responseMovieDetail.getFeatureLength();
			
			 String rating = _responseMovieDetail.getmPAARating();
			
			 // Rating and length are combined when both exist: rating "PG-13" with length 120
			 // gives "PG-13 / " followed by NativeHelper's formatting of 120. With only one of
			 // them, that one is shown alone; with neither, the text is "No Rating".
			 String formatedTime = "No Rating";
		    if (!Text.isNull(rating) && duration != 0)
		    {
				formatedTime = rating
						+ " / " + NativeHelper.getFomattedTime(duration);
			} else if (!Text.isNull(_responseMovieDetail.getmPAARating())) {
				formatedTime = rating;
			} else if (duration != 0) {
				formatedTime = NativeHelper.getFomattedTime(duration);
			} 
			
			 _movieDuration.setText(formatedTime);
			
			 releaseDate = _responseMovieDetail.getReleaseDate();
			 releaseDate = NativeHelper.getFormattedDate(releaseDate);

			 // If the formatted date is empty, both the date and its label are hidden.
			 if (Text.isNull(releaseDate)) 
			 {
			   _movieRelease.setVisibility(View.INVISIBLE);
			   _releaseTxt.setVisibility(View.INVISIBLE);
			 }
			 else 
			 {
				_movieRelease.setText(releaseDate);
			  } 
			    String userPercentageStr = "";
				String criticsPercentageStr = "";
	
				// Scores become strings by appending them to "". Without a ratings object both
				// strings stay empty and the whole ratings row is hidden. Otherwise the cases
				// below hide whichever side is empty; scores 85 and 70 show "85%" and " 70%", with
				// a leading space on the critics figure.
				if (_responseMovieDetail.getRatings() != null) {
					userPercentageStr = _responseMovieDetail.getRatings()
							.getAudienceScore() + "";
					criticsPercentageStr = _responseMovieDetail.getRatings()
							.getCriticsScore() + "";
				}
			  
			  if (Text.isNull(userPercentageStr) && Text.isNull(criticsPercentageStr)) 
			  {
				  _userPercentage.setVisibility(View.INVISIBLE);
				  _userTxt.setVisibility(View.INVISIBLE);
				  _slash.setVisibility(View.INVISIBLE); 
				  _criticsPercentage.setVisibility(View.INVISIBLE); 
				  _criticsTxt.setVisibility(View.INVISIBLE); 
			  }
			  else if (Text.isNull(userPercentageStr)) 
			  {
				  _userPercentage.setVisibility(View.INVISIBLE);
				  _userTxt.setVisibility(View.INVISIBLE); 
				  _slash.setVisibility(View.INVISIBLE); 
				  _criticsPercentage.setText(criticsPercentageStr + "%"); 
			  } 
			  else if ( Text.isNull(criticsPercentageStr)) 
			  {
				  _userPercentage.setText(userPercentageStr + "%");
				  _slash.setVisibility(View.INVISIBLE); 
				  _criticsPercentage.setVisibility(View.INVISIBLE); 
				  _criticsTxt.setVisibility(View.INVISIBLE); 
			  } 
			  else 
			  {
				  _userPercentage.setText(userPercentageStr + "%"); 
				  _criticsPercentage.setText(" "+ criticsPercentageStr + "%"); 
			  }
			
			TextView starMovieTxt = (TextView) findViewById(R.id.movieStarring);
			
			String starringActorsStr = NativeHelper
			.getFormattedString(_responseMovieDetail.getStarringActorsArray());
			_spannableString = new SpannableString(
					"Starring - " + starringActorsStr);
			// Bold the "Starring -" label
			_spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),0, 10,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// An empty actor list hides the line rather than showing the bare bold label.
			if (Text.isNull(starringActorsStr)) {
				starMovieTxt.setVisibility(View.GONE);
			} else {
				starMovieTxt.setText(_spannableString);
			}
			
			TextView movieTypeTxt = (TextView) findViewById(R.id.movieType);
			String movieTypeStr = NativeHelper
			.getFormattedString(_responseMovieDetail.getGenreArray());
			if (Text.isNull(movieTypeStr)) {
				movieTypeTxt.setVisibility(View.GONE);
			} else {
				movieTypeTxt.setText(movieTypeStr);
			}
			// The divider is removed only when both the actors line and the genre line are gone.
			if (Text.isNull(starringActorsStr) && Text.isNull(movieTypeStr)) {
			findViewById(R.id.bgLine2).setVisibility(View.GONE);
			}
			
			 String  synoShortDetail = _responseMovieDetail.getSynopsis();
			
			  
			    if (Text.isNull(synoShortDetail)) 
			    {
			   _synopsisDetail.setText("Synopsis not Available.");
			   } else {
			 _synopsisDetail.setText(synoShortDetail);
			  }
			  // Logs the viewed movie's name once for each details response.
			  HashMap<String, String> map = new HashMap<String, String>();
			  map.put("Movie Name",_movieName);
			  FlurryController.onEvent(this,"Movie Name",map);
			
			// The content layout is revealed only after every field above has been set.
			_completeDataLayout.setVisibility(View.VISIBLE);
		}
		else if (msg.arg1 == 7)
		{
			// The add succeeded, so the screen switches to the remove state, keeps the response
			// flag in step and offers the contest.
			FlurryController.onEvent(this, "Movie Added Successfully", null);
			_isMyMovie = true;
			// Keeps the cached response in step with _isMyMovie.
			if (_responseMovieDetail != null)
				_responseMovieDetail.setMyMovie(_isMyMovie);
			_addToMoviesBtn.setBackgroundResource(R.drawable.fifth_remove_movie_btn_selector);
			_addToMoviesBtn.setText("Remove Movie");
			Toast.makeText(this,"Movie added successfully", Toast.LENGTH_SHORT).show();
			
			showContest();
		} 
		else if (msg.arg1 == 16)
		{
			// The remove succeeded, so the screen goes back to the add state. No contest is
			// offered here.
			FlurryController.onEvent(this,"My Movie Removed Successfully", null);
			_isMyMovie = false;
			if (_responseMovieDetail != null)
				_responseMovieDetail.setMyMovie(_isMyMovie);
			_addToMoviesBtn.setBackgroundResource(R.drawable.fifth_add_to_my_movies_btn_selector);
			_addToMoviesBtn.setText("Add to My Movies");
			Toast.makeText(this,"Movie removed successfully", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Reads the stored questionnaire flag, default false. When it is false, this shows a
	 * three-button dialog and returns false, and each button sends the pending add or remove
	 * itself. "Yes" also opens the profile screen with parent_module 3. "Remind me Later" leaves
	 * the flag false, so the prompt returns on the next tap. "No" stores true, so later taps skip
	 * the prompt.
	 */
	public boolean isProfileFilled() {
		
		boolean isProfileFilled =  MySharedPreference.getBoolean(
                "profile_questionnire", false,this);
		if (!isProfileFilled) {
			    
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setMessage("It looks like you haven't filled out your profile questionnaire! Do you want to fill it out now?");
			alertDialog.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Uses the current flag, which is set even before the details
							// arrive.
							if (_isMyMovie) {
								requestRemoveMyMovies();
							} else {
								requestAddToMyMovies();
							}
							Intent intent = new Intent();
							intent.setClass(MovieDetailsActivity.this, MovieProfileActivity.class);
							intent.putExtra("parent_module", 3);
							startActivity(intent);
						}
					});
			alertDialog.setNeutralButton("Remind me Later", new DialogInterface.OnClickListener() 
			{
			 public void onClick(DialogInterface dialog, int which) 
			 {
				 Log.e("AlertDialog",dialog +" " + which);
				 dialog.dismiss();
				 if(_isMyMovie){
					 requestRemoveMyMovies();
				 }else{
					 requestAddToMyMovies();
				 }
			 }
			}); 
			alertDialog.setNegativeButton("No",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					MySharedPreference.putBoolean("profile_questionnire",true, MovieDetailsActivity.this);
					dialog.dismiss();
					if(_isMyMovie){
						requestRemoveMyMovies();
					}else{
						requestAddToMyMovies();
					}

				}
			});
			alertDialog.create();
			alertDialog.show();
		}
		return isProfileFilled;
	}
	
	/**
	 * Service id 7 sends the result through setScreenData to updateUI's add branch. The profile id
	 * defaults to 0, and the device id comes from NativeHelper.getIMEI. The spinner stays up until
	 * a result message arrives.
	 */
	public void requestAddToMyMovies()
	{
		AddToMyMoviesController _myMoviesController = new AddToMyMoviesController(
				this, 7);

		RequestAddToMyMovie requestMyMovies = new RequestAddToMyMovie();
		requestMyMovies.setProfileID(MySharedPreference.getInt("profile_id", 0,this));
		requestMyMovies.setDeviceID(NativeHelper.getIMEI(this));
		requestMyMovies.setMovieID(_movieID);

		_myMoviesController.requestService(requestMyMovies);
		showSppiner();
	}
	
	/**
	 * Same steps as requestAddToMyMovies, but with service id 16 so the result reaches the remove
	 * branch.
	 */
	public void requestRemoveMyMovies(){
      RemoveMyMovieController _removeMyMovieController = new RemoveMyMovieController(
				this, 16);

		RequestRemoveMyMovie requestRemoveMyMovie = new RequestRemoveMyMovie();
		requestRemoveMyMovie.setProfileID(MySharedPreference.getInt("profile_id", 0,this));
		requestRemoveMyMovie.setDeviceID(NativeHelper.getIMEI(this));
		requestRemoveMyMovie.setMovieID(_movieID);

		_removeMyMovieController.requestService(requestRemoveMyMovie);
		showSppiner();
	}

	/**
	 * Runs when the user comes back, for example from the trailer player. The flag is cleared
	 * first, so the contest shows only once per matching trailer tap.
	 */
	@Override
	protected void onResume() {

		 super.onResume();
		 if (mTrailerClicked){
	            mTrailerClicked = false;
	            showContest();
	        }
	}

	/**
	 * If the details haven't arrived yet, the null response throws, the exception is caught, and
	 * the full-image screen opens with an empty URL.
	 */
	public void onSheetClick(View v){
		String ImageUrl="";

		try{
			ImageUrl = _responseMovieDetail.getOneSheetImageURLBig();
		}catch(Exception e)
		{
			Log.e("Error in onSheetClick",e.getMessage());
		}

		Intent intent=new Intent();
		
		intent.setClass(this, MovieFullImageActivity.class);		
		intent.putExtra("ImageUrl", ImageUrl);
		startActivity(intent);
	}
	
	
}
