package sdk.contentdirect.webservice.models;

import java.util.Date;

/**
 * A stored value account; Balance is an Integer in the highest denomination of the currency.
 */
public class StoredValueAccount {
    // Unique identifier associated with the StoredValue account associated with this object.
    public String AccountNumber;
    //The actual balance of the account in the highest denomination of the currency.
    public Integer Balance;
    //The last date on which the StoredValue account was recharged
    // (this field is propagated for accounts that are configured for automatic recharges)
    public Date RechargeDate;
    //The number of days the customer has to be inactive before an auto recharge is triggered.
    public Integer RechargeDays;
    /**
     * Whether the account is a loyalty card.
     */
    public boolean LoyaltyCard;
    // The amount used when the account is recharged.
    public Float RechargeAmount;
    //Currency representation for the charge transaction for the account.
    public String ChargeCurrency;
    // Id of the charge payment instrument id.
    public Integer ChargePaymentInstrumentId;
    // The currency associated with the StoredValue account.
    public String Currency;
    // Id of the currency (also known as the ISO 4217 numeric code for this currency).
    // Example: USD currency has 840 as its numeric currency code.
    public Integer BrandableCurrency;
    /**
     * Numeric recharge policy code.
     */
    public Integer RechargePolicy;
}
