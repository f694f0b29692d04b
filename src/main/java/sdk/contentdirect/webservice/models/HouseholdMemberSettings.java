package sdk.contentdirect.webservice.models;

/**
 * Per member permissions; boxed Booleans may be null when unset.
 */
public class HouseholdMemberSettings 
{
    /**
     * True if the member is allowed to purchase offers on behalf of the Household.
     */
    public Boolean PurchaseEnabled;
    
    /**
     * True if the member is allowed to search products on behalf of the Household.
     */
    public Boolean ProductSearchEnabled;
}
