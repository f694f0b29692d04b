package sdk.contentdirect.webservice.models;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import sdk.contentdirect.common.utilities.ListUtil;

/** Holder for all the details related to an episode. */
public class Episode {

    /** Holds the details of an episode. */
    private ProductThumbnail mProduct;

    /** Holds the product context details. */
    private ProductContext mProductContext;

    /** Holds the bundle details. */
    private BundleChild mBundleChild;

    /** The Entitled Pricing Plan. */
    private PricingPlan mEntitledPricingPlan;

    /**
     * Any argument may be null; the checks below then report that nothing can be downloaded or
     * streamed.
     */
    public Episode(ProductThumbnail product, ProductContext context, BundleChild bundleChild) {
        mProduct = product;
        mProductContext = context;
        mBundleChild = bundleChild;
    }

    /** @return The Product Thumbnail. */
    public ProductThumbnail getProduct() {
        return mProduct;
    }

    /** @return The Product context. */
    public ProductContext getContext() {
        return mProductContext;
    }

    /** @return The Bundle Child context. */
    public BundleChild getBundleChild() {
        return mBundleChild;
    }

    /** Updates the product context. */
    public void updateProductContext(ProductContext productContext) {
        mProductContext = productContext;
        mEntitledPricingPlan = null;
    }

    /**
     * Checks if the download capability action is present
     *
     * @return True or False
     */
    public boolean canDownload(int deviceId) {
        // DOWNLOAD.getValue() is unboxed to an int here, so this relies on it being non-null.
        DeliveryCapabilityAction deliveryCapabilityAction = checkDCForActionCode(deviceId,
                DeliveryCapabilityAction.ACTION_CODE_TYPE.DOWNLOAD.getValue());
        // The action must exist and also hold a DC for this device type.
        if (deliveryCapabilityAction != null && deliveryCapabilityAction.getDownloadDC(deviceId) != null) {
            return true;
        }

        return false;
    }

    /**
     * Checks if the streaming capability action is present
     *
     * @return True or False
     */
    public boolean canStream(int deviceId) {
        DeliveryCapabilityAction deliveryCapabilityAction = checkDCForActionCode(deviceId,
                DeliveryCapabilityAction.ACTION_CODE_TYPE.STREAM.getValue());
        if (deliveryCapabilityAction != null && deliveryCapabilityAction.getStreamingDC(deviceId) != null) {
            return true;
        }

        return false;
    }

    /**
     * Check to see if the delivery capabilities contain an action code
     */
    private DeliveryCapabilityAction checkDCForActionCode(int deviceId, int actionCode) {
        // Without a product or context there is no pricing plan to check.
        if (getProduct() == null || getContext() == null) {
            return null;
        }

        // Resolves and caches mEntitledPricingPlan
        getEntitledPricingPlan();
        return getDeliveryCapabilityAction(mEntitledPricingPlan, actionCode);
    }

    /**
     * Helper to get the pricing plan for a product.
     *
     * @return The pricing plan, or NULL if we did not find anything.
     */
    public PricingPlan getEntitledPricingPlan() {
        // Only a successful lookup is cached; a miss is retried on every call.
        if (mEntitledPricingPlan == null && mProductContext != null && mProductContext.EntitledPricingPlanId != null) {
            mEntitledPricingPlan = getPricingPlan(mProductContext.EntitledPricingPlanId);
        }

        return mEntitledPricingPlan;
    }

    /**
     * Retrieves an action
     *
     * @param pricingPlan The Pricing Plan containing the delivery capability actions
     * @param deliveryCapabilityAction The action code to look for.
     * @return The DC action, or NULL if not found
     */
    private DeliveryCapabilityAction getDeliveryCapabilityAction(PricingPlan pricingPlan, Integer deliveryCapabilityAction) {
        if (pricingPlan != null && pricingPlan.DeliveryCapabilityActions != null) {
            for (DeliveryCapabilityAction action : pricingPlan.DeliveryCapabilityActions) {
                // This compares two Integer objects by reference, so it matches only when both
                // refer to the same cached box; that holds for values from -128 to 127, such as 1
                // and 20.
                if (action.Code == deliveryCapabilityAction) {
                    return action;
                }
            }
        }

        return null;
    }

    /**
     * Method to find a Pricing Plan.
     *
     * @param pricingPlanId The Pricing ID plan to look for.
     * @return The pricing plan, or NULL if one is not found.
     */
    private PricingPlan getPricingPlan(int pricingPlanId) {
        PricingPlan pricingPlan = null;

        if (mBundleChild != null && !ListUtil.isNullOrEmpty(mBundleChild.PricingPlans)) {
            for (PricingPlan item : mBundleChild.PricingPlans) {
                // item.Id is unboxed here, so a pricing plan without an Id throws a
                // NullPointerException.
                if (item.Id == pricingPlanId) {
                    pricingPlan = item;
                    // The first plan with a matching Id wins.
                    break;
                }
            }
        }

        return pricingPlan;
    }

    /**
     * A comparator is used to sort a list of episodes.
     */
    public static class EpisodeComparator implements Comparator<Episode> {
        @Override
        public int compare(Episode episode1, Episode episode2) {
            // Equal episode numbers return 0, so ties compare as equal.
            if (episode1.getProduct().EpisodeNumber > episode2.getProduct().EpisodeNumber) {
                return 1;
            }
            else if (episode1.getProduct().EpisodeNumber < episode2.getProduct().EpisodeNumber) {
                return -1;
            }
            else {
                return 0;
            }
        }
    }

    /**
     * Sorts a list of episodes in ascending order
     *
     * @param list The list to sort.
     * @return The passed, list, sorted.
     */
    public static List<Episode> sortEpisodeListAscending(List<Episode> list) {
        // Sorts the given list in place and returns the same instance.
        Collections.sort(list, new EpisodeComparator());
        return list;
    }
}
