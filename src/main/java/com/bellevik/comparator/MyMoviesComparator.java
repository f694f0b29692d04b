package com.bellevik.comparator;

import com.bellevik.dto.browsemymovies.Data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Class for sorting the my_stubs list 
 * according to the release date in ascending order.
 *
 */
public class MyMoviesComparator implements Comparator<Data> {

	/**
	 * Method to compare two objects by calculating their 
	 * millisecond values of release date.
	 */
	public int compare(Data object1, Data object2) {
		int comparisionValue;
		// A new formatter per call, since SimpleDateFormat is not thread-safe.
		SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
		String date1 = object1.getReleaseDate();
		String date2 = object2.getReleaseDate();
		Long date1Millis = 0l;
		Long date2Millis = 0l;
		Date dateObj1;
		// If either date fails to parse, both stay 0 (unless only the second fails after the first
		// was read) and the pair compares as equal, e.g. "2012-13-40" against any date yields 0 on
		// failure.
		try {
			dateObj1 = curFormater.parse(date1);
			Date dateObj2 = curFormater.parse(date2);
			date1Millis = dateObj1.getTime();
			date2Millis = dateObj2.getTime();
		} catch (ParseException e) {
		}

		// Comparison:ascending order
		comparisionValue = date1Millis.compareTo(date2Millis);
		return comparisionValue;
	}
}
