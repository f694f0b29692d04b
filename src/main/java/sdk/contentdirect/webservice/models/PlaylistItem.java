/*
 * Holds one playlist entry as public fields: channel and product summaries, start and end dates,
 * display text and image, and an entity reference.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

public class PlaylistItem {

    public ChannelThumbnail Channel;
    public String Description;
    public Date End;
    public ProductThumbnail Product;
    public Date Start;
    public String DisplayName;
    public String ImageUrl;
    public EntityType EntityType;
    public Long EntityId;
    public String EntityExternalReference;
}
