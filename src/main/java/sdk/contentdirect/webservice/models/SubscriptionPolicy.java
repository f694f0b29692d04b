/*
 * Rules a subscription runs under: cycle limits, contract terms and fees, a termination date, and
 * which removal, change and renewal actions are allowed.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

public class SubscriptionPolicy{
	
	public Integer MaxCycles;
	public boolean AllowImmediateRemove;
	public boolean AllowImmediateChange;
	public Float ContractFeeAmount;
	public Date TerminationDate;
	public Double ContractFeeRate;
	public Integer ContractMinCycles;
	public Integer ContractTermCycles;
	public boolean PaymentInstrumentRequired;
	public boolean AllowSubscriberRemove;
	public boolean Contract;
	public boolean RenewTypeConfigurable;
	public boolean FixedTermination;
}
