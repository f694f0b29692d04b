/*
 * Entity kinds, each carrying an integer code that Gson also uses as its JSON name.
 */
package sdk.contentdirect.webservice.models;

import com.google.gson.annotations.SerializedName;

public enum EntityType {
	@SerializedName("16")
	AdditionalProperty(16),
	@SerializedName("24")
	Case(24),
	@SerializedName("7")
	Category(7),
	@SerializedName("17")
	Channel(17),
	@SerializedName("19")
	ChannelBrand(19),
	@SerializedName("20")
	ChannelBrandList(20),
	@SerializedName("13")
	Coupon(13),
	@SerializedName("6")
	CrossSellTag(6),
	@SerializedName("4")
	Discount(4),
	@SerializedName("11")
	DistributionChannel(11),
	@SerializedName("3")
	Media(3),
	@SerializedName("0")
	None(0),
	@SerializedName("21")
	Offering(21),
	@SerializedName("9")
	Person(9),
	@SerializedName("8")
	Playlist(8),
	@SerializedName("22")
	Policy(22),
	@SerializedName("2")
	PricingPlan(2),
	@SerializedName("1")
	Product(1),
	@SerializedName("10")
	ProductPricingPlan(10),
	@SerializedName("25")
	Program(25),
	@SerializedName("5")
	Segment(5),
	@SerializedName("12")
	SegmentationRule(12),
	@SerializedName("18")
	Service(18),
	@SerializedName("14")
	ShippingMethod(14),
	@SerializedName("15")
	Storefront(15),
	@SerializedName("23")
	UsageRule(23)
	;

	/**
	 * Constants are in alphabetical order, so ordinal() is not the code; Case has ordinal 1 but
	 * value 24.
	 */
	private int value;

	private EntityType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
