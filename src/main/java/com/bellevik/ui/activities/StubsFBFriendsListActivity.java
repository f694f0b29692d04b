/*
 * Lets the user pick Facebook friends and type other names to attach to a stub, saves them with a
 * server request and can then post on each chosen friend's wall. onCreate wires the views and
 * calls fillFriendList, which clears the checks, builds the A to Z index and asks for the stub's
 * current friends. That reply and the later add-friends reply come in through setScreenData, which
 * posts them to handler; updateUI branches on the same reply types. The add-to-stub-and-Facebook
 * path ends in postOnFriendsWall, which logs in if needed and runs PostData off the UI thread,
 * then stopHandler. The checked flag lives on the Person objects of Constant.FB_friendlist, so
 * every list and adapter here sees the same checks.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.bellevik.controllers.AddFriendsToStubController;
import com.bellevik.controllers.FlurryController;
import com.bellevik.controllers.StubFriendsController;
import com.bellevik.db.StoreFactory;
import com.bellevik.db.StubsTableHandler;
import com.bellevik.dto.addfriendstostub.RequestAddFriendsToStub;
import com.bellevik.dto.addfriendstostub.ResponseAddFriendsToStub;
import com.bellevik.dto.getstubfriends.Friends;
import com.bellevik.dto.getstubfriends.RequestGetStubFriends;
import com.bellevik.dto.getstubfriends.ResponseGetStubFriends;
import com.bellevik.facebook.Constant;
import com.bellevik.facebook.EasyFacebookError;
import com.bellevik.facebook.FBLoginManager;
import com.bellevik.facebook.Facebook;
import com.bellevik.facebook.GraphApi;
import com.bellevik.facebook.LoginListener;
import com.bellevik.facebook.Person;
import com.bellevik.facebook.User;
import com.bellevik.ui.adapter.FBContactsAlphaListAdapter;
import com.bellevik.ui.adapter.FBContactsListAdapter;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;
import com.beldabex.framework.utils.stringutils.StringUtil;
import com.beldabex.framework.utils.stringutils.Text;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubsFBFriendsListActivity extends BaseMainActivity implements View.OnTouchListener, LoginListener {

	private ListView _listView;
	private TextView _searchEditText;
	private LayoutInflater _layoutInflator;
	private FBContactsListAdapter _contactAdapter;
	private FBContactsAlphaListAdapter _alphaListAdapter;
	/**
	 * One flag per letter, index 0 for 'A' to 25 for 'Z'; true when some friend's key starts with
	 * that letter.
	 */
	private boolean[] _alphaData;
	private Button _searchCencelBtn, _addToStubAndFacebookBtn, _addToStubBtn, _crossBtn;
	private MultiAutoCompleteTextView _myautocomplete;
	private TextView _additionalFriendsTextView;
	/**
	 * Filtered rows shown by _contactAdapter; the adapter is built on this same list object, so it
	 * is cleared and refilled in place rather than replaced.
	 */
	private ArrayList<Person> _fbFrnListDisplay;
	/**
	 * Set to Constant.FB_friendlist itself in fillFriendList; the full list is used for searching,
	 * indexing, sending and posting, whatever filter is shown.
	 */
	private ArrayList<Person> _fbFrnListService;
	private ArrayList<Object> _otherFrnListService;
	private Button _logOutBtn;
	private FBLoginManager _fbManager;
	private GraphApi _graph;
	/**
	 * Volatile because facebookFriendstatus writes it on PostData's background thread and
	 * stopHandler reads it on the UI thread.
	 */
	private volatile boolean _postFailed;
	private StoreFactory _storeFactory;
	private String _imageURL, _stubId;
	/**
	 * True for the add_to_stub button (save only), false for add_to_stub_facebook (save, then post
	 * on walls); updateUI reads it when the add reply arrives.
	 */
	private boolean _isHitFromAddToStubBookButton;
	private String _comment = "";
	private String _movieTitle = "";
	private long _dateTime = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fb_contacts_list);
		super.onCreate(savedInstanceState);
		try {
			// Null when the extra is absent; the same id feeds getStubById and both server
			// requests.
			_stubId = this.getIntent().getStringExtra("StubId");
		} catch (Exception ex) {

		}
		// The lists must exist before the adapter at the constructor call below captures
		// _fbFrnListDisplay.
		_fbFrnListDisplay = new ArrayList<Person>();
		_fbFrnListService = new ArrayList<Person>();
		_alphaData = new boolean[26];
		final ImageButton menuButton = (ImageButton) findViewById(R.id.slider_amc_stubs_btn);
		menuButton.setBackgroundResource(R.drawable.amc_stubs_visited);

		_logOutBtn = (Button) findViewById(R.id.stubs_logout_btn);
		_logOutBtn.setVisibility(View.VISIBLE);
		_searchEditText = (TextView) findViewById(R.id.search_edit_text);
		_listView = (ListView) findViewById(R.id.cont_list);
		setMyEmptyView(_listView);
		final ListView mSortListView = (ListView) findViewById(R.id.sort_list);
		_layoutInflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		_contactAdapter = new FBContactsListAdapter(this, _fbFrnListDisplay);
		_alphaListAdapter = new FBContactsAlphaListAdapter(this, _alphaData, this);

		// The footer row sits after the last friend, so the item click handler must ignore
		// positions at or past getCount.
		_listView.addFooterView(_layoutInflator.inflate(R.layout.fb_friends_list_items_footer, null));
		_listView.setAdapter(_contactAdapter);
		mSortListView.addHeaderView(_layoutInflator.inflate(R.layout.fb_alpha_list_header, null));
		mSortListView.addFooterView(_layoutInflator.inflate(R.layout.fb_alpha_list_footer, null));
		mSortListView.setAdapter(_alphaListAdapter);

		_searchCencelBtn = (Button) findViewById(R.id.search_cencel_btn);
		_addToStubAndFacebookBtn = (Button) findViewById(R.id.add_to_stub_facebook);
		_addToStubBtn = (Button) findViewById(R.id.add_to_stub);

		_crossBtn = (Button) findViewById(R.id.cross_btn);
		_additionalFriendsTextView = (TextView) findViewById(R.id.additional_friends_txt);
		_searchCencelBtn.setOnClickListener(this);
		_addToStubAndFacebookBtn.setOnClickListener(this);
		_crossBtn.setOnClickListener(this);
		_additionalFriendsTextView.setOnClickListener(this);
		_addToStubBtn.setOnClickListener(this);

		_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position >= _contactAdapter.getCount()) {
					return;
				}
				Person friends = _contactAdapter.getItem(position);
				// Toggles the shared Person, so addFrnsToStubHit later sees the check in
				// _fbFrnListService.
				friends.setChecked(!friends.isChecked());
				_contactAdapter.notifyDataSetChanged();
			}
		});

		mSortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int sortPosition, long id) {
				int i = 0;
				// Keeps the first visible row's pixel offset so the jump preserves it; stays 0
				// when the list has no children.
				View v = _listView.getChildAt(0);
				if (v != null) {
					i = v.getTop();
				}
				// The index vector holds one initial letter per friend in list order, so indexOf
				// gives the first friend with that letter; -1 means none and nothing moves.
				int position = _contactAdapter.getIndexVector().indexOf(mSortListView.getItemAtPosition(sortPosition));
				if (position >= 0) {
					_listView.setSelectionFromTop(position, i);
					_listView.setSelection(position);
				}
			}

		});

		_searchEditText.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Each keystroke refilters from the full list, lowercasing both sides: "do"
				// matches a key of "Doe John".
				getSearchedData(_searchEditText.getText().toString().toLowerCase());
				// The index is hidden while filtering because its positions refer to the
				// unfiltered order; it returns when the text is empty.
				mSortListView.setVisibility(View.GONE);
				if (_searchEditText.getText().length() == 0) {
					mSortListView.setVisibility(View.VISIBLE);
				}
				_crossBtn.setVisibility(View.VISIBLE);
				if (_searchEditText.getText().length() == 0) {
					_crossBtn.setVisibility(View.GONE);
				} else {
					_crossBtn.setVisibility(View.VISIBLE);
				}
			}
		});

		// Must run after the adapters and views above exist, since it fills them and sets
		// _myautocomplete.
		fillFriendList();
		_storeFactory = new StoreFactory(this);
		// Takes the first row for this stub id, so a stub with no stored row would fail here; the
		// title and time feed the wall post.
		StubsTableHandler.MyStubsData myStubsData = _storeFactory.getStubById(_stubId).get(0);
		_imageURL = AppConstants.BASE_URL + "Images/about_stubs_rewards.png";
		_movieTitle = myStubsData.getMovieTitle();
		_dateTime = myStubsData.getDatetime();
	}

	/**
	 * Generating the Array of Boolean over the range of (A-Z) if some name fall in the corresponding range in which the cell will represent True else False.
	 */
	private boolean[] getAlphaData() {
		// Key is "last first", e.g. last "doe", first "John" gives "doe John", uppercased to 'D',
		// which sets index 3.
		boolean[] tAlphaFlagArray = new boolean[26];

		if (_fbFrnListService != null) {
			int tFriendContactListSize = _fbFrnListService.size();
			char tFirstChar = 'A';
			for (int i = 0; i < tFriendContactListSize; i++) {
				String tString = _fbFrnListService.get(i).getLasttName() + " " + _fbFrnListService.get(i).getFirstName();
				if (tString != null && tString.length() > 0) {
					tFirstChar = tString.toUpperCase().charAt(0);
					// Adds one entry per friend in list order, which is what lets indexOf map a
					// letter to a row; non-letters get an entry but no flag.
					_contactAdapter.addInIndexVector(Character.toString(tFirstChar));
					if (tFirstChar >= 'A' && tFirstChar <= 'Z') {
						tAlphaFlagArray[tFirstChar - 'A'] = true;
					}
				}

			}
		}

		return tAlphaFlagArray;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int i = 0;
		// Rebuilds the index adapter on each touch from the current _alphaData before jumping.
		final FBContactsAlphaListAdapter mSortListAdapter = new FBContactsAlphaListAdapter(this, _alphaData, this);
		final ListView mSortListView = (ListView) findViewById(R.id.sort_list);
		mSortListView.setAdapter(mSortListAdapter);

		Object tObject = v.getTag();
		if (v instanceof LinearLayout && tObject instanceof String) {
			String tString = ((String) tObject);
			// Only single-character string tags on a LinearLayout are index letters; the jump then
			// works like the sort list click.
			if (tString.length() == 1) {
				View tView = _listView.getChildAt(0);
				if (tView != null) {
					i = tView.getTop();
				}
				int position = _contactAdapter.getIndexVector().indexOf(tString);
				if (position >= 0) {
					_listView.setSelectionFromTop(position, i);
					_listView.setSelection(position);
				}
			}

		}
		return super.onTouchEvent(event);
	}

	private void getSearchedData(String searchtext) {
		// Clears and refills the list the adapter holds rather than swapping it.
		_fbFrnListDisplay.clear();
		for (int i = 0; i < _fbFrnListService.size(); i++) {
			String name = _fbFrnListService.get(i).getLasttName() + " " + _fbFrnListService.get(i).getFirstName();
			if (name.toString().toLowerCase().contains(searchtext)) {
				_fbFrnListDisplay.add(_fbFrnListService.get(i));
			}
		}
		_contactAdapter.notifyDataSetChanged();
	}

	/**
	 * Created during construction on the UI thread, so handleMessage runs there even though
	 * PostData sends from its completion step.
	 */
	private Handler stopHandler = new Handler() {
		public void handleMessage(Message message) {
			hideSppiner();
			// Whatever the result, leaves for StubsFriendsActivity with the same extras the
			// save-only path and the back key use.
			Toast.makeText(getApplicationContext(), _postFailed ? "Post Failed" : "Posted Successfully", Toast.LENGTH_SHORT).show();
			Intent iStubs = new Intent(StubsFBFriendsListActivity.this, StubsFriendsActivity.class);
			iStubs.putExtra("parent_module", 4);
			iStubs.putExtra("StubId", _stubId);
			startActivity(iStubs);
			finish();
		}
	};

	@Override
	public void updateUI(Message message) {
		_emptyView.setText("No Results Found");
		if (message.obj instanceof MyError) {
			if (!isFinishing()) {
				// Pressing OK on an error only closes the dialog, so a failed request leads to no
				// wall posts.
				AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage(((MyError) message.obj).getErrorMsg()).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
				alertDialog.show();
				hideSppiner();
			}
		} else if (message.obj instanceof ResponseAddFriendsToStub) {
			if (!_isHitFromAddToStubBookButton) {
				postOnFriendsWall();
			} else {
				hideSppiner();
				Intent iStubs = new Intent(StubsFBFriendsListActivity.this, StubsFriendsActivity.class);
				iStubs.putExtra("parent_module", 4);
				iStubs.putExtra("StubId", _stubId);
				startActivity(iStubs);
				finish();
			}
		} else if (message.obj instanceof ResponseGetStubFriends) {
			int size;
			ResponseGetStubFriends response = (ResponseGetStubFriends) message.obj;
			ArrayList<Friends> friendsArray = response.getFriendsArray();
			if (friendsArray != null) {
				size = friendsArray.size();
				Friends friendsObj;
				StringBuffer otherFriendNames = new StringBuffer();
				for (int i = 0; i < size; i++) {

					friendsObj = friendsArray.get(i);
					// Friends with a Facebook id re-check the matching Person by case-insensitive
					// id; because _fbFrnListService is that same list, these checks are sent on
					// the next save.
					if (!Text.isNull(friendsObj.getfBId())) { // setting the facebook friends on UI
						for (Person personObject : Constant.FB_friendlist) {
							if (personObject.getId().equalsIgnoreCase(friendsObj.getfBId())) {
								personObject.setChecked(true);
							}
						}
					} else { // setting the non facebook friends in the comma separated format
						// A comma goes only between names, e.g. "Ann" and "Bob" become "Ann,Bob",
						// the form addFrnsToStubHit splits at commas.
						if (!Text.isNull(otherFriendNames.toString())) {
							otherFriendNames.append(",");
						}
						otherFriendNames.append(friendsObj.getName());
					}
				}
				// Replaces whatever the user had typed with the stored names.
				_myautocomplete.setText(otherFriendNames.toString());
				_contactAdapter.notifyDataSetChanged();
			}
			hideSppiner();
		}
	}

	public void postOnFriendsWall() {
		// With a valid session, posts now; else checkFBLogin, whose loginSuccess callback starts
		// the same PostData.
		if (Constant.mFacebook != null && Constant.mFacebook.sessionIsValid()) {
			_graph = new GraphApi(Constant.mFacebook);
			new PostData().execute();
		} else {
			checkFBLogin();
		}

	}

	@Override
	public void setScreenData(Object obj, int serviceID, long id) {
		try {
			// Forwards the three reply types as Message.obj unchanged; any other object is ignored
			// and exceptions are only logged.
			if (obj instanceof ResponseAddFriendsToStub) {
				if (obj != null) {
					Message msg = new Message();
					msg.obj = obj;
					handler.sendMessage(msg);
				}
			} else if (obj instanceof MyError) {
				Message errorMsg = new Message();
				errorMsg.obj = obj;
				handler.sendMessage(errorMsg);
			} else if (obj instanceof ResponseGetStubFriends) {
				Message msg = new Message();
				msg.obj = obj;
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			Log.e(getClass().toString(), "Exception");
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.cross_btn:
				// Clearing the text fires onTextChanged, which restores the full list and the
				// index.
				_searchEditText.setText("");
				_crossBtn.setVisibility(View.GONE);
				keyBoardDown(view);
				break;
			case R.id.search_cencel_btn:
				_searchEditText.setText("");
				keyBoardDown(view);
				break;
			case R.id.additional_friends_txt:
				_myautocomplete.requestFocus();
				break;
			case R.id.add_to_stub_facebook:
				addFrnsToStubHit(false);
				break;
			case R.id.add_to_stub:
				addFrnsToStubHit(true);
				break;
			default:
				super.onClick(view);
				break;
		}
	}

	public void keyBoardDown(View view) {
		// Hides the soft keyboard for the window holding the given view.
		InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back goes to StubsFriendsActivity with the stub id instead of just closing, matching the
		// other exits.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent iStubs = new Intent(StubsFBFriendsListActivity.this, StubsFriendsActivity.class);
			iStubs.putExtra("parent_module", 4);
			iStubs.putExtra("StubId", _stubId);
			startActivity(iStubs);
			this.finish();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@SuppressWarnings("static-access")
	private void addFrnsToStubHit(boolean isHitFromAddToStubBookButton) {

		// Stored so updateUI can pick the save-only or posting path when the reply comes back.
		_isHitFromAddToStubBookButton = isHitFromAddToStubBookButton;
		// The spinner is hidden in updateUI or, on the posting path, by checkFBLogin or
		// stopHandler.
		showSppiner();
		AddFriendsToStubController requestController = new AddFriendsToStubController(this, 40);
		RequestAddFriendsToStub requestAddFriendsToStub = new RequestAddFriendsToStub();
		requestAddFriendsToStub.setStubId(_stubId);
		// Only the whole string is trimmed before splitting at commas, not each name.
		String _otherFrnNamesArry[] = StringUtil.split(_myautocomplete.getText().toString().trim(), ',');

		Person friendsObject;
		int size = _fbFrnListService.size();
		JSONArray jArray = new JSONArray();
		// Walks the full list, not the filtered one, so checked friends hidden by a search are
		// still sent.
		for (int i = 0; i < size; i++) {
			friendsObject = _fbFrnListService.get(i);
			if (friendsObject.isChecked()) {
				JSONObject fbfriendsJson = new JSONObject();
				try {
					// Facebook friends carry FBId and Name, typed names only Name, e.g.
					// [{"FBId":"1","Name":"Doe John"},{"Name":"Ann"}].
					fbfriendsJson.put("FBId", friendsObject.getId());
					fbfriendsJson.put("Name", friendsObject.getLasttName() + " " + friendsObject.getFirstName());
				} catch (JSONException e) {
				}
				jArray.put(fbfriendsJson);
			}
		}

		size = _otherFrnNamesArry.length;
		for (int i = 0; i < size; i++) {
			// Empty pieces, as from ",," or a trailing comma, are skipped.
			if (!Text.isNull(_otherFrnNamesArry[i])) {
				JSONObject nonfbfriendsJson = new JSONObject();
				try {
					nonfbfriendsJson.put("Name", _otherFrnNamesArry[i]);
				} catch (JSONException e) {
				}
				jArray.put(nonfbfriendsJson);
			}
		}

		requestAddFriendsToStub.setFriends(jArray.toString());
		// The reply reaches updateUI via setScreenData; the analytics event below logs the same
		// JSON either way.
		requestController.requestService(requestAddFriendsToStub);

		if (isHitFromAddToStubBookButton) {
			HashMap<String, String> map = new HashMap<String, String>();
            map.put("FB Friends Ids And Other Friends Names", jArray.toString());
			FlurryController.onEvent(this, "Add To Stub Book", map);
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("FB Friends Ids And Other Friends Names", jArray.toString());
			FlurryController.onEvent(this, "Add To Stub And Post To FB Button Clicked", map);
		}
	}

	public void fillFriendList() {
		_fbFrnListService = Constant.FB_friendlist;
		// Checks left from an earlier stub are cleared; the stub friends reply sets them again.
		for (Person person : _fbFrnListService) {
			person.setChecked(false);
		}
		_fbFrnListDisplay.clear();
		// The display starts with every friend; searching narrows it later.
		_fbFrnListDisplay.addAll(_fbFrnListService);

		_myautocomplete = (MultiAutoCompleteTextView) this.findViewById(R.id.other_stubs_friends_matv);
		_otherFrnListService = new ArrayList<Object>();
		// Drop-down suggestions come from _otherFrnListService.
		ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(this, android.R.layout.select_dialog_multichoice, _otherFrnListService);
		_myautocomplete.setAdapter(adapter);
		// Comma tokens match the comma split used when saving.
		_myautocomplete.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
		_myautocomplete.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent keyevent) {
				boolean handled = false;
				// Enter only closes the keyboard and is consumed, so it adds no new line.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					keyBoardDown(view);
					handled = true;
				}
				return handled;
			}
		});

		// Computed after _fbFrnListService is set; this adapter replaces the one built in onCreate
		// on the earlier all-false array.
		_alphaData = getAlphaData();
		FBContactsAlphaListAdapter mSortListAdapter = new FBContactsAlphaListAdapter(this, _alphaData, this);
		ListView mSortListView = (ListView) findViewById(R.id.sort_list);
		mSortListView.setAdapter(mSortListAdapter);
		_contactAdapter.notifyDataSetChanged();

		// Asks for the friends already on this stub; updateUI re-checks them and fills the typed
		// names.
		RequestGetStubFriends requestGetStubFriends = new RequestGetStubFriends();
		requestGetStubFriends.setStubId(_stubId);
		StubFriendsController requestController = new StubFriendsController(this, 35);
		requestController.requestService(requestGetStubFriends);
		showSppiner();
	}

	@Override
	public void loginSuccess(Facebook facebook) {
		// Stored globally so later posts skip the login step while the session stays valid.
		Constant.mFacebook = facebook;
		_graph = new GraphApi(facebook);
		new PostData().execute();

	}

	@Override
	public void logoutSuccess() {

	}

	@Override
	public void loginFail() {

	}

	private void checkFBLogin() {
		// The spinner is hidden before the login screen can appear.
		hideSppiner();
		_fbManager = new FBLoginManager(this, R.layout.facebook, Constant.FACEBOOK_APP_ID, Constant.permissions);
		try {
			// A saved session is loaded; otherwise the full login flow starts. Errors are only
			// printed.
			if (_fbManager.existsSavedFacebook())
				_fbManager.loadFacebook();
			else
				_fbManager.login();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** set Status in wall **/
	public void facebookFriendstatus(String comment, String image, String movieTitle, long dateTime) {
		String description = "AMC Stub";
		// The caption reads "Viewed on " plus a day-of-week and M/d/yyyy date, then " at " plus an
		// h:mm a time, both from the stub's dateTime.
		SimpleDateFormat formatter = new SimpleDateFormat("EEE M/d/yyyy");
		Date date = new Date(dateTime);
		String caption = "Viewed on " + formatter.format(date) + " at ";
		formatter = new SimpleDateFormat("h:mm a");
		caption = caption + formatter.format(date);
		String link = "https://www.rewards.example/";
		// Reset before the loop; one failed friend marks the whole run failed, but later friends
		// are still tried.
		_postFailed = false;
		for (Person friend : _fbFrnListService) {
			if (friend.isChecked()) {
				try {
					_graph.setStatusOnFriendsWall(comment, friend.getId(), image, link, movieTitle, caption, description);
				} catch (EasyFacebookError e) {
					_postFailed = true;
					String error = e.toString();
					// For a "(#200)" error, logout is attempted and any exception from it is
					// swallowed.
					if (error.contains("(#200)")) {
						error = error.replace("(#200)", "");
						try {
							_fbManager.logout(Constant.mFacebook);
						} catch (Exception ex) {

						}
					}
				}
			}
		}

	}

	/**
	 * Runs the wall posts off the UI thread because each Graph call goes over the network.
	 */
	private class PostData extends AsyncTask<Integer, Integer, Void> {
		@Override
		protected Void doInBackground(Integer... params) {
			String userName = "";
			try {
				// If fetching the user's own name fails, userName stays empty and the message is
				// still sent.
				User user = _graph.getMyAccountInfo();
				// First "A" and last "B" give "A B's".
				userName = user.getFirst_name() + " " + user.getLast_name() + "'s";
			} catch (EasyFacebookError e) {
				e.printStackTrace();
			}
			_comment = "You've been added to " + userName + " stub for " + _movieTitle + ". To join AMC Stubs and start your own collection today, visit https://www.rewards.example/";
			facebookFriendstatus(_comment, _imageURL, _movieTitle, _dateTime);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread when every post has been tried; stopHandler then shows "Post
			// Failed" if any post failed, else "Posted Successfully".
			stopHandler.sendEmptyMessage(0);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	}
}
