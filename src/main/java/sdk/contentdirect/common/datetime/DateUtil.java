/*
 * Formats dates as UTC timestamps with millisecond precision for service requests.
 */
package sdk.contentdirect.common.datetime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formatting for the web services.
 */
public class DateUtil {

    public static final String ZULU_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Formats the date in UTC, in the form the services read, e.g. "2020-01-02T03:04:05.678Z";
     * null gives null.
     */
    public static String convertDateIntoZuluFormat(Date date) {
        if (date == null) {
            return null;
        }
        // A new formatter per call, since SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(ZULU_FORMAT, Locale.US);
        // The pattern prints a literal Z, so the zone must be UTC. With the device zone, 10:00 in
        // UTC+2 would print as 10:00Z instead of 08:00Z.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }
}
