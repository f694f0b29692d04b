/*
 * Shows a looping, self-scrolling gallery of movies for one category and lets the user add a movie
 * to their saved list or remove it. onCreate sets up the three category toggles, reads the
 * category and a success flag from the intent, and sends a browse request. Controller replies
 * arrive in setScreenData, which wraps them in a Message for the inherited handler, and updateUI
 * acts on the message's object type and id. Picking a category first asks whether the profile has
 * saved movies in it: if it does, this screen closes and opens the grid screen, and if not, the
 * gallery reloads. A Runnable flings the gallery every five seconds until the gallery is touched,
 * and onDestroy cancels it.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.bellevik.controllers.AddToMyMoviesController;
import com.bellevik.controllers.BrowseMoviesController;
import com.bellevik.controllers.BrowseMyMoviesController;
import com.bellevik.controllers.FlurryController;
import com.bellevik.controllers.RemoveMyMovieController;
import com.bellevik.dto.addtomymovie.RequestAddToMyMovie;
import com.bellevik.dto.browsemovies.Data;
import com.bellevik.dto.browsemovies.RequestBrowseMovies;
import com.bellevik.dto.browsemovies.ResponseBrowseMovies;
import com.bellevik.dto.browsemymovies.RequestBrowseMyMovies;
import com.bellevik.dto.browsemymovies.ResponseBrowseMyMovies;
import com.bellevik.dto.removemymovie.RequestRemoveMyMovie;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.ui.UiHelper;
import com.bellevik.ui.adapter.MyMoviesGalleryAdapter;
import com.bellevik.ui.widgets.MyGallery;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;

import java.util.ArrayList;

public class MyMoviesGalleryActivity extends BaseMainActivity {
	private Button _editButton;
	private ToggleButton _nowShowing, _commingAttractions, _all;
	private BrowseMoviesController _browseMoviesController;
	/**
	 * Time of the latest browse request; setScreenData drops browse replies that carry a different
	 * stamp, so a slow reply for an earlier category cannot refill the gallery.
	 */
	private long _hitStamp;
	private String _hitCategory;
	private ImageButton _informationBtn;
	private MyGallery _gallery;
	private MyMoviesGalleryAdapter _myMoviesGalleryAdapter;
	private Data _data;
	private ArrayList<Data> _dataArrayList;

	private int _currentPageNum = 0;
	private int _pageSize = 10;
	private int _selectedValue;
	private final String NOW_SHOWING = "nowShowing";
	private final String COMING_ATTRACTION = "comingAttractions";
	private final String ALL = "all";
	private Handler _handler = new Handler();
	/**
	 * Negative fling velocity passed to the gallery on each slideshow step.
	 */
	private int _slideSpeed=0;
	private boolean isSuccess=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		overridePendingTransition(R.anim.fadein,
                R.anim.fadeout);
		setContentView(R.layout.my_movies_gallery);
		super.onCreate(savedInstanceState);

		_nowShowing = (ToggleButton) findViewById(R.id.nowShowing);
		_all = (ToggleButton) findViewById(R.id.all);
		_commingAttractions = (ToggleButton) findViewById(R.id.comingAttraction);

		_editButton = (Button) findViewById(R.id.editBtn);
		_informationBtn = (ImageButton)findViewById(R.id.acc_settings_header_info_btn);
		_informationBtn.setOnClickListener(this);
		_commingAttractions.setOnClickListener(this);
		_all.setOnClickListener(this);
		_editButton.setOnClickListener(this);
		_nowShowing.setOnClickListener(this);

		_gallery = (MyGallery) findViewById(R.id.movie_gallery);

		_dataArrayList = new ArrayList<Data>();
		// For example, a screen width of 480 gives -(int)(806.4) = -806.
		_slideSpeed=-(int)(UiHelper.getScreenWidth(this)*1.68);

		// Only a width of 0 makes the product 0, and then a fixed speed is used instead.
		if(_slideSpeed==0)
			_slideSpeed = -(450);
		
		_myMoviesGalleryAdapter = new MyMoviesGalleryAdapter(this, _dataArrayList);

		_gallery.maxSpeed=_slideSpeed;
		_gallery.setAdapter(_myMoviesGalleryAdapter);

		_gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> gallery, View view, int position, long id) {
				try{
					// Once set, the slideshow Runnable stops scheduling itself.
					_gallery.isTouched=true;
					// Only views tagged with a Data item open the details screen; a tap on any
					// other view does nothing.
					if(view.getTag() instanceof Data) {
						Data data = (Data) view.getTag();
						Intent movieDetail = new Intent();
						movieDetail.putExtra("movie_id_intent_key", data.getMovieId());
						movieDetail.putExtra("parent_module", 3);
						movieDetail.setClass(MyMoviesGalleryActivity.this, MovieDetailsActivity.class);
						startActivity(movieDetail);
					}
				} catch (Exception e) {
					Log.e(getClass().toString(), "Exception");
				}
			}
		});
		
		try{
			// With no extras at all, getExtras() is null and the catch picks true; extras without
			// the key give false.
			isSuccess=getIntent().getExtras().getBoolean("isSuccess");
		}catch(Exception exx){
			isSuccess=true; 
		}
		
		((TextView)findViewById(R.id.success_txt)).setVisibility(isSuccess ? View.VISIBLE : View.GONE);
		
		// Browse replies come back with id 9, which is outside the ids that skip the timestamp
		// check in setScreenData.
		_browseMoviesController = new BrowseMoviesController(this, 9);
		
		try{
			_hitCategory = getIntent().getExtras().getString("HitCategory");
		}catch(Exception exx){
		}
		
		if(null == _hitCategory) {
			_hitCategory = ALL;
		}
		
		// Any other value checks the All toggle, but serviceHit still sends that value as the
		// category.
		if(_hitCategory.equals(NOW_SHOWING)) {
			_nowShowing.setChecked(true);
		} else if(_hitCategory.equals(COMING_ATTRACTION)) {
			_commingAttractions.setChecked(true);
		} else {
			_all.setChecked(true);
		}
		
		serviceHit();
		
		// The first automatic fling comes five seconds after creation.
		_handler.postDelayed(slideShow, 5000);
	}

	public void serviceHit() {
		// The stamp is stored before the request is sent, so the reply can be matched against it.
		_hitStamp = System.currentTimeMillis();
		_browseMoviesController.setTimeStamp(_hitStamp);
		RequestBrowseMovies requestBrowseMovies = new RequestBrowseMovies();
		// "all" is requested as "nowShowing"; the two named categories are sent unchanged.
		requestBrowseMovies.setCategory(_hitCategory.equalsIgnoreCase(ALL) ? NOW_SHOWING : _hitCategory);
		requestBrowseMovies.setPageNum(_currentPageNum);
		requestBrowseMovies.setPageSize(_pageSize);
		_browseMoviesController.requestService(requestBrowseMovies);
		showSppiner();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.acc_settings_header_info_btn:
				FlurryController.onEvent(this, "Header Info Button Clicked", null);
        		Intent intent = new Intent();
        		intent.setClass(this, WebViewActivity.class);
        		intent.putExtra("parent_module", 3);
        		intent.putExtra("webUrl", AppConstants.AMC_INFO_BTN_URL);
        		startActivity(intent);
				break;

			case R.id.nowShowing:
				// All three toggles are set explicitly because a ToggleButton flips itself on
				// click, so tapping the checked one would otherwise leave no toggle checked.
				_nowShowing.setChecked(true);
				_commingAttractions.setChecked(false);
				_all.setChecked(false);
				_hitCategory = NOW_SHOWING;
				// A category change first checks for saved movies through testHit instead of
				// reloading the gallery directly.
				testHit();
			break;
			case R.id.comingAttraction:
				_nowShowing.setChecked(false);
				_commingAttractions.setChecked(true);
				_all.setChecked(false);
				_hitCategory = COMING_ATTRACTION;
				testHit();
			break;
			case R.id.all:
				_nowShowing.setChecked(false);
				_commingAttractions.setChecked(false);
				_all.setChecked(true);
				_hitCategory = ALL;
				testHit();
			break;
			default:
				super.onClick(v);
		}
	}
	
	//adds the tagged movie to my movies, or removes it if already added
	public void onAddButtonClick(View v) {
		// Kept in a field because updateUI flips this item's added flag when the reply arrives; a
		// second tap before then replaces it.
		_data = (Data)v.getTag();
		
		if(_data != null) {
			String movieId = _data.getMovieId();
			if(_data.isMovieAdded()) {
				RemoveMyMovieController _removeMyMovieController = new RemoveMyMovieController(this, 16);
				RequestRemoveMyMovie requestRemoveMyMovie = new RequestRemoveMyMovie();
				// The profile id defaults to 0 when none is stored.
				requestRemoveMyMovie.setProfileID(MySharedPreference.getInt("profile_id", 0, this));
		    	requestRemoveMyMovie.setDeviceID(NativeHelper.getIMEI(this));
		    	requestRemoveMyMovie.setMovieID(movieId);
		    	_removeMyMovieController.requestService(requestRemoveMyMovie);
		    	showSppiner();
			} else {
				AddToMyMoviesController _myMoviesController = new AddToMyMoviesController(this, 7);
				RequestAddToMyMovie requestAddToMyMovies = new RequestAddToMyMovie();
		    	requestAddToMyMovies.setProfileID(MySharedPreference.getInt("profile_id", 0, this));
		    	requestAddToMyMovies.setDeviceID(NativeHelper.getIMEI(this));
		    	requestAddToMyMovies.setMovieID(movieId);
		    	_myMoviesController.requestService(requestAddToMyMovies);
		    	showSppiner();
			}
		}
	}
	
	@Override
	public void setScreenData(Object obj, int msgId, long timeStamp) {
		// Add (7), remove (16) and saved-movie check (143143143) replies bypass the timestamp
		// test, since only the browse controller is given a stamp.
		if (msgId == 16 || msgId == 7 || msgId == 143143143) {
			Message message = new Message();
			message.arg1 = msgId;
			message.obj = obj;
			handler.sendMessage(message); 
		} else {
			try {
				if (_hitStamp == timeStamp) {
					if(obj instanceof ResponseBrowseMovies || obj instanceof MyError) {
						Message message = new Message();
						message.obj = obj;
						message.arg1 = msgId;
						handler.sendMessage(message);
					}
				} else {
					// A stale reply sends an empty message 0, which only hides the spinner in
					// updateUI because its object is null and no branch matches.
					handler.sendEmptyMessage(0);
				}
			} catch (Exception e) {
				handler.sendEmptyMessage(0);
			}
		}
	}

	@Override
	public void updateUI(Message obj) {
		// Every message hides the spinner, including stale and empty ones.
		hideSppiner();

		if (obj.obj instanceof MyError) {
			// No dialog is shown while the activity is closing.
			if(this.isFinishing()) {
				return;
			}

			AlertDialog dialog = new AlertDialog.Builder(this).setMessage(((MyError) obj.obj).getErrorMsg()).setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			}).create();
			dialog.show();
		} else if (obj.obj instanceof ResponseBrowseMyMovies){
			// testHit asks for a page of size 1, so any returned item means the profile has at
			// least one saved movie in the category.
			if(obj.arg1 == 143143143) {
				ResponseBrowseMyMovies response = (ResponseBrowseMyMovies) obj.obj;
				ArrayList<com.bellevik.dto.browsemymovies.Data> data = response.getDataArr();
				if(null != data && data.size() > 0) {
					showMyMovies();//List of movies from added movies					
				} else {
					serviceHit();
				}
			}
		}else if (obj.obj instanceof ResponseBrowseMovies) {
			// The list is replaced rather than appended, since only page 0 is ever requested.
			_dataArrayList.clear();
			ResponseBrowseMovies responseBrowseMovies = (ResponseBrowseMovies) obj.obj;

			_dataArrayList.addAll(responseBrowseMovies.getDataArr());
			_myMoviesGalleryAdapter.notifyDataSetChanged();
			if (_dataArrayList.size() > 0) {
				//start in the middle of the looping gallery, aligned to the first item
				_selectedValue = Integer.MAX_VALUE / 2;
				// For example, 10 items: 1073741823 % 10 = 3, so the selection becomes 1073741820,
				// a multiple of the list size.
				_selectedValue = _selectedValue - (_selectedValue % _dataArrayList.size());
				_gallery.setSelection(_selectedValue);
			}
		} else if(obj.arg1 == 7) {
			FlurryController.onEvent(this, "Movie Added Successfully", null);
			// Flips the added flag on the item captured in onAddButtonClick so the adapter redraws
			// it in its new state.
			_data.setMovieAdded(_data.isMovieAdded() ? false : true);
			_myMoviesGalleryAdapter.notifyDataSetChanged();
			Toast.makeText(this, "Movie added successfully", Toast.LENGTH_SHORT).show();
			// After a successful add, this screen is replaced by the grid screen.
			showMyMovies();
		} else if(obj.arg1 == 16) {
			FlurryController.onEvent(this, "My Movie Removed Successfully", null);
			_data.setMovieAdded(_data.isMovieAdded() ? false : true);
			_myMoviesGalleryAdapter.notifyDataSetChanged();
			Toast.makeText(this, "Movie removed successfully", Toast.LENGTH_SHORT).show();
		}
	}

      private void showMyMovies() {
    	  // finish only marks the activity for closing, so the grid screen can still be started
    	  // from here afterwards.
    	  this.finish();
    	  Intent intent = new Intent();
    	  intent.setClass(this, MyMoviesGridActivity.class);
    	  intent.putExtra("HitCategory", _hitCategory);
    	  intent.putExtra("parent_module", 3);
    	  startActivity(intent);
    	  showContest();
      }
      
	private Runnable slideShow = new Runnable() {		
		@Override
		public void run() {
			// After the first touch the Runnable stops rescheduling itself, so the slideshow does
			// not restart on this screen.
			if(!_gallery.isTouched){
				myslideshow();
				_handler.postDelayed(slideShow, 5000);
			}
		}
	};
	
	private void myslideshow(){
	 	_gallery.createFling(_slideSpeed);
	}

	@Override
	protected void onDestroy() {
		// Removes the pending Runnable so it cannot fling a gallery that belongs to a destroyed
		// activity.
		_handler.removeCallbacks(slideShow);
		super.onDestroy();
	}
      
    public void testHit() {
		// The id 143143143 routes the reply to the saved-movie branch of updateUI.
		BrowseMyMoviesController browseMyMoviesController = new BrowseMyMoviesController(this, 143143143);
		RequestBrowseMyMovies  requestBrowseMyMovies= new RequestBrowseMyMovies();
		requestBrowseMyMovies.setCategory(_hitCategory);
		requestBrowseMyMovies.setPageNum(0);
		requestBrowseMyMovies.setPageSize(1);
		// The profile id is sent as text, which is "0" when none is stored.
		requestBrowseMyMovies.setProfileId(""+ MySharedPreference.getInt("profile_id", 0, this));
		browseMyMoviesController.requestService(requestBrowseMyMovies);
		showSppiner();
	}
}
