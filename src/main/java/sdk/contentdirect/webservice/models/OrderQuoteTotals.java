/*
 * Gson-mapped quote totals, all nullable Floats, so a missing key leaves null rather than 0. Field
 * names already match their JSON keys, so @SerializedName keeps the key fixed if a field is
 * renamed. There are no TotalReturnAmount, LateFee or TerminationFee keys, which OrderTotals
 * carries.
 */
package sdk.contentdirect.webservice.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderQuoteTotals
{
    @Expose
    @SerializedName("SubTotalAmount")
    public Float SubTotalAmount;

    @Expose
    @SerializedName("GrossAmount")
    public Float GrossAmount;

    @Expose
    @SerializedName("DiscountAmount")
    public Float DiscountAmount;

    @Expose
    @SerializedName("ReturnAmount")
    public Float ReturnAmount;

    @Expose
    @SerializedName("ShippingAmount")
    public Float ShippingAmount;

    @Expose
    @SerializedName("GrossShippingAmount")
    public Float GrossShippingAmount;

    @Expose
    @SerializedName("TaxAmount")
    public Float TaxAmount;

    @Expose
    @SerializedName("TotalAmount")
    public Float TotalAmount;

    @Expose
    @SerializedName("NetTotalAmount")
    public Float NetTotalAmount;

    @Expose
    @SerializedName("LoyaltyRewardsAmount")
    public Float LoyaltyRewardsAmount;
}
