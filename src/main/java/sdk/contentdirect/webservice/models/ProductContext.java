/*
 * Describes a subscriber's state for one product: entitlement, viewing progress, purchase
 * policies, and the delivery capability actions that say how it can be streamed or downloaded.
 * Maps over the episodic and bundle lists are built lazily on first access and then cached, so
 * they do not see later list changes. The delivery methods scan the stream or download actions and
 * read per-device capability ids, where zero counts as none. The combined lookups try the HD id
 * first and fall back to SD.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import sdk.contentdirect.common.utilities.ListUtil;
import sdk.contentdirect.webservice.util.Enumerations;

public class ProductContext {
    public List<Long> ListIds;
    public List<PreviewContext> PreviewContext;
    public List<MediaContext> MediaContext;
    public List<ProductContext> EpisodicContext;
    public Integer EntitledPricingPlanId;
    public List<PricingPlanContext> OrderablePricingPlans;
    public PricingPlanContext FeaturedOrderablePricingPlan;
    public Float Balance;
    public Integer LockerItemId;
    public Float Rating;
    public Date ProcessingDate;
    public List<Integer> NonQualifiedProductIds;
    public List<BundleContext> BundleContexts;
    public Integer ProductId;
    public List<DeliveryCapabilityActionThumbnail> AvailableDeliveryCapabilityActions;
    public List<PurchasedProductPolicy> PurchasePolicies;
    public Boolean Expired;
    public boolean ViewingComplete;
    public List<StringAndStringEntry> ExternalContentUrls;
    public String ExternalSubscriberProductReference;
    public Integer ExternalSubscriberProductType;
    public List<StringAndIntegerEntry> ExternalDeliveryCapabilities;
    public List<BlockingDownloads> BlockingDownloads;
    public Integer ContentProgressPercentage;
    public Integer ContentProgressSeconds;
    public Date ContentProgressDate;
    public Integer PreFetchSeconds;
    public Integer CountdownSeconds;

    /**
     * Lazily built caches for the two map getters. Once set, they are returned as is, even if the
     * source lists are replaced.
     */
    private HashMap<Integer, ProductContext> mEpisodicContextMap;
    private HashMap<Integer, BundleContext> mBundleContextMap;

    /**
     * Returns null when EpisodicContext is null. Otherwise each episode is keyed by its ProductId,
     * and a later episode replaces an earlier one with the same id.
     */
    public HashMap<Integer, ProductContext> getEpisodicContextMap() {
        if (mEpisodicContextMap == null && EpisodicContext != null) {
            mEpisodicContextMap = new HashMap<>();
            for (ProductContext productContext : EpisodicContext) {
                mEpisodicContextMap.put(productContext.ProductId, productContext);
            }
        }
        return mEpisodicContextMap;
    }

    /**
     * Stays null for a null or empty BundleContexts list. Entries lacking a nested ProductContext
     * or ProductId are left out, so a non-empty list whose entries are all skipped still yields an
     * empty map.
     */
    public HashMap<Integer, BundleContext> getBundleContextMap() {
        if (mBundleContextMap == null && BundleContexts != null && BundleContexts.size() > 0) {
            mBundleContextMap = new HashMap<>();
            for (BundleContext bundleContext : BundleContexts) {
                if (bundleContext!=null && bundleContext.ProductContext!=null && bundleContext.ProductContext.ProductId!=null){
                    mBundleContextMap.put(bundleContext.ProductContext.ProductId, bundleContext);
                }
            }
        }
        return mBundleContextMap;
    }

    /**
     * A null Expired counts as not expired. Only a positive entitled plan id together with an
     * unset or false Expired flag counts as entitled.
     */
    public boolean isEntitled() {
        return EntitledPricingPlanId != null && EntitledPricingPlanId > 0 && ( Expired == null || !Expired );
    }

    public boolean isUltravioletEntitlement() {
        return ExternalSubscriberProductReference != null;
    }

    /**
     * True for an entitlement known only by its external reference, with neither a locker item nor
     * a product id.
     */
    public boolean isUltravioletExternalEntitlement() {
        return isUltravioletEntitlement() && LockerItemId == null && ProductId == null;
    }

    /**
     * Converts seconds watched into whole minutes. When a usable progress percentage exists, the
     * result becomes the negated estimate of minutes left. Example: 600 seconds at 25 percent
     * gives 10 minutes, an estimated total of 10*100/25 = 40, and a result of (40 - 10) * -1 =
     * -30. Values under 60, including null, come back unchanged, still in seconds.
     */
    public Integer calculateTimeViewedMinutes() {
        Integer timeViewedMinutes = ContentProgressSeconds;
        if (timeViewedMinutes != null && timeViewedMinutes / 60 > 0) {
            timeViewedMinutes = timeViewedMinutes / 60;

            Integer product_progressPercentage = getProgressPercentage();
            // Excluding 0 avoids division by zero. At 100 the branch is skipped and the viewed
            // minutes are kept.
            if (product_progressPercentage != null && product_progressPercentage > 0 && product_progressPercentage <  100) //we're within the div by 100 error threshold
                timeViewedMinutes = (((timeViewedMinutes * 100 / product_progressPercentage) - timeViewedMinutes) * -1);
        }

        return timeViewedMinutes;
    }

    /**
     * Reconciles the stored percentage with ViewingComplete. A completed view with a stored
     * percentage reports 100, and a stored 100 without the complete flag reports null. A null
     * stored percentage returns null in every case.
     */
    public Integer getProgressPercentage() {
        //Check if stream is complete
        if (ViewingComplete && ContentProgressPercentage != null && ContentProgressPercentage != 100)
            return 100;
        if (!ViewingComplete && ContentProgressPercentage != null && ContentProgressPercentage == 100)
            return null;

        return ContentProgressPercentage;
    }

    /**
     * Only policies carrying an expiration date or a remaining access count qualify. One with no
     * action code is returned at once. Otherwise the last policy whose action code equals the
     * given type's value wins, and null means none matched.
     */
    public PurchasedProductPolicy locateRentalPurchasedProductPolicy(Enumerations.DeliveryCapabilityActionType deliveryCapabilityActionType) {
        PurchasedProductPolicy policy = null;

        if (PurchasePolicies != null) {
            for (PurchasedProductPolicy pp : PurchasePolicies) {
                if (pp.ActionCode == null && (pp.ExpirationDate != null || pp.AccessRequestsRemaining != null)) {
                    return pp;
                } else if (pp.ActionCode != null && pp.ActionCode.equals(deliveryCapabilityActionType.getValue()) && (pp.ExpirationDate != null || pp.AccessRequestsRemaining != null)) {
                    policy = pp;
                }
            }
        }

        return policy;
    }

    /**
     * True when any stream action has a non-zero capability id for phone HD streaming, tablet HD
     * streaming or Chromecast HD video, whatever the current device.
     */
    public boolean isHDProduct() {
        if (null == AvailableDeliveryCapabilityActions) {
            return false;
        } else {
            for (DeliveryCapabilityActionThumbnail deliveryCapabilityAction : AvailableDeliveryCapabilityActions) {
                if (deliveryCapabilityAction.Code.equals(DeliveryCapabilityActionThumbnail.ACTION_CODE_TYPE.STREAM.getValue())
                        && (deliveryCapabilityAction.getDeliveryCapabilityId(Enumerations.DeliveryCapabilityType.ANDROID_PHONE_HD_VIDEO_STREAMING.getValue()) != 0
                        || deliveryCapabilityAction.getDeliveryCapabilityId(Enumerations.DeliveryCapabilityType.ANDROID_TABLET_HD_VIDEO_STREAMING.getValue()) != 0
                        || deliveryCapabilityAction.getDeliveryCapabilityId(Enumerations.DeliveryCapabilityType.CHROMECAST_HD_VIDEO.getValue()) != 0)){
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * For a phone or tablet, the first download action decides the result by its device-specific
     * HD download id. Any other device type, or no download action, yields false.
     */
    public boolean canDownloadHD(int deviceType) {
        boolean canDownloadHD = false;
        if(AvailableDeliveryCapabilityActions != null) {
            for (DeliveryCapabilityActionThumbnail deliveryCapabilityAction : AvailableDeliveryCapabilityActions) {
                if (deliveryCapabilityAction.Code.equals(DeliveryCapabilityActionThumbnail.ACTION_CODE_TYPE.DOWNLOAD.getValue())) {
                    if (deviceType == Enumerations.DeviceType.ANDROID_PHONE.getValue()) {
                        return deliveryCapabilityAction.getDeliveryCapabilityId(Enumerations.DeliveryCapabilityType.ANDROID_PHONE_HD_VIDEO_DOWNLOAD.getValue()) != 0;
                    } else if (deviceType == Enumerations.DeviceType.ANDROID_TABLET.getValue()) {
                        return deliveryCapabilityAction.getDeliveryCapabilityId(Enumerations.DeliveryCapabilityType.ANDROID_TABLET_HD_VIDEO_DOWNLOAD.getValue()) != 0;
                    }
                }
            }
        }
        return canDownloadHD;
    }

    public boolean canStreamHD(int deviceType) {
        return getStreamingDeliveryCapabilityId_HD(deviceType) != 0;
    }

    /**
     * Stops at the first stream action giving a non-zero HD id for the phone or tablet. An empty
     * list or another device type returns 0.
     */
    public int getStreamingDeliveryCapabilityId_HD(int deviceType) {
        int id = 0;
        if (ListUtil.isNotNullOrEmpty(AvailableDeliveryCapabilityActions)) {
            for (DeliveryCapabilityActionThumbnail deliveryCapabilityAction : AvailableDeliveryCapabilityActions) {
                if (deliveryCapabilityAction.Code.equals(DeliveryCapabilityActionThumbnail.ACTION_CODE_TYPE.STREAM.getValue())) {
                    if (deviceType == Enumerations.DeviceType.ANDROID_PHONE.getValue()) {
                        id = deliveryCapabilityAction.getDeliveryCapabilityId(Enumerations.DeliveryCapabilityType.ANDROID_PHONE_HD_VIDEO_STREAMING.getValue());
                    } else if (deviceType == Enumerations.DeviceType.ANDROID_TABLET.getValue()) {
                        id = deliveryCapabilityAction.getDeliveryCapabilityId(Enumerations.DeliveryCapabilityType.ANDROID_TABLET_HD_VIDEO_STREAMING.getValue());
                    }
                    if (id !=0) {
                        break;
                    }
                }
            }
        }
        return id;
    }

    /**
     * Returns 0 for a null list, when there is no stream action, or for device types other than
     * phone and tablet.
     */
    public int getStreamingDeliveryCapabilityId_SD(int deviceType) {
        int id = 0;
        // Unlike the HD lookup, a later stream action overwrites an earlier one even with zero.
        if (AvailableDeliveryCapabilityActions == null) {
            return id;
        }
        for (DeliveryCapabilityActionThumbnail deliveryCapabilityAction : AvailableDeliveryCapabilityActions) {
            if (deliveryCapabilityAction.Code.equals(DeliveryCapabilityActionThumbnail.ACTION_CODE_TYPE.STREAM.getValue())) {
                if (deviceType == Enumerations.DeviceType.ANDROID_PHONE.getValue()) {
                    id = deliveryCapabilityAction.getDeliveryCapabilityId(Enumerations.DeliveryCapabilityType.ANDROID_PHONE_SD_VIDEO_STREAMING.getValue());
                } else if (deviceType == Enumerations.DeviceType.ANDROID_TABLET.getValue()) {
                    id = deliveryCapabilityAction.getDeliveryCapabilityId(Enumerations.DeliveryCapabilityType.ANDROID_TABLET_SD_VIDEO_STREAMING.getValue());
                }
            }
        }

        return id;
    }

    /**
     * Reads only the first stream action. Returns 0 when there is none or when it reports 0.
     */
    private int getChromecastHDDCid() {
        if (AvailableDeliveryCapabilityActions != null) {
            for (DeliveryCapabilityActionThumbnail deliveryCapabilityAction : AvailableDeliveryCapabilityActions) {
                if (deliveryCapabilityAction.Code.equals(DeliveryCapabilityActionThumbnail.ACTION_CODE_TYPE.STREAM.getValue())) {
                    return deliveryCapabilityAction.getDeliveryCapabilityId(Enumerations.DeliveryCapabilityType.CHROMECAST_HD_VIDEO.getValue());
                }
            }
        }
        return 0;
    }
    /**
     * Same first-stream-action rule as the HD variant, reading the Chromecast SD id.
     */
    private int getChromecastSDDCid() {
        if (AvailableDeliveryCapabilityActions != null) {
            for (DeliveryCapabilityActionThumbnail deliveryCapabilityAction : AvailableDeliveryCapabilityActions) {
                if (deliveryCapabilityAction.Code.equals(DeliveryCapabilityActionThumbnail.ACTION_CODE_TYPE.STREAM.getValue())) {
                    return deliveryCapabilityAction.getDeliveryCapabilityId(Enumerations.DeliveryCapabilityType.CHROMECAST_SD_VIDEO.getValue());
                }
            }
        }
        return 0;
    }

    /**
     * Prefers the Chromecast HD id and falls back to SD only when HD is 0. A 0 from both means no
     * Chromecast capability.
     */
    public int getChromecastDCID() {
        int id = getChromecastHDDCid();
        if (id == 0) {
            id = getChromecastSDDCid();
        }
        return id;
    }
    
    /**
     * Same HD-then-SD fallback for the phone or tablet streaming id. The HD scan passes over
     * actions that give zero, while the SD scan keeps the last stream action's value.
     */
    public int getStreamingDeliveryCapabilityId(int deviceType) {
        int id = getStreamingDeliveryCapabilityId_HD(deviceType);
        if (id == 0) {
            id = getStreamingDeliveryCapabilityId_SD(deviceType);
        }
        return id;
    }




}
