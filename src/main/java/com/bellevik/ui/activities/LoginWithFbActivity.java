/*
 * Signs a user in with the bundled Facebook client and shows their profile names in toasts.
 * onCreate restores any stored session into the shared mFacebook object. The login button either
 * starts authorization or, when the session is already valid, requests "me" and reads the id and
 * the first and last names. Authorization results pass through onActivityResult to
 * authorizeCallback and then to LoginDialogListener, which saves the session when the profile read
 * succeeds. Logout runs on a new thread and reports to a RequestListener; RequestLogoutListener
 * clears the stored session only when logout succeeds.
 */
package com.bellevik.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.bellevik.R;
import com.bellevik.loginwithfb.AsyncFacebookRunner;
import com.bellevik.loginwithfb.DialogError;
import com.bellevik.loginwithfb.Facebook;
import com.bellevik.loginwithfb.FacebookError;
import com.bellevik.loginwithfb.facebookintegration.SessionStore;
import com.bellevik.loginwithfb.facebookintegration.Util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

public class LoginWithFbActivity extends Activity {

	public static final String mAPP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * The one client that all listeners use; its session is restored in onCreate and saved after
	 * authorization completes.
	 */
	public Facebook mFacebook = new Facebook(mAPP_ID);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginwithfb);

		Button mLoginButton = (Button) findViewById(R.id.LoginButton);
		mLoginButton.setOnClickListener(loginButtonListener);

		// Runs after the listener is attached, so a restored session is already in place by the
		// time the first tap checks isSessionValid.
		SessionStore.restore(mFacebook, this);
	}

	private View.OnClickListener loginButtonListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (!mFacebook.isSessionValid()) {
				Toast.makeText(LoginWithFbActivity.this, "Authorizing", Toast.LENGTH_SHORT).show();
				// The outcome arrives later in LoginDialogListener, through onActivityResult.
				mFacebook.authorize(LoginWithFbActivity.this, new String[] { "" }, new LoginDialogListener());
			} else {
				Toast.makeText(LoginWithFbActivity.this, "Has valid session", Toast.LENGTH_SHORT).show();
				try {
					// The request runs on the thread that handles the click. Any failure in the
					// request, the parsing or a missing name field is shown as a toast.
					JSONObject json = Util.parseJson(mFacebook.request("me"));
					System.out.println("Login Jsonnnn" + json);
					String facebookID = json.getString("id");
					String firstName = json.getString("first_name");
					String lastName = json.getString("last_name");
					Toast.makeText(LoginWithFbActivity.this,
							"You already have a valid session, " + firstName + " " + lastName + " FB Id: "
									+ facebookID + ". No need to re-authorize.", Toast.LENGTH_SHORT).show();
				} catch (FacebookError e) {
					Toast.makeText(LoginWithFbActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(LoginWithFbActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	// Override onActivityResult to receive result from authorize()
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// authorize() can deliver its result through this activity's result callback, so the
		// client needs it forwarded here.
		mFacebook.authorizeCallback(requestCode, resultCode, data);
	}

	// Login callbacks
	public final class LoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			try {
				JSONObject json = Util.parseJson(mFacebook.request("me"));
				String facebookID = json.getString("id");
				String firstName = json.getString("first_name");
				String lastName = json.getString("last_name");
				Toast.makeText(
						LoginWithFbActivity.this,
						"Thank you for Logging In, " + firstName + " " + lastName + " FB ID: " + facebookID + "!",
						Toast.LENGTH_SHORT).show();
				// Runs only when the profile request and all three field reads succeed; an
				// exception skips saving the session.
				SessionStore.save(mFacebook, LoginWithFbActivity.this);

			} catch (FacebookError e) {
				Toast.makeText(LoginWithFbActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				Toast.makeText(LoginWithFbActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * Facebook errors, dialog errors and cancellation all show the same toast and save
		 * nothing.
		 */
		public void onFacebookError(FacebookError e) {
			Toast.makeText(LoginWithFbActivity.this, "Something went wrong. Please try again.", Toast.LENGTH_LONG)
					.show();
		}

		@Override
		public void onError(DialogError e) {
			Toast.makeText(LoginWithFbActivity.this, "Something went wrong. Please try again.", Toast.LENGTH_LONG)
					.show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(LoginWithFbActivity.this, "Something went wrong. Please try again.", Toast.LENGTH_LONG)
					.show();
		}
	}

	public void logoutFacebook(View view) {
		logout(getApplicationContext(), new RequestLogoutListener());
	}

	public void logout(final Context context, final AsyncFacebookRunner.RequestListener listener) {
		// mFacebook.logout runs off the UI thread, so every listener callback below also runs on
		// this background thread.
		new Thread() {
			@Override
			public void run() {
				try {
					String response = mFacebook.logout(context);
					// An empty response or the literal "false" is reported as a Facebook error,
					// and onComplete is not called.
					if (response.length() == 0 || response.equals("false")) {
						listener.onFacebookError(new FacebookError("auth.expireSession failed"));
						return;
					}
					listener.onComplete(response);
				} catch (FileNotFoundException e) {
					listener.onFileNotFoundException(e);
				} catch (MalformedURLException e) {
					listener.onMalformedURLException(e);
				} catch (IOException e) {
					listener.onIOException(e);
				}
			}
		}.start();
	}

	/**
	 * Only success has an effect here: it clears the stored session. Every failure callback is
	 * empty, so after a failed logout the stored session is left as it was.
	 */
	public final class RequestLogoutListener implements AsyncFacebookRunner.RequestListener {
		@Override
		public void onComplete(String response) {
			SessionStore.clear(LoginWithFbActivity.this);
		}

		public void onIOException(IOException e) {
		}

		public void onFileNotFoundException(FileNotFoundException e) {
		}

		public void onMalformedURLException(MalformedURLException e) {
		}

		public void onFacebookError(FacebookError e) {
		}
	}

}
