/*
 * Holds plain integer constants naming appconfig action ids, numbered 0 to 6 with no gaps or
 * repeats.
 */
package com.bellevik.dto.appconfig;

/**
 * Constants for appconfig action ids
 *
 */
public class ActionId {

    /**
     * Each id is distinct, so a new action takes the next free number, 7, to avoid clashing with
     * these.
     */
    public static final int SIGN_UP_FOR_SMS = 0;
    public static final int SIGN_UP_FOR_EMAIL = 1;
    public static final int CLICK_OUT_TO_FANDANGO = 2;
    public static final int ADD_A_MOVIE_TO_MY_MOVIES = 3;
    public static final int WATCH_A_TRAILER = 4;
    public static final int ADD_A_THEATRE_TO_MY_FAVORITES = 5;
    public static final int MY_MOVIES_PROFILE = 6;
}
