/*
 * Holds a short preview summary: name, description, thumbnail URL, and peer rating with its count.
 */
package sdk.contentdirect.webservice.models;

public class PreviewThumbnail {

    public String Description;
    public Integer Id;
    public String Name;
    public Float PeerRating;
    public Integer PeerRatingCount;
    public String ThumbnailUrl;
}
