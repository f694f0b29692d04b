/*
 * Discount sources mapped to fixed integer codes.
 */
package sdk.contentdirect.webservice.models;

public enum DiscountSource {
	Coupon(2),
	Discretionary(4),
	EpisodicPurchaseDiscount(8),
	Global(3),
	InstantDiscount(6),
	PricingPlan(1),
	ProductPurchase(5),
	QuantityDiscount(7)
	;
	
	/**
	 * Constants are listed alphabetically, so ordinal() differs from getValue(); Coupon has
	 * ordinal 0 but code 2.
	 */
	private final Integer value;

	private DiscountSource(Integer val) {
		value = val;
	}

	public Integer getValue() {
		return value;
	}
}
