/*
 * Plain data holder for one list entry: external references and a weight, plus a product id that
 * the only constructor sets, so the class cannot be built without an argument.
 */
package sdk.contentdirect.webservice.models;

public class ListItem
{
	public String ProductExternalReference;
	public String ProductExternalReferenceType;
	public String ProductPricingPlanExternalReference;
	public String ProductPricingPlanExternalRefernceType;
	public Integer Weight;
	
    //required
	public Integer ProductId;

	public ListItem(Integer productId)
	{
		ProductId = productId;
	}
}
