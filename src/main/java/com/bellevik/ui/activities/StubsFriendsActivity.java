/*
 * Loads the cached stub by id to fill the form, then asks the server for the stub's friends and
 * for the account's friends; replies come back through setScreenData and updateUI, which tells
 * them apart by type and, for the comment reply, also by the reply code in arg1. Rating, comment,
 * Facebook post and friend removal each send one request under a spinner, and a successful rating
 * or comment is written back to the cache by keepStub. _friends and the adapter hold the same
 * friends in the same order, so a list position indexes _friends.
 */
package com.bellevik.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bellevik.R;
import com.bellevik.constants.AppConstants;
import com.bellevik.controllers.CommentStubMovieController;
import com.bellevik.controllers.FlurryController;
import com.bellevik.controllers.PostStubToFBController;
import com.bellevik.controllers.RateMovieController;
import com.bellevik.controllers.RemoveFBFriendsStubController;
import com.bellevik.controllers.RemoveFriendsStubController;
import com.bellevik.controllers.StubFriendsController;
import com.bellevik.controllers.StubsFriendsController;
import com.bellevik.db.StoreFactory;
import com.bellevik.db.StubsTableHandler.MyStubsData;
import com.bellevik.dto.commentstubmovie.RequestCommentStubMovie;
import com.bellevik.dto.getstubfriends.Friends;
import com.bellevik.dto.getstubfriends.RequestGetStubFriends;
import com.bellevik.dto.getstubfriends.ResponseGetStubFriends;
import com.bellevik.dto.getstubsfriends.RequestGetStubsFriends;
import com.bellevik.dto.getstubsfriends.ResponseGetStubsFriends;
import com.bellevik.dto.poststubtofb.RequestPostStubToFB;
import com.bellevik.dto.poststubtofb.ResponsePostStubToFB;
import com.bellevik.dto.ratemovie.RequestRateMovie;
import com.bellevik.dto.ratemovie.ResponseRateMovie;
import com.bellevik.dto.removeFBfriendsstub.RequestRemoveFBFriendsStub;
import com.bellevik.dto.removeFBfriendsstub.ResponseRemoveFBFriendsStub;
import com.bellevik.dto.removefriendsstub.RequestRemoveFriendsStub;
import com.bellevik.dto.removefriendsstub.ResponseRemoveFriendsStub;
import com.bellevik.facebook.Constant;
import com.bellevik.pref.MySharedPreference;
import com.beldabex.framework.model.MyError;
import com.beldabex.framework.ui.BaseMainActivity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * One stub (extra "StubId", cached by the stub tickets screen): its movie, date, tickets, rating
 * and comment, and the friends on it. The movie can be rated, the comment saved or posted to
 * Facebook, a friend removed; "Add friends" opens the Facebook friends list and "Send to friends" the stub book,
 * whose list (AppConstants.FRIENDS_ARRAY_LIST) is the account's friends from GetStubsFriends.
 */
public class StubsFriendsActivity extends BaseMainActivity implements AdapterView.OnItemClickListener {

	/**
	 * Reply codes handed to each controller and carried back in msg.arg1; only COMMENT is read
	 * there, and both remove calls share REMOVE.
	 */
	private static final int STUB_FRIENDS = 35, STUBS_FRIENDS = 39, COMMENT = 19, POST_FB = 48, REMOVE = 36, RATE = 44;

	private String _stubId;
	/**
	 * Stays null when the cache has no row for the id; the form then stays empty and no reply
	 * writes to the cache.
	 */
	private MyStubsData _stub;
	private EditText _commentEdit;
	private RatingBar _ratingBar;
	/**
	 * The friends behind the list rows, in adapter order; replaced, never merged, on each
	 * GetStubFriends reply.
	 */
	private ArrayList<Friends> _friends = new ArrayList<Friends>();
	private ArrayAdapter<String> _adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.stubs_friends);
		super.onCreate(savedInstanceState);
		findViewById(R.id.stubs_logout_btn).setVisibility(View.VISIBLE);
		_stubId = getIntent().getStringExtra("StubId");
		_commentEdit = (EditText) findViewById(R.id.stub_friends_comment_edit);
		_ratingBar = (RatingBar) findViewById(R.id.stub_friends_rating_bar);
		// Only the first cached row for the id is used.
		ArrayList<MyStubsData> stubs = new StoreFactory(this).getStubById(_stubId);
		if (stubs != null && stubs.size() > 0) {
			_stub = stubs.get(0);
			((TextView) findViewById(R.id.stub_friends_movie_txt)).setText(_stub.getMovieTitle());
			((TextView) findViewById(R.id.stub_friends_date_txt)).setText(DateFormat.getDateTimeInstance().format(new Date(_stub.getDatetime())));
			((TextView) findViewById(R.id.stub_friends_tickets_txt)).setText(_stub.getNumberOfTickets() + " ticket(s)");
			_ratingBar.setRating(_stub.getStarRating());
			if (_stub.getComment() != null) {
				_commentEdit.setText(_stub.getComment());
			}
		}
		ListView list = (ListView) findViewById(R.id.stub_friends_list);
		_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(_adapter);
		list.setOnItemClickListener(this);
		_ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// fromUser keeps the setRating call above, and any other change made in code, from
				// sending a rate request; the rating is truncated, so 3.5 stars is sent as 3.
				if (fromUser) {
					RequestRateMovie request = new RequestRateMovie();
					request.setStubId(_stubId);
					// account_id and profile_id fall back to "" and 0 when they were never stored.
					request.setAccountId(MySharedPreference.getString("account_id", "", StubsFriendsActivity.this));
					request.setProfileId(MySharedPreference.getInt("profile_id", 0, StubsFriendsActivity.this));
					request.setRate((int) rating);
					new RateMovieController(StubsFriendsActivity.this, RATE).requestService(request);
					startSppiner(true);
				}
			}
		});
		findViewById(R.id.stub_friends_comment_btn).setOnClickListener(this);
		findViewById(R.id.stub_friends_post_fb_btn).setOnClickListener(this);
		findViewById(R.id.stub_friends_add_btn).setOnClickListener(this);
		findViewById(R.id.stub_friends_send_btn).setOnClickListener(this);

		// Two loads go out together under one spinner: the stub's own friends fill the list, and
		// the account's friends fill the stub book list.
		RequestGetStubFriends stubFriends = new RequestGetStubFriends();
		stubFriends.setStubId(_stubId);
		new StubFriendsController(this, STUB_FRIENDS).requestService(stubFriends);
		RequestGetStubsFriends stubsFriends = new RequestGetStubsFriends();
		stubsFriends.setAccountId(MySharedPreference.getString("account_id", "", this));
		new StubsFriendsController(this, STUBS_FRIENDS).requestService(stubsFriends);
		startSppiner(true);
	}

	@Override
	public void onClick(View v) {
		// These extras serve only the two navigation buttons; the request buttons ignore the
		// intent.
		Intent intent = new Intent();
		intent.putExtra("parent_module", 4);
		intent.putExtra("StubId", _stubId);
		switch (v.getId()) {
		case R.id.stub_friends_comment_btn: {
			RequestCommentStubMovie request = new RequestCommentStubMovie();
			request.setStubId(_stubId);
			// The comment is trimmed before sending, and updateUI stores the same trimmed text
			// once the server answers.
			request.setComment(_commentEdit.getText().toString().trim());
			request.setProfileId("" + MySharedPreference.getInt("profile_id", 0, this));
			new CommentStubMovieController(this, COMMENT).requestService(request);
			startSppiner(true);
			break;
		}
		case R.id.stub_friends_post_fb_btn: {
			FlurryController.onEvent(this, "Post Stub To Facebook Button Clicked", null);
			RequestPostStubToFB request = new RequestPostStubToFB();
			request.setStubId(_stubId);
			// The Facebook id comes from a separate preferences file named by
			// Constant.FACEBOOK_APP_ID, and is "" when it was never stored.
			request.setfBId(getSharedPreferences(Constant.FACEBOOK_APP_ID, 0).getString("uid", ""));
			request.setComment(_commentEdit.getText().toString().trim());
			new PostStubToFBController(this, POST_FB).requestService(request);
			startSppiner(true);
			break;
		}
		case R.id.stub_friends_add_btn:
			intent.setClass(this, StubsFBFriendsListActivity.class);
			startActivity(intent);
			// This screen closes when friends are added, while Send to friends leaves it on the
			// back stack.
			finish();
			break;
		case R.id.stub_friends_send_btn:
			intent.setClass(this, SendStubBookActivity.class);
			startActivity(intent);
			break;
		default:
			super.onClick(v);
		}
	}

	/**
	 * A tap on a friend asks whether to take the friend off the stub; a Facebook friend goes by
	 * Facebook id, another friend by name.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position matches _friends because the adapter was filled from it in the same order.
		final Friends friend = _friends.get(position);
		new AlertDialog.Builder(this).setMessage("Remove " + friend.getName() + " from this stub?")
				.setPositiveButton("Remove", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (friend.getfBId() != null) {
							RequestRemoveFBFriendsStub request = new RequestRemoveFBFriendsStub();
							request.setStubId(_stubId);
							request.setFbFriendId(friend.getfBId());
							new RemoveFBFriendsStubController(StubsFriendsActivity.this, REMOVE).requestService(request);
						} else {
							RequestRemoveFriendsStub request = new RequestRemoveFriendsStub();
							request.setStubId(_stubId);
							request.setOtherFriendId(friend.getName());
							new RemoveFriendsStubController(StubsFriendsActivity.this, REMOVE).requestService(request);
						}
						startSppiner(true);
					}
				}).setNegativeButton("Cancel", null).create().show();
	}

	@Override
	public void setScreenData(Object data, int replyCode, long reqSentTime) {
		// Each reply is wrapped with its reply code in arg1 and passed to handler, so updateUI
		// gets both the object and the code.
		Message msg = new Message();
		msg.obj = data;
		msg.arg1 = replyCode;
		handler.sendMessage(msg);
	}

	@Override
	public void updateUI(Message msg) {
		// Every reply, success or error, stops the spinner.
		stopSppiner();
		if (msg.obj instanceof ResponseGetStubFriends) {
			ArrayList<Friends> friends = ((ResponseGetStubFriends) msg.obj).getFriendsArray();
			// A reply without a list clears the rows instead of leaving the old ones.
			_friends = friends != null ? friends : new ArrayList<Friends>();
			_adapter.clear();
			for (Friends friend : _friends) {
				_adapter.add(friend.getName());
			}
		} else if (msg.obj instanceof ResponseGetStubsFriends) {
			// The stub book lists every friend of the account's stubs, none chosen yet.
			ArrayList<Friends> book = ((ResponseGetStubsFriends) msg.obj).getFriendsArray();
			// The shared list is cleared first, so a second load doesn't add the same friends
			// twice.
			AppConstants.FRIENDS_ARRAY_LIST.clear();
			if (book != null) {
				AppConstants.FRIENDS_ARRAY_LIST.addAll(book);
			}
		} else if (msg.arg1 == COMMENT && msg.obj instanceof String) {
			if (_stub != null) {
				// The text is read from the field when the reply arrives, so edits made while the
				// request was out are stored as well.
				_stub.setComment(_commentEdit.getText().toString().trim());
				keepStub();
			}
			showMessage((String) msg.obj);
		} else if (msg.obj instanceof ResponseRateMovie) {
			String result = ((ResponseRateMovie) msg.obj).getResult();
			// Only an "OK" reply, in any case, updates the cache, with the bar's current value
			// truncated to an int.
			if (result != null && result.equalsIgnoreCase("OK") && _stub != null) {
				_stub.setStarRating((int) _ratingBar.getRating());
				keepStub();
			}
			showResult(result, "Thank you for rating this movie");
		} else if (msg.obj instanceof ResponsePostStubToFB) {
			showResult(((ResponsePostStubToFB) msg.obj).getResult(), "Posted successfully");
		} else if (msg.obj instanceof ResponseRemoveFriendsStub || msg.obj instanceof ResponseRemoveFBFriendsStub) {
			String result = msg.obj instanceof ResponseRemoveFriendsStub ? ((ResponseRemoveFriendsStub) msg.obj).getResult()
					: ((ResponseRemoveFBFriendsStub) msg.obj).getResult();
			showResult(result, "Friend removed");
			// The friends list is loaded again after any remove reply, success or not, so the rows
			// follow the server.
			RequestGetStubFriends stubFriends = new RequestGetStubFriends();
			stubFriends.setStubId(_stubId);
			new StubFriendsController(this, STUB_FRIENDS).requestService(stubFriends);
		} else if (msg.obj instanceof MyError) {
			showMessage(((MyError) msg.obj).getErrorMsg());
		}
	}

	/**
	 * Keeps the stub's new comment or rating in the cached copy, which the stub tickets screen reads
	 * back.
	 */
	private void keepStub() {
		// The old row is deleted before the changed stub is stored, so the cache holds one row
		// under the same StubId with the new comment and rating.
		StoreFactory storeFactory = new StoreFactory(this);
		storeFactory.deleteStub(_stubId);
		storeFactory.storeStub(_stub);
	}

	/**
	 * "OK" shows the given text, "Failed: reason" the reason.
	 */
	private void showResult(String result, String ok) {
		if (result != null && result.equalsIgnoreCase("OK")) {
			showMessage(ok);
		} else {
			// A null result shows AppConstants.ERROR_MSG_UNSUCCESSFULL; any other text loses
			// everything up to the first colon, so "Failed: Stub not found" shows "Stub not
			// found", and text without a colon shows whole because indexOf gives -1.
			showMessage(result == null ? AppConstants.ERROR_MSG_UNSUCCESSFULL : result.substring(result.indexOf(":") + 1).trim());
		}
	}

	private void showMessage(String message) {
		// No dialog is built once the activity is finishing, since its window may already be gone.
		if (!isFinishing()) {
			new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", null).create().show();
		}
	}
}
