/*
 * Summary of a catalog entity: id, external reference, type, display name and image.
 */
package sdk.contentdirect.webservice.models;

public class CatalogItem {
    public Long EntityId;
    public String EntityExternalReference;
    public Integer EntityType;
    public String DisplayName;
    public String ImageUrl;
}
