/*
 * Logs in to Facebook through FBLoginManager, or reloads a saved session, when the activity is
 * created. On loginSuccess it builds a GraphApi and starts two background tasks that both use it.
 * One task stores the full friend list in the static Constant.FB_friendlist. The other posts a
 * fixed wall message through facebookFriendstatus, then shows a toast saying whether the post
 * failed and closes the activity.
 */
package com.bellevik.ui.activities;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.bellevik.R;
import com.bellevik.facebook.Constant;
import com.bellevik.facebook.EasyFacebookError;
import com.bellevik.facebook.FBLoginManager;
import com.bellevik.facebook.Facebook;
import com.bellevik.facebook.GraphApi;
import com.bellevik.facebook.LoginListener;

import java.util.ArrayList;

public class FacebookPostActivity extends Activity implements LoginListener {
	private FBLoginManager _fbManager;
	private GraphApi _graph;
	/**
	 * Volatile because FetchData writes it on its background thread and onPostExecute reads it on
	 * the main thread.
	 */
	private volatile boolean _postFailed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facebook);
		checkLogin();
	}

	private void checkLogin() {
		// instantiate facebook login manager
		_fbManager = new FBLoginManager(this, R.layout.facebook, Constant.FACEBOOK_APP_ID, Constant.permissions);

		try {
			// check if saved (already authorized) facebook exists
			if (_fbManager.existsSavedFacebook())
				_fbManager.loadFacebook();
			else
				// login to facebook
				_fbManager.login();
		} catch (Exception e) {
			// A login error is only printed, so loginSuccess is never called and neither task
			// starts.
			e.printStackTrace();
		}
	}

	/// callback when login fail
	@Override
	public void loginFail() {
		_fbManager.displayToast("Login Failed");
	}

	/// callback when login success
	@Override
	public void loginSuccess(Facebook facebook) {

		// Must be set before the tasks start, because both read _graph in doInBackground.
		_graph = new GraphApi(facebook);

		new FetchFriendList().execute();

		new FetchData().execute();

	}

	@Override
	public void logoutSuccess() {
		_fbManager.displayToast("Logout Success");
	}

	/**
	 * Errors from the post are printed and recorded in _postFailed, so callers can tell a
	 * failed post from a successful one.
	 */
	public void facebookFriendstatus(String to, String message, String imageUrl, String name, String description, String caption) {

		// Reset on every call so an earlier failure does not carry over to this post.
		_postFailed = false;
		try {
			_graph.setStatusOnFriendsWall(message, to, imageUrl, null, name, caption, description);
		} catch (EasyFacebookError e) {
			_postFailed = true;
			e.printStackTrace();
		}
	}

	private class FetchFriendList extends AsyncTask<Integer, Integer, Void> {

		@Override
		protected Void doInBackground(Integer... arg0) {
			try {
				// The list goes into a static field that outlives this activity; on an error the
				// field keeps its earlier value.
				Constant.FB_friendlist = (ArrayList) _graph.getAllFriends();
				if (Constant.FB_friendlist != null) {
					Constant.FB_friendlist.size();
				}
			} catch (EasyFacebookError e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(Void result) {
			// This toast appears even when the fetch threw, since the error is only printed.
			Toast.makeText(FacebookPostActivity.this.getApplicationContext(), "Friend List Fetched.", Toast.LENGTH_SHORT).show();
		}
	}

	private class FetchData extends AsyncTask<Integer, Integer, Void> {

		@Override
		protected Void doInBackground(Integer... arg0) {

			String friend = null;
			String message = "AMC Test";
			String imageUrl = "http://images.bhaskar.com/web2images/www.dailybhaskar.com/2012/01/22/1.JPG";
			String title = "NEW YEARS";
			String description = "I just saw NEW YEARS and saved its stub in my online ticket stub collection on www.rewardsclub.example. To join AMC Stubs and start your own collection today, visit https://www.rewardsclub.example/ ";
			String caption = " Viewed on Sun 1/15/2012 at 4:00 PM";

			// Runs on the task's background thread, so the network post stays off the main thread.
			facebookFriendstatus(friend, message, imageUrl, title, description, caption);

			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(Void result) {
			// The toast reports whether the post worked, and the activity then closes itself.
			Toast.makeText(FacebookPostActivity.this.getApplicationContext(), _postFailed ? "Post Failed" : "Posted Successfully", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

}
