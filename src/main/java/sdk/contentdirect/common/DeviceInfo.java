/*
 * Gathers device facts for the SDK: a cached screen-size class that drives the phone-or-tablet
 * decision, plus static readers for model, OS version, carrier, resolution, density, locale and
 * app version. A single lazily created instance holds the application context and the cached size.
 * getMetrics combines the static readers into one URL-encoded JSON string.
 */
package sdk.contentdirect.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.cd.sdk.lib.models.enums.Enums;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * This Class gets Device related Information.
 * 
 */
public class DeviceInfo {
	protected static final String TAG = CDLog.makeLogTag(DeviceInfo.class.getSimpleName());

	private Context context;
	/**
	 * Created on the first getInstance call and reused afterwards; later calls ignore the context
	 * they pass.
	 */
	private static DeviceInfo instance = null; 
	private Integer deviceSize;
	public static DeviceInfo getInstance(Context context) {
	    if(instance == null) {
	       // The application context is stored, so the instance does not hold on to the activity
	       // or other context the caller passed.
	       instance = new DeviceInfo(context.getApplicationContext());
	    }
	    return instance;
	 }

	public int getPhysicalDeviceTypeCode()
	{
		// Because getDeviceSize folds normal screens into SMALL, only large and extra-large
		// screens return 1001.
		if(getDeviceSize() == Configuration.SCREENLAYOUT_SIZE_SMALL)
		{
			return 1000;
		}
		else
		{
			return 1001;
		}
	}

	public int getDeviceSize(){
		// Computed once per instance and cached, so a later configuration change does not alter
		// the result.
		if(deviceSize == null){
			int screenSize = context.getResources().getConfiguration().screenLayout &
					Configuration.SCREENLAYOUT_SIZE_MASK;

			// Only XLARGE and LARGE survive as distinct sizes; normal, small and undefined screens
			// are all recorded as SMALL.
			if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE)
				deviceSize = Configuration.SCREENLAYOUT_SIZE_XLARGE;
			else if ((screenSize & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
				deviceSize = Configuration.SCREENLAYOUT_SIZE_LARGE;
			else if ((screenSize & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
				deviceSize = Configuration.SCREENLAYOUT_SIZE_SMALL;
			else if((screenSize & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
				deviceSize = Configuration.SCREENLAYOUT_SIZE_SMALL;
			else // undefined size
				deviceSize = Configuration.SCREENLAYOUT_SIZE_SMALL;
		}
		return deviceSize;
	}

	public int getDeviceType() {
		// Example: a LARGE screen gives ANDROID_TABLET, and a NORMAL screen gives ANDROID_PHONE.
		return getDeviceSize() == Configuration.SCREENLAYOUT_SIZE_SMALL ?
				Enums.DeviceType.ANDROID_PHONE.getValue() :
				Enums.DeviceType.ANDROID_TABLET.getValue();
	}

	private DeviceInfo(Context context) {
		this.context = context;
	}

	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getDevice() {
		return Build.MODEL;
	}

	public static String getOS() {
		return "Android";
	}

	public String getAndroidDeviceId() {
		return Settings.Secure.getString(context.getApplicationContext()
				.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getResolution(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		return String.valueOf(outMetrics.widthPixels) + "x"
				+ String.valueOf(outMetrics.heightPixels);
	}

	public static String getDensity(Context context) {
		// Any density not listed, such as the extra-extra-extra-high bucket, returns an empty
		// string.
		switch (context.getResources().getDisplayMetrics().densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			return "LDPI";
		case DisplayMetrics.DENSITY_MEDIUM:
			return "MDPI";
		case DisplayMetrics.DENSITY_TV:
			return "TVDPI";
		case DisplayMetrics.DENSITY_HIGH:
			return "HDPI";
		case DisplayMetrics.DENSITY_XHIGH:
			return "XHDPI";
		case DisplayMetrics.DENSITY_XXHIGH:
			return "XXHDPI";
		default:
			return "";
		}
	}

	public static String getCarrier(Context context) {
		try {
			// A null TelephonyManager raises NullPointerException, which is logged before an empty
			// carrier is returned.
			TelephonyManager telephonyManager = ((TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE));
			return telephonyManager.getNetworkOperatorName();
		} catch (NullPointerException e) {
			SdkLog.getLogger().log(Level.SEVERE, "No carrier found ", e);
			return "";
		}
	}

	public static String getLocale() {
		Locale locale = Locale.getDefault();
		// Example: English in the United States gives "en_US"; a locale with no country leaves a
		// trailing underscore.
		return locale.getLanguage() + "_" + locale.getCountry();
	}

	public static String appVersion(Context context) {
		// Stays "1.0" if the package lookup throws NameNotFoundException.
		String version = "1.0";
		try {
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			version = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return version;
	}

	public static String getMetrics(Context context) {
		JSONObject jsonMetric = new JSONObject();
		try {

			jsonMetric.put("_device", getDevice());
			jsonMetric.put("_os", getOS());
			jsonMetric.put("_os_version", getOSVersion());
			jsonMetric.put("_carrier", getCarrier(context));
			jsonMetric.put("_resolution", getResolution(context));
			jsonMetric.put("_density", getDensity(context));
			jsonMetric.put("_locale", getLocale());
			jsonMetric.put("_app_version", appVersion(context));
		} catch (JSONException e) {
			// If a put fails, the keys added before it remain, and the partial object is still
			// serialized below.
			SdkLog.getLogger().log(Level.SEVERE, "", e);
		}

		String metricString = jsonMetric.toString();

		try {
			// If encoding throws, the unencoded JSON string is returned instead.
			metricString = URLEncoder.encode(metricString, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}

		return metricString;
	}

	public static boolean isTablet(Context context)
	{
		// True only for large and extra-large screens, judged through the cached size of the
		// shared instance.
		return getInstance(context).getDeviceType() == Enums.DeviceType.ANDROID_TABLET.getValue();
	}
}
