/*
 * Preview of a subscription before it is placed: contract end, cycle date, quote, policy and item
 * previews. Children nests previews of sub-subscriptions.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

public class SubscriptionPreview {
	
	public Date ContractEnd;
	public Date CycleDate;
	public SubscriptionPreviewQuote Quote;
	public java.util.List<SubscriptionItemPreview> Items;
	public java.util.List<SubscriptionPreview> Children;
	public SubscriptionPolicy Policy;
	
}
