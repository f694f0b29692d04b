/*
 * Static helpers that treat a null collection as empty, so callers can test, index and search
 * lists without guarding for null first.
 */
package sdk.contentdirect.common.utilities;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Null-safe checks and look-ups on lists and other collections.
 */
public class ListUtil {

	public static boolean isNullOrEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean isNotNullOrEmpty(Collection<?> collection) {
		return !isNullOrEmpty(collection);
	}

	/**
	 * The item at the index, or null when the list is null or too short.
	 */
	public static <T> T getItem(List<T> list, int index) {
		// Negative and past-the-end indexes return null instead of throwing, so a null result can
		// also mean the stored element itself was null.
		if (list == null || index < 0 || index >= list.size()) {
			return null;
		}
		return list.get(index);
	}

	/**
	 * True when the comparator finds an element of the list equal (0) to the item.
	 */
	public static <T> boolean contains(List<T> list, T item, Comparator<T> comparator) {
		// A null list never contains anything, whatever the comparator.
		if (list == null) {
			return false;
		}
		for (T element : list) {
			// Matching goes by the comparator, not equals, so distinct objects match when it
			// returns 0; a null comparator throws only once the list has an element.
			if (comparator.compare(element, item) == 0) {
				return true;
			}
		}
		return false;
	}
}
