/*
 * Enumerates subscription billing periods, each tied to the integer code used on the wire.
 */
package sdk.contentdirect.webservice.models;

import com.google.gson.annotations.SerializedName;

public enum SubscriptionBillingCycle {
	
	/**
	 * The numeric-string serialized names let Gson read and write each constant by its code rather
	 * than its name. Codes follow declaration order, not period length, so QuarterHourly is 6 and
	 * Daily is 7.
	 */
	@SerializedName("0")
	Hourly(0),
	@SerializedName("1")
	Weekly(1),
	@SerializedName("2")
	Monthly(2),
	@SerializedName("3")
	Quarterly(3),
	@SerializedName("4")
	Semiannually(4),
	@SerializedName("5")
	Annually(5),
	@SerializedName("6")
	QuarterHourly(6),
	@SerializedName("7")
	Daily(7);
	
	
    private int value;
	
	private SubscriptionBillingCycle(int value){
			this.value = value;
	}
	
	public int getValue(){
			return value;
	}
	
	

}
