/*
 * Process-wide application object that creates one database helper and one weak-reference table in
 * onCreate and clears the table in onTerminate; the rest of the app reaches both through the
 * getters.
 */
package com.bellevik;

import android.app.Application;
import android.util.Log;

import com.bellevik.db.DataBaseHelper;

import java.lang.ref.WeakReference;
import java.util.Hashtable;

/**
 * Application class
 */
public class MyApplication extends Application
{
	/**
	 * DataBaseHelper object
	 */
	private DataBaseHelper				dataHelper;

	/**
	 * Map from string keys to weakly held objects; the getter hands out this same Hashtable, so
	 * every caller shares and mutates one instance, and its synchronized methods guard concurrent
	 * access.
	 */
	private Hashtable<String, WeakReference<Object>>	htWeakReference;
	
	public static final String	APP_NAME	= "AMC Theatre";

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(APP_NAME, "APPLICATION onCreate");
		// Until onCreate runs, both this helper and the weak-reference table are null, so the
		// getters return null.
		dataHelper = new DataBaseHelper(this);
		htWeakReference = new Hashtable<String, WeakReference<Object>>();
	}

	@Override
	public void onTerminate() {
		Log.d(APP_NAME, "APPLICATION onTerminate");
		if (this.htWeakReference != null) {
			this.htWeakReference.clear();
		}
		super.onTerminate();
	}

	/**
	 * @return the dataHelper
	 */
	public DataBaseHelper getDataHelper() {
		return dataHelper;
	}

	/**
	 * @param dataHelper
	 *            the dataHelper to set
	 */
	public void setDataHelper(DataBaseHelper dataHelper) {
		this.dataHelper = dataHelper;
	}

	/**
	 * @return the htWeakReference
	 */
	public Hashtable<String, WeakReference<Object>> getHtWeakReference() {
		return htWeakReference;
	}
}
