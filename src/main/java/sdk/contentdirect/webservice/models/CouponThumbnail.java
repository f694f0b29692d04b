/*
 * Plain holder for a coupon's name, texts and required redemption code count.
 */
package sdk.contentdirect.webservice.models;

public class CouponThumbnail {
	public String Name;
	public String Description;
	public String MarketingText;
	public Integer RequiredRedemptionCodes;
}
