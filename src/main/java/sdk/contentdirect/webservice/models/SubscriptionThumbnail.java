/*
 * Summary of an existing subscription: its items and child subscriptions, status, renewal type,
 * cycle and reminder dates, contract end and policy.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

public class SubscriptionThumbnail {
	
	public List Items;
	public List Children;
	public Integer Id;
	public Date CycleDate;
	public boolean Renew;
	public Status Status;
	public String StatusName;	
	public Integer Cycles;
	public SubscriptionPolicy Policy;
	public Date SubscriptionStart;	
	public Date ContractEnd;
	public Date ReminderDate;
	public RenewalType Type;
	public String TypeName;
}
