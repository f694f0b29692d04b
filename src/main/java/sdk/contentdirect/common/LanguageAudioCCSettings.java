/*
 * Keeps the user's preferred audio and closed-caption languages as numeric IDs in shared settings,
 * resolving each ID against a static map from ID to lists of language codes. Construction loads
 * any saved choice or falls back to the device locale's three-letter code. An ID of -1 marks a
 * language absent from the map, and its raw code is then kept in a separate custom setting. The
 * selection updates write both settings, and the matching methods turn the current choice into an
 * index into a caller's list of available track languages.
 */
package sdk.contentdirect.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class LanguageAudioCCSettings extends AbstractSettings {

	private static final String TAG = LanguageAudioCCSettings.class.getSimpleName();
	
	/**
	 * Static, so one map serves every instance; keys are language IDs and each value lists the
	 * codes that count as that language. findLanguageId and both matching methods read it
	 * directly.
	 */
	private static HashMap<Integer, List<String>> knownLanguagesMap;

	/**
	 * Keys start with the simple class name; two hold the chosen audio and CC IDs and two hold the
	 * raw codes used when an ID is -1.
	 */
	private static final String userAudioLanguageKey = TAG + "_user_audio_language";
	private static final String userCCLanguageKey = TAG + "_user_cc_language";
	private static final String customAudioLanguageKey = TAG + "_custom_audio_language";
	private static final String customCCLanguageKey = TAG + "_custom_cc_language";
	
	/**
	 * Null until initDefaultLanguages runs; afterwards it holds an ID from the map or -1, and -1
	 * means the matching custom field holds the language code.
	 */
	private Integer currentAudioLanguageID;
	private Integer currentCCLanguageID;
	private String customAudioLanguage;
	private String customCCLanguage;
	
	
	public LanguageAudioCCSettings(Context context, String uid) {
		super(context, uid);		
		// Order matters: initDefaultLanguages resolves the device language through findLanguageId,
		// which reads the static map.
		loadLanguageMap();
		initDefaultLanguages();
	}
	
	
	/***
	 * Touches the asset manager while no language map is loaded yet;
	 * the map itself is not filled in here.
	 */
	private void loadLanguageMap(){
		
		if( LanguageAudioCCSettings.knownLanguagesMap == null ) {
			this.mContext.getAssets();
		}
	}
	
	
	/**
	 * Handles audio and CC separately. A stored ID of 0, the default when nothing was saved, means
	 * there is no choice yet, so the device locale's ISO-3 code is looked up. A code found under
	 * ID 5 saves 5, while an unknown code saves only the code under the custom key. The -1 is not
	 * saved in that case, so the device lookup repeats on the next construction. Any nonzero
	 * stored ID is reused as is.
	 */
	private void initDefaultLanguages(){
		
		if( this.currentAudioLanguageID == null ){
			String userLangs = LanguageAudioCCSettings.userAudioLanguageKey;
			Integer defaultAudioLanguageId = this.loadSharedInteger(userLangs, 0);
			
			if( defaultAudioLanguageId != 0 ) {
				this.currentAudioLanguageID = defaultAudioLanguageId;				
				// A stored -1 comes from selecting an unmapped language, whose code was saved
				// under the custom key.
				if( this.currentAudioLanguageID == -1 ) {
					String userLaguageId = LanguageAudioCCSettings.customAudioLanguageKey; 
					this.customAudioLanguage = this.loadStoredSetting(userLaguageId, "");
				}				
			} else {
				String deviceLanguage = Locale.getDefault().getISO3Language();
				this.currentAudioLanguageID = this.findLanguageId(deviceLanguage);
				if( this.currentAudioLanguageID != -1 ) {
					this.saveSetting(userLangs, this.currentAudioLanguageID);
				} else {
					this.customAudioLanguage = deviceLanguage;
					String userLaguageId = LanguageAudioCCSettings.customAudioLanguageKey;
					this.saveSetting(userLaguageId, deviceLanguage);
				}				
			}			
		}
		
		if( this.currentCCLanguageID == null ){
			String userLangs = LanguageAudioCCSettings.userCCLanguageKey; 
			Integer defaultCCLanguageId = this.loadSharedInteger(userLangs, 0);
			
			if( defaultCCLanguageId != 0 ) {
				this.currentCCLanguageID = defaultCCLanguageId;				
				if( this.currentCCLanguageID == -1 ) {
					String userLaguageId = LanguageAudioCCSettings.customCCLanguageKey;
					this.customCCLanguage = this.loadStoredSetting(userLaguageId, "");
				}				
			} else {
				String deviceLanguage = Locale.getDefault().getISO3Language();
				this.currentCCLanguageID = this.findLanguageId(deviceLanguage);
				if( this.currentCCLanguageID != -1 ) {
					this.saveSetting(userLangs, this.currentCCLanguageID);
				} else {
					this.customCCLanguage = deviceLanguage;
					String userLaguageId = LanguageAudioCCSettings.customCCLanguageKey;
					this.saveSetting(userLaguageId, deviceLanguage);
				}
			}
		}
		
	}
	
	
	/**
	 * Unlike initialisation, the ID is persisted even when it is -1, so the next construction
	 * takes the stored branch and reloads the custom code saved below.
	 */
	public void updateUserAudioLanguageIDFromSelection( String iso3Language ){
		
		Integer languageID = this.findLanguageId(iso3Language);
		this.currentAudioLanguageID = languageID;
		
		String setuserkey = LanguageAudioCCSettings.userAudioLanguageKey;
		this.saveSetting(setuserkey, languageID);
		
		if( languageID == -1 ) {
			this.customAudioLanguage = iso3Language;
			String setkey = LanguageAudioCCSettings.customAudioLanguageKey;
			this.saveSetting(setkey, iso3Language);
		}
	}
	
	
	public void updateUserCCLanguageIDFromSelection( String iso3Language ){
		
		Integer languageID = this.findLanguageId(iso3Language);
		this.currentCCLanguageID = languageID;
		
		String setuserkey = LanguageAudioCCSettings.userCCLanguageKey;
		this.saveSetting(setuserkey, languageID);
		if( languageID == -1 ){
			this.customCCLanguage = iso3Language;
			String customkey = LanguageAudioCCSettings.customCCLanguageKey;
			this.saveSetting(customkey, iso3Language);
		}
	}
	
	
	/**
	 * Scans every ID and each of its codes, comparing case-insensitively, and returns the first ID
	 * whose list holds the code. Returns -1 when the map is empty or nothing matches. HashMap
	 * iteration order is unspecified, so a code listed under two IDs may resolve to either ID.
	 */
	private Integer findLanguageId( String iso3Language ){

		Integer l = -1;

		if( LanguageAudioCCSettings.knownLanguagesMap.isEmpty() == true ) {
			return l;
		} else {			
			Iterator<Integer> langIterator = LanguageAudioCCSettings.knownLanguagesMap.keySet().iterator();           		    
			while( langIterator.hasNext() ){
				int langID = langIterator.next();		        
				List<String> langMap = LanguageAudioCCSettings.knownLanguagesMap.get(langID);		        
				
				for( String enuChk : langMap ){
					if( enuChk.equalsIgnoreCase(iso3Language)) {
						return langID;						
					}
				}
			}
		}
		
		return l;
	}
	
	
	/**
	 * Returns the position of the first available language that matches any code of the current
	 * audio language, or 0 when nothing matches, so the first track is the fallback. With ID -1 or
	 * an empty map, only the custom code is compared; for example, custom code "fra" against
	 * ["eng", "FRA"] gives 1.
	 */
	public Integer getMatchingIndexFromAvailableAudioList( List<String> availableAudioLanguages ) {
		
		Integer i, ret; 
		ret = 0;
		List<String> sysLanguages = new ArrayList<String>();
		
		if( this.currentAudioLanguageID != -1 && LanguageAudioCCSettings.knownLanguagesMap.isEmpty() != true ){
			sysLanguages = LanguageAudioCCSettings.knownLanguagesMap.get(this.currentAudioLanguageID);
		} else {
			sysLanguages.add(this.customAudioLanguage);
		}
		
		i = 0;
		for( String lang : availableAudioLanguages ) {
			for( String language : sysLanguages ) {
				if( language.equalsIgnoreCase(lang) ){
					return i;
				}
			}			
			i++;
		}
		
		return ret;
	}
	
	
	/**
	 * Matches the same way as the audio variant, except that the map is consulted whenever the ID
	 * is not -1, with no empty-map check.
	 */
	public Integer getMatchingIndexFromAvailableCCList( List<String> availableCCLanguages ){
		
		Integer i, ret;
		ret = 0;
		List<String> sysLanguages; 
		
		if( this.currentCCLanguageID != -1 ) {
			sysLanguages = LanguageAudioCCSettings.knownLanguagesMap.get(this.currentCCLanguageID);
		} else {
			sysLanguages = new ArrayList<String>();
			sysLanguages.add(this.customCCLanguage);
		}
		
		i = 0;
		for( String lang : availableCCLanguages ){
			for( String language : sysLanguages ) {
				if( language.equalsIgnoreCase(lang) ){
					return i;
				}
			}			
			i++;
		}
		
		return ret;
		
	}
	
	
	/**
	 * The overload is chosen by the type of the default value: a String default reads a string
	 * setting, and an Integer default reads an integer one.
	 */
	public String loadStoredSetting( String settingsKey, String defaultValue ){
		return super.loadSharedString(settingsKey, defaultValue);
	}
	
	
	public Integer loadStoredSetting( String settingsKey, Integer defaultValue ){
		return super.loadSharedInteger(settingsKey, defaultValue);
	}
	
	
	/**
	 * Thin wrappers over the base class's shared-storage writes, one per value type.
	 */
	public void saveSetting( String key, Integer value ){
		super.saveShared(key, value);
	}
	
	
	public void saveSetting( String key, String value ){
		super.savedShared(key, value);
	}
	
	
	/***
	 * @return the knownLanguagesMap
	 */
	public HashMap<Integer, List<String>> getKnownLanguagesMap() {
		return LanguageAudioCCSettings.knownLanguagesMap;
	}


	/***
	 * @return the currentAudioLanguageID
	 */
	public Integer getCurrentAudioLanguageID() {
		return currentAudioLanguageID;
	}


	/***
	 * @return the currentCCLanguageID
	 */
	public Integer getCurrentCCLanguageID() {
		return currentCCLanguageID;
	}
	
	
}
