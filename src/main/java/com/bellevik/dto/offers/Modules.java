/*
 * Integer codes for app sections as implicitly static final interface constants; 5 is unused.
 */
package com.bellevik.dto.offers;

public interface Modules {
    int HOME = 0;
    int FIND_A_MOVIE = 1;
    int AMC_STUB = 2;
    int FIND_THEATRE = 3;
    int MY_MOVIES = 4;
    int AMC_BUZZ = 6;
    int ACCOUNT_SETTING = 7;
    int SEARCH = 8;
}
