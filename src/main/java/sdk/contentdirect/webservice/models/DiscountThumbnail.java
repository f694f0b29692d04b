package sdk.contentdirect.webservice.models;

import sdk.contentdirect.webservice.util.Enumerations;

/**
 * Summary of a discount; Type is private and is reached through the enum accessors.
 */
public class DiscountThumbnail {
	public Long Id;
	public String Name;
	public String StorefrontText;
	public Float Amount;
	public String Currency;
	public Integer BrandableCurrency;
	public String BrandableCurrencyName;
	public Integer RenewalCount;
	private Integer Type;

	/**
	 * Simple getter for the discount type.
	 * @return The Discount Type.
	 */
	public Enumerations.DiscountThumbnailTypeEnum getType() {
		// Converts the raw integer; what a null Type gives depends on getEnum.
		return Enumerations.DiscountThumbnailTypeEnum.getEnum(Type);
	}
	
	/**
	 * Simple setter for the discount type.
	 * @param value The value to set.
	 */
	public void setType(Enumerations.DiscountThumbnailTypeEnum value) {
		// Stores the enum's integer; a null argument throws a NullPointerException.
		Type = value.getValue();
	}
}
