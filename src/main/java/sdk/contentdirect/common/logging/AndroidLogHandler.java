/*
 * Bridges java.util.logging to the Android log. Each record is mapped to an Android priority and
 * tagged with its source class name, shortened to fit. It is then formatted by the shared
 * ThrowableFormatter, so attached exceptions appear with their stack traces.
 */
package sdk.contentdirect.common.logging;

import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

public class AndroidLogHandler extends Handler {

    public static AndroidLogHandler makeHandler() {
        return new AndroidLogHandler();
    }

    public AndroidLogHandler() {
        this.setFormatter(ThrowableFormatter.getInstance());
    }

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    @Override
    public void publish(LogRecord r) {
        try {
            int level = LogHelper.toAndroidLevel(r.getLevel());
            String tag = r.getSourceClassName();
            if (tag == null) {
                tag = "null";
            } else {
                int length = tag.length();
                // Tags over 23 characters are trimmed: the simple class name is kept if it fits,
                // otherwise the last 23 characters. For example,
                // sdk.common.logging.AndroidLogHandler (36 characters) becomes AndroidLogHandler.
                // A name with no dot gets lastIndexOf -1, so it always takes the last-23 branch.
                if (length > 23) {
                    int last = tag.lastIndexOf(".");
                    if (tag.length() - last - 1 <= 23) {
                        tag = tag.substring(last + 1);
                    } else {
                        tag = tag.substring(tag.length() - 23);
                    }
                }
            }
            Log.println(level, tag, getFormatter().format(r));

        } catch (RuntimeException e) {
            // A failure while formatting or printing is logged under a fixed tag instead of
            // escaping to the code that logged the record.
            Log.e("AndroidHandler", "Error logging message.", e);
        }
    }
}
