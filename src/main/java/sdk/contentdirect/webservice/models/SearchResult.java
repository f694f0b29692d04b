package sdk.contentdirect.webservice.models;

/**
 * A search hit; Id is a string and is only unique within one catalog.
 */
public class SearchResult {
    // Unique id of the entity within a product catalog. This may not be unique across
    // products catalogs.
    public String Id;
    // The content type of the entity
    public EntityType Type;
    // The human readable name of the entity
    public String Name;
}
