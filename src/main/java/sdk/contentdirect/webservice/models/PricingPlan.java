/*
 * Extends a pricing plan summary with the plan's terms and its list of delivery capability
 * actions. It answers what the plan allows: streaming or downloading, HD or SD, phone or tablet,
 * and Chromecast. Each answer first finds the action whose Code matches STREAM or DOWNLOAD, then
 * the capability in it whose Code matches a DeliveryCapabilityType value. Results are cached
 * lazily in private fields, so DeliveryCapabilityActions should be filled before the first lookup.
 * A lookup that finds nothing leaves its field null and is repeated on the next call. The can...
 * methods are null checks on those cached getters.
 */
package sdk.contentdirect.webservice.models;

import sdk.contentdirect.webservice.util.Enumerations;

public class PricingPlan extends PricingPlanThumbnail {

    public String AdditionalInformationText;
    public String AdditionalInformationURL;
    public java.util.List<AdditionalProperty> AdditionalProperties;
    public java.util.List<PaymentInstrumentTypeOption> AvailablePaymentInstrumentTypes;
    public java.util.List<Integer> ChangePricingPlanIds;
    public boolean Default;
    public java.util.List<DeliveryCapabilityAction> DeliveryCapabilityActions;
    public java.util.List<ExternalReference> ExternalReferences;
    public boolean Giftable;
    public Integer LicenseExpirationDays;
    public Integer LicenseFirstPlayExpirationDays;
    public java.util.List<Integer> PricingPlanIds;
    public Integer ProductId;
    public String RentalPolicyMessage;
    public boolean RequiresCoupon;
    public boolean ShipsFree;
    public boolean Standalone;
    public SubscriptionPolicy SubscriptionPolicy;
    public String TermsAndConditions;
    public boolean UserOnly;

    /**
     * Cached results of getDeliveryCapabilityAction for STREAM and DOWNLOAD; null means not found
     * yet.
     */
    private DeliveryCapabilityAction mStreamingAction;
    private DeliveryCapabilityAction mDownloadAction;

    /**
     * Per-device, per-quality and per-access caches filled by getDeliveryCapability. Once set,
     * they are not refreshed if DeliveryCapabilityActions changes later.
     */
    private DeliveryCapability mPhoneStreamSDDC;
    private DeliveryCapability mPhoneStreamHDDC;
    private DeliveryCapability mTabletStreamHDDC;
    private DeliveryCapability mTabletStreamSDDC;
    private DeliveryCapability mPhoneDownloadSDDC;
    private DeliveryCapability mPhoneDownloadHDDC;
    private DeliveryCapability mTabletDownloadHDDC;
    private DeliveryCapability mTabletDownloadSDDC;
    private DeliveryCapability mChromecastDC;

    /**
     * Caches the first STREAM action; if none exists, the search runs again on every call.
     */
    public DeliveryCapabilityAction getStreamingDeliveryCapabilityAction() {
        if( mStreamingAction == null ) {
            mStreamingAction = getDeliveryCapabilityAction( DeliveryCapabilityAction.ACTION_CODE_TYPE.STREAM );
        }

        return mStreamingAction;
    }

    public DeliveryCapabilityAction getDownloadDeliveryCapabilityAction() {
        if( mDownloadAction == null ) {
            mDownloadAction = getDeliveryCapabilityAction( DeliveryCapabilityAction.ACTION_CODE_TYPE.DOWNLOAD );
        }
        return mDownloadAction;
    }

    // Returns the first action that has no code.
    public DeliveryCapabilityAction getAllDeliveryCapabilityAction() {
        // A null or empty list gives null, and so does a list where every action has a code, so
        // callers cannot tell these cases apart.
        if (DeliveryCapabilityActions == null)
        {
            return null;
        }

        if( DeliveryCapabilityActions.isEmpty() ) { return null; }

        for ( DeliveryCapabilityAction action : DeliveryCapabilityActions ) {
            if (action.Code == null)
            {
                return action;
            }
        }
        return null;
    }

    /**
     * True if any of the four HD capabilities exists, for streaming or download on phone or
     * tablet. Each check fills its cache as a side effect. The result is boxed as Boolean but is
     * never null.
     */
    public Boolean isAvailableInHD()
    {
        return canStreamHDOnPhone() || canStreamHDOnTablet() || canDownloadHDOnPhone() || canDownloadHDOnTablet();
    }

    public boolean canStreamOnPhone()
    {
        // HD is tried first; because || stops early, the SD cache is only filled when HD is
        // missing.
        return canStreamHDOnPhone() || canStreamSDOnPhone();
    }

    public DeliveryCapability getPhoneStreamHDDC()
    {
        if (this.mPhoneStreamHDDC == null) {
            this.mPhoneStreamHDDC = getDeliveryCapability(DeliveryCapabilityAction.ACTION_CODE_TYPE.STREAM, Enumerations.DeliveryCapabilityType.ANDROID_PHONE_HD_VIDEO_STREAMING.getValue());
        }
        return this.mPhoneStreamHDDC;
    }

    public boolean canStreamHDOnPhone()
    {

        return this.getPhoneStreamHDDC() != null;
    }

    public DeliveryCapability getPhoneStreamSDDC()
    {

        if (this.mPhoneStreamSDDC == null) {
            this.mPhoneStreamSDDC = getDeliveryCapability(DeliveryCapabilityAction.ACTION_CODE_TYPE.STREAM, Enumerations.DeliveryCapabilityType.ANDROID_PHONE_SD_VIDEO_STREAMING.getValue());
        }
        return this.mPhoneStreamSDDC;
    }

    public boolean canStreamSDOnPhone()
    {
        return this.getPhoneStreamSDDC() != null;
    }

    public boolean canStreamOnTablet()
    {
        return canStreamHDOnTablet() || canStreamSDOnTablet();
    }

    public DeliveryCapability getTabletStreamHDDC()
    {
        if (this.mTabletStreamHDDC == null) {
            this.mTabletStreamHDDC = getDeliveryCapability(DeliveryCapabilityAction.ACTION_CODE_TYPE.STREAM, Enumerations.DeliveryCapabilityType.ANDROID_TABLET_HD_VIDEO_STREAMING.getValue());
        }
        return this.mTabletStreamHDDC;
    }

    public boolean canStreamHDOnTablet()
    {
        return this.getTabletStreamHDDC() != null;
    }

    public DeliveryCapability getTabletStreamSDDC()
    {
        if (this.mTabletStreamSDDC == null) {
            this.mTabletStreamSDDC = getDeliveryCapability(DeliveryCapabilityAction.ACTION_CODE_TYPE.STREAM, Enumerations.DeliveryCapabilityType.ANDROID_TABLET_SD_VIDEO_STREAMING.getValue());
        }
        return this.mTabletStreamSDDC;
    }

    public boolean canStreamSDOnTablet()
    {
        return this.getTabletStreamSDDC() != null;
    }

    public boolean canDownloadOnPhone()
    {
        return canDownloadHDOnPhone() || canDownloadSDOnPhone();
    }

    public DeliveryCapability getPhoneDownloadHDDC()
    {
        if (this.mPhoneDownloadHDDC == null) {
            this.mPhoneDownloadHDDC = getDeliveryCapability(DeliveryCapabilityAction.ACTION_CODE_TYPE.DOWNLOAD, Enumerations.DeliveryCapabilityType.ANDROID_PHONE_HD_VIDEO_DOWNLOAD.getValue());
        }
        return this.mPhoneDownloadHDDC;

    }

    public boolean canDownloadHDOnPhone()
    {
        return this.getPhoneDownloadHDDC() != null;
    }


    public DeliveryCapability getPhoneDownloadSDDC()
    {
        if (this.mPhoneDownloadSDDC == null) {
            this.mPhoneDownloadSDDC = getDeliveryCapability(DeliveryCapabilityAction.ACTION_CODE_TYPE.DOWNLOAD, Enumerations.DeliveryCapabilityType.ANDROID_PHONE_SD_VIDEO_DOWNLOAD.getValue());
        }

        return this.mPhoneDownloadSDDC;
    }

    /**
     * Prefers HD and falls back to SD; returns null when the phone has neither download
     * capability.
     */
    public DeliveryCapability getPhoneHighestDownloadDC(){
        return canDownloadHDOnPhone() ? getPhoneDownloadHDDC() : getPhoneDownloadSDDC();
    }

    public DeliveryCapability getTabletHighestDownloadDC(){
        return canDownloadHDOnTablet() ? getTabletDownloadHDDC() : getTabletDownloadSDDC();
    }

    public boolean canDownloadSDOnPhone()
    {
        return this.getPhoneDownloadSDDC() != null;
    }

    public boolean canDownloadOnTablet()
    {
        return canDownloadHDOnTablet() || canDownloadSDOnTablet();
    }

    public DeliveryCapability getTabletDownloadHDDC()
    {
        if (this.mTabletDownloadHDDC == null) {
            this.mTabletDownloadHDDC = getDeliveryCapability(DeliveryCapabilityAction.ACTION_CODE_TYPE.DOWNLOAD, Enumerations.DeliveryCapabilityType.ANDROID_TABLET_HD_VIDEO_DOWNLOAD.getValue());
        }
        return this.mTabletDownloadHDDC;
    }

    public boolean canDownloadHDOnTablet()
    {
        return this.getTabletDownloadHDDC() != null;
    }

    public DeliveryCapability getTabletDownloadSDDC()
    {
        if (this.mTabletDownloadSDDC == null) {
            this.mTabletDownloadSDDC = getDeliveryCapability(DeliveryCapabilityAction.ACTION_CODE_TYPE.DOWNLOAD, Enumerations.DeliveryCapabilityType.ANDROID_TABLET_SD_VIDEO_DOWNLOAD.getValue());
        }
        return this.mTabletDownloadSDDC;
    }

    /**
     * Prefers the Chromecast HD capability under the STREAM action and falls back to SD. Whichever
     * is found first is cached, so once SD has been cached, HD is not looked up again.
     */
    public DeliveryCapability getChromecastDC()
    {
        if( this.mChromecastDC == null )
        {
            this.mChromecastDC = this.getDeliveryCapability( DeliveryCapabilityAction.ACTION_CODE_TYPE.STREAM, Enumerations.DeliveryCapabilityType.CHROMECAST_HD_VIDEO.getValue() );
        }
        if ( this.mChromecastDC == null )
        {
            this.mChromecastDC = this.getDeliveryCapability( DeliveryCapabilityAction.ACTION_CODE_TYPE.STREAM, Enumerations.DeliveryCapabilityType.CHROMECAST_SD_VIDEO.getValue() );
        }
        return this.mChromecastDC;
    }

    public boolean canDownloadSDOnTablet()
    {
        return this.getTabletDownloadSDDC() != null;
    }


    /**
     * Returns the first non-null action whose Code equals the access type's value, so with two
     * STREAM actions only the first is used. A null list, an empty list or no match gives null.
     */
    private DeliveryCapabilityAction getDeliveryCapabilityAction ( DeliveryCapabilityAction.ACTION_CODE_TYPE accessType) {
        if (DeliveryCapabilityActions == null)
        {
            return null;
        }

        if( DeliveryCapabilityActions.isEmpty() ) { return null; }

        for ( DeliveryCapabilityAction action : DeliveryCapabilityActions ) {
            if ( action != null && action.Code != null && action.Code.equals(accessType.getValue())) {
                return action;
            }
        }
        return null;
    }

    /**
     * Looks up the action afresh instead of using the mStreamingAction or mDownloadAction caches,
     * then returns the first capability in it whose Code equals deliveryCapabilityCode. The
     * matched action's DeliveryCapabilities list and each capability's Code must be non-null, or
     * this throws NullPointerException.
     */
    private DeliveryCapability getDeliveryCapability( DeliveryCapabilityAction.ACTION_CODE_TYPE actionCode, Integer deliveryCapabilityCode )
    {
        DeliveryCapabilityAction action = getDeliveryCapabilityAction(actionCode);
        if( action != null )
        {
            for(final DeliveryCapability dc: action.DeliveryCapabilities)
            {
                // equals compares the boxed codes by value, so matching does not depend on Integer
                // identity.
                if(dc.Code.equals(deliveryCapabilityCode))
                {
                    return dc;
                }
            }
        }
        return null;
    }

    /**
     * A plan counts as rental when any action sets at least one of four limits: access count,
     * hours after first access, hours after purchase or license count. For example, one action
     * with only MaxHoursPostPurchase set makes the whole plan rental. A null or empty action list
     * means not rental.
     */
    public boolean isRentalPricingPlan() {
        if(DeliveryCapabilityActions == null || DeliveryCapabilityActions.isEmpty()) {
            return false;
        }

        for(final DeliveryCapabilityAction action: DeliveryCapabilityActions) {
            if(action.MaxAccessCount != null || action.MaxHoursPostInitialAccess != null || action.MaxHoursPostPurchase != null || action.MaxLicenseCount != null) {
                return true;
            }
        }
        return false;
    }

    public boolean isTermAndConditionConfigured() {
        // True only for a non-null, non-empty string; text made only of whitespace still counts as
        // configured.
        return ((this.TermsAndConditions != null) && (!this.TermsAndConditions.isEmpty()));
    }
}
