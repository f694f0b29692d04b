/*
 * Links a channel media item id to a delivery capability id.
 */
package sdk.contentdirect.webservice.models;

import com.cd.sdk.lib.models.Identifier;

public class ChannelMediaItem {
    public Identifier MediaItemId;
    public Integer DeliveryCapabilityId;
}
