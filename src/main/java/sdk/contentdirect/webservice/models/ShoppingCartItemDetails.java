package sdk.contentdirect.webservice.models;

/**
 * Monetary values of a cart item are held as Float.
 */
public class ShoppingCartItemDetails {

    /*
    The aggregated monetary amount of the item, considering quantity
    */
    public Float TotalAmount;
    /*
    The monetary amount of an individual product
    */
    public Float PerItemTotalAmount;
    /*
    The product, if applicable, associated with this shopping cart item
    */
    public ProductThumbnail Product;
    /*
    The aggregated monetary amount of the items, considering quantity
    */
    public Float GrossAmount;
    /*
    The pricing plan, if applicable, associated with this shopping cart item.
    */
    public PricingPlanThumbnail PricingPlan;
    /*
    The monetary amount of an individual product
    */
    public Float PerItemGrossAmount;
    /*
    The name of the discount being applied to this item.
    */
    public String DiscountDescription;
    /*
    The text string to be displayed to users in the storefront for this discount
    */
    public String DiscountStorefrontText;
}
