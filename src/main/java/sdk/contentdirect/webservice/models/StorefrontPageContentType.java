package sdk.contentdirect.webservice.models;

import com.google.gson.annotations.SerializedName;

public enum StorefrontPageContentType {
    //A saved content view.
    @SerializedName("19")
    ContentView(19),
    // A list of best rated products based on user's recommendations.
    @SerializedName("8")
    BestRatedProducts(8),
    // A list of channel brands.
    @SerializedName("17")
    ChannelBrandList(17),
    // A list of coming soon products.
    @SerializedName("4")
    ComingSoonProducts(4),
    // A list of images.
    @SerializedName("16")
    ImageList(16),
    // A list of products with limited time left to be viewed.
    @SerializedName("6")
    LastChanceProducts(6),
    // A list of most popular products of all time.
    @SerializedName("7")
    LifetimePopularProducts(7),
    // A list of new products.
    @SerializedName("1")
    NewProducts(1),
    // A playlist.
    @SerializedName("3")
    Playlist(3),
    // A list of popular products based on instant views.
    @SerializedName("13")
    PopularInstantlyViewedProducts(13),
    // A list of popular products.
    @SerializedName("2")
    PopularProducts(2),
    // A product category.
    @SerializedName("12")
    ProductCategory(12),
    // A promotion of a product or pricing plan.
    @SerializedName("15")
    Promotion(15),
    // A list of recommended products.
    @SerializedName("5")
    RecommendedProducts(5),
    //A saved search query
    @SerializedName("18")
    SearchFilter(18),
    // A shared pricing plan.
    @SerializedName("10")
    SharedPricingPlan(10),
    // A list of subscriptions pricing plans.
    @SerializedName("9")
    Subscriptions(9),
    // A list of viewer-based (also known as instantly viewed) recommended products.
    @SerializedName("14")
    ViewBasedRecommendedProducts(14);

    /**
     * Wire value returned by getValue.
     */
    private int value;

    private StorefrontPageContentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
