/*
 * Per-user channel state: channel number, entitlement, and whether pause and start-over are
 * available.
 */
package sdk.contentdirect.webservice.models;

import com.cd.sdk.lib.models.Identifier;

public class ChannelContext {
    public Identifier Id;
    public Integer ChannelNumber;
    public boolean Entitled;
    public Boolean PauseTvAvailable;
    public Boolean StartOverAvailable;
}
