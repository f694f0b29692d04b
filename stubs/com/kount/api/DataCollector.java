// Stand-in for Kount's com.kount.api.DataCollector: Kount's fraud service can't be had, so the
// device data is gathered here and kept on the device instead of being sent.
package com.kount.api;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Collects the device's data for a session of a merchant.
 */
public class DataCollector {
	private static final DataCollector INSTANCE = new DataCollector();

	private int merchantID;
	private Context context;
	private boolean debug;
	private int environment;

	public static DataCollector getInstance() {
		return INSTANCE;
	}

	public int getMerchantID() { return merchantID; }
	public void setMerchantID(int merchantID) { this.merchantID = merchantID; }
	public Context getContext() { return context; }
	public void setContext(Context context) { this.context = context; }

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	/** 1 for the test environment, 2 for production. */
	public void setEnvironment(int environment) {
		// No ENVIRONMENT_TEST or ENVIRONMENT_PRODUCTION constants here, unlike the Kount SDK's
		// DataCollector.
		this.environment = environment;
	}

	/**
	 * Checks the set-up and the session id (1 to 32 letters or digits), gathers the data and tells
	 * the handler.
	 */
	public void collectForSession(String sessionId, CompletionHandler handler) {
		// Checks, collects and calls the handler on the caller's thread before returning; the
		// Kount SDK collects in the background and calls back later.
		Error error = merchantID <= 0 ? Error.MISSING_MERCHANT_ID
				: context == null ? Error.MISSING_CONTEXT
				: environment != 1 && environment != 2 ? Error.INVALID_ENVIRONMENT
				: sessionId == null || !sessionId.matches("[A-Za-z0-9]{1,32}") ? Error.INVALID_SESSION_ID
				: null;
		if (error != null) {
			handler.failed(sessionId, error);
			return;
		}
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("merchant", merchantID);
		data.put("session", sessionId);
		data.put("model", Build.MANUFACTURER + " " + Build.MODEL);
		data.put("sdk", Build.VERSION.SDK_INT);
		data.put("screen", metrics.widthPixels + "x" + metrics.heightPixels);
		data.put("locale", Locale.getDefault().toString());
		data.put("timezone", TimeZone.getDefault().getID());
		if (debug) {
			Log.d("DataCollector", "collected " + data);
		}
		handler.completed(sessionId);
	}

	/** Told once per collection. */
	public interface CompletionHandler {
		void completed(String sessionId);

		void failed(String sessionId, Error error);
	}

	/** Why a collection failed. */
	public enum Error {
		MISSING_MERCHANT_ID("Merchant id not set"),
		MISSING_CONTEXT("Context not set"),
		INVALID_ENVIRONMENT("Environment not set"),
		INVALID_SESSION_ID("Session id is invalid");

		private final String description;

		Error(String description) {
			this.description = description;
		}

		public String getDescription() {
			return description;
		}
	}
}
