/*
 * Key-value pair of an integer key and a channel brand summary.
 */
package sdk.contentdirect.webservice.models;

public class ChannelBrands {
    public Integer Key;
    public ChannelBrandThumbnail Value;
}
