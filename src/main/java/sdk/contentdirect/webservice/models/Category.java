package sdk.contentdirect.webservice.models;

import java.util.List;

/**
 * A browse category tree. Children nests further categories, and isUserSelected is local state
 * that the user sets.
 */
public class Category {
    /* Get the Id of the category. This is a unique identifier for the entity. */
    public Integer Id;

    /* Get the name of the category. */
    public String Name;

    /* Get the description of the category. */
    public String Description;

    /* Get the background image URL of the category. */
    public String BackgroundUrl;

    /* Get the thumbnail image URL of the category. */
    public String ThumbnailUrl;

    /* Get the external reference of the category. */
    public String ExternalReference;

    /* Get the CSS target of the category. */
    public String CssTarget;

    /* Get a value indicating whether the category is "segmented". */
    public boolean SegmentedCategory;

    /* Get the children of the current category. */
    public List<Category> Children;

    /* Get or set a value indicating whether a category is selected by user or not. */
    public boolean isUserSelected;

    /* Get the additional properties of the category. */
    public List<AdditionalProperty> AdditionalProperties;
}
