/*
 * Stateless static helpers; the only stored value is the fallback device id in the preferences.
 * Every date reader goes through parse, which builds a strict US-locale SimpleDateFormat per call
 * and returns null instead of throwing, and each public method then picks its own fallback: empty
 * text, the current time or 0. Entity decoding scans the text once, handing each short "&...;" run
 * to decodeEntity and copying it unchanged when that gives null.
 */
package com.bellevik.utils;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bellevik.pref.MySharedPreference;
import com.beldabex.framework.utils.stringutils.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Static helpers for the device (connection, ids, location), for the dates, amounts and texts
 * the web services exchange, and for the checks on what the user types.
 * <p>
 * Dates from the services: date-times as "yyyy-MM-dd'T'HH:mm:ss" (a plain "yyyy-MM-dd" or
 * "yyyy-MM-dd HH:mm:ss" is accepted too), short dates as "M/d/yyyy", read in the device's
 * time zone.
 */
public class NativeHelper {

	/**
	 * Tried in this order by parseServiceDate. Because parse ignores text after a match, the full
	 * date-time must come first: with "yyyy-MM-dd" first, "2012-05-04T19:30:00" would match it and
	 * lose its time.
	 */
	private static final String[] SERVICE_DATE_PATTERNS = { "yyyy-MM-dd'T'HH:mm:ss",
			"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" };

	/**
	 * matches() needs the whole string, so "123456", " 12345" and "12345-6789" all fail; nothing
	 * is trimmed.
	 */
	private static final Pattern ZIPCODE = Pattern.compile("\\d{5}");
	/**
	 * Digits only, so "(555) 123-4567" fails.
	 */
	private static final Pattern MOBILE = Pattern.compile("\\d{10}");
	private static final Pattern EMAIL = Pattern
			.compile("[A-Za-z0-9._%+'-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");

	/** Mean earth radius in miles. */
	private static final double EARTH_RADIUS_MILES = 3958.8;

	/**
	 * True when the device has a connected network.
	 */
	public static boolean isDataConnectionAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service counts as no connection.
		if (manager == null)
			return false;
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The device's id sent with the service requests: the Android id, or, when the device has
	 * none, an id made once and kept in the preferences ("device_id").
	 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id == null || id.length() == 0) {
			// The stored id is read first, so the random id is made only once and reused on later
			// calls while the preferences keep it.
			id = MySharedPreference.getString("device_id", null, context);
			if (id == null) {
				id = UUID.randomUUID().toString();
				MySharedPreference.putString("device_id", id, context);
			}
		}
		return id;
	}

	/**
	 * The phone's IMEI where the app may read it, else the same id as {@link #getDeviceId}.
	 */
	public static String getIMEI(Context context) {
		String imei = null;
		try {
			TelephonyManager manager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (manager != null)
				imei = manager.getDeviceId();
		} catch (SecurityException e) {
			// apps without the phone permission may not read it
		}
		// A missing or empty IMEI, also after a refused read, falls back to getDeviceId.
		return (imei == null || imei.length() == 0) ? getDeviceId(context) : imei;
	}

	/**
	 * The platform's API level, sent as the OS version.
	 */
	public static int getDeviceSDK() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * Rounds half up to two decimals, e.g. 1.100000023841858 gives 1.1 and 2.345 gives 2.35.
	 */
	public static double roundOff2place(double value) {
		// BigDecimal.valueOf starts from the double's shortest decimal text, as Double.toString
		// gives it, so 2.345 is rounded as the decimal 2.345 and not as its slightly different
		// binary value.
		return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * The amount rounded as {@link #roundOff2place} and written with exactly two decimals, e.g.
	 * 5 gives "5.00" and 12.5 gives "12.50".
	 */
	public static String roundOff2placeStr(double value) {
		// toPlainString keeps both decimals and never uses exponent form, so 1.0E7 gives
		// "10000000.00".
		return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * A running time in minutes as hours and minutes: 130 gives "2 hr 10 min", 120 gives
	 * "2 hr", 45 gives "45 min" and 0 gives "0 min".
	 */
	public static String getFomattedTime(int minutes) {
		// Integer division and remainder truncate toward zero, so -90 gives "-1 hr -30 min".
		int hours = minutes / 60;
		int rest = minutes % 60;
		if (hours == 0)
			return rest + " min";
		if (rest == 0)
			return hours + " hr";
		return hours + " hr " + rest + " min";
	}

	/**
	 * URL-encodes a parameter value; null gives "".
	 */
	public static String encodeURL(String text) {
		return StringUtil.encodeURL(text);
	}

	/**
	 * A service date such as "2012-05-04" or "2012-05-04T00:00:00" as shown to the user,
	 * "May 04, 2012"; "" when it is null or no date.
	 */
	public static String getFormattedDate(String serviceDate) {
		Date date = parseServiceDate(serviceDate);
		// Locale.US keeps English month names whatever the device language; dd pads the day, so
		// the 4th shows as "04".
		return date == null ? "" : new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(date);
	}

	/**
	 * A day shown on the date buttons, e.g. "Fri, May 04, 2012".
	 */
	public static String getDateString(long millis) {
		return new SimpleDateFormat("EEE, MMM dd, yyyy", Locale.US).format(new Date(millis));
	}

	/**
	 * Milliseconds of the given local date and time; month counts from 0 as in Calendar and
	 * DatePicker.
	 */
	public static long dateToMilliSeconds(int day, int month, int year, int hour, int minute,
			int second) {
		Calendar calendar = Calendar.getInstance();
		// clear() drops the current time that getInstance starts with, so milliseconds are 0
		// rather than carried over; the lenient calendar rolls over-range values, e.g. day 31 of
		// month 1 lands in early March.
		calendar.clear();
		calendar.set(year, month, day, hour, minute, second);
		return calendar.getTimeInMillis();
	}

	/**
	 * A service date as a Date; the current time when it is null or no date, so callers can
	 * always compare with it.
	 */
	public static Date getDateObj(String serviceDate) {
		Date date = parseServiceDate(serviceDate);
		return date == null ? new Date() : date;
	}

	/**
	 * A service date-time such as "2012-05-04T19:30:00" in milliseconds; 0 when it is null or no
	 * date.
	 */
	public static long getTime(String serviceDateTime) {
		Date date = parseServiceDate(serviceDateTime);
		return date == null ? 0 : date.getTime();
	}

	/**
	 * A short date such as "5/4/2012" or "05/04/2012" (month first) in milliseconds; 0 when it is
	 * null or no date.
	 */
	public static long getTimeFromShortDate(String shortDate) {
		// M and d accept one or two digits, and the strict parse rejects a month of 13 or a day of
		// 32.
		Date date = parse(shortDate, "M/d/yyyy");
		return date == null ? 0 : date.getTime();
	}

	/**
	 * Five digits.
	 */
	public static boolean isValidZipcode(String zipcode) {
		return zipcode != null && ZIPCODE.matcher(zipcode).matches();
	}

	/**
	 * Ten digits.
	 */
	public static boolean isValidMobile(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	/**
	 * A name, "@", and a domain with a dot, e.g. "a.b@mail.example.com".
	 */
	public static boolean isValidEmail(String email) {
		// Only the e-mail is trimmed before matching.
		return email != null && EMAIL.matcher(email.trim()).matches();
	}

	/**
	 * The last known position from the best enabled location provider as {latitude, longitude};
	 * {0, 0} when there is no position or the app may not read it.
	 */
	public static double[] getLatnLongFromBestProvider(Context context) {
		double[] latLong = new double[] { 0.0, 0.0 };
		try {
			LocationManager manager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			if (manager == null)
				return latLong;
			// An empty Criteria sets no needs, and true limits the choice to enabled providers, so
			// null means none is on.
			String provider = manager.getBestProvider(new Criteria(), true);
			if (provider == null)
				return latLong;
			// Only the last stored fix is read; no new fix is asked for, so the position may be
			// old or absent.
			Location location = manager.getLastKnownLocation(provider);
			if (location != null) {
				latLong[0] = location.getLatitude();
				latLong[1] = location.getLongitude();
			}
		} catch (SecurityException e) {
			// no location permission: no position
		}
		// A result of exactly {0, 0} therefore stands for no position.
		return latLong;
	}

	/**
	 * Great-circle distance in miles between two positions given in degrees.
	 */
	public static double getDistanceInMile(double lat1, double long1, double lat2, double long2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLong = Math.toRadians(long2 - long1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLong / 2) * Math.sin(dLong / 2);
		// Haversine formula; one degree of latitude along a meridian gives 3958.8 × π/180, about
		// 69.09 miles.
		return EARTH_RADIUS_MILES * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/**
	 * Reads the stream to its end and returns its bytes.
	 */
	public static byte[] convertStreamtoBytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int read;
		// read returns -1 only at the end of the stream; each chunk is copied up to its length.
		while ((read = in.read(buffer)) != -1)
			out.write(buffer, 0, read);
		// The stream is closed after the last read, so callers must not use it again.
		in.close();
		return out.toByteArray();
	}

	/**
	 * Turns the HTML character references in a feed title into their characters: "&amp;amp;",
	 * "&amp;lt;", "&amp;gt;", "&amp;quot;", "&amp;apos;", "&amp;nbsp;" and numeric ones such as
	 * "&amp;#39;" or "&amp;#x2019;". Other text is kept as it is.
	 */
	public static String replaceSpecialCharacters(String text) {
		// Text without '&' is returned as the same object, and null stays null.
		if (text == null || text.indexOf('&') < 0)
			return text;
		StringBuilder out = new StringBuilder(text.length());
		int i = 0;
		while (i < text.length()) {
			char c = text.charAt(i);
			int end = c == '&' ? text.indexOf(';', i) : -1;
			// A run counts only with a non-empty name of at most nine characters before the next
			// ';'. In "Tom &amp; Jerry" the name "amp" gives "&"; for "&copy;" decodeEntity gives
			// null, so the '&' is copied and scanning goes on from 'c'.
			String decoded = end > i + 1 && end - i <= 10 ? decodeEntity(text.substring(i + 1, end)) : null;
			if (decoded == null) {
				out.append(c);
				i++;
			} else {
				out.append(decoded);
				// Scanning resumes after the ';' and output is never scanned again, so "&amp;lt;"
				// becomes "&lt;", not "<".
				i = end + 1;
			}
		}
		return out.toString();
	}

	/**
	 * The items joined with ", ", e.g. "Drama, Comedy"; "" for a null or empty list.
	 */
	public static String getFormattedString(ArrayList<String> items) {
		// Each item goes through StringBuilder.append, so a null item appears as "null".
		if (items == null)
			return "";
		StringBuilder text = new StringBuilder();
		for (String item : items) {
			if (text.length() > 0)
				text.append(", ");
			text.append(item);
		}
		return text.toString();
	}

	/**
	 * Names are case-sensitive, so "AMP" gives null and the text is kept; "nbsp" becomes a plain
	 * space. Numeric names are decimal after '#' or hexadecimal after "#x" or "#X": "#39" gives an
	 * apostrophe and "#x2019" a right single quotation mark.
	 */
	private static String decodeEntity(String name) {
		if (name.equals("amp"))
			return "&";
		if (name.equals("lt"))
			return "<";
		if (name.equals("gt"))
			return ">";
		if (name.equals("quot"))
			return "\"";
		if (name.equals("apos"))
			return "'";
		if (name.equals("nbsp"))
			return " ";
		if (name.startsWith("#")) {
			try {
				int code = name.startsWith("#x") || name.startsWith("#X") ? Integer.parseInt(
						name.substring(2), 16) : Integer.parseInt(name.substring(1));
				return new String(Character.toChars(code));
			} catch (IllegalArgumentException e) {
				// Covers both a bad number, since NumberFormatException is an
				// IllegalArgumentException, and a code point Character.toChars rejects, such as
				// "#x110000"; the text is then kept.
				return null;
			}
		}
		return null;
	}

	/**
	 * The first pattern that parses wins; null when none does, null text included.
	 */
	private static Date parseServiceDate(String text) {
		for (String pattern : SERVICE_DATE_PATTERNS) {
			Date date = parse(text, pattern);
			if (date != null)
				return date;
		}
		return null;
	}

	/**
	 * Parses the start of the text with the pattern, so fractions of seconds or a zone after a
	 * date-time are ignored; null when it does not match.
	 */
	private static Date parse(String text, String pattern) {
		if (text == null)
			return null;
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		// Strict mode rejects impossible values such as "2012-02-30" or month 13 instead of
		// rolling them over.
		format.setLenient(false);
		// The ParsePosition form returns null on failure instead of throwing ParseException; trim
		// drops outer spaces first.
		return format.parse(text.trim(), new ParsePosition(0));
	}
}
