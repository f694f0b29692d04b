/*
 * A viewing record: the product or the channel and program with their contexts, when it was last
 * viewed, progress in seconds, whether viewing is complete, and the catch-up item and pricing plan
 * ids.
 */
package sdk.contentdirect.webservice.models;

import com.cd.sdk.lib.models.Identifier;

import java.util.Date;

public class ContentView {

    public Integer ProductId;
    public ProductThumbnail Product;
    public ProductContext ProductContext;
    public Date LastViewed;
    public Integer ProgressSeconds;
    public boolean Complete;
    public Identifier CatchUpItemId;
    public ChannelThumbnail Channel;
    public ChannelContext ChannelContext;
    public Program Program;
    public ProgramContext ProgramContext;
    public Integer PricingPlanId;
}
