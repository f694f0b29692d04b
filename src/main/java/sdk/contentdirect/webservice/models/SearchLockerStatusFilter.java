package sdk.contentdirect.webservice.models;

// The status within the locker to search by, active (not expired), expired, or active and expired.
public enum SearchLockerStatusFilter {
    /**
     * The numbers are the values sent for each filter and are returned by getValue.
     */
    Active(1),  // Just active
    Expired(2), // Just expired
    ActiveAndExpired(3); // Both active and expired

    private final Integer value;

    SearchLockerStatusFilter(Integer value) {
        this.value = value;
    }

    public Integer getValue(){ return this.value; }
}
