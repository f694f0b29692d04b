/*
 * Combines a product's metadata response with its context response and answers questions about the
 * product: which pricing plan the user is entitled to, which plans can be bought, rented or
 * subscribed to and which is cheapest, which purchase policies apply, and what episodes, seasons
 * or bundle children it holds. Some results are cached in fields on first use (entitled plan,
 * orderable plans, episodes), while bundle children, entitled episodes and subscription plans are
 * rebuilt on every call. Episode and bundle methods read the context field, which
 * setProductContext can replace, while entitlement, policy and pricing methods read
 * contextResponse.ProductContext directly.
 */
package sdk.contentdirect.webservice.models;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.contentdirect.webservice.message.RetrieveProductContext;
import sdk.contentdirect.webservice.message.RetrieveProductMetadata;
import sdk.contentdirect.webservice.util.Enumerations;

/**
 * Composite object holding {@link RetrieveProductContext} and {@link RetrieveProductMetadata}
 * data for a product and methods for manipulating the data associated with that product.
 */
public class MergedProduct extends MergedBase<RetrieveProductMetadata.Response, RetrieveProductContext.Response> {

    /**
     * Entitled plan found by getEntitledPricingPlan; set only once a match is found, so a miss is
     * searched again on the next call.
     */
    private PricingPlan mPricingPlan;
    private ProductMetadata mProductMetadata;
    private ChannelBrandThumbnail mChannelBrand;
    /**
     * Starts as the context response's ProductContext and can be replaced through
     * setProductContext; getBundleChildren, getEpisodes and getEntitledEpisodes read it via this
     * field.
     */
    private ProductContext mProductContext;
    /**
     * Every orderable plan, joined from context and metadata; built on first use by
     * locatePurchaseablePlansByType and left null if either source list is missing.
     */
    private List<PricetagPlan> mOrderablePricingPlans;
    /**
     * Episode cache for getEpisodes; once non-null it is returned as is, even if the product
     * context changes later.
     */
    private ArrayList<Episode> mEpisodes;

    public MergedProduct(RetrieveProductMetadata.Response metadataResponse, RetrieveProductContext.Response contextResponse) {
        super(metadataResponse, contextResponse);

        // When not initialized, these three fields stay null and their getters return null.
        if(isInitialized()) {
            mProductContext = contextResponse.ProductContext;
            mProductMetadata = metadataResponse.Product;
            mChannelBrand = metadataResponse.ChannelBrand;
        }
    }

    public ProductContext getProductContext() {
        return mProductContext;
    }

    public ProductMetadata getProductMetadata() {
        return mProductMetadata;
    }

    public ChannelBrandThumbnail getChannelBrand() { return mChannelBrand; }

    @Override
    protected void mergeResponses() { }

    public PricingPlan getEntitledPricingPlan() {

        if (mPricingPlan == null) {
            // Without a context or without entitlement the method returns null, since mPricingPlan
            // is still null at this point.
            if (contextResponse == null || contextResponse.ProductContext == null
                    || !contextResponse.ProductContext.isEntitled())
                return mPricingPlan;

            Integer entitledPricingPlanId = contextResponse.ProductContext.EntitledPricingPlanId;
            List<PricingPlan> pricingPlans = metadataResponse.Product.PricingPlans;

            // An entitled Id of zero is treated as no entitled plan, as is a missing or empty plan
            // list.
            if (entitledPricingPlanId == 0 || pricingPlans == null || pricingPlans.isEmpty()) return mPricingPlan;

            // The first plan whose Id equals the entitled Id is cached; with plans of Ids 10 and
            // 20 and an entitled Id of 20, the second plan is stored.
            for (PricingPlan currentPlan : pricingPlans) {
                if (currentPlan.Id.equals(entitledPricingPlanId)) {
                    mPricingPlan = currentPlan;
                    break;
                }
            }
        }

        return mPricingPlan;
    }

    public boolean doesEntitledPricingPlanExist() { return  getEntitledPricingPlan() != null; }

    /**
     * Later matches overwrite earlier ones, so the last policy in list order whose ActionCode
     * matches is returned; null when the list is null or nothing matches. Unlike the static
     * overload, it reads the policies from the context response.
     */
    public PurchasedProductPolicy locatePurchasedProductPolicy(Integer actionCode) {

        PurchasedProductPolicy returnPPP = null;
        List<PurchasedProductPolicy> policies = contextResponse.ProductContext.PurchasePolicies;

        if(policies != null)
            for(PurchasedProductPolicy currentPolicy : policies)
                if(currentPolicy.ActionCode == actionCode) returnPPP = currentPolicy;

        return returnPPP;
    }

    /**
     * Same search as the instance method but over a caller-supplied list, so it needs no product.
     */
    public static PurchasedProductPolicy locatePurchasedProductPolicy(List<PurchasedProductPolicy> policies, Integer actionCode) {

        PurchasedProductPolicy returnPPP = null;
        if(policies != null)
            for(PurchasedProductPolicy currentPolicy : policies)
                if(currentPolicy.ActionCode == actionCode) returnPPP = currentPolicy;

        return returnPPP;
    }

    /**
     * Returns false when metadata is missing instead of reading StructureType.
     */
    public boolean isEpisodicBundle() {
        return getProductMetadata() != null && getProductMetadata().StructureType
                .equals(Enumerations.ProductStructureType.EPISODIC_BUNDLE.getValue());
    }

    public List<Episode> getEpisodes() {

        List<Episode> returnEpisodicList = new ArrayList<>();
        // Non-episodic or uninitialized products get a fresh empty list that is not cached.
        if(isInitialized() && getProductMetadata().StructureType
                .equals(Enumerations.ProductStructureType.EPISODIC_BUNDLE.getValue())) {

            if(mEpisodes != null) { returnEpisodicList = mEpisodes; }
            else {
                mEpisodes = new ArrayList<>();
                ProductContext productContext = getProductContext();
                // With no context the empty list is returned, and because it is already stored in
                // mEpisodes, later calls keep returning it.
                if(productContext == null) return mEpisodes;

                HashMap<Integer, ProductContext> mapProductContext = productContext.getEpisodicContextMap();

                if(getProductMetadata() != null && getProductMetadata().BundleChildren != null &&
                        !getProductMetadata().BundleChildren.isEmpty()) {
                    for(BundleChild bundleChild: getProductMetadata().BundleChildren) {
                        ProductThumbnail thumbnail = getProductMetadata().getReferencedProduct(bundleChild.ProductId);
                        // Every bundle child becomes an Episode; children absent from the episodic
                        // context map get a null context rather than being skipped.
                        ProductContext context = (mapProductContext != null && mapProductContext.containsKey(bundleChild.ProductId)) ?
                                mapProductContext.get(bundleChild.ProductId) : null;

                        Episode episode = new Episode(thumbnail, context, bundleChild);
                        mEpisodes.add(episode);
                    }
                }

                returnEpisodicList = mEpisodes;
            }
        }

        return returnEpisodicList;
    }

    public List<MergedBundleChild> getBundleChildren() {
        // The bundle context map is read from mProductContext before the bundle test, so that
        // field must be set for any call.
        HashMap<Integer, BundleContext> mBundleContextMap = mProductContext.getBundleContextMap();

        List<MergedBundleChild> mergedBundleChildren = null;
        if(this.isBundle()) {
            // Returns null both for products that are not bundles and for bundles without
            // children.
            if(getProductMetadata().BundleChildren == null) {
                return null;
            }

            mergedBundleChildren = new ArrayList<>();
            for(BundleChild bundleChild : getProductMetadata().BundleChildren) {
                // Children that are null or have no ProductId are skipped.
                if(bundleChild != null && bundleChild.ProductId != null) {
                    ProductThumbnail thumbnail = mProductMetadata.getReferencedProduct(bundleChild.ProductId);
                    // The context is looked up by the referenced thumbnail's Id, not by the
                    // child's ProductId.
                    BundleContext context = (thumbnail.Id != null && mBundleContextMap != null &&
                            mBundleContextMap.containsKey(thumbnail.Id)) ?
                            mBundleContextMap.get(thumbnail.Id) : null;

                    mergedBundleChildren.add(new MergedBundleChild(thumbnail, context, bundleChild));
                }
            }
        }
        return mergedBundleChildren;
    }



    public List<MergedBundleChild> getIncludedProducts() {
        List<MergedBundleChild> includedProducts = null;
        List<MergedBundleChild> allChildProducts = getBundleChildren();

        // A null or empty child list yields null, not an empty list; otherwise only children
        // marked required are kept.
        if(allChildProducts != null && allChildProducts.size() > 0) {
            includedProducts = new ArrayList<>();
            for(MergedBundleChild mergedBundleChild : allChildProducts) {
                if(mergedBundleChild.isRequiredProduct()) {
                    includedProducts.add(mergedBundleChild);
                }
            }
        }
        return includedProducts;
    }

    /**
     * Unlike getEpisodes, this list is rebuilt on each call and is null rather than empty when the
     * product is not an initialized episodic bundle with a context.
     */
    public List<Episode> getEntitledEpisodes() {

        ArrayList<Episode> entitledEpisodicList = null;
        if(isInitialized() && getProductContext() != null && getProductMetadata().StructureType
                .equals(Enumerations.ProductStructureType.EPISODIC_BUNDLE.getValue())) {

            entitledEpisodicList = new ArrayList<>();
            HashMap<Integer, ProductContext> mapProductContext = getProductContext().getEpisodicContextMap();

            List<BundleChild> bundleChildList = getProductMetadata().BundleChildren;
            for(BundleChild bundleChild: bundleChildList) {
                ProductThumbnail thumbnail = getProductMetadata().getReferencedProduct(bundleChild.ProductId);
                // A child with no entry in the episodic context map is left out entirely, since
                // its entitlement cannot be checked.
                if(mapProductContext == null || !mapProductContext.containsKey(bundleChild.ProductId)) {
                    continue;
                }
                ProductContext context = mapProductContext.get(bundleChild.ProductId);
                if(context.isEntitled()) {
                    Episode episode = new Episode(thumbnail, context, bundleChild);
                    entitledEpisodicList.add(episode);
                }
            }
        }
        return entitledEpisodicList;
    }

    /**
     * Expiration of the limited policy that covers downloads, or null when no such policy or date
     * exists.
     */
    public Date locateDownloadExpirationInfo() {

        PurchasedProductPolicy ppp = locateRentalPurchasedProductPolicy(Enumerations.DeliveryCapabilityActionType.DOWNLOAD);

        if(ppp != null && ppp.ExpirationDate != null)
            return ppp.ExpirationDate;

        return null;
    }

    /**
     * Finds a policy that limits access by expiration date or remaining access requests; null when
     * the context or its policy list is missing or no such policy exists.
     */
    public PurchasedProductPolicy locateRentalPurchasedProductPolicy(Enumerations.DeliveryCapabilityActionType type) {

        PurchasedProductPolicy returnPPP = null;
        if(contextResponse.ProductContext == null) return null;

        List<PurchasedProductPolicy> policies = contextResponse.ProductContext.PurchasePolicies;

        if(policies != null)
            for(PurchasedProductPolicy currentPolicy : policies) {
                // A limited policy with no ActionCode applies to every action and is returned at
                // once; otherwise the last limited policy whose ActionCode equals the requested
                // type's value wins. Example: for a download policy with an expiration followed by
                // a no-code policy with 3 requests left, the no-code one is returned when the loop
                // reaches it.
                if(currentPolicy.ActionCode == null && (currentPolicy.ExpirationDate != null
                        || currentPolicy.AccessRequestsRemaining != null))
                    return currentPolicy;
                else if(currentPolicy.ActionCode != null && currentPolicy.ActionCode.equals(type.getValue()) &&
                        (currentPolicy.ExpirationDate != null || currentPolicy.AccessRequestsRemaining != null))
                    returnPPP = currentPolicy;
            }

        return returnPPP;
    }

    private List<PricetagPlan> locatePurchaseablePlans() {

        Map<Integer, PricingPlan> pricingPlans = metadataResponse.Product.getPricingPlansMap();
        List<PricingPlanContext> orderablePricingPlans = contextResponse.ProductContext.OrderablePricingPlans;

        // Either source missing gives null, which leaves mOrderablePricingPlans null and makes
        // later calls try again.
        if(pricingPlans == null || orderablePricingPlans == null)  return null;

        List<PricetagPlan> locatedOrderablePricingPlans = new ArrayList<>();
        PricetagPlan pricetagPlan;

        for(PricingPlanContext pricingPlanContext : orderablePricingPlans) {

            // Orderable contexts set the result order; a context whose Id is not in the metadata
            // map yields a PricetagPlan with a null pricing plan.
            pricetagPlan = new PricetagPlan(pricingPlans.get(pricingPlanContext
                    .Id), getProductMetadata().Id, pricingPlanContext);

            // A discount is kept only when strictly below the plan's charge: with a charge of
            // 4.99, a discounted amount of 3.99 is set, while 4.99 is ignored.
            if(pricingPlanContext.DiscountedAmount != null && pricetagPlan.getPricingPlan() != null &&
                    pricingPlanContext.DiscountedAmount < pricetagPlan.getPricingPlan().ChargeAmount)
                pricetagPlan.setDiscountedAmount(pricingPlanContext.DiscountedAmount);

            locatedOrderablePricingPlans.add(pricetagPlan);
        }

        return  locatedOrderablePricingPlans;
    }

    /**
     * Non-rental orderable plans, or null when the orderable list could not be built.
     */
    public List<PricetagPlan> getPurchaseablePlans() { return locatePurchaseablePlansByType(Enumerations.PurchaseTypeEnum.BUY); }

    public List<PricetagPlan> getRentalPlans() { return locatePurchaseablePlansByType(Enumerations.PurchaseTypeEnum.RENT); }

    public PricetagPlan getCheapestPurchaseablePricingPlan() {
        List<PricetagPlan> pricetagPlanList = locatePurchaseablePlansByType(Enumerations.PurchaseTypeEnum.BUY);
        return locateLowestPricedPlanInList(pricetagPlanList);
    }

    public PricetagPlan getCheapestRentalPricingPlan() {
        List<PricetagPlan> pricetagPlanList = locatePurchaseablePlansByType(Enumerations.PurchaseTypeEnum.RENT);
        return locateLowestPricedPlanInList(pricetagPlanList);
    }

    /**
     * Subscription plans are rebuilt on each call and do not go through the strict-discount check
     * applied in locatePurchaseablePlans.
     */
    public List<PricetagPlan> getSubscriptionPlans(){
        List<PricetagPlan> pricetagPlans = locateSubscriptionPlans();
        return pricetagPlans;
    }

    /**
     * Searches only the cached orderable plans, so it returns null until getPurchaseablePlans,
     * getRentalPlans or a cheapest-plan getter has built that cache.
     */
    public PricingPlan getOrderablePricingPlanForId(Integer pricingPlanId) {
        if(pricingPlanId != null && mOrderablePricingPlans != null) {
            for(PricetagPlan tagPlan : mOrderablePricingPlans) {
                if(tagPlan.getPricingPlan().Id.equals(pricingPlanId)) {
                    return tagPlan.getPricingPlan();
                }
            }
        }
        return null;
    }

    /**
     * Reads the context response's orderable plan contexts directly, comparing Ids by int value so
     * distinct Integer objects with equal values match.
     */
    public PricingPlanContext getPricingPlanContextForPricingPlanId(Integer pricingPlanId) {

        List<PricingPlanContext> orderablePricingPlanContexts = contextResponse.ProductContext.OrderablePricingPlans;
        if(pricingPlanId == null || orderablePricingPlanContexts == null) {
            return null;
        }
        for(PricingPlanContext pricingPlanContext : orderablePricingPlanContexts) {
            if(pricingPlanContext.Id.intValue() == pricingPlanId.intValue()) {
                return pricingPlanContext;
            }
        }
        return null;
    }

    private List<PricetagPlan> locatePurchaseablePlansByType(Enumerations.PurchaseTypeEnum purchaseType) {
        //Product can only show orderable products from context
        if (mOrderablePricingPlans == null) {
            mOrderablePricingPlans = locatePurchaseablePlans();
        }
        // A null cache after the build attempt means no orderable data, reported as null rather
        // than an empty list.
        if(mOrderablePricingPlans == null) return null;

        List<PricetagPlan> pricetagPlanList = new ArrayList<>();

        for(PricetagPlan pricetagPlan : mOrderablePricingPlans) {
            // isRentalPricingPlan splits the cache into two disjoint sets: BUY keeps non-rental
            // plans, RENT keeps rental ones, each in cache order.
            boolean isRental = pricetagPlan.getPricingPlan().isRentalPricingPlan();
            if(purchaseType == Enumerations.PurchaseTypeEnum.BUY && !isRental) {
                pricetagPlanList.add(pricetagPlan);
            } else if(purchaseType == Enumerations.PurchaseTypeEnum.RENT && isRental) {
                pricetagPlanList.add(pricetagPlan);
            }
        }
        return pricetagPlanList;
    }

    /**
     * Returns null when any response part or either source list is missing; an empty list means
     * nothing orderable is a subscription.
     */
    private List<PricetagPlan> locateSubscriptionPlans() {
        if (metadataResponse == null || metadataResponse.Product == null
                || contextResponse == null || contextResponse.ProductContext == null)
            return null;

        Map<Integer, PricingPlan> pricingPlans = metadataResponse.Product.getPricingPlansMap();
        List<PricingPlanContext> orderablePricingPlans = contextResponse.ProductContext.OrderablePricingPlans;
        if(pricingPlans == null || orderablePricingPlans == null)  { return null; }
        List<PricetagPlan> subscriptionPricetagPlans = new ArrayList<>();
        for(PricingPlanContext pricingPlanContext : orderablePricingPlans) {
            // Only contexts whose metadata plan exists and is flagged Subscription are kept.
            if(pricingPlans.get(pricingPlanContext.Id) != null
                    && pricingPlans.get(pricingPlanContext.Id).Subscription) {
                PricetagPlan pricetagPlan = new PricetagPlan(pricingPlans.get(pricingPlanContext.Id),
                        getProductMetadata().Id.intValue(), pricingPlanContext);
                subscriptionPricetagPlans.add(pricetagPlan);
            }
        }
        return subscriptionPricetagPlans;
    }

    /* Utility methods for iterating a list of pricing plans for the one with the lowest price. */

    private PricetagPlan locateLowestPricedPlanInList(List<PricetagPlan> pricetagPlans) {

        // Null or empty input gives null.
        if(pricetagPlans == null || pricetagPlans.isEmpty()) return null;

        PricetagPlan lowestPricedPlan = pricetagPlans.get(0);
        float lowestFoundAmount = pricetagPlans.get(0).getLowestPricePoint();

        // The comparison is strict, so ties keep the earlier plan: lowest price points 5.0, 3.0,
        // 3.0 select the second plan.
        for(PricetagPlan checkingTagPlan : pricetagPlans) if(checkingTagPlan.getLowestPricePoint() < lowestFoundAmount) {
            lowestFoundAmount = checkingTagPlan.getLowestPricePoint();
            lowestPricedPlan = checkingTagPlan;
        }

        return lowestPricedPlan;

    }

    /**
     * Helper method used to get Products external reference.
     * @param externalId Id of the external reference to retrieve.
     * @return The reference value, or null if the external ID is not provided or not found.
     */
    public String getProductExternalReference(String externalId) {
        if (externalId != null && metadataResponse != null
                && metadataResponse.Product != null
                && metadataResponse.Product.ExternalReferences != null) {
            for (ExternalReference ref : metadataResponse.Product.ExternalReferences) {
                // Only the requested Id is trimmed; matching ignores case and the first matching
                // reference wins.
                if (ref.ExternalId.equalsIgnoreCase(externalId.trim())) {
                    return ref.Value;
                }
            }
        }

        return null;
    }

    /**
     * Expects metadata to be present, since StructureType is read without a null check.
     */
    public boolean isSeries() {
        return this.getProductMetadata().StructureType
                .equals(Enumerations.ProductStructureType.SERIES_CONTAINER.getValue());
    }

    /**
     * Tests the same episodic-bundle structure type as isEpisodicBundle.
     */
    public boolean isSeason() {
        return this.getProductMetadata().StructureType
                .equals(Enumerations.ProductStructureType.EPISODIC_BUNDLE.getValue());
    }

    /**
     * Returns an empty list, never null, when there are no children or no referenced products;
     * seasons follow BundleChildren order.
     */
    public List<ProductThumbnail> getAllSeasonsFromSeries() {
        List<ProductThumbnail> productThumbnails = new ArrayList<>();
        Map<Integer, ProductThumbnail> productThumbnailMap = this.getProductMetadata().getReferencedProductsMap();
        if (this.getProductMetadata().BundleChildren != null
                && !this.getProductMetadata().BundleChildren.isEmpty()
                && productThumbnailMap != null && !productThumbnailMap.isEmpty()) {

            for (BundleChild bundleChild : this.getProductMetadata().BundleChildren) {
                if (bundleChild.StructureType
                        .equals(Enumerations.ProductStructureType.EPISODIC_BUNDLE.getValue())) {
                    productThumbnails.add(productThumbnailMap.get(bundleChild.ProductId));
                }
            }

        }
        return productThumbnails;
    }

    public ProductThumbnail getLatestSeasonOfASeries() {
        ProductThumbnail latestSeason = null;
        int highestSeasonNumber = 0;
        for (ProductThumbnail productThumbnail : this.getAllSeasonsFromSeries()) {
            // Only season numbers above zero count, and the first season reaching the highest
            // number is kept: seasons 1, 3, 3, 2 return the first season 3; no positive number
            // gives null.
            if (productThumbnail.SeasonNumber > highestSeasonNumber) {
                highestSeasonNumber = productThumbnail.SeasonNumber;
                latestSeason = productThumbnail;
            }
        }

        return latestSeason;
    }

    /**
     * Package-private bundle test that getBundleChildren relies on; false when metadata is
     * missing.
     */
    boolean isBundle() {
    	return (this.getProductMetadata() != null && this.getProductMetadata().StructureType
                .equals(Enumerations.ProductStructureType.BUNDLE.getValue()));
    }

    /**
     * Only affects methods that read mProductContext; the pricing, entitlement and policy methods
     * keep reading contextResponse.ProductContext.
     */
    public void setProductContext(ProductContext productContext) {
        this.mProductContext = productContext;
    }

    /**
     * True when either a season or a series Id is set on the metadata captured at construction.
     */
    public boolean isPartOfSeriesOrSeason() {
        return mProductMetadata.SeasonId != null || mProductMetadata.SeriesId != null;
    }

    /**
     * Searches the entitled episodes only, returning the Id of the first whose EpisodeNumber
     * matches, or null if none match or there are no entitled episodes.
     */
    public Integer getEntitledProductIdByEpisodeNumber(int episodeNumber) {
        List<Episode> entitledEpisodes = getEntitledEpisodes();
        if (entitledEpisodes != null && !entitledEpisodes.isEmpty()) {
            for(Episode episode : entitledEpisodes)
                if(episode.getProduct().EpisodeNumber == episodeNumber)
                    return episode.getProduct().Id;
        }

        return null;
    }

}
