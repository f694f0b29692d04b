package com.bellevik.dto.ads;

/**
 * This class contains the list of modules for ads
 *
 */
public interface ModulesAds
{

	/**
	 * Value 7 is not used; SEARCH is 8.
	 */
	int HOME = 0;
	int FIND_MOVIE = 1;
	int AMC_STUB = 2;
	int FIND_THEATRE = 3;
	int MY_MOVIES = 4;
	int OFFERS = 5;
	int AMC_BUZZ = 6;
	int SEARCH = 8;
}
