/*
 * Decides whether two subtitle tracks are the same: the same object is a match; otherwise both
 * names and then both languages must be equal, and two null fields count as equal.
 */
package com.obmelia.drmagent.v2.utils;

import com.obmelia.drmagent.v2.DRMContent;

/**
 * Compares subtitle tracks by name and language.
 */
public class SubtitleTrackHelper {

	public static boolean isSame(DRMContent.SubtitleTrack s1, DRMContent.SubtitleTrack s2) {
		// As for audio tracks, a null on either side, even on both sides, is never the same.
		if (s1 == null || s2 == null) {
			return false;
		}

		if (s1 == s2) {
			return true;
		}

		// For example, names both null and languages "en" and "en" give true, while name "A"
		// against a null name gives false.
		boolean isSame = (s1.mName == null && s2.mName == null)
				|| (s1.mName != null && s1.mName.equals(s2.mName));
		if (isSame) {
			isSame = (s1.mLanguage == null && s2.mLanguage == null)
					|| (s1.mLanguage != null && s1.mLanguage.equals(s2.mLanguage));
		}

		return isSame;
	}
}
