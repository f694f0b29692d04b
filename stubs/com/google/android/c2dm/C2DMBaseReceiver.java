/*
 * Stand-in for the C2DM push base class (com.google.android.c2dm.C2DMBaseReceiver), which is not
 * served here. As a service it takes the push broadcasts (registration and message intents) and
 * hands them to the subclass's callbacks.
 */
package com.google.android.c2dm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;

public abstract class C2DMBaseReceiver extends IntentService {

	private static final String REGISTRATION_CALLBACK_INTENT = "com.google.android.c2dm.intent.REGISTRATION";

	private static final String C2DM_INTENT = "com.google.android.c2dm.intent.RECEIVE";

	private static final String TAG = "C2DM";

	/**
	 * @param senderId
	 *            the sender account that the push server registers this device for
	 */
	public C2DMBaseReceiver(String senderId) {
		super(senderId);
	}

	/**
	 * Called when a cloud message has been received.
	 */
	protected abstract void onMessage(Context context, Intent intent);

	/**
	 * Called on a registration error; errorId is the "error" extra of the registration intent.
	 */
	public abstract void onError(Context context, String errorId);

	/**
	 * Called when a registration id has been received.
	 */
	public void onRegistered(Context context, String registrationId) throws IOException {
	}

	/**
	 * Called when the device has been unregistered.
	 */
	public void onUnregistered(Context context) {
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null)
			return;
		Context context = getApplicationContext();
		if (REGISTRATION_CALLBACK_INTENT.equals(intent.getAction())) {
			handleRegistration(context, intent);
		} else if (C2DM_INTENT.equals(intent.getAction())) {
			onMessage(context, intent);
		}
	}

	private void handleRegistration(Context context, Intent intent) {
		String error = intent.getStringExtra("error");
		String registrationId = intent.getStringExtra("registration_id");
		if (error != null) {
			// An error goes straight to onError with no retry; the C2DM library also retries
			// SERVICE_NOT_AVAILABLE with a backoff.
			onError(context, error);
		} else if (intent.getStringExtra("unregistered") != null) {
			onUnregistered(context);
		} else if (registrationId != null) {
			try {
				// The id is only handed to onRegistered; the C2DM library also saves it for later
				// lookup.
				onRegistered(context, registrationId);
			} catch (IOException e) {
				Log.e(TAG, "registration could not be sent: " + e.getMessage());
			}
		}
	}
}
