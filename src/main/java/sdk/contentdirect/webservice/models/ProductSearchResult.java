/*
 * One search hit: an integer key paired with its product thumbnail.
 */
package sdk.contentdirect.webservice.models;

public class ProductSearchResult {
    public Integer Key;
    public ProductThumbnail Value;
}
