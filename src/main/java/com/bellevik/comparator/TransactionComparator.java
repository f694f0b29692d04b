package com.bellevik.comparator;

import java.util.Comparator;

/**
 * This class is meant for comaring the TransactionHistory objects
 * represenint user transactions
 */
public class TransactionComparator implements Comparator<com.bellevik.dto.transactionhistory.Data> {

	/**
	 * Operands are swapped so newer datetimes come first; a null datetime throws.
	 */
	@Override
	public int compare(com.bellevik.dto.transactionhistory.Data object1, com.bellevik.dto.transactionhistory.Data object2) {
		int comparisionValue;
		Long date1 = object1.getDatetime();
		Long date2 = object2.getDatetime();

		//Comparison of transaction dates, newest first
		comparisionValue = date2.compareTo(date1);

		return comparisionValue;
	}
}
