/*
 * Key-value pair of an integer key and a channel summary.
 */
package sdk.contentdirect.webservice.models;

public class ChannelSearchResult {
    public Integer Key;
    public ChannelThumbnail Value;
}
