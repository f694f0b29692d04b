/*
 * Entitlement record of public string and ID fields, adding only a readable multi-line text form.
 */
package sdk.contentdirect.webservice.models;

import com.cd.sdk.lib.models.BaseModel;

public class Entitlement extends BaseModel {
	public String InvalidMessage;
	public String LicenseRequestToken;
	public String PricingPlanExternalReferenceType;
	public String PricingPlanExternalReference;
	public Integer PricingPlanId;
	public String ProductExternalReferenceType;
	public String ProductExternalReference;
	public Integer ProductId;
	public String ProductPricingPlanExternalReference;
	public String ProductPricingPlanExternalReferenceType;
	
	/**
	 * Builds one labelled line per field declared here, in declaration order, each ending in a
	 * newline except the last; string concatenation renders null fields as the word null.
	 */
	@Override
	public String toString() {
		String invalidMessage  = "InvalidMessage: " + InvalidMessage + "\n";
		String licenseRequest  = "LicenseRequestToken: " + LicenseRequestToken + "\n";
		String externalRefType = "PricingPlanExternalReferenceType: " + PricingPlanExternalReferenceType + "\n";
		String externalRef     = "PricingPlanExternalReference: " + PricingPlanExternalReference + "\n";
		String pricingPlanID   = "PricingPlanId: " + PricingPlanId + "\n";
		String prodExtRefType  = "ProductExternalReferenceType: " + ProductExternalReferenceType + "\n";
		String prodExtRef      = "ProductExternalReference: " + ProductExternalReference + "\n";
		String prodID          = "ProductId: " + ProductId + "\n";
		String prodPricingPlanExtRef = "ProductPricingPlanExternalReference: " + ProductPricingPlanExternalReference + "\n";
		String prodPricingPlanExtRefType = "ProductPricingPlanExternalReferenceType: " + ProductPricingPlanExternalReferenceType + "\n";
		// Output starts with "Entitlement:" and a tab precedes each field line, e.g.
		// "Entitlement:\n\tInvalidMessage: null\n\tLicenseRequestToken: abc\n..." ending at the
		// ProductPricingPlanExternalReferenceType line; a new field needs both its own line
		// variable and a place in this expression.
		return "Entitlement:\n" + "\t"  + invalidMessage + "\t" + licenseRequest + "\t" +
		externalRefType + "\t" + externalRef + "\t" + pricingPlanID + "\t" + prodExtRefType + "\t" + prodExtRef + "\t" +
		prodID + "\t" + prodPricingPlanExtRef + "\t" + prodPricingPlanExtRefType;
	}
}
