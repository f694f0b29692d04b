package sdk.contentdirect.webservice.models;

/**
 * Key/value symbol pair used for segmentation.
 */
public class SegmentationContext {
    // Name of the symbol. Ex: Genre
    public String key;
    // Value of the symbol. Ex: Action
    public String value;
}
