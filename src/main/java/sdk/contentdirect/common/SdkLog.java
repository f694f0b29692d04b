/*
 * Holds the single logger the SDK writes through, created lazily, and converts its effective level
 * to an Android priority. Every method goes through getLogger, so the handler is attached before
 * any record is written, whichever method runs first.
 */
package sdk.contentdirect.common;

import java.util.logging.Level;
import java.util.logging.Logger;

import sdk.contentdirect.common.logging.AndroidLogHandler;
import sdk.contentdirect.common.logging.LogHelper;

/**
 * The SDK's java.util.logging logger. Records go to the Android log through AndroidLogHandler;
 * the logger's level decides what is written.
 */
public class SdkLog {

    public static final String LOGGER_NAME = "sdk.contentdirect";

    /**
     * Null until first use, and read and written only inside the synchronized getLogger.
     */
    private static Logger logger;

    /**
     * Creates the logger on first use, with one AndroidLogHandler attached and the parent
     * handlers turned off so that records are not written twice.
     */
    public static synchronized Logger getLogger() {
        if (logger == null) {
            Logger created = Logger.getLogger(LOGGER_NAME);
            created.setUseParentHandlers(false);
            created.addHandler(AndroidLogHandler.makeHandler());
            // Assigned only after it is configured, so no caller receives a logger without its
            // handler.
            logger = created;
        }
        return logger;
    }

    /**
     * The logger's level as an Android priority (Log.VERBOSE .. Log.ERROR). A logger without a
     * level of its own takes its parent's.
     */
    public static int getLogLevel() {
        Logger current = getLogger();
        while (current.getLevel() == null && current.getParent() != null) {
            current = current.getParent();
        }
        // Takes the level of the nearest ancestor that has one. If no ancestor has a level, INFO
        // is assumed, so a fresh logger under an unset root reports INFO's Android priority.
        Level level = current.getLevel() != null ? current.getLevel() : Level.INFO;
        return LogHelper.toAndroidLevel(level);
    }

    /**
     * Logs a message with its tag before the SDK has been set up by the application, e.g. from
     * static initializers.
     */
    public static void logPreInit(Level level, String tag, String message) {
        getLogger().log(level, tag + ": " + message);
    }
}
