/*
 * Lists movies in one of three categories chosen by mutually exclusive toggle buttons, and loads
 * them page by page from a browse-movies controller as the user scrolls to the bottom. serviceHit
 * builds each request from the shared category and page counter, and stamps it with the current
 * time. setScreenData passes on only results that carry that stamp, sending them to the inherited
 * handler. updateUI then appends a successful page, advances the page counter and clears the
 * loading flag that onScroll uses to avoid duplicate requests. Taps on a row, a poster thumbnail
 * or the search button open other screens and log analytics events.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.bellevik.R;
import com.bellevik.controllers.BrowseMoviesController;
import com.bellevik.controllers.FlurryController;
import com.bellevik.dto.browsemovies.Data;
import com.bellevik.dto.browsemovies.RequestBrowseMovies;
import com.bellevik.dto.browsemovies.ResponseBrowseMovies;
import com.bellevik.ui.adapter.FindMovieAdapter;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.utils.stringutils.Text;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FindMovieActivity extends BaseMainActivity
{
	/**
	 * Category toggles; onCreate and onClick keep one of them checked, and that one decides which
	 * screen a row opens and which category name analytics log.
	 */
	private ToggleButton                _nowShowing,
										_advanceTickets,
										_commingAttractions;
	/**
	 * Backing list shared with the adapter, so it is changed in place (cleared or appended) and
	 * followed by notifyDataSetChanged rather than replaced.
	 */
	private ArrayList<Data>           	_moviesList;
	private ListView 					_listView;
	private FindMovieAdapter            _findMovieAdapter;
	private ResponseBrowseMovies 		_responseBrowseMovies;
	private RequestBrowseMovies 		_requestBrowseMovies;
	private BrowseMoviesController  	_browseMoviesController;
	/**
	 * _loadingMore is true from a scroll-triggered request until updateUI runs.
	 * _isMorePagesAvailable comes from the last response and is forced false on a category switch,
	 * so scrolling cannot fetch another page until the new first page answers.
	 */
	private boolean						_loadingMore,
										_isMorePagesAvailable;
	/**
	 * _currentPageNum counts the pages already received and is sent as the next page number,
	 * starting at 0; _pageSize is sent with every request.
	 */
	private int 						_currentPageNum = 0, 
										_pageSize = 10; 
	private String 						_hitCategory,
										_bigImageUrl;
	
    private ImageButton searchBtn;
	private ProgressDialog progressDialog;
	private final String NOW_SHOWING = "nowShowing",
						COMING_ATTRACTION = "comingAttractions",
						ADVANCED_TICKETS = "advancedTickets";
	/**
	 * Time of the latest request, matched against the time passed to setScreenData; it is set to 0
	 * when the progress dialog is cancelled, so every pending result mismatches.
	 */
	private long _hitStamp = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.find_movie_header);
		super.onCreate(savedInstanceState);
		
		searchBtn = (ImageButton)findViewById(R.id.acc_settings_header_search_btn);
		searchBtn.setOnClickListener(this);
	
		_moviesList = new ArrayList<Data>();
        _listView = (ListView) findViewById(R.id.find_movie_listview);
        setMyEmptyView(_listView);
        _findMovieAdapter = new FindMovieAdapter(this, _moviesList);
        _listView.setAdapter(_findMovieAdapter);
        _listView.setOnItemClickListener(new OnItemClickListener()
        {

            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
            {
                Intent intent = new Intent();
                boolean isMyMovie = false;
                String movieId = ""; 
                try
                {
                	// If this lookup throws, isMyMovie and movieId keep the defaults set above.
                	Data data = _moviesList.get(position);
                	isMyMovie = data.isMovieAdded();
                	_bigImageUrl = data.getOneSheetImageURLBig();
                	movieId = data.getMovieId();
                	
                }
                catch(Exception e)
                {}
                
                Map<String, String> flurryParams = new HashMap<String, String>();
                flurryParams.put("Movie Name", _moviesList.get(position).getTitle());
                
                // Now Showing and Advance Tickets both open the showtimes screen; Coming
                // Attractions opens the details screen with an extra boolean flag.
                if(_nowShowing.isChecked())
                {	
	                intent.setClass(FindMovieActivity.this, MovieShowtimesActivity.class);
	                flurryParams.put("Movie Category", "Now Showing");
	                FlurryController.onEvent(FindMovieActivity.this, "Movie Showtimes", flurryParams);
                }
                else if(_advanceTickets.isChecked())
                {
                	intent.setClass(FindMovieActivity.this, MovieShowtimesActivity.class);
                	flurryParams.put("Movie Category", "Advance Tickets");
	                FlurryController.onEvent(FindMovieActivity.this, "Movie Showtimes", flurryParams);
                }
                else if(_commingAttractions.isChecked())
                {
                	intent.setClass(FindMovieActivity.this, MovieDetailsActivity.class);
                	intent.putExtra("IsCommingAttraction_intent_key", true);
                	flurryParams.put("Movie Category", "Comming Attraction");
	                FlurryController.onEvent(FindMovieActivity.this, "Movie Details", flurryParams);
                }
                // These extras are added for whichever category is checked, with 2 as
                // parent_module, as in onSheetClick.
                intent.putExtra("ImageUrl", _bigImageUrl);
                intent.putExtra("isMyMovie", isMyMovie);
                intent.putExtra("movie_id_intent_key", movieId);
                intent.putExtra("parent_module", 2);
                startActivity(intent);
            }
        });
        
        _listView.setOnScrollListener( new OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
				// Example: firstVisibleItem 5 and visibleItemCount 5 give 10; with totalItemCount
				// 10 the last row is on screen.
				int lastInScreen = firstVisibleItem + visibleItemCount;
				
				// onScroll fires repeatedly while the last row stays visible, so _loadingMore
				// blocks a second request before updateUI answers. With the list still empty, 0 +
				// 0 == 0 passes, but _isMorePagesAvailable stays false until a response says
				// otherwise, so nothing loads and the toggles, assigned further down in onCreate,
				// are not read yet.
				if((lastInScreen == totalItemCount) && !(_loadingMore)){
					
					if(_isMorePagesAvailable){
						
						// Set before the request so later onScroll calls skip; updateUI clears it
						// for results and errors alike.
						_loadingMore = true;
						
						Map<String, String> flurryParams = new HashMap<String, String>();
						flurryParams.put("Page Size", "" + _pageSize);
						// The page number logged here is the one about to be requested.
						flurryParams.put("Page Nuumber", "" + _currentPageNum);
			            
				        if(_nowShowing.isChecked())
				        {	
					        flurryParams.put("Movie Category", "Now Showing");
					        FlurryController.onEvent(FindMovieActivity.this, "Show More Now Showing Movies", flurryParams);
				        }
		                if(_advanceTickets.isChecked())
		                {
		                	flurryParams.put("Movie Category", "Advance Tickets");
		                	FlurryController.onEvent(FindMovieActivity.this, "Show More Advance Tickets Movies", flurryParams);
		                }
		                if(_commingAttractions.isChecked())
		                {
		                	flurryParams.put("Movie Category", "Comming Attraction");
		                	FlurryController.onEvent(FindMovieActivity.this, "Show More Comming Attraction Movies", flurryParams);
		                }
		                
						// true keeps the current list and page counter, so the new page is
						// appended.
						serviceHit(true);
					}
				}	
			}
		});
		_nowShowing = (ToggleButton) findViewById(R.id.find_movie_nowshowing_tb);
		_nowShowing.setChecked(false);
		_nowShowing.setOnClickListener(this);
		_advanceTickets = (ToggleButton) findViewById(R.id.find_movie_advancetickets_tb);
		_advanceTickets.setOnClickListener(this);
		_advanceTickets.setChecked(false);
		_commingAttractions = (ToggleButton) findViewById(R.id.find_movie_comingattraction_tb);
		_commingAttractions.setOnClickListener(this);
		_commingAttractions.setChecked(false);
		try
		{
			// A missing extras bundle throws here and the exception is swallowed, leaving
			// _hitCategory null for the default below.
			_hitCategory = getIntent().getExtras().getString("HitCategory");
		}
		catch(Exception e)
		{
		}
		if(_hitCategory==null)
		{
			_hitCategory = NOW_SHOWING;
		}
		// Any value other than comingAttractions or advancedTickets checks Now Showing, yet the
		// request below still uses _hitCategory.
		if(_hitCategory.equals(COMING_ATTRACTION))
			_commingAttractions.setChecked(true);
		else if(_hitCategory.equals(ADVANCED_TICKETS))
			_advanceTickets.setChecked(true);
		else
			_nowShowing.setChecked(true);
		// First page of the chosen category; false clears the list and resets the page counter.
		serviceHit(false);
	}

	/**
	 * Handles the three category toggles and the header search button, passing any other view to
	 * the base class.
	 */
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.find_movie_nowshowing_tb: // call Service
					_advanceTickets.setChecked(false);
					_commingAttractions.setChecked(false);
					// A ToggleButton flips its own checked state before this listener runs. An
					// unchecked button here therefore means the already selected category was
					// tapped again: it is re-checked and nothing reloads. A newly checked button
					// switches the category and reloads from page 0.
					if(!_nowShowing.isChecked())
					{
						_nowShowing.setChecked(true);
					}
					else
					{
						
						// These analytics carry the page count of the category being left, logged
						// before serviceHit resets it.
						Map<String, String> flurryParams = new HashMap<String, String>();
		                flurryParams.put("Movie Category", "Now Showing");
		                flurryParams.put("Page Size", "" + _pageSize);
		                flurryParams.put("Page Nuumber", "" + _currentPageNum);
		                
		                FlurryController.onEvent(this, "Now Showing Button Clicked", flurryParams);
		                
						// Stops scroll paging of the old category while the new first page loads.
						_isMorePagesAvailable = false;
						_hitCategory = NOW_SHOWING;
						serviceHit(false);
					}
				break;
				
			case R.id.find_movie_comingattraction_tb: // call Service
					_advanceTickets.setChecked(false);
					_nowShowing.setChecked(false);
					if(!_commingAttractions.isChecked())
					{
						_commingAttractions.setChecked(true);
					}	
					else
					{
						
						Map<String, String> flurryParams = new HashMap<String, String>();
						flurryParams.put("Movie Category", "Comming Attraction");
						flurryParams.put("Page Size", "" + _pageSize);
		                flurryParams.put("Page Nuumber", "" + _currentPageNum);
		                
		                FlurryController.onEvent(this, "Comming Attraction Button Clicked", flurryParams);
		                
						_isMorePagesAvailable = false;
						_hitCategory = COMING_ATTRACTION;
						serviceHit(false);
					}
				break;
				
			case R.id.find_movie_advancetickets_tb: // call Service
					_commingAttractions.setChecked(false);
					_nowShowing.setChecked(false);
					if(!_advanceTickets.isChecked())
					{
						_advanceTickets.setChecked(true);
					}	
					else
					{
						
						Map<String, String> flurryParams = new HashMap<String, String>();
						flurryParams.put("Movie Category", "Advance Tickets");
						flurryParams.put("Page Size", "" + _pageSize);
		                flurryParams.put("Page Nuumber", "" + _currentPageNum);
		                
		                FlurryController.onEvent(this, "Advance Tickets Button Clicked", flurryParams);
		                
						_isMorePagesAvailable = false;
						_hitCategory = ADVANCED_TICKETS;
						serviceHit(false);
					}
				break;
				
			case R.id.acc_settings_header_search_btn: // call search Activity
	            FlurryController.onEvent(this, "Header Search Button Clicked", null);
				Intent intent = new Intent();                
                intent.setClass(this,SearchActivity.class);                
                intent.putExtra("parent_module", 9);
                startActivity(intent);
                break;	
			default:
				super.onClick(v);
				break;
		}
	}

	/**
	 * Takes a message whose obj is a ResponseBrowseMovies, a MyError, or absent (the empty
	 * messages sent by setScreenData). Every kind hides the progress dialog and clears
	 * _loadingMore, so an absent obj only ends the loading state.
	 */
	public void updateUI(Message o)
	{
		hideSpin();
		_emptyView.setText("Movies could not be found.");
		_loadingMore = false;
		if (o.obj instanceof MyError)
        {
            // Error
        	if(!isFinishing())
        	{
        		AlertDialog myAlertDialog = new AlertDialog.Builder(this).setMessage(((MyError) o.obj).getErrorMsg()).setPositiveButton("OK", new DialogInterface.OnClickListener()
	            {
		               public void onClick(DialogInterface dialog, int which)
		               {
		            	  
		               }
	             }).create();
	            myAlertDialog.show();
        	}
            
        } // end error
		else{
			
			if (o.obj instanceof ResponseBrowseMovies)
	        {		
				
				// Counts received pages: after the first page (requested as 0) it becomes 1, so
				// the next scroll asks for page 1.
				_currentPageNum = _currentPageNum+1;
				
	            _responseBrowseMovies = (ResponseBrowseMovies) o.obj;
	            _isMorePagesAvailable = _responseBrowseMovies.getMorePages();
	            
	            // Appended, not replaced; only serviceHit(false) clears the list for a fresh
	            // category.
	            _moviesList.addAll(_responseBrowseMovies.getDataArr());
	            _findMovieAdapter.notifyDataSetChanged();
	        }
		}
	}
	

	@Override
	public void setScreenData(Object screenData,int event,long time)
	{
		try
		{
		
			// Only the result of the latest request, whose stamp is in _hitStamp, is passed on.
			// Results of earlier or cancelled requests become an empty message that only hides the
			// spinner and clears the loading flag.
			if(_hitStamp == time)
			{
			    // A matching result of any other type sends no message.
			    if(	screenData instanceof ResponseBrowseMovies ||
		        	screenData instanceof MyError)
				{
					Message msg = new Message();
					msg.obj = screenData;
		            handler.sendMessage(msg);
					
				}
			}
			else
			{
				handler.sendEmptyMessage(0);
			}
		}catch(Exception e)
		{
			handler.sendEmptyMessage(0);
		}

	}
	
	/**
	 * Sends the browse request for the current category and page. isOnScroll false restarts from
	 * page 0 with an empty list; true asks for the next page to append.
	 */
	public void serviceHit(boolean isOnScroll) {
		
		showSpin();
		
		if(!(isOnScroll)){
			_moviesList.clear();
			_currentPageNum = 0;
			_findMovieAdapter.notifyDataSetChanged();
		}
        // A new controller for each request, given this request's timestamp.
        _browseMoviesController = new BrowseMoviesController(this, 9);
        // Stored before the request is sent so setScreenData can match its result.
        _hitStamp = System.currentTimeMillis();
    	_browseMoviesController.setTimeStamp(_hitStamp);
        _requestBrowseMovies = new RequestBrowseMovies();
        _requestBrowseMovies.setCategory(_hitCategory);// here we set category.
        _requestBrowseMovies.setPageNum(_currentPageNum);
        _requestBrowseMovies.setPageSize(_pageSize);
		_browseMoviesController.requestService(_requestBrowseMovies);
	}
	
	/**
	 * Opens the full-size poster for the Data stored in the tapped view's tag; a view without a
	 * Data tag does nothing. The analytics event is logged only when Text.isNull rejects the URL,
	 * but the image screen opens either way.
	 */
	public void onSheetClick(View v)
	{
		_bigImageUrl = "";
		if(v.getTag() instanceof Data)
		{
			Data data = (Data)v.getTag();
			_bigImageUrl = data.getOneSheetImageURLBig();
			if(!Text.isNull(_bigImageUrl))
			{
				String movieName = data.getTitle();
				Map<String, String> flurryParams = new HashMap<String, String>();
				flurryParams.put("Movie Name", movieName);
		        
		        if(_nowShowing.isChecked())
		        {	
			        flurryParams.put("Movie Category", "Now Showing");
		        }
                if(_advanceTickets.isChecked())
                {
                	flurryParams.put("Movie Category", "Advance Tickets");
                }
                if(_commingAttractions.isChecked())
                {
                	flurryParams.put("Movie Category", "Comming Attraction");
                }
                FlurryController.onEvent(this, "Thumbnail Image Clicked", flurryParams);
			}
			
			Intent intent = new Intent();
		    intent.setClass(this, MovieFullImageActivity.class);
		    intent.putExtra("ImageUrl", _bigImageUrl);
		    intent.putExtra("parent_module", 2);
		    startActivity(intent);
		}
	}
		
	/**
	 * Creates the progress dialog once; showSpin reuses it afterwards and hideSpin only hides it.
	 */
	public void startSpin()
	{	

		OnCancelListener listner = new OnCancelListener() {
			public void onCancel(DialogInterface dialog)
			{
				// Zero never matches a request time, so setScreenData drops the result of the
				// cancelled request.
				_hitStamp=0;		
			}
		};
		// Shown with an empty title, not indeterminate, cancellable, and with the listener above.
		progressDialog = ProgressDialog.show(this, "","Loading. Please wait...", false, true, listner);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		if(!progressDialog.isShowing()){
			progressDialog.show();
		}
	}
	
	public void hideSpin(){
		
		if(progressDialog != null){
			if(progressDialog.isShowing()){
				// Hidden rather than dismissed so showSpin can show the same instance again.
				progressDialog.hide();
			}
		}
	}
	
	public void showSpin(){
		
		if(progressDialog != null){
			progressDialog.show();
		}
		else if(progressDialog == null){
			startSpin();
		}
	}
	
	@Override
	protected void onDestroy() {
		
		if(progressDialog != null)
		{
			// Dismissed here because hideSpin only hides it; nulled so nothing reuses it
			// afterwards.
			progressDialog.dismiss();
			progressDialog = null;
		}
		
		super.onDestroy();
	}
}
