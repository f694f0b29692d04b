package sdk.contentdirect.webservice.models;

import java.util.Calendar;
import java.util.Date;

public class PurchasedProductPolicy {

    // How many remaining times the media can be accessed
    public Integer AccessRequestsRemaining;
    // How many remaining times the media's licenses can be retrieved
    public Integer LicenseRequestsRemaining;
    // Is the product available
    public boolean Available;
    // Total number of times the media has been accessed
    public Integer AccessCount;
    // Total number of times the media's licenses have been retrieved
    public Integer LicenseCount;
    // The last time the media was accessed
    public Date LastAccessDate;
    // The first time the media was accessed
    public Date FirstAccessDate;
    // Date time that the media expires. Null indicates no expiration date
    public Date ExpirationDate;
    /**
     * Wrapper type; null means no action code was supplied.
     */
    public Integer ActionCode;

    /**
     * Any one of the limits being present makes this a rental policy.
     */
    public boolean isRentalPolicy() {
        return AccessRequestsRemaining != null ||
                LicenseRequestsRemaining != null ||
                ExpirationDate != null;
    }

    /**
     * Expired if either remaining count is exactly zero, the expiration date has passed, or
     * expirationHours have elapsed since first access. Null values skip their check.
     */
    public boolean isExpired(Integer expirationHours) {
        Calendar cal = Calendar.getInstance();
        Date dateNow = cal.getTime();

        if (this.AccessRequestsRemaining != null && this.AccessRequestsRemaining.intValue() == 0) {
            return true;
        }

        if (this.LicenseRequestsRemaining != null && this.LicenseRequestsRemaining.intValue() == 0) {
            return true;
        }

        if (this.ExpirationDate != null && dateNow.after(this.ExpirationDate)) {
            return true;
        }

        // Example: first access at 10:00 with 48 hours expires after 10:00 two days later.
        if (this.FirstAccessDate != null && expirationHours != null) {
            cal.setTime(this.FirstAccessDate);
            cal.add(Calendar.HOUR_OF_DAY, expirationHours);
            // We are already expired if expireDate is past current date
            return dateNow.after(cal.getTime());
        }
        return false;
    }
}
