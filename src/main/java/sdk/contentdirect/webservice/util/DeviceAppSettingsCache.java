/*
 * Keeps application settings as strings in one private SharedPreferences file. Instances read and
 * write through a static, lazily created SharedPreferences, so every instance and the static
 * clearCache share one store. Writes go through an editor and are committed synchronously. The
 * three public key constants name the setting groups callers store here.
 */
package sdk.contentdirect.webservice.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import cd.sdk.interfaces.ICache;

import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.SdkLog;

public class DeviceAppSettingsCache implements ICache {

	public static final String DEVICE_APP_SETTINGS_KEY = "Code_deviceApplicationSetting";
	public static final String DEVICE_APP_BROWSE_SETTINGS_KEY = "Code_browseApplicationSetting";
	public static final String DEVICE_APP_CUSTOM_SETTINGS_KEY = "Code_customApplication";	
	
	private static final String logTag = CDLog.makeLogTag(DeviceAppSettingsCache.class);
	/**
	 * The file name and the stored-flag key are prefixed with the log tag, which keeps them apart
	 * from other preference files the app uses.
	 */
	private static final String prefsFileName = logTag + "user_application_device_settings";
	private static final String settingsStoredKey = logTag + "app_settings_stored";
	/**
	 * Created on the first getPreferences call and reused afterwards. Whichever context arrives
	 * first opens the file, and later contexts are ignored.
	 */
	private static SharedPreferences cachedPreferences;
	
	private Context context;
	
	public DeviceAppSettingsCache(Context context) {
		this.context = context;
	}

	@Override
	public void storeObject(String key, Object object) {
		// Only non-null String values under a non-null key are stored. Anything else is logged at
		// FINE level and dropped without an exception.
		if (key == null || object == null || !(object instanceof String)) {
			SdkLog.getLogger().log(Level.FINE, "Error storing string in Application Settings Cache");
			return;
		}
		
		String stringValue = (String)object;
		SharedPreferences.Editor prefsEditor = getPreferences(context).edit();
		prefsEditor.putString(key, stringValue);
		// commit writes synchronously, so the value is on disk before the method returns.
		prefsEditor.commit();
	}
	
	/**
	 * Writes every pair through one editor and one commit, so the whole batch lands together. A
	 * null or empty list is logged and ignored.
	 */
	public void storeMultipleObjects(List<Pair<String, String>> settings) {
		if (settings == null || settings.isEmpty()) {
			SdkLog.getLogger().log(Level.FINE, "Error storing multiple objects in Application Settings cache");
			return;
		}
		
		SharedPreferences.Editor prefsEditor = getPreferences(context).edit();
		
		for (Pair<String, String> setting: settings) {
			// By the SharedPreferences contract, a null second value removes the key instead of
			// storing one.
			prefsEditor.putString(setting.first, setting.second);
		}
		
		prefsEditor.commit();
	}

	@Override
	public Object getObject(String objectKey, Object defaultValue) {
		try {
			// The default must be a String or null. A non-String default, or a non-String stored
			// under the key, throws ClassCastException, which is caught here and turned into a
			// null return.
			return getPreferences(context).getString(objectKey, (String)defaultValue);
		} catch (Exception ex) {
			SdkLog.getLogger().log(Level.FINE, "Error retrieving String from Application Settings Cache");
			return null;
		} 
	}
	
	/**
	 * Static, so it can be called without an instance. It empties the shared file, including every
	 * key written through any instance.
	 */
	public static void clearCache(Context context) {
		SdkLog.getLogger().log(Level.FINE, "Clearing the Application Settings SharedPreferences cache");
		SharedPreferences.Editor prefsEditor = getPreferences(context).edit();
		prefsEditor.clear();
		prefsEditor.commit();
	}
	
	private static SharedPreferences getPreferences(Context context) {
		if (cachedPreferences == null) {
			SdkLog.getLogger().log(Level.FINE, "Initializing app settings shared preferences");
			cachedPreferences = context.getSharedPreferences( prefsFileName, Context.MODE_PRIVATE);
		}
		
		return cachedPreferences;
	}

	/**
	 * Reports whether the key is present, which tells a stored value apart from one missing and
	 * answered by a default in getObject.
	 */
	public boolean checkForKey(String key) {
		return getPreferences(context).contains(key);
	}
	
}
