/*
 * Wraps one PricingPlan with the product id and PricingPlanContext it was offered for, plus an
 * optional discount set after construction. Prices are formatted in the plan's own currency. The
 * lowest price compares the plan's charge against the discount. The plan type comes from the
 * subscription flag first and then the plan's rental check. Every method that reads the plan needs
 * a non-null PricingPlan, which the constructor does not check.
 */
package sdk.contentdirect.webservice.models;

import sdk.contentdirect.webservice.util.OrderingCurrencyHelper;

public class PricetagPlan {
    public static final String CON_PLAN_TYPE_SUBSCRIPTION = "Subscription";
    private PricingPlan mPricingPlan;
    private int mProductId;
    private PricingPlanContext mPricingPlanContext;
    /**
     * Null until setDiscountedAmount is called; null means no discount, and getLowestPricePoint
     * then falls back to the charge.
     */
    private Float DiscountedAmount;
    
    public PricetagPlan(PricingPlan pricingPlan, int productId, PricingPlanContext pricingPlanContext)
    {
        mPricingPlan = pricingPlan;
        mProductId = productId;
        mPricingPlanContext = pricingPlanContext;
    }
    
    /**
     * Returns null for a null price; otherwise it formats the price in the wrapped plan's currency
     * through the static OrderingCurrencyHelper method.
     */
    public String getPriceForDisplay(Float price, OrderingCurrencyHelper currencyHelper) {
        String priceString = null;
        if(price == null) {
            return priceString;
        } else {
            return OrderingCurrencyHelper.formattedCurrencyString(mPricingPlan.Currency, price);
        }
    }
    
    /**
     * Picks the smaller of the plan's charge and the discount. With a charge of 5.00 and a
     * discount of 3.50 it returns 3.50. With no discount it returns the charge. On a tie it
     * returns the discount, which has the same value.
     */
    public float getLowestPricePoint()
    {
        if (this.DiscountedAmount == null)
        {
            return mPricingPlan.ChargeAmount;
        }
        
        if (mPricingPlan.ChargeAmount < this.DiscountedAmount)
        {
            return mPricingPlan.ChargeAmount;
        }
        
        return this.DiscountedAmount;
    }
    
    public String getLowestPricePointString(OrderingCurrencyHelper currencyHelper)
    {
        // The lowest price is never null here, so this always goes through the currency formatting
        // path.
        return getPriceForDisplay(getLowestPricePoint(), currencyHelper);
    }
    
    public String getPricingName()
    {
        return mPricingPlan.Name;
    }
    
    public String getPricingMessage()
    {
        return mPricingPlan.Description;
    }
    
    public Float getRegularFloat()
    {
        return mPricingPlan.ChargeAmount;
    }
    
    public String getRegularPriceString(OrderingCurrencyHelper currencyHelper)
    {
        return getPriceForDisplay(mPricingPlan.ChargeAmount, currencyHelper);
    }
    
    public Float getDiscountedAmount()
    {
        return this.DiscountedAmount;
    }
    
    public String getDiscountedPriceString(OrderingCurrencyHelper currencyHelper)
    {
        // Gives null while no discount has been set.
        return getPriceForDisplay(this.DiscountedAmount, currencyHelper);
    }
    
    public boolean isExternalIndicator()
    {
        // Returns the plan's Uv flag as is.
        if(mPricingPlan.Uv)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    public int getPricingPlanId()
    {
        return mPricingPlan.Id;
    }
    
    public int getProductId()
    {
        return mProductId;
    }
    
    public PricingPlan getPricingPlan()
    {
        return mPricingPlan;
    }
    
    public PricingPlanContext getPricingPlanContext()
    {
        return mPricingPlanContext;
    }
    
    public void setDiscountedAmount(Float discountedAmount)
    {
        this.DiscountedAmount = discountedAmount;
    }

    /**
     * Null unless PricingPlan.isRentalPricingPlan holds, even when a message is set.
     */
    public String getRentalPolicyMessage() {
        if(mPricingPlan.isRentalPricingPlan()) {
            return mPricingPlan.RentalPolicyMessage;
        }
        return null;
    }
    public String getPricingPlanCurrency() {
        return mPricingPlan.Currency;
    }
    
    /*
     * Get PricingPlan type.
     * It can be Buy,Rent,Subscription
     */
    public String getPlanType() {
        // The subscription check runs first, so a subscription plan whose actions carry rental
        // limits still reports Subscription. Only non-subscription plans are split into Rent and
        // Buy.
        if(isSubscriptionPlan()) {
            return CON_PLAN_TYPE_SUBSCRIPTION;
        } else if(mPricingPlan.isRentalPricingPlan()) {
            return "Rent";
        } else {
            return "Buy";
        }
    }
    
    public boolean isSubscriptionPlan() {
        return mPricingPlan.Subscription;
    }
}
