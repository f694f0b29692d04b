/*
 * Int codes 0 to 5 for home views; AMC_THEATER_2 holds 5, listed out of numeric order.
 */
package com.bellevik.constants;

public class HomeView {
    public static final int AMC_STUBS = 0;
    public static final int AMC_MOBILE = 1;
    public static final int AMC_THEATER = 2;
    public static final int AMC_THEATER_2 = 5;
    public static final int AMC_MOVIES = 3;
    public static final int AMC_STUBS_REWARD = 4;
    
    
}
