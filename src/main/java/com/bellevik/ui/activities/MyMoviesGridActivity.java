/*
 * Shows the saved movies of the current profile in a grid, filtered by three mutually exclusive
 * category toggles, and lets the user remove entries or page through more. Every list load goes
 * through serviceHit, which sends a BrowseMyMoviesController request of type 28; setScreenData
 * packs each reply into a Message for the handler, and updateUI applies it to _dataArrayList, the
 * list the grid adapter draws. Two marker items are kept at the end of that list while the server
 * reports more pages. A removal (type 16) is followed by a one-item fetch that fills the freed
 * slot. When the list becomes empty, checkProfileQues either opens the gallery screen or sends a
 * one-item probe (type 143143143), whose reply chooses between two other screens.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bellevik.R;
import com.bellevik.comparator.MyMoviesComparator;
import com.bellevik.constants.AppConstants;
import com.bellevik.controllers.BrowseMyMoviesController;
import com.bellevik.controllers.FlurryController;
import com.bellevik.controllers.RemoveMyMovieController;
import com.bellevik.dto.browsemymovies.Data;
import com.bellevik.dto.browsemymovies.RequestBrowseMyMovies;
import com.bellevik.dto.browsemymovies.ResponseBrowseMyMovies;
import com.bellevik.dto.removemymovie.RequestRemoveMyMovie;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.ui.adapter.MyMoviesGridAdapter;
import com.bellevik.utils.NativeHelper;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class MyMoviesGridActivity extends BaseMainActivity
{

	/**
	 * Page index sent with each request: reset to 0 on a category change, and recomputed from the
	 * list size when more items are loaded.
	 */
	private int _currentPageNumber = 0;
	private int _pageSize = 10;
	private GridView _gridView;
	private ResponseBrowseMyMovies _responseBrowseMyMovies;
	private ArrayList<Data> _dataArrayList;
	private MyMoviesGridAdapter _myMoviesGridAdapter;
	/**
	 * _data is the item waiting for removal, set when the user confirms and dropped from the list
	 * when the type-16 reply arrives; _loadMore and _loadMore2 are marker items that the adapter
	 * recognises by their flags.
	 */
	private Data _data,_loadMore,_loadMore2;
	private Button _editButton;
	private ImageButton _informationBtn;
	private LinearLayout _findMovieLayout;
	/**
	 * Item count after a removal, used as the page number of the one-item fetch that fills the
	 * freed slot.
	 */
	private int _totalMovies = 0;
	/**
	 * Category sent with each browse request, normally one of the three constants below.
	 */
	private String _hitCategory;
	private ToggleButton _nowShowing, _commingAttractions,_all;
	private TextView _noMyMoviesTextview;
	
	private final String NOW_SHOWING = "nowShowing";
	private final String COMING_ATTRACTION = "comingAttractions";
	private final String ALL = "all";
	

	// ** Controllers

	private RemoveMyMovieController _removeMyMovieController;
	private BrowseMyMoviesController _browseMyMoviesController;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		setContentView(R.layout.my_movies_gridview_main);
		super.onCreate(savedInstanceState);

		_all = (ToggleButton) findViewById(R.id.all);
		_all.setOnClickListener(this);
		
		_nowShowing = (ToggleButton) findViewById(R.id.nowShowing);
		_nowShowing.setOnClickListener(this);

		// The same two marker instances are removed before every list update and added back only
		// when more pages exist.
		_loadMore = new Data();
		_loadMore.isLoadMore = true;

		_loadMore2 = new Data();
		_loadMore2.isLoadMore2 = true;

		_noMyMoviesTextview = (TextView) findViewById(R.id.no_my_movies_textview);
		_findMovieLayout = (LinearLayout) findViewById(R.id.find_movie_layout);
		_commingAttractions = (ToggleButton) findViewById(R.id.comingAttraction);
		_commingAttractions.setOnClickListener(this);
		_commingAttractions.setChecked(false);
		
		_editButton = (Button) findViewById(R.id.editBtn);
		_editButton.setOnClickListener(this);
		// Edit stays disabled until a reply holds at least one movie.
		_editButton.setEnabled(false);

		_gridView = (GridView) findViewById(R.id.my_movies_grid_view);
		setMyEmptyView(_gridView);

		_informationBtn = (ImageButton) findViewById(R.id.acc_settings_header_info_btn);
		_informationBtn.setOnClickListener(this);

		_dataArrayList = new ArrayList<Data>();

		// getExtras() returns null when the intent has no extras; the exception this causes is
		// swallowed, and the null check below then picks ALL.
		try {
			_hitCategory = getIntent().getExtras().getString("HitCategory");
		} catch (Exception ex) {
		}
		
		if(_hitCategory == null)
			_hitCategory = ALL;
		
		// Any value other than the two named categories checks the All toggle, but _hitCategory
		// keeps that value.
		if (_hitCategory.equals(NOW_SHOWING)){
			_nowShowing.setChecked(true);
		}else if (_hitCategory.equals(COMING_ATTRACTION)){
			_commingAttractions.setChecked(true);
		}else{
				_all.setChecked(true);
		}
		serviceHit(true);
		// The adapter wraps this same list instance, so the clear and the additions made by
		// serviceHit and updateUI show up through it.
		_myMoviesGridAdapter = new MyMoviesGridAdapter(this, _dataArrayList);
		_gridView.setAdapter(_myMoviesGridAdapter); 
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.acc_settings_header_info_btn:
				FlurryController.onEvent(this, "Header Info Button Clicked", null);
				Intent intent = new Intent();
				intent.setClass(MyMoviesGridActivity.this, WebViewActivity.class);
				intent.putExtra("parent_module", 3);
				intent.putExtra("webUrl", AppConstants.AMC_INFO_BTN_URL);
				startActivity(intent);
				break;

			case R.id.nowShowing: {
				// A ToggleButton flips its own state before the click listener runs. If it now
				// reads unchecked, the user tapped the category that was already active, so it is
				// only re-checked. If it reads checked, the category has changed and the list
				// reloads from page 0.
				if (!_nowShowing.isChecked()){
					_nowShowing.setChecked(true);
					_commingAttractions.setChecked(false);
					_all.setChecked(false);
				}
				else{
					_nowShowing.setChecked(true);
					_commingAttractions.setChecked(false);
					_all.setChecked(false);
					_hitCategory = NOW_SHOWING;
					HashMap<String, String> value = new HashMap<String, String>();
					value.put("Movie Category", "Now Showing");
					value.put("Page Size", "" + _pageSize);
					value.put("Page Nuumber", "" + _currentPageNumber);
					FlurryController.onEvent(this, "Now Showing Button Clicked", value);
					serviceHit(true);
				}
			}
			break;

			case R.id.comingAttraction: {

				if (!_commingAttractions.isChecked()){
					_nowShowing.setChecked(false);
					_commingAttractions.setChecked(true);
					_all.setChecked(false);
				}
				else{
					_nowShowing.setChecked(false);
					_commingAttractions.setChecked(true);
					_all.setChecked(false);
					_hitCategory = COMING_ATTRACTION;
					HashMap<String, String> value = new HashMap<String, String>();
					value.put("Movie Category", "Comming Attraction");
					value.put("Page Size", "" + _pageSize);
					value.put("Page Nuumber", "" + _currentPageNumber);
					FlurryController.onEvent(this, "Comming Attraction Button Clicked", value);
					serviceHit(true);
				}
			}
			break;
			
			
			case R.id.all: {



				// Same toggle handling as the other categories, but no analytics event is sent.
				if (!_all.isChecked()){
					_all.setChecked(true);
					_commingAttractions.setChecked(false);
					_nowShowing.setChecked(false);
				}
				else{
					_all.setChecked(true);
					_commingAttractions.setChecked(false);
					_nowShowing.setChecked(false);
					_hitCategory = ALL;
					serviceHit(true);
				}
			}
			break;

			case R.id.editBtn:
				// The button label holds the mode: "Edit" switches the adapter into edit mode and
				// "Done" switches it back. invalidateViews redraws the visible cells so they
				// reflect the new isEdit value.
				if (_editButton.getText().equals("Edit"))
				{
					FlurryController.onEvent(this, "My Movies Edit Button Clicked", null);
					_editButton.setText("Done");
					_myMoviesGridAdapter.isEdit = true;
					_gridView.invalidateViews();
				}
				else
				{
					FlurryController.onEvent(this, "My Movies Done Button Clicked", null);
					_editButton.setText("Edit");
					_myMoviesGridAdapter.isEdit = false;
					_gridView.invalidateViews();
				}
				break;

			default:
				super.onClick(v);
				break;
		}
	}

	public void castTrailer(View view)
	{

		// The adapter is expected to tag this view with its Data item; any other tag is ignored.
		if (view.getTag() instanceof Data)
		{
			Data data = (Data) view.getTag();
			String movieId = data.getMovieId();
			String movieName = data.getTitle();

			HashMap<String, String> value = new HashMap<String, String>();
			value.put("Movie Name", movieName);
			FlurryController.onEvent(this, "Cast and Trailler Button Clicked", value);

			Intent intent = new Intent();
			intent.setClass(MyMoviesGridActivity.this, MovieDetailsActivity.class);
			intent.putExtra("ImageUrl", data.getOneSheetImageURLBig());
			intent.putExtra("parent_module", 3);
			intent.putExtra("movie_id_intent_key", movieId);
			startActivity(intent);

		}
	}

	@Override
	public void setScreenData(Object screenData, int requestType, long requestIdentifier)
	{
		try
		{
			// Browse replies keep their request type in arg1 (28 or 143143143). Errors are sent
			// with arg1 left at 0. The type checks come before the request-type check, so a browse
			// reply is never routed as type 16.
			if (screenData instanceof ResponseBrowseMyMovies)
			{
				Message message = new Message();
				message.obj = screenData;
				message.arg1 = requestType;
				handler.sendMessage(message);
			}
			else if (screenData instanceof MyError)
			{
				Message message = new Message();
				message.obj = screenData;
				handler.sendMessage(message);
			}
			else if (requestType == 16)
			{
				if (screenData != null)
				{
					Message msg = new Message();
					msg.obj = screenData;
					msg.arg1 = 16;
					handler.sendMessage(msg);
				}

			}
		}
		catch (Exception e)
		{
			Log.e(getClass().toString(), "Exception");
		}
	}

	@Override
	public void updateUI(Message msg)
	{
		// A failure only hides the spinner and shows the server message; the list is left as it
		// was.
		if (msg.obj instanceof MyError)
		{
			hideSppiner();

			if (!isFinishing()){
				AlertDialog dialog = new AlertDialog.Builder(this).setMessage(((MyError) msg.obj).getErrorMsg()).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();

				dialog.show();
			}
		}
		else if (msg.obj instanceof ResponseBrowseMyMovies)
		{
			hideSppiner();
			// Type-28 replies, both page loads and one-item fetches, are merged into the list;
			// only the probe reply takes the else branch.
			if (msg.arg1 != 143143143)
			{
				_responseBrowseMyMovies = (ResponseBrowseMyMovies) msg.obj;
				// The markers are taken out before the merge and sort and added back afterwards,
				// so they always stay last. Without this step the comparator would place them
				// among the movies.
				_dataArrayList.remove(_loadMore);
				_dataArrayList.remove(_loadMore2);
				_dataArrayList.addAll(_responseBrowseMyMovies.getDataArr());
				Collections.sort(_dataArrayList, new MyMoviesComparator());
				if (_responseBrowseMyMovies.getMorePages())
				{
					_dataArrayList.add(_loadMore);
					_dataArrayList.add(_loadMore2);
				}
				if (_dataArrayList.size() > 0)
				{
					_editButton.setEnabled(true);
					_noMyMoviesTextview.setVisibility(View.GONE);
					
					_findMovieLayout.setVisibility(View.VISIBLE);
					
				}
				

				else
				{
					_findMovieLayout.setVisibility(View.GONE);
					_editButton.setText("Edit");
					_editButton.setEnabled(false);
					checkProfileQues();
				}

				_myMoviesGridAdapter.notifyDataSetChanged();

			}
			else
			{
				
				// Probe reply: if the profile has at least one movie in ALL, open the gallery with
				// the current category; if not, open MyMoviesActivity. This screen closes in both
				// cases.
				ResponseBrowseMyMovies test = (ResponseBrowseMyMovies) msg.obj;
				ArrayList<Data> data =  test.getDataArr();
				if(data != null && data.size()>0)
				{
					Intent intent = new Intent();
					intent.setClass(MyMoviesGridActivity.this, MyMoviesGalleryActivity.class);
					intent.putExtra("parent_module", 3);
					intent.putExtra("isSuccess", false);
					intent.putExtra("HitCategory", _hitCategory);
					startActivity(intent);	
					finish();
				}else{
					Intent intent = new Intent();
					intent.setClass(MyMoviesGridActivity.this, MyMoviesActivity.class);
					intent.putExtra("parent_module", 3);
					startActivity(intent);  
					finish();
				}
				
			}

		}
		else if (msg.arg1 == 16)
		{
			
			// Removal succeeded: drop the markers and the confirmed item, then decide from the
			// state left over.
			_dataArrayList.remove(_loadMore);
			_dataArrayList.remove(_loadMore2);
			_dataArrayList.remove(_data);
			if (_dataArrayList.size() > 0)
			{
				_editButton.setEnabled(true);
				_noMyMoviesTextview.setVisibility(View.GONE);
				_findMovieLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				// getMorePages comes from the last browse reply. While more pages exist, the
				// find-movie area stays visible even when the list is empty.
				if (!_responseBrowseMyMovies.getMorePages()){
					_findMovieLayout.setVisibility(View.GONE);
				}
				_editButton.setText("Edit");
				_editButton.setEnabled(false);
				checkProfileQues();
			}
			
			_totalMovies = _dataArrayList.size();
			
			// Fetch one more movie to fill the slot freed by the removed one
			if (_responseBrowseMyMovies.getMorePages()){
				_browseMyMoviesController = new BrowseMyMoviesController(this, 28);
				RequestBrowseMyMovies requestBrowseMyMovies = new RequestBrowseMyMovies();
				requestBrowseMyMovies.setCategory(_hitCategory);
				requestBrowseMyMovies.setPageNum(_totalMovies);
				requestBrowseMyMovies.setPageSize(1);
				requestBrowseMyMovies.setProfileId("" + MySharedPreference.getInt("profile_id", 0, this));
				_browseMyMoviesController.requestService(requestBrowseMyMovies);
				
			}else{
				
				// The spinner is hidden here only when no fetch follows; otherwise the fetch reply
				// hides it.
				hideSppiner();
			}

			
			_myMoviesGridAdapter.notifyDataSetChanged();

			FlurryController.onEvent(this, "My Movie Removed Successfully", null);
			Toast.makeText(MyMoviesGridActivity.this, "Movie removed successfully", Toast.LENGTH_SHORT).show();

		}

	}

	/**
	 * Probe that asks for one item of the ALL category. Its request type, 143143143, routes the
	 * reply to the navigation branch of updateUI.
	 */
	public void testHit()
	{

		_browseMyMoviesController = new BrowseMyMoviesController(this, 143143143);
		RequestBrowseMyMovies requestBrowseMyMovies = new RequestBrowseMyMovies();
		requestBrowseMyMovies.setCategory(ALL);
		requestBrowseMyMovies.setPageNum(0);
		requestBrowseMyMovies.setPageSize(1);
		requestBrowseMyMovies.setProfileId("" + MySharedPreference.getInt("profile_id", 0, this));
		_browseMyMoviesController.requestService(requestBrowseMyMovies);
		showSppiner();


	}
	
	/**
	 * The "profile_questionnire" preference flag decides the path: unset starts the probe, set
	 * opens the gallery at once and closes this screen.
	 */
	public void checkProfileQues(){
		boolean isProfileFilled = MySharedPreference.getBoolean("profile_questionnire", false, this);
		if(isProfileFilled == false){
			testHit();
		}else{
			Intent intent = new Intent();
			intent.setClass(MyMoviesGridActivity.this, MyMoviesGalleryActivity.class);
			intent.putExtra("parent_module", 3);
			intent.putExtra("isSuccess", false);
			intent.putExtra("HitCategory", _hitCategory);
			
			startActivity(intent);
			finish();
		}
	}
	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Coming back to this screen discards the list and reloads the first page of the current
		// category.
		serviceHit(true);
	}

	/**
	 * isTabChange true clears the list and starts at page 0; false keeps the loaded items and
	 * requests _currentPageNumber, which is how loading more appends. Every call shows the
	 * spinner.
	 */
	private void serviceHit(boolean isTabChange)
	{
		startSppiner(true);
		showSppiner();
		if (isTabChange)
		{
			_dataArrayList.clear();
			_currentPageNumber = 0;
		}
		_browseMyMoviesController = new BrowseMyMoviesController(this, 28);
		RequestBrowseMyMovies requestBrowseMyMovies = new RequestBrowseMyMovies();
		requestBrowseMyMovies.setCategory(_hitCategory);
		requestBrowseMyMovies.setPageNum(_currentPageNumber);
		requestBrowseMyMovies.setPageSize(_pageSize);
		requestBrowseMyMovies.setProfileId("" + MySharedPreference.getInt("profile_id", 0, this));
		_browseMyMoviesController.requestService(requestBrowseMyMovies);
	}

	public void onCrossBtnClick(final View v)
	{
		if (v.getTag() instanceof Data)
		{
			AlertDialog dialog = new AlertDialog.Builder(this).setMessage("Are you sure you want to remove this movie from your favorites?").setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which)
				{
					// The tag is saved in _data so that updateUI can remove this item when the
					// type-16 reply arrives.
					_data = (Data) v.getTag();
					String movieId = _data.getMovieId().trim();
					
					HashMap<String, String> value = new HashMap<String, String>();
					value.put("Movie Name", _data.getTitle());
					FlurryController.onEvent(MyMoviesGridActivity.this, "My Movies Cross Button Clicked", value);
					
					_removeMyMovieController = new RemoveMyMovieController(MyMoviesGridActivity.this, 16);
					RequestRemoveMyMovie requestRemoveMyMovie = new RequestRemoveMyMovie();
					requestRemoveMyMovie.setProfileID(MySharedPreference.getInt("profile_id", 0, MyMoviesGridActivity.this));
					requestRemoveMyMovie.setDeviceID(NativeHelper.getIMEI(MyMoviesGridActivity.this));
					requestRemoveMyMovie.setMovieID(movieId);
					_removeMyMovieController.requestService(requestRemoveMyMovie);
					// The item's added flag is flipped locally as soon as the request is sent,
					// without waiting for the reply.
					_data.setMovieAdded(!_data.isMovieAdded());

					showSppiner();
				}
			}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which)
				{
				}
			}).create();

			dialog.show();

		}
	}

	public void onLoadMoreClick(View v)
	{
		HashMap<String, String> value = new HashMap<String, String>();
		value.put("Page Size", "" + _pageSize);
		value.put("Page Nuumber", "" + _currentPageNumber);
		
		// Only Now Showing and Coming Attractions send an analytics event; with All checked, none
		// is sent.
		if (_nowShowing.isChecked()){
			value.put("Movie Category", "Now Showing");
			FlurryController.onEvent(this, "Show More Now Showing Movies", value);
		}
		
		if (_commingAttractions.isChecked()){
			value.put("Movie Category", "Comming Attraction");
			FlurryController.onEvent(this, "Show More Comming Attraction Movies", value);
		}
		
		
		_dataArrayList.remove(_loadMore);
		_dataArrayList.remove(_loadMore2);
		// The markers are removed first so that they do not inflate the count. Integer division
		// gives the next page: 20 items with page size 10 gives page 2, while 15 items gives 1.
		_currentPageNumber = _dataArrayList.size() / _pageSize;
		serviceHit(false);
	}

	public void onSheetClick(View v)
	{
		String bigImageUrl = "";
		// If the tag is not a String, the full-image screen is opened with an empty URL.
		if(v.getTag() instanceof String)
			bigImageUrl = (String) v.getTag();

		Intent intent = new Intent();
		intent.setClass(this, MovieFullImageActivity.class);
		intent.putExtra("ImageUrl", bigImageUrl);
		intent.putExtra("parent_module", 3);
		startActivity(intent);
	}

	public void onFindMovieClick(View view){
		Intent intent = new Intent();
		intent.setClass(MyMoviesGridActivity.this, FindMovieActivity.class);
	    intent.putExtra("parent_module", 2);
	    // The All category is passed on as "nowShowing"; other categories pass through unchanged.
	    intent.putExtra("HitCategory", _hitCategory.equalsIgnoreCase("all")?"nowShowing":_hitCategory);
		startActivity(intent);
		
	}
}
