package com.bellevik.comparator;

import com.bellevik.facebook.Person;

import java.util.Comparator;

/**
 * This class is meant for comaring the Person objects represenint Facebook friend data
 */
public class PersonComparator implements Comparator<Person> {

	/**
	 * Orders by last name only, case-sensitive, so "adams" sorts after "Zane"; a null name throws.
	 */
	@Override
	public int compare(Person object1, Person object2) {
		int comparisionValue;
		String personName1 = object1.getLasttName();
		String personName2 = object2.getLasttName();
		
		//Comparison of last names
		comparisionValue = personName1.compareTo(personName2);

		return comparisionValue;
	}
}
