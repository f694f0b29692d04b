/*
 * Kinds of entitlement; DO_NOT_USE holds ordinal zero, leaving Ordered at one.
 */
package sdk.contentdirect.common;

public enum EntitlementType {
    DO_NOT_USE,
    Ordered,
    InstantlyViewable,
    ExternalOrdered,
    EpisodicPlaceHolder,
    EpisodicOrdered,
    EpisodicInstantlyViewable,
    InstantlyViewableAuthenticated

}
