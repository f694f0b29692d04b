/*
 * Integer codes naming three ways to browse theatres: location, zipcode, state.
 */
package com.bellevik.dto.browseTheatre;

public class BrowseTheatreType {

    public static final int BROWSE_BY_LOCATION = 0;
    public static final int BROWSE_BY_ZIPCODE = 1;
    public static final int BROWSE_BY_STATE = 2;
}
