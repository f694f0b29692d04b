/*
 * Treats two video quality levels as the same when their bit rates match, and uses that test to
 * drop repeated levels from a list while keeping the first of each.
 */
package com.obmelia.drmagent.v2.utils;

import com.obmelia.drmagent.v2.DRMContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Compares video quality levels by bit rate.
 */
public class VideoQualityLevelHelper {

	/**
	 * Two missing levels are the same; a missing level is never the same as a given one.
	 */
	public static boolean isSameVideoQualityLevel(DRMContent.VideoQualityLevel v1, DRMContent.VideoQualityLevel v2) {
		if (v1 == null || v2 == null) {
			return v1 == v2;
		}

		return v1.mBitRate == v2.mBitRate;
	}

	/**
	 * Returns a new list with the first of each group of same levels, in the given order; a null
	 * list gives null.
	 */
	public static List<DRMContent.VideoQualityLevel> removeDuplicatesIfExist(List<DRMContent.VideoQualityLevel> levels) {
		if (levels == null) {
			return null;
		}

		// A new list is returned even when nothing is removed, so the input list is never changed.
		List<DRMContent.VideoQualityLevel> result = new ArrayList<DRMContent.VideoQualityLevel>(levels.size());
		// Each level is compared with every level kept so far, so the work grows with the square
		// of the list size. A null entry is kept once, because a later null matches it.
		for (DRMContent.VideoQualityLevel level : levels) {
			boolean seen = false;
			for (DRMContent.VideoQualityLevel kept : result) {
				if (isSameVideoQualityLevel(kept, level)) {
					seen = true;
					break;
				}
			}
			if (!seen) {
				// For example, bit rates 500, 800 and 500 keep the first 500 and the 800, giving
				// two levels.
				result.add(level);
			}
		}
		return result;
	}
}
