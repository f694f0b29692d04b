/*
 * Lets the user edit a message and post it to Twitter or Facebook, chosen by the "type" extra,
 * then closes itself once the outcome is shown. Submit routes to shareTwitter or shareOnFB. Each
 * shows the spinner, does the network work on a worker thread, and returns to the main thread
 * through a Handler (uiHandler for Twitter, stopHandler for Facebook) that hides the spinner,
 * shows a toast and calls finish. mMessage is shared state: it starts as the "message" extra, the
 * text watcher rewrites it on every edit, and the workers post it. onNewIntent tweets mMessage
 * with the incoming intent through the TwitterUtil that shareTwitter created.
 */
package com.bellevik.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bellevik.R;
import com.bellevik.facebook.Constant;
import com.bellevik.facebook.EasyFacebookError;
import com.bellevik.facebook.FBLoginManager;
import com.bellevik.facebook.Facebook;
import com.bellevik.facebook.GraphApi;
import com.bellevik.facebook.LoginListener;
import com.bellevik.twitter.TwitterUtil;
import com.beldabex.framework.ui.BaseMainActivity;

public class ContestShareActivity extends BaseMainActivity implements LoginListener{

	public final static int FACEBOOK = 0;
	public final static int TWITTER = 1;
	private TextView _label;
	private TextView _charLimit;
	private Button _cancelBtn;
	private Button _submitBtn;
	private EditText _commentEditText;
	private FBLoginManager _fbManager;
	private GraphApi _graph;
	/**
	 * Written by facebookFriendstatus on the PostData worker thread and read by stopHandler on the
	 * main thread; volatile makes the worker's write visible there.
	 */
	private volatile boolean _postFailed;
	private TwitterUtil mTwitterUtil;
	private SharedPreferences _sharedPref;
	/**
	 * Maximum message length: 120 for Twitter and 500 otherwise. It drives both the length filter
	 * and the characters-left counter.
	 */
	private int mLimit;
	private int mType;
	private final int TWITTER_RESPONSE_DIALOG_ID = 1234;
	private String mMessage = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.contest_share);
		super.onCreate(savedInstanceState);
		try
		{
			// A missing extra falls back to FACEBOOK, so any value other than TWITTER gets the
			// Facebook label and limit.
			mType = this.getIntent().getIntExtra("type", FACEBOOK);
		}catch(Exception e)
		{
			
		}
		try
		{
			// getStringExtra yields null when the extra is absent. setText below then leaves the
			// box empty, and the watcher resets mMessage from it.
			mMessage = this.getIntent().getStringExtra("message");
		}catch(Exception e)
		{
			
		}
		_label = (TextView) findViewById(R.id.post_stub_tv);
		_charLimit = (TextView) findViewById(R.id.char_limit);
		_cancelBtn = (Button) findViewById(R.id.post_stub_cancel_btn);
		_cancelBtn.setOnClickListener(this);
		_submitBtn = (Button) findViewById(R.id.post_stub_submit_btn);
		_submitBtn.setOnClickListener(this);
		final EditText editText = _commentEditText = (EditText) findViewById(R.id.post_stub_et);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mMessage = _commentEditText.getText().toString();
				// Example: on Twitter with 95 characters typed, the counter reads (25 Characters
				// left). At exactly 120 it reads 0 and turns red, and the length filter blocks
				// further input.
				int length = mLimit - mMessage.length();
				_charLimit.setText("("+length+" Characters left)");
				if(length == 0)
				{
					_charLimit.setTextColor(Color.RED);
				}
				else
				{
					_charLimit.setTextColor(Color.WHITE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// mLimit must be set before the filter is built and before setText at the end, because
		// setText fires the watcher, which computes the counter from mLimit.
		if(mType==TWITTER)
		{
			_label.setText("Compose tweet");
			mLimit = 120;
		}
		else
		{
			_label.setText("Whats on your mind?");
			mLimit = 500;
		}
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(mLimit);
		editText.setFilters(FilterArray);
		// Passes through the length filter, so a 130-character preset tweet is cut to its first
		// 120 characters. It also fires onTextChanged, so mMessage and the counter match what is
		// shown.
		editText.setText(mMessage);
		// Mode 0 is private. This file holds the Twitter token pair that shareTwitter reads.
		_sharedPref = getSharedPreferences("AccessToken", 0);
	}
	public void shareTwitter() 
	{
		this.showSppiner();
		mTwitterUtil = new TwitterUtil();
		token = _sharedPref.getString("Token", "");
		token_secret = _sharedPref.getString("TokenSecret", "");
		// If either half of the pair is missing, the user counts as logged out, and the OAuth
		// request runs on a worker thread instead of a tweet.
		if(token.equalsIgnoreCase("") || token_secret.equalsIgnoreCase(""))
		{
			Thread threadnew = new Thread(new Runnable() {
				public void run() {
					try {
						mTwitterUtil.askOAuth(ContestShareActivity.this, uiHandler);
					} catch (Exception e) {
						// Only the spinner is cleared on failure; the screen stays open so the
						// user can try again.
						hideSppiner();
					}
				}
			});
			threadnew.start();
		}
		else
		{
			Thread threadnew = new Thread(new Runnable() {
				public void run() {
				
					// With both saved tokens the tweet goes straight out. The result text is
					// tagged TWITTER_RESPONSE_DIALOG_ID, so uiHandler shows it if it is non-empty
					// and then finishes.
					String result = mTwitterUtil.tweetWithoutAuthentication(mMessage,token, token_secret,ContestShareActivity.this);
					Message msg = new Message();
					msg.obj = result;
					msg.arg1 = TWITTER_RESPONSE_DIALOG_ID;
					uiHandler.sendMessage(msg);

				}

			});
			threadnew.start();
		}

	}
	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		Thread threadnew = new Thread(new Runnable() {
			public void run() {
				try {
					// Relies on mTwitterUtil from an earlier shareTwitter call. Any exception here
					// is swallowed, and then nothing is posted to uiHandler.
					String result = mTwitterUtil.tweet(intent, mMessage);

					Message msg = new Message();
					msg.obj = result;
					msg.arg1 = TWITTER_RESPONSE_DIALOG_ID;

					uiHandler.sendMessage(msg);
				} catch (Exception e) {

				}
			}
		});

		threadnew.start();
	}
	String token,token_secret;
	/**
	 * Runs on the main thread for messages from the worker threads. Messages tagged 222 always
	 * show their text, Twitter results show only when non-empty, and every message ends with
	 * finish() whatever its tag.
	 */
	public Handler uiHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			hideSppiner();
			if(!isFinishing()){
				switch (msg.arg1){

				case 222:
					Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_LONG).show();
					break;

				case TWITTER_RESPONSE_DIALOG_ID:
					if (msg.obj.toString().length() > 0){						
						Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_LONG).show();
					}
					break;
					
				default :
					break;

				}
			}
			finish();
		}
	};
	@Override
	public void loginFail() 
	{

	}

	@Override
	public void loginSuccess(final Facebook facebook) 
	{
		// Stored in the shared Constant.mFacebook, so later shareOnFB calls here and
		// ContestSuccessActivity's Facebook button skip login while the session stays valid.
		Constant.mFacebook = facebook;
		_graph = new GraphApi(facebook);
		new PostData().execute();
	}

	@Override
	public void logoutSuccess() 
	{

	}
	private void checkFBLogin() 
	{
		// Hides the spinner from shareOnFB before the login UI appears; a successful login resumes
		// the post through loginSuccess.
		hideSppiner();
		_fbManager = new FBLoginManager(this, R.layout.facebook, Constant.FACEBOOK_APP_ID, Constant.permissions2);
		try 
		{
			if (_fbManager.existsSavedFacebook())
				_fbManager.loadFacebook();
			else
				_fbManager.login();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	public void facebookFriendstatus(String message,String link) 
	{

		String friendsID = null;
		// Reset first so a failure from an earlier post on this screen does not carry over.
		_postFailed = false;
		try 
		{
			_graph.setStatusOnFriendsWall(message, friendsID, null, null,link);
		} 
		catch (EasyFacebookError e) 
		{
			_postFailed = true;
			String error = e.toString();
			// If the error text contains "(#200)", the stored session is also logged out through
			// _fbManager. Any failure of that logout is ignored, and the post still counts as
			// failed.
			if (error.contains("(#200)"))
			{
				error  = error.replace("(#200)", "");
				try 
				{
					_fbManager.logout(Constant.mFacebook);
				} 
				catch (Exception e2) 
				{

				}
			}
		} 
		catch (Exception e) 
		{
			_postFailed = true;
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.post_stub_cancel_btn:
		{
			finish();
			break;
		}
		case R.id.post_stub_submit_btn:
		{
			if(mType==TWITTER)
			{
				shareTwitter();
			}
			else
			{
				shareOnFB();
			}
			break;
		}
		default :
			super.onClick(v);
			break;
		}
	}
	/**
	 * Posts on a worker thread and hands completion to stopHandler, which reports whether
	 * facebookFriendstatus recorded an error.
	 */
	private class PostData extends AsyncTask<Integer, Integer, Void>
	{
		@Override
		protected Void doInBackground(Integer... params) {
			facebookFriendstatus(mMessage,"");
			return null;
		}
		@Override
		protected void onProgressUpdate(Integer... values) {}
		@Override
		protected void onPostExecute(Void result) {

			stopHandler.sendEmptyMessage(0);

		}
	}
	private Handler stopHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			hideSppiner();
			Toast.makeText(getApplicationContext(), _postFailed ? "Post Failed" : "Posted Successfully", Toast.LENGTH_SHORT).show();
			finish();
		}
	};
	public void shareOnFB()
	{
		showSppiner();

		// A valid shared session posts at once. Otherwise login runs first, and the post starts
		// from loginSuccess.
		if (Constant.mFacebook !=null && Constant.mFacebook.sessionIsValid())
		{
			_graph = new GraphApi(Constant.mFacebook);
			new PostData().execute();
		}
		else
			checkFBLogin();
	}
}
