/*
 * Groups two enums that name the sort orders and locker list types an entitlement request can ask
 * for.
 */
package sdk.contentdirect.db.message;

public class EntitlementRequestHelper
{
    public enum EntitlementSortType
    {
        SortByNameAscending,
        SortByNameDescending,
        SortByPurchaseDateAscending,
        SortByPurchaseDateDescending
    }

    public enum EntitlementListType
    {
        ContentDirectLocker, 
        UltraVioletLockerAll, 
        UltraVioletLockerCDOnly
    }
}
