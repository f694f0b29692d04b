/*
 * Static helpers used across the SDK: formatting byte counts, naming a device, turning run lengths
 * of the form PT…H…M…S into whole minutes, packing integer and string lists into '#'-delimited
 * strings and back, and filtering or range-checking lists of longs. There is no state apart from
 * constants, and the static block logs the SDK version once when the class loads.
 */
package sdk.contentdirect.common;

import android.os.Build;

import java.sql.Date;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;

import sdk.contentdirect.common.utilities.ListUtil;

public class CommonUtils {

    public static final String CONTENT_FINISHED = "contentFinished";

    public static final String START_FROM = "startFrom";

    public static final String IS_STREAMING = "isStreaming";

    public static final String IS_PROTECTED = "isProtected";

    public static final String CUSTOM_URL = "CUSTOM_URL";

    public static final String SDK_VERSION = "@VERSION@";

    public static final String LOG_TAG = "CommonUtils";

    public enum CDViewContentType {
        ContentItem,
        Preview,
        RelatedMedia
    }

    static {
        SdkLog.logPreInit(Level.FINEST, CommonUtils.class.getSimpleName(), "SDK Version: " + SDK_VERSION);
    }

    public static String readableFileSize(long size) {
        if (size <= 0) {
            return "0";
        }

        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};

        // Picks the power of 1024 from base-10 logarithms; for example 1536 gives about 1.06, so
        // group 1 and "1.5 KB". Zero or negative sizes have already returned "0" before any
        // logarithm is taken.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
    public static String getDeviceNickname()
    {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat;
        // Formats the current time in the default time zone, so the nickname is the model name, a
        // hyphen and a timestamp to the second.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        String friendlyName = Build.MODEL + "-"
                + dateFormat.format(date);
        return friendlyName;
    }

    public static String convertRunLengthToMinutes(String runLength)
    {
        if (runLength==null)
            return null;

        try
        {
            StringBuilder number = new StringBuilder();

            // Example: "PT1H30M" becomes "1H30M". Digits gather until 'H' sets hours to 1, then
            // 'M' sets minutes to 30, giving 90 minutes and the string "90".
            runLength = runLength.replace("PT","");

            double remains=0;
            int mins=0;
            int hours=0;

            // Characters other than digits, '.', 'H' and 'M', such as the 'S' for seconds, are
            // skipped, so trailing digits stay in the buffer and are read as seconds below.
            for(int i=0;i<runLength.length();i++)
            {
                if(runLength.charAt(i)=='H' || runLength.charAt(i)=='h')
                {
                    hours=Integer.parseInt(number.toString());
                    number = new StringBuilder();
                }
                else if(runLength.charAt(i)=='M' || runLength.charAt(i)=='m')
                {
                    mins=Integer.parseInt(number.toString());
                    number = new StringBuilder();
                }
                else if(Character.isDigit(runLength.charAt(i)) || runLength.charAt(i)=='.')
                {
                    number.append(runLength.charAt(i));
                }
            }

            // For "PT45.5S" the leftover "45.5" counts as seconds: 45.5 / 60 rounds to "1". A
            // decimal before 'H' or 'M' fails Integer.parseInt, and the catch returns null.
            if (number.length()>0)
                remains= Double.parseDouble(number.toString());

            double time=(hours*60.0*60.0 + mins*60.0 + remains)/60;

            return String.valueOf(Math.round(time));
        }
        catch(Exception ex)
        {
            SdkLog.getLogger().log(Level.WARNING,"Failed to convertRunLengthToMinutes:"+ runLength);
            return null;
        }
    }

    public static String changeIntListToString(List<Integer> list) {
        String delimitedList = new String();
        for (int value : list) {
            // Each value is followed by '#', so [3, 7] gives "3#7#"; changeToIntList skips the
            // empty token after the trailing delimiter, so the two round-trip.
            delimitedList += Integer.toString(value) + "#";
        }
        return delimitedList;
    }

    public static List<Integer> changeToIntList(String delimitedList) {
        List<Integer> list = new ArrayList<Integer>();
        StringTokenizer token = new StringTokenizer(delimitedList, "#");
        // StringTokenizer drops empty tokens, so "3##7" yields [3, 7]. A non-numeric token throws
        // NumberFormatException to the caller.
        while (token.hasMoreElements())
            list.add(Integer.parseInt(token.nextToken()));

        return list;

    }

    public static String changeStringListToDelimitedString(List<String> list) {
        String firstDevice = new String();
        int count = 0;
        // '#' goes only between items, so ["a", "b"] gives "a#b" with no trailing delimiter.
        for (String device : list) {
            if (count == 0) {
                firstDevice += device;
            } else {
                firstDevice += "#" + device;
            }
            count++;
        }
        return firstDevice;
    }

    public static <T> boolean itemWithinList(List<T> list, T... items)
    {
        // Returns on the first item found in the list; with no items given, the result is false.
        for (T item : items)
        {
            if (list.contains(item))
            {
                return true;
            }
        }

        return false;
    }

    public static List<String> changeToStringList(String delimitedList) {
        List<String> list = new ArrayList<String>();
        // Empty tokens are dropped here too, so an empty string gives an empty list.
        StringTokenizer token = new StringTokenizer(delimitedList, "#");
        while (token.hasMoreElements())
            list.add(token.nextToken());
        return list;
    }

    /**
     * Null safe test for String emptiness
     * @param val String to test
     */
    public static boolean isNullOrEmpty(String val) {

        // Whitespace-only strings count as empty because of the trim.
        return val == null || val.trim().isEmpty();
    }

    /**
     * Returns the sorted values that are not greater than the given number,
     * or all sorted values if the number exceeds the maximum.
     * @param fileSize number to compare against
     * @param arrayValues values to filter
     * @return the matching values, or null if the list is null or empty
     */
    public static List<Long> subArrayInRangeOfGivenNumber(long fileSize, List<Long> arrayValues) {

        if (ListUtil.isNullOrEmpty(arrayValues)) {
            return null;
        }

        List<Long> subArray = new ArrayList<Long>(arrayValues);
        // Sorting a copy leaves the caller's list untouched and puts the maximum at the end.
        Collections.sort(subArray);

        // given number is greater then the max value of array return complete array
        if (fileSize > subArray.get(subArray.size() - 1)) {
            return subArray;
        }

        List<Long> subarray = new ArrayList<Long>();

        // Example: fileSize 500 and values [1000, 200, 500] sort to [200, 500, 1000]; 200 and 500
        // are kept, and 1000 stops the loop, so the result is [200, 500].
        for (Long value : subArray) {
            if (value > fileSize) {
                break;
            } else {
                if (fileSize > value) {
                    subarray.add(value);
                } else {
                    subarray.add(value);
                }
            }
        }

        return subarray;
    }
    /**
     *
     * @param number number to compare against
     * @param arrayValues values to check
     * @return true if number is not greater than the maximum value of the list, or if the list is null or empty
     */
    public static boolean isNumberExistBetweenMaxAndMinValueOfArray(long number, List<Long> arrayValues) {
        if(ListUtil.isNullOrEmpty(arrayValues)) {
            return true;
        }

        List<Long> subArray = new ArrayList<Long>(arrayValues);
        Collections.sort(subArray);
        // Example: with values [10, 40], number 40 gives a difference of 0, which is not above
        // zero, so true; 41 gives 1, so false. Numbers below the minimum also return true.
        return (number - subArray.get(subArray.size() - 1)) > 0 ? false : true;
    }
}
