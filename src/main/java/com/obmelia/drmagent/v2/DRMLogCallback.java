/*
 * Delivers batches of log entries to a callback; each entry carries a level, tag, message and
 * timestamp, and both value-taking constructors route through initialize so the same checks apply.
 */
package com.obmelia.drmagent.v2;

import com.obmelia.drmagent.v2.utils.Utils;

import java.util.List;

public interface DRMLogCallback {
    /** Log Events */
    void processDRMLogEntries(List<DRMLogEntry> logEntry);

    class DRMLogEntry {

        private long mTimeStamp;

        private DRMLogLevel mLogLevel;

        private String mTag;

        private String mMessage;

        public DRMLogEntry(DRMLogLevel logLevel, String tag, String message, long timeStamp) {
            initialize(logLevel, tag, message, timeStamp);
        }

        public DRMLogEntry(DRMLogEntry logEntry) {
            initialize(logEntry.getDRMLogLevel(), logEntry.getTag(), logEntry.getMessage(), logEntry.getTimeStamp());
        }

        /**
         * Leaves every field unset (null references, zero timestamp) until initialize is called.
         */
        public DRMLogEntry() {

        }

        public void initialize(DRMLogLevel logLevel, String tag, String message, long timeStamp) {
            Utils.DEFENSE("DRMLogLevel", logLevel);
            Utils.DEFENSE("Tag", tag);
            Utils.DEFENSE("Message", message);
            Utils.DEFENSE("TimeStamp", timeStamp);

            // Non-null but empty strings are refused too: a zero-length message or tag throws
            // IllegalArgumentException before any field is assigned, so a failed call leaves the
            // entry unchanged.
            if (message.length() == 0 || tag.length() == 0) {
                throw new IllegalArgumentException("Argument in log event is incorrect.");
            }

            this.mLogLevel = logLevel;
            this.mTag = tag;
            this.mMessage = message;
            this.mTimeStamp = timeStamp;
        }

        public DRMLogLevel getDRMLogLevel() {
            return mLogLevel;
        }

        public String getMessage() {
            return mMessage;
        }

        public String getTag() {
            return mTag;
        }

        public long getTimeStamp() {
            return mTimeStamp;
        }

        @Override
        public String toString() {
            return mTimeStamp + "  " + mLogLevel + "/" + mTag + ": " + mMessage;
        }

    }

}
