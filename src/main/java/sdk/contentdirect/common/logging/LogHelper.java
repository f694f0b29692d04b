/*
 * Converts between java.util.logging levels and Android log priorities. It also sets the root
 * logger's level from an Android priority and captures the current device log as one string.
 */
package sdk.contentdirect.common.logging;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public class LogHelper {

    public static final int SEVERE = 1000;
    public static final int LEVEL_SEVERE = Level.SEVERE.intValue();
    public static final int LEVEL_WARNING = Level.WARNING.intValue();
    public static final int LEVEL_INFO = Level.INFO.intValue();
    public static final int LEVEL_FINE = Level.FINE.intValue();
    public static final int LEVEL_FINEST = Level.FINEST.intValue();

    public static int toAndroidLevel(Level level) {
        return toAndroidLevel(level.intValue());
    }

    /**
     * Maps by threshold, highest first: SEVERE (1000) and above becomes ERROR, and WARNING (900)
     * becomes WARN. INFO (800) becomes INFO, and FINE (500) up to just below INFO becomes DEBUG.
     * So CONFIG (700) becomes DEBUG and FINER (400) becomes VERBOSE.
     */
    public static int toAndroidLevel(int level) {
        if (level >= LEVEL_SEVERE) return Log.ERROR;
        if (level >= LEVEL_WARNING) return Log.WARN;
        if (level >= LEVEL_INFO) return Log.INFO;
        if (level >= LEVEL_FINE) return Log.DEBUG;
        return Log.VERBOSE;
    }

    /**
     * ASSERT and any value that is not an Android priority both map to SEVERE.
     */
    public static Level toJavaLevel(int level) {
        switch (level) {
            case Log.VERBOSE:
                return Level.FINEST;
            case Log.DEBUG:
                return Level.FINE;
            case Log.INFO:
                return Level.INFO;
            case Log.WARN:
                return Level.WARNING;
            case Log.ERROR:
                return Level.SEVERE;
            case Log.ASSERT:
                return Level.SEVERE;
            default:
                return Level.SEVERE;
        }
    }

    public static void setGlobalLogLevel(int level) {
        // Values outside VERBOSE..ASSERT are ignored and leave the root logger, the logger named
        // by the empty string, unchanged.
        if (level >= Log.VERBOSE && level <= Log.ASSERT) {
            LogManager mgr = LogManager.getLogManager();
            Logger rootLogger = mgr.getLogger("");
            rootLogger.setLevel(toJavaLevel(level));
        }
    }

    public static String getAndroidLog() {
        StringBuilder builder = new StringBuilder();

        try {
            // logcat -d dumps the current log buffer and exits, so the read loop reaches end of
            // stream. An IOException makes the method return null rather than partial text.
            Process process = Runtime.getRuntime().exec("logcat -d");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            return null;
        }

        return builder.toString();
    }
}
