/*
 * Per-user state for a catch-up item: entitlement, viewing progress as a date, in seconds and as a
 * percentage, whether viewing is complete, and the item's availability windows.
 */
package sdk.contentdirect.webservice.models;

import com.cd.sdk.lib.models.Identifier;

import java.util.Date;
import java.util.List;

public class CatchUpItemContext {
    public Identifier Id;
    public Identifier ChannelId;
    public String ProgramId;
    public Date ContentProgressDate;
    public Integer ContentProgressSeconds;
    public Integer ContentProgressPercentage;
    public Boolean Entitled;
    public Boolean ViewingComplete;
    public List<CatchUpItemAvailability> Availability;
}
