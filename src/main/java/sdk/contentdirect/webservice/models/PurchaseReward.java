package sdk.contentdirect.webservice.models;

import java.util.Date;

public class PurchaseReward {

    public Integer Id;
    // The value of the reward. This number's meaning is based on the type of reward it is.
    // This could be the amount of days for an SVOD reward. Or the amount of coins for a Coins Reward.
    public Integer LoyaltyPointAmount;
    // The name of the reward.
    public String Name;
    // The type of reward being granted.
    public Integer OrderTypeCode;
    // If a reward was specific to a Product or to a Pricing Plan.
    public boolean ProductSpecific;
    // The reward offer has limited set of time. If the OfferingEndDate has not yet passed, offer is still
    // available, otherwise, it is expired.
    public Date OfferingEndDate;
    /**
     * Whether a purchase is needed before the reward is granted.
     */
    public boolean RewardRequiresPurchase;
    // Id of the coupon granted by the reward.
    public Integer GrantCouponId;

    /**
     * A reward counts as a bonus exactly when it is product specific.
     */
    public boolean isBonusReward(){
        return ProductSpecific;
    }

    public boolean isOfferStillValid(){
        // A null end date is treated as never expiring.
        if(OfferingEndDate == null) return true; // Never expires
        Date today = new Date();
        // Strictly before, so the offer is no longer valid at the exact end instant.
        return today.before(OfferingEndDate);
    }

    public String getDisplayString(){
        // Example: amount 30 and name "Days" gives "30 Days"; a null amount prints "null".
        return String.format("%1$s %2$s", LoyaltyPointAmount, Name);
    }
}
