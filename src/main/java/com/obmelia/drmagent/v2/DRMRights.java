/*
 * Holds the rights status of a content and the period it applies in, as a value that cannot change
 * after construction. Both dates pass through copy when stored and again when read, so neither the
 * Date the caller passed nor one handed back can alter what this object holds.
 */
package com.obmelia.drmagent.v2;

import java.util.Date;

/**
 * The rights status of a {@link DRMContent}, with the period in which the rights apply. A date
 * that the license does not set is null.
 */
public class DRMRights {

    /**
     * The rights status. The order follows the native status codes: NO_RIGHTS is 1 and
     * RIGHTS_ON_DEMAND is 6; any other code is UNKNOWN.
     */
    public enum DRMRightsType {

        /** The status could not be determined */
        UNKNOWN,

        /** No rights exist for the content */
        NO_RIGHTS,

        /** The rights are valid */
        VALID,

        /** The rights exist but only start in the future */
        RIGHTS_IN_FUTURE,

        /** The rights have expired */
        EXPIRED,

        /** The device time can not be trusted, so the rights can not be evaluated */
        UNTRUSTED_TIME,

        /** The rights are acquired on demand, when the content is played */
        RIGHTS_ON_DEMAND
    }

    private final DRMRightsType mDRMRightsType;

    private final Date mStartDate;

    private final Date mEndDate;

    /**
     * @param drmRightsType the rights status
     * @param startDate     the start of the rights period, or null when there is none
     * @param endDate       the end of the rights period, or null when the rights do not expire
     */
    public DRMRights(final DRMRightsType drmRightsType, final Date startDate, final Date endDate) {
        // The status is stored as given, without a null check, so getDRMRightsType can return
        // null.
        mDRMRightsType = drmRightsType;
        mStartDate = copy(startDate);
        mEndDate = copy(endDate);
    }

    /**
     * @return the rights status
     */
    public DRMRightsType getDRMRightsType() {
        return mDRMRightsType;
    }

    /**
     * @return a copy of the start of the rights period, or null when there is none
     */
    public Date getStartDate() {
        // Each call builds a new Date, so two calls return equal but distinct objects, and
        // changing one leaves the stored start unchanged.
        return copy(mStartDate);
    }

    /**
     * @return a copy of the end of the rights period, or null when the rights do not expire
     */
    public Date getEndDate() {
        return copy(mEndDate);
    }

    /**
     * Dates are mutable, so they are copied in and out; a null date stays null.
     */
    private static Date copy(final Date date) {
        // Only the millisecond time is carried over, so a Date of 1000 ms gives a new Date of 1000
        // ms that equals it but is a different object.
        return date == null ? null : new Date(date.getTime());
    }

}
