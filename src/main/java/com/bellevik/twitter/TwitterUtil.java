/*
 * Runs a browser-based OAuth sign-in with Twitter and posts status updates through twitter4j.
 * askOAuth builds the signpost consumer and provider, fetches a request token and opens the
 * authorize URL in a browser. When the browser returns to CALLBACK_URL, retrieveAccessToken
 * exchanges the verifier for an access token, saves the token, secret and user name in the
 * AccessToken preferences, and reports to the handler. Consumer, provider, handler and context are
 * instance state, so one object must handle both steps, in that order.
 */
package com.bellevik.twitter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import oauth.signpost.OAuthProvider;
import oauth.signpost.basic.DefaultOAuthProvider;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.http.AccessToken;

public class TwitterUtil {
	// twitter specific declarations
	private CommonsHttpOAuthConsumer consumer;
	private OAuthProvider provider;
	private final String CONSUMER_KEY = "YOUR_CONSUMER_KEY";
	private final String CONSUMER_SECRET = "YOUR_CONSUMER_SECRET";
	/**
	 * Used both as the OAuth callback given to the provider and as the prefix checked on the
	 * returning intent, so both uses stay in step.
	 */
	private final String CALLBACK_URL = "x-oauthflow-twitter://call";
	private static final String APP = "OAUTH";

	private Handler handler;
	/**
	 * Created anew at the start of askOAuth and again in its catch, because the catch can run
	 * after this message has already been sent.
	 */
	Message _msg;
	private Context mContext;
	/**
	 * arg1 values that tell the handler which kind of message arrived; error messages leave arg1
	 * at 0.
	 */
	public static final int TWITTER_LOGIN_SUCCESS = 102;
	public static final int AUTHORISE_TWITTER_APP = 222;

	private Twitter twitter;

	public TwitterUtil() {

	}

	/**
	 * Must run before retrieveAccessToken, which reuses the consumer and provider set here.
	 * retrieveRequestToken makes a network request.
	 */
	public void askOAuth(Context context, Handler hl) {

		try {
			_msg = new Message();
			_msg.arg1 = AUTHORISE_TWITTER_APP;
			mContext = context;
			handler = hl;
			consumer = new CommonsHttpOAuthConsumer(CONSUMER_KEY,
					CONSUMER_SECRET);
			provider = new DefaultOAuthProvider(
					"https://twitter.com/oauth/request_token",
					"https://twitter.com/oauth/access_token",
					"https://twitter.com/oauth/authorize");
 
			// The provider stores the request token in consumer and returns the authorize URL the
			// user must open.
			String authUrl = provider.retrieveRequestToken(consumer,
					CALLBACK_URL);
			_msg.obj = "Please authorize this app!";
			handler.sendMessage(_msg);

			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(authUrl)));
		} catch (Exception e) {
			Log.e(APP + "1", e.getMessage());
			_msg = new Message();
			// Concatenation turns a null exception message into the text null, so obj is always a
			// String.
			_msg.obj = "" + e.getMessage();
			handler.sendMessage(_msg);
		}

	}

	/**
	 * Does nothing unless the intent's data starts with CALLBACK_URL, so it can be called with any
	 * intent.
	 */
	public void retrieveAccessToken(Intent intent) {
		Uri uri = intent.getData();
		if (uri != null && uri.toString().startsWith(CALLBACK_URL)) {
			String verifier = uri.getQueryParameter(oauth.signpost.OAuth.OAUTH_VERIFIER);

			try {
				// this will populate token and token_secret in consumer
				provider.retrieveAccessToken(consumer, verifier);
				// After the exchange above, the consumer holds the access token pair rather than
				// the request token.
				AccessToken access = new AccessToken(consumer.getToken(),consumer.getTokenSecret());
				twitter = new TwitterFactory().getInstance();
				twitter.setOAuthConsumer(CONSUMER_KEY, CONSUMER_SECRET);
				twitter.setOAuthAccessToken(access);
				// twitter is already assigned before this lookup, so if the lookup fails the
				// client stays set while nothing is saved and the error path runs.
				User user = twitter.showUser(twitter.getId());

				SharedPreferences _sharedPref = mContext.getSharedPreferences(
						"AccessToken", Context.MODE_PRIVATE);

				SharedPreferences.Editor _editor = _sharedPref.edit();
				_editor.putString("Token", consumer.getToken());
				_editor.putString("TokenSecret", consumer.getTokenSecret());
				_editor.putString("Twitter_User", user.getName());
				_editor.commit();

				{
					Message msg = new Message();
					msg.obj = user.getName();
					// Success carries the user name in obj and TWITTER_LOGIN_SUCCESS in arg1.
					msg.arg1 = TWITTER_LOGIN_SUCCESS;
					handler.sendMessage(msg);
				}

			} catch (Exception e) {
				Log.e(APP + "2", e.getMessage());
				if (handler != null) {
					Message msg = new Message();
					msg.obj = "" + e.getMessage();
					handler.sendMessage(msg);
				}
			}
		}
	}

	/**
	 * Completes sign-in from the callback intent, then posts textToPost, returning a status string
	 * instead of throwing. retrieveAccessToken swallows its own errors, so success is judged only
	 * by twitter being non-null, which a client left from an earlier call also satisfies.
	 */
	public String tweet(Intent intent, String textToPost) {
		String text = "";
		try {
			this.retrieveAccessToken(intent);
			if (twitter == null) {
				return "Login Failed.";
			}
			// Empty text posts nothing and returns an empty string; a null textToPost throws here
			// and ends in the generic catch.
			if (textToPost.length() > 0) {
				twitter.updateStatus(textToPost);
				text = "Tweet Success!";
			}
		} catch (TwitterException e) {
			// twitter4j reports -1 when no HTTP status was received, which is shown as a timeout.
			if (e.getStatusCode() == -1) {
				text = "Time Out.";
			} else if (e.getStatusCode() == 403) {
				text = "Tweet Failed.";
			} else {
				text = "" + e.getMessage();
			}

		} catch (Exception e) {
			text = e.getMessage() + "";
		}

		return text;

	}

	/**
	 * Posts str with a stored token pair instead of the browser flow. A failure other than a
	 * timeout or 403 blanks the stored token and secret, so later reads of those preferences find
	 * no saved login; the user name is kept.
	 */
	public String tweetWithoutAuthentication(String str, String token,
			String token_secret, Context context) {
		mContext = context;

		SharedPreferences _sharedPref = mContext.getSharedPreferences(
				"AccessToken", Context.MODE_PRIVATE);

		SharedPreferences.Editor _editor = _sharedPref.edit();

		String text = "";
		try {
			// That helper catches its own exceptions, so if building the client fails,
			// updateStatus runs on a null or earlier client.
			this.retrieveAccessToken_from_shared_prference(token, token_secret);
			twitter.updateStatus(str);
			text = "Tweet Success!";
		} catch (TwitterException e) {
			if (e.getStatusCode() == -1) {
				text = "Time Out.";
				Log.w("2", "" + e.getMessage());
			} else if (e.getStatusCode() == 403) {
				// Here 403 is read as a duplicate post, and the stored token is left in place.
				text = "Duplicate tweet.";
				Log.w("3", "" + e.getMessage());
			} else {
				Log.w("4", "" + e.getMessage());
				_editor.putString("Token", "");
				_editor.putString("TokenSecret", "");
				_editor.commit();
				text = e.getMessage() + ": Please Retry";
			}
		} catch (Exception e) {
			_editor.putString("Token", "");
			_editor.putString("TokenSecret", "");
			_editor.commit();
			Log.w("5", "" + e.getMessage());
			text = e.getMessage() + ": Please Retry";
		}

		return text;

	}

	/**
	 * Builds a fresh client from the given pair without any network call; the token is not checked
	 * until the first API request.
	 */
	public void retrieveAccessToken_from_shared_prference(String token,
			String token_secret) {
		try {
			// Set token and twitterTokenSecret which you may get from
			// SharedPerferences
			AccessToken access = new AccessToken(token, token_secret);
			twitter = new TwitterFactory().getInstance();
			twitter.setOAuthConsumer(CONSUMER_KEY, CONSUMER_SECRET);
			twitter.setOAuthAccessToken(access);
			/* Use token and token_secret, no authorization is required */
		} catch (Exception e) {
			Log.e(APP + "3", e.getMessage());
		}
	}

	public void logout() {
		// Depends on mContext having been set by askOAuth or tweetWithoutAuthentication on this
		// instance. Only preferences are cleared; the twitter field keeps its value.
		SharedPreferences _sharedPref = mContext.getSharedPreferences(
				"AccessToken", Context.MODE_PRIVATE);

		SharedPreferences.Editor _editor = _sharedPref.edit();
		_editor.putString("Token", "");
		_editor.putString("TokenSecret", "");
		_editor.putString("Twitter_User", "");
		_editor.commit();

	}

}
