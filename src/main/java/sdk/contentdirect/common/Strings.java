/*
 * Null-tolerant string tests, and a joiner that skips empty parts.
 */
package sdk.contentdirect.common;

/**
 * String checks and joining used across the SDK.
 */
public class Strings {

    public static final String DEFAULT_SEPARATOR = ", ";

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotNullOrWhiteSpace(String value) {
        // Whitespace-only text counts as absent here: "  " gives false, while isNullOrEmpty("  ")
        // is also false.
        return value != null && value.trim().length() > 0;
    }

    /**
     * Joins the non-empty parts with ", "; empty or null parts are left out, and no part gives
     * the empty string.
     */
    public static String joinWithSeparator(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (isNullOrEmpty(part)) {
                continue;
            }
            // The separator goes only between kept parts. For example, ("a", null, "", "b") gives
            // "a, b", with no leading or doubled separator; whitespace-only parts are still kept.
            if (builder.length() > 0) {
                builder.append(DEFAULT_SEPARATOR);
            }
            builder.append(part);
        }
        return builder.toString();
    }
}
