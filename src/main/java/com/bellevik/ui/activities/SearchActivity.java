/*
 * Searches movies by title and lists the matches, with routes from each row to showtimes, details
 * or a full-size poster. Pressing Enter in the search field builds a RequestSearchMovie with the
 * typed title and the stored profile id and sends it through a SearchMovieController. The result
 * comes back through setScreenData, which posts it to the base class handler, and updateUI either
 * shows an error dialog or refills the list that the FindMovieAdapter displays. Row clicks and the
 * per-row button handlers read the movie Data from the list or from the clicked view's tag and
 * start the matching activity.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.bellevik.R;
import com.bellevik.controllers.FlurryController;
import com.bellevik.controllers.SearchMovieController;
import com.bellevik.dto.browsemovies.Data;
import com.bellevik.dto.browsemovies.ResponseBrowseMovies;
import com.bellevik.dto.searchmovie.RequestSearchMovie;
import com.bellevik.pref.MySharedPreference;
import com.bellevik.ui.adapter.FindMovieAdapter;
import com.beldabex.framework.logger.Logger;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchActivity extends BaseMainActivity{
	private ListView _listView;
	private EditText _searchEditText;
	private Button _crossBtn;
	/**
	 * Shared with the adapter, so it is changed in place and never reassigned.
	 */
	private ArrayList<Data> _moviesList;
	private FindMovieAdapter _adapter;
	private Intent _intent;
	private SearchMovieController _searchMovieController;
	private Button _cancelBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.search);
		super.onCreate(savedInstanceState);
		_moviesList = new ArrayList<Data>();
		_listView = (ListView)findViewById(R.id.find_movie_listview);
		// The empty view stands in for the list when it has no rows; updateUI and the text watcher
		// set its text.
		setMyEmptyView(_listView);

		_adapter = new FindMovieAdapter(this,_moviesList);
		_listView.setAdapter(_adapter);

		_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				boolean isMyMovie = false;
				String movieId = "";
				String bigImageUrl = "";
				// If the row cannot be read, the defaults stay and the showtimes screen still
				// opens with an empty movie id.
				try{
					Data data = _moviesList.get(position);
					isMyMovie = data.isMovieAdded();
					movieId = data.getMovieId();
					bigImageUrl = data.getOneSheetImageURLBig();
				}catch (Exception e) {
					
				}
				intent.setClass(SearchActivity.this,MovieShowtimesActivity.class);
				intent.putExtra("ImageUrl",bigImageUrl);
				intent.putExtra("isMyMovie",isMyMovie);
				intent.putExtra("movie_id_intent_key",movieId);
				intent.putExtra("parent_module", 9);
				startActivity(intent);
			}});

		// One controller is kept for the whole screen and reused for every search.
		_searchMovieController = new SearchMovieController(SearchActivity.this,10);

		_cancelBtn = (Button)findViewById(R.id.search_cencel_btn);
		_cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// _searchEditText is assigned further down, which works because this only runs at
				// click time, after onCreate has finished.
				_searchEditText.setText("");
				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				// Hides the soft keyboard once the field is cleared.
				imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

			}
		});

		_crossBtn = (Button)findViewById(R.id.cross_btn);
		_searchEditText = (EditText)findViewById(R.id.search_edit_text);
		_crossBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				_searchEditText.setText("");
				_crossBtn.setVisibility(View.GONE);
			}
		});
		_searchEditText.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acting only on key down keeps one Enter press from sending two searches, once
				// for down and once for up.
				if(event.getAction() == KeyEvent.ACTION_DOWN){
					switch(keyCode){

					case KeyEvent.KEYCODE_ENTER:

						RequestSearchMovie requestSearchMovie = new RequestSearchMovie();
						requestSearchMovie.setTitle(_searchEditText.getText().toString());
						// Falls back to profile id 0 when none is stored.
						requestSearchMovie.setProfileId(MySharedPreference.getInt("profile_id", 0, getApplicationContext()));
						_searchMovieController.requestService(requestSearchMovie);
						
						//Flurry----------
						HashMap<String, String> eventMap = new HashMap<String, String>();
						eventMap.put("Movie Search Keyword", _searchEditText.getText().toString());
						FlurryController.onEvent(SearchActivity.this, "Movie Search By", eventMap);
						//----------------
						
						showSppiner();
						// Returning true consumes Enter so the field does not also handle it;
						// every other key falls through to false.
						return true;

					}
				}

				return false;
			}
		});
		_searchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				try{

					// The button ends up shown for any non-empty text and hidden when the field is
					// emptied, which also clears the no-results message.
					_crossBtn.setVisibility(View.VISIBLE);
					if(_searchEditText.getText().length()==0){
						_crossBtn.setVisibility(View.GONE);
						_emptyView.setText("");
					}else{
						_crossBtn.setVisibility(View.VISIBLE); 
					}
				}catch(Exception e)
				{
					Logger.easyLog("ThresholdEditText : invokeCallback - Got exception - ", e );   
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	public void findShowTimes(View view)
	{
		// The view's tag must carry the movie's Data; any other tag, or a null movie id, does
		// nothing.
		if(view.getTag() instanceof Data)
		{
			Data data = (Data) view.getTag();
			if(data.getMovieId()!=null){
				String movieID = ((Data)view.getTag()).getMovieId();
				
				//Flurry----------
				HashMap<String, String> eventMap = new HashMap<String, String>();
				eventMap.put("Movie Name", data.getTitle());
				FlurryController.onEvent(this, "Find ShowTimes Button Clicked", eventMap);
				//----------------
				
				_intent = new Intent();
				_intent.putExtra("movie_id_intent_key",movieID);
				_intent.setClass(this,MovieShowtimesActivity.class);
				_intent.putExtra("ImageUrl",data.getOneSheetImageURLBig());
				_intent.putExtra("parent_module", 9);
				startActivity(_intent);
			}
		}

	}

	/**
	 * Same checks as findShowTimes, but opens MovieDetailsActivity.
	 */
	public void castTrailer(View view)
	{

		if(view.getTag() instanceof Data)
		{
			Data data = (Data) view.getTag();

			if(data.getMovieId()!=null){
				
				//Flurry----------
				HashMap<String, String> eventMap = new HashMap<String, String>();
				eventMap.put("Movie Name", data.getTitle());
				FlurryController.onEvent(this, "Cast and Trailler Button Clicked", eventMap);
				//----------------
				
				String movieID = data.getMovieId();
				_intent = new Intent();
				_intent.putExtra("movie_id_intent_key",movieID);
				_intent.setClass(this,MovieDetailsActivity.class);
				_intent.putExtra("ImageUrl",data.getOneSheetImageURLBig());
				_intent.putExtra("parent_module", 9);
				startActivity(_intent);
			}
		}

	}

	@Override
	public void updateUI(Message msg) {
		// The no-results text is set before the result is handled so it is in place if the
		// refreshed list turns out empty.
		_emptyView.setText("Movies could not be found.");
		hideSppiner();
		if (msg.obj instanceof MyError) {

			// No dialog is shown on a finishing activity; the OK button only dismisses it and
			// leaves the screen open.
			if (!isFinishing()) {
				AlertDialog dialog = new AlertDialog.Builder(this).setMessage(((MyError) msg.obj).getErrorMsg()).setPositiveButton(
						"OK", new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}).create();

				dialog.show();
			}
		} else if(msg.obj instanceof ResponseBrowseMovies) {

			ResponseBrowseMovies responseBrowseMovies = (ResponseBrowseMovies)msg.obj;
			// Clearing and refilling the same list, then notifying, lets the adapter redraw
			// without being replaced; each search replaces the earlier results.
			_moviesList.clear();
			_moviesList.addAll(responseBrowseMovies.getDataArr());
			_adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void setScreenData(Object screenData, int event, long time) {

		// Every object is posted without a type check; updateUI ignores anything that is neither
		// an error nor a ResponseBrowseMovies.
		try {
			Message message = new Message();
			message.obj = screenData;
			handler.sendMessage(message);

		} catch (Exception e) {
			Log.e(getClass().toString(), "Exception");
		}
		return;

	}
	
	public void onSheetClick(View v){
		String imageUrl = "";
		// Without a Data tag the full-image screen still opens, with an empty image URL.
		if(v.getTag() instanceof Data){
			Data data = (Data)v.getTag();
			imageUrl = data.getOneSheetImageURLBig();
			
		}
		
		Intent intent = new Intent();
		intent.setClass(this,MovieFullImageActivity.class);
		intent.putExtra("ImageUrl",imageUrl);
		intent.putExtra("parent_module", 2);
		startActivity(intent);
	}

}
