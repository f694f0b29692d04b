package sdk.contentdirect.webservice.models;

import java.util.List;

/**
 * An item in the cart. A bundle holds its child items in ShoppingCartItem.
 */
public class ShoppingCartItem {
    /*
    In case of a subscription, the mobile platform that kicked off the request.
    Ex : iOS, Andr, etc. This is passed by the calling app.
    */
    public String InstanceProperties;
    /*
    The Id of the SKU Bucket associated to the Sku.
    */
    public Integer PricingPlanId;
    /*
     The reference ID of the SKU Bucket associated to the Sku.
     */
    public String PricingPlanExternalReference;
    /*
    The Reference type of the SKU Bucket associated to the Sku
    */
    public String PricingPlanExternalReferenceType;
    /*
    The Id of the product to be bought.
    */
    public Integer ProductId;
    /*
     The Reference ID of the product to be bought.
     */
    public String ProductExternalReference;
    /*
     The Reference Type of the product to be bought.
     */
    public String ProductExternalReferenceType;
    /*
    The Reference ID of the SKU Bucket associated to the Product. This is used in cases where Sku
    and product may map to two different SKU buckets
    */
    public String ProductPricingPlanExternalReference;
    /*
     The Reference Type of the SKU Bucket associated to the Product. This is used in cases where Sku
     and product may map to two different SKU buckets
    */
    public String ProductPricingPlanExternalReferenceType;
    /*
    The Id of the wishlist item this shopping cart item refers to.
    */
    public Integer WishlistItemId;
    /*
    The quantity of this shopping cart item.
    */
    public Integer Quantity;
    /*
    The Id of the bundle this shopping cart item belongs to.
    */
    public Integer BundleId;
    /*
    The Sku associated with this Shopping cart item
    */
    public ExternalSku ExternalSku;
    /*
    An array of shopping cart items if this current item is a bundle product.
    */
    public List<ShoppingCartItem> ShoppingCartItem;
    /*
    Query for this property to get details about the object associated with this shopping item.
     */
    public ShoppingCartItemDetails Details;
}
