/*
 * Gives SDK classes a shared logger, its level as an Android priority, and tags cut to a usable
 * length. Every level call goes through SdkLog, so CDLog holds no state of its own.
 */
package sdk.contentdirect.common;

import java.util.logging.Logger;

/**
 * Log tags and level checks for the SDK's classes; the records go to the SdkLog logger.
 */
public class CDLog {

    /**
     * Android keeps tags to 23 characters.
     */
    private static final int MAX_TAG_LENGTH = 23;

    public static Logger getLogger() {
        return SdkLog.getLogger();
    }

    /**
     * The current log level as an Android priority.
     */
    public static int getLogLevel() {
        return SdkLog.getLogLevel();
    }

    /**
     * True when records of the given Android priority or a more detailed one are logged, e.g.
     * isLogLevelAtleast(Log.VERBOSE) only at verbose logging.
     */
    public static boolean isLogLevelAtleast(int level) {
        // Android priorities rise with severity, so a lower current level means more is logged.
        // For example, at DEBUG (3), isLogLevelAtleast(WARN = 5) is true and
        // isLogLevelAtleast(VERBOSE = 2) is false.
        return getLogLevel() <= level;
    }

    public static String makeLogTag(Class<?> cls) {
        return makeLogTag(cls.getSimpleName());
    }

    /**
     * Cuts the name to the tag length Android allows.
     */
    public static String makeLogTag(String name) {
        if (name.length() > MAX_TAG_LENGTH) {
            return name.substring(0, MAX_TAG_LENGTH);
        }
        return name;
    }
}
