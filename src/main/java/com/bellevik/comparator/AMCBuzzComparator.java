package com.bellevik.comparator;

import com.bellevik.dto.buzz.AmcBuzzData;

import java.util.Comparator;

/**
 * This class is used for comparing the 2 buzz based on their dates
 */
public class AMCBuzzComparator implements Comparator<AmcBuzzData> {

	/**
	 * Sorts newest first by swapping the operands; a null date throws.
	 */
	@Override
	public int compare(AmcBuzzData object1, AmcBuzzData object2) {
		int comparisionValue;
		Long buzzDate1 = object1.getDate();
		Long buzzDate2 = object2.getDate();
		
		//Comparison of 2 buzz
		comparisionValue = buzzDate2.compareTo(buzzDate1);

		return comparisionValue;
	}
}
