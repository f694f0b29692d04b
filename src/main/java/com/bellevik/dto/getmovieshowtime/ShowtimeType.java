/*
 * Three distinct int codes, 0 to 2, naming kinds of showtime query.
 */
package com.bellevik.dto.getmovieshowtime;

public class ShowtimeType {
    public static final int LOCATION_AND_MOVIE = 0;
    public static final int STATE_AND_MOVIE = 1;
    public static final int ZIPCODE_AND_MOVIE = 2;
}
