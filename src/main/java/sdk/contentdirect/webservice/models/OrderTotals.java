/*
 * Gson-mapped order totals: each camelCase field is bound to a capitalized JSON key by
 * @SerializedName, and @Expose keeps it when Gson uses only exposed fields. All are nullable
 * Floats, so a missing key leaves null rather than 0.
 */
package sdk.contentdirect.webservice.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderTotals
{
    @Expose
    @SerializedName("GrossAmount")
    public Float grossAmount;

    @Expose
    @SerializedName("DiscountAmount")
    public Float discountAmount;

    @Expose
    @SerializedName("ReturnAmount")
    public Float returnAmount;

    @Expose
    @SerializedName("ShippingAmount")
    public Float shippingAmount;

    @Expose
    @SerializedName("GrossShippingAmount")
    public Float grossShippingAmount;

    @Expose
    @SerializedName("TaxAmount")
    public Float taxAmount;

    @Expose
    @SerializedName("TotalAmount")
    public Float totalAmount;

    @Expose
    @SerializedName("NetTotalAmount")
    public Float netTotalAmount;

    /**
     * Read from its own TotalReturnAmount key, separate from the ReturnAmount field above.
     */
    @Expose
    @SerializedName("TotalReturnAmount")
    public Float totalReturnAmount;

    @Expose
    @SerializedName("SubTotalAmount")
    public Float subTotalAmount;

    /**
     * Late and termination fees have no counterpart in OrderQuoteTotals.
     */
    @Expose
    @SerializedName("LateFee")
    public Float lateFee;

    @Expose
    @SerializedName("TerminationFee")
    public Float terminationFee;
}
