package sdk.contentdirect.webservice.models;

/**
 * Key/value pair of a product id and its thumbnail.
 */
public class ReferencedProduct {
    // The key for the product.
    public Integer Key;
    // The referenced product
    public ProductThumbnail Value;
}
