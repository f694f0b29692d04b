/*
 * Summary of a workflow instance: its id, type code and name, and fulfillment start and end dates.
 */
package sdk.contentdirect.webservice.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class WorkflowInstanceThumbnail {
	/**
	 * Unlike the other models, the fields here are camelCase. SerializedName maps them to the
	 * service's PascalCase JSON keys. Expose only has an effect when Gson is built to exclude
	 * fields that lack it.
	 */
	@SerializedName("Id")
	@Expose
	public Integer id;
	@SerializedName("Type")
	@Expose
	public Integer type;
	@SerializedName("TypeName")
	@Expose
	public String typeName;
	@SerializedName("FulfillmentStart")
	@Expose
	public Date fulfillmentStart;
	@SerializedName("FulfillmentEnd")
	@Expose
	public Date fulfillmentEnd;

}
