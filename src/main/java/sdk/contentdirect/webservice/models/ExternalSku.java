/*
 * Plain holder for a SKU's ID, amount, pricing plan name and product name.
 */
package sdk.contentdirect.webservice.models;

public class ExternalSku {
	public Float Amount;
	public Integer Id;
	public String PricingPlanName;
	public String ProductName;
}
