/*
 * Orders theatre entries by ascending distance, breaking ties between equal distances by comparing
 * theatre names.
 */
package com.bellevik.comparator;

import com.bellevik.dto.browseTheatre.Data;

import java.util.Comparator;

public class AMCTheatreComparator implements Comparator<Data> {
	public int compare(Data object1, Data object2) {
		int comparisionValue;
		Double distnce1 = 0.0;
		Double distance2 = 0.0;

		// If reading a distance throws, any value not yet read stays at 0.0 and the comparison
		// goes on with it.
		try {
			distnce1 = object1.getDistance();
			distance2 = object2.getDistance();
		} catch (Exception e) {
			System.out.print("Exception");
		}

		// Compare distances by value; equal distances fall back to theatre names
		if (distnce1 == null ? distance2 != null : !distnce1.equals(distance2)) {
			// Example: distances 2.5 and 1.0 give a positive result, so the 1.0 theatre sorts
			// first.
			comparisionValue = distnce1.compareTo(distance2);

		} else {
			String theatreName1 = object1.getTheatreName();
			String theatreName2 = object2.getTheatreName();
			comparisionValue = theatreName1.compareTo(theatreName2);
		}
		return comparisionValue;
	}
}
