/*
 * Key-value pair of a string key and a channel summary.
 */
package sdk.contentdirect.webservice.models;

public class ChannelKeyThumbnailPair {
    public String Key;
    public ChannelThumbnail Value;
}
