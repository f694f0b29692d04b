/*
 * Plain data holder that pairs a redemption code with an integer sub-code.
 */
package sdk.contentdirect.webservice.models;

public class InvalidCouponRedemption
{
	public String RedemptionCode;
	public Integer SubCode;
}
