package sdk.contentdirect.webservice.models;

/**
 * Summary of a storefront page; HtmlTarget also serves as its branding key.
 */
public class StorefrontPageThumbnail {
    // Primary Key for a storefront page.
    public Integer Id;
    // Display name of the page.
    public String Name;
    // Url to a main banner image associated with the page.
    public String BackgroundImageUrl;
    // The url target pointing to a specific page.
    public String HtmlTarget;
    // Represents an external reference to the page.
    public String ExternalReference;
    // If the storefront page is isolated to a channel or channel brand, the id associated with it.
    public Integer ChannelBrandId;

    // The suggested key for use inside of branding.
    public String getBrandingKey() { return HtmlTarget; }
}
