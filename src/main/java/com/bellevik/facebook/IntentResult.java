package com.bellevik.facebook;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.bellevik.R;

/* Reads the access token stored in preferences after a facebook login
 * and logs out of that session if it is still valid.
 */

public class IntentResult extends Activity implements LoginListener {
	Button logout;
	ProgressDialog waitspinner;
	Context con;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		con = this;
		Facebook fb;
		getIntent();

		/* Create an object of FBLoginManager class */

		FBLoginManager fbManager = new FBLoginManager(this, R.layout.facebook, Constant.FACEBOOK_APP_ID, Constant.permissions);

		/* Reading Facebook authenticated id from shared preference */

		SharedPreferences data = con.getSharedPreferences(fbManager.getAppID(), Activity.MODE_PRIVATE);

		// An empty string means no token was stored and takes the toast branch below.
		String access_token = data.getString("accessToken", "");
		data.getString("username", "");
		data.getString("expireTime", "");
		if (!access_token.equals("")) {
			String access_token1 = access_token;
			fb = new Facebook(fbManager, fbManager.getAppID(), access_token1);
			// Logout is attempted only for a session that is still valid; otherwise the activity
			// stays open with no message.
			boolean check = fb.sessionIsValid();
			if (check) {
				try {
					fbManager.logout(fb);
				} catch (EasyFacebookError e) {
					// On a logout error only a toast is shown and the activity is not finished.
					Toast.makeText(con, "Error in logging out", Toast.LENGTH_LONG).show();
				}
			}
		} else {
			Toast.makeText(con, "No Access token,Please login again", Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void loginSuccess(Facebook facebook) {
	}

	@Override
	public void loginFail() {
	}

	/**
	 * Called once logout completes; closes this activity.
	 */
	@Override
	public void logoutSuccess() {
		Toast.makeText(con, "Logout Done", Toast.LENGTH_LONG).show();
		finish();
	}
}
