package sdk.contentdirect.webservice.models;

/**
 * Key/value pair of a product id and its thumbnail.
 */
public class Products {
    // The id of the product
    public Integer Key;
    // A description of the product
    public ProductThumbnail Value;
}
