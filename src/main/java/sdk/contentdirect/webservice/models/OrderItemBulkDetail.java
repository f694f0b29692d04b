/*
 * Gson-mapped bulk pricing detail: @SerializedName binds each camelCase field to its capitalized
 * JSON key, and @Expose keeps the field when Gson is set to use only exposed fields.
 */
package sdk.contentdirect.webservice.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class OrderItemBulkDetail
{
    @Expose
    @SerializedName("Quantity")
    public Integer quantity;

    @Expose
    @SerializedName("Amount")
    public Float amount;

    @Expose
    @SerializedName("BillerRuleConfigurationId")
    public Integer billerRuleConfigurationId;

    @Expose
    @SerializedName("StartDate")
    public Date startDate;

    @Expose
    @SerializedName("EndDate")
    public Date endDate;
}
