/*
 * Groups the identifiers for an on-demand content request in package-private fields, so only
 * classes in this package read them after construction.
 */
package com.cd.sdk.lib.playback;

public class OnDemandEstContentRequestArgs {

    Integer productId;
    Integer pricingPlanId;
    Integer deviceType;
    String productExternalReference;
    String productExternalReferenceType;
    String viewContentReference;
    Integer channelId;


    /**
     * Delegates to the full constructor with a null viewContentReference.
     */
    public OnDemandEstContentRequestArgs(Integer productId, Integer pricingPlanId, Integer deviceType,
                                         String productExternalReferenceType, String productExternalReference,
                                         Integer channelId) {
        this(productId, pricingPlanId, deviceType, productExternalReferenceType, productExternalReference,
                channelId, null);
    }


    /**
     * The external reference type parameter comes before the external reference, the reverse of
     * the field order, so swapping the two string arguments still compiles.
     */
    public OnDemandEstContentRequestArgs(Integer productId, Integer pricingPlanId, Integer deviceType,
                                         String productExternalReferenceType, String productExternalReference,
                                         Integer channelId, String viewContentReference) {
        this.productId = productId;
        this.pricingPlanId = pricingPlanId;
        this.deviceType = deviceType;
        this.productExternalReference = productExternalReference;
        this.productExternalReferenceType = productExternalReferenceType;
        this.viewContentReference = viewContentReference;
        this.channelId = channelId;
    }
}
