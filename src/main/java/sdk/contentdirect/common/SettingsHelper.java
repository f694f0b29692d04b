/*
 * Process-wide wrapper over one private SharedPreferences file that reads and writes strings,
 * integers, booleans and integer lists by key. getInstance builds the single instance from the
 * first context it receives and returns that instance afterwards, ignoring later contexts. Integer
 * lists are stored as bracketed, comma-separated strings and parsed back on load. Each write calls
 * commit, which saves synchronously.
 */
package sdk.contentdirect.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingsHelper {
	
	protected static final String SHARED_PREF_APP_CACHE = "CDApplication_APP_CACHE";
	protected SharedPreferences mPreferences;
	private static SettingsHelper sharedInstance;
	
	private SettingsHelper(Context context) {
		mPreferences = context.getSharedPreferences(SHARED_PREF_APP_CACHE, Context.MODE_PRIVATE);
	}
	
	public static SettingsHelper getInstance(Context context) {
		
		if(sharedInstance == null) {
			sharedInstance = new SettingsHelper(context);
		}
		
		return sharedInstance;
	}
	
	public String loadString(String key, String defaultValue) {
		
		String returnValue = "";
		
		returnValue = mPreferences.getString(key, defaultValue);
		
		return returnValue;
	}
	
	
	public Integer loadInteger(String key, Integer defaultValue){
		
		int x = mPreferences.getInt(key, defaultValue);		
		return x; 
	}
	
	
	/**
	 * A missing key yields "[]", which parses to an empty list.
	 */
	public List<Integer> loadIntegerList(String key){

		String y = this.mPreferences.getString(key, "[]");		
		List<Integer> z = this.parseIntegerList(y);		
		return z;		
	}
	
	
	/**
	 * Returns null rather than false when the key is absent, so callers can tell an unset value
	 * from false.
	 */
	public Boolean loadBoolean(String key) {
		Boolean returnValue = false;
		
		if (mPreferences.contains(key)) {
			returnValue = mPreferences.getBoolean(key, false);
			return returnValue;
		}
		return null;
	}
	
	
	public void remove(String key) {
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.remove(key);
		editor.commit();
	}
	
	
	public void save(String key, String value) {
		mPreferences.edit().putString(key, value).commit();
	}
	
	
	public void save(String key, Integer value){
		
		this.mPreferences
			.edit()
			.putInt(key, value)
			.commit();		
	}
	
	
	public void save(String key, List<Integer> value) {
		mPreferences.edit().putString(key, this.serializeIntegerList(value)).commit();
	}
	
	
	public void save(String key, Boolean value) {
		mPreferences.edit().putBoolean(key, value).commit();
	}
	
	
	public void delete(String key) {
		mPreferences.edit().remove(key).commit();
	}
	
	
	/**
	 * For example, [3, 10, 7] becomes "[3,10,7]" and an empty list becomes "[]".
	 */
	private String serializeIntegerList( List<Integer> x ){
		
		String z = "";		
		for(Integer y : x) {
			if( z.equals("") == false ) {
				z += ",";
			}
			z += y;
		}
		
		z = "[" + z + "]";
		return z;
		
	}
	
	
	/**
	 * Removes every bracket, splits on commas with any surrounding spaces, and skips empty pieces,
	 * so "[]" gives [] and "[4, 5]" gives [4, 5]. A non-numeric piece makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	private List<Integer> parseIntegerList( String x ){
		
		List<Integer> y = new ArrayList<Integer>();
		
		if (x != null) {
			x = x.replace("[", "");
			x = x.replace("]", "");
			String[] z = x.split("\\s*,\\s*");
			List<String> ls = Arrays.asList(z);
			for (String v : ls) {
				if (v != null && v.isEmpty() == false) {
					y.add(Integer.parseInt(v));
				}
			}
		}
		
		return y;
	}

}
