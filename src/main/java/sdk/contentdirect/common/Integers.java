package sdk.contentdirect.common;

/**
 * Utility Class to Test Integer values
 */
public class Integers {
    /**
     * Treats null as zero.
     */
    public static boolean isNullOrZero(final Integer value) {
        return value == null || value == 0;
    }

    public static boolean isNotNullOrZero(final Integer value) {
        return !isNullOrZero(value);
    }
}
