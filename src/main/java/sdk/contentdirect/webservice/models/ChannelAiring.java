/*
 * Pairs a channel id with the list of its airings.
 */
package sdk.contentdirect.webservice.models;

import java.util.List;

public class ChannelAiring {
    public Integer ChannelId;
    public List<AiringThumbnail> Airings;
}
