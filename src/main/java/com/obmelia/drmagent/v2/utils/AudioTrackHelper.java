/*
 * Decides whether two audio track descriptions denote the same track by comparing name, language
 * and the GROUP-ID metadata entry, with two nulls counting as equal for each field.
 */
package com.obmelia.drmagent.v2.utils;

import com.obmelia.drmagent.v2.DRMContent;

public class AudioTrackHelper {

	public static boolean isSame(DRMContent.AudioTrack a1, DRMContent.AudioTrack a2) {
		boolean isSame =  true ;
		
		// Any null argument gives false, even when both are null, so a missing track never
		// matches.
		if ((a1 == null && a2 != null) || (a1 != null && a2 == null) || (a1 == null && a2 == null)) {
			return false;
		}

		if (a1 == a2) {
			// The same if both are the same instance
			return true ;
		}
		
		// First check the name, language and group
		isSame = (a1.mName == null && a2.mName == null)
				|| (a1.mName != null && a1.mName.equals(a2.mName)) ;
		if (isSame) {
			isSame = (a1.mLanguage == null && a2.mLanguage == null)
					|| (a1.mLanguage != null && a2.mLanguage != null && a1.mLanguage.equals(a2.mLanguage)) ;
		}

		if (isSame) {
			// The metadata value is cast to String, so a value of another type throws
			// ClassCastException.
			String group1 = (String)a1.getMetaData().get("GROUP-ID") ;
			String group2 = (String)a2.getMetaData().get("GROUP-ID") ;
			
			isSame = (group1 == null && group2 == null)
					|| (group1 != null && group2 != null && group1.equals(group2)) ;
		}
		
		return isSame;
	}
}
