package sdk.contentdirect.webservice.models;

import java.util.List;

public class PricingPlanContext {
    public String BrandableCurrencyName;
    public Integer Id;
    public Float Amount;
    public Float DiscountedAmount;
    public Float ListAmount;
    public Float BundleItemAmount;
    public Float BundleItemDiscountedAmount;
    public String DiscountDescription;
    public String DiscountStorefrontText;
    public String Currency;
    public Boolean Subscription;
    public SubscriptionBillingCycle SubscriptionBillingCycle;
    public Integer SubscriptionBillingCycleIterations;
    public String SubscriptionBillingCycleName;
    public List<PurchaseReward> PurchaseRewards;
    public Boolean CouponApplied;
    public BrandableCurrency BrandableCurrency;

    /**
     * Returns the PricingPlan reward that is not flagged as
     * "IsBonusReward" and is still eligible.
     *
     * @return  PricingPlan reward that is regular, eligible
     *          and not a bonus reward.
     */
    public PurchaseReward getRegularReward() {
        if (PurchaseRewards == null || PurchaseRewards.isEmpty())
            return null;

        // A single reward is returned whenever it is still valid, even if flagged as a bonus
        // reward.
        if (PurchaseRewards.size() == 1)
            return PurchaseRewards.get(0).isOfferStillValid() ? PurchaseRewards.get(0) : null;

        for (PurchaseReward reward : PurchaseRewards)
            if (!reward.isBonusReward() && reward.isOfferStillValid())
                return reward;

        // Dealing with the situation where both rewards on the pricing plan are flagged as bonus rewards.
        if (PurchaseRewards.get(0).isBonusReward() && PurchaseRewards.get(1).isBonusReward())
            if (PurchaseRewards.get(0).isOfferStillValid())
                return  PurchaseRewards.get(0);

        return null;
    }

    /**
     * Returns a still eligible PricingPlan reward other than
     * the regular reward.
     *
     * @return  PricingPlan reward that is a bonus reward.
     */
    public PurchaseReward getBonusReward() {
        if (PurchaseRewards != null && PurchaseRewards.size() > 1) {
            // The regular reward is found first so the bonus is any other valid reward; if there
            // is no regular reward, no bonus is returned either.
            PurchaseReward regularReward = getRegularReward();
            if (regularReward != null)
                for (PurchaseReward reward : PurchaseRewards)
                    if (reward != regularReward && reward.isOfferStillValid())
                        return reward;
        }

        return null;
    }
}
