/*
 * Holds a rewards-account status that fromJson reads from a JSON string, filling the fields in
 * place and returning the same object so the call can be chained after the constructor. Each key
 * is read in its own try block, so a missing or mistyped key leaves only that field at its earlier
 * value while the rest still load. On a fresh object that earlier value is zero, false or null.
 * The getters and setters give plain access to the parsed values, and the expiration date is kept
 * as a long produced by NativeHelper.
 */
package com.bellevik.dto.checkrewardstatus;

import com.bellevik.utils.NativeHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseCheckRewadStatus   {

	private float amountUntilNextReward;
	private String cardNumber;
	private String firstName;
	/**
	 * Holds the long that NativeHelper.getTimeFromShortDate returns for the AccountExpirationDate
	 * string; it stays zero on a fresh object if that key never parses.
	 */
	private long accountExpirationDate;
	
	private float onlineFeesWaived;
	private float rewardBalance;
	private float concessionUpgrades;
	private float totalAMCStubsRewards;
	private String lastname;
	
	private boolean requiresTCApproval;
	
	
	public boolean isRequiresTCApproval() {
		return requiresTCApproval;
	}
	public void setRequiresTCApproval(boolean requiresTCApproval) {
		this.requiresTCApproval = requiresTCApproval;
	}
	public String getLastname() {
		return lastname;
	}
	public void setLastname(String lastname) {
		this.lastname = lastname;
	}
	public float getAmountUntilNextReward() {
		return amountUntilNextReward;
	}
	public void setAmountUntilNextReward(float amountUntilNextReward) {
		this.amountUntilNextReward = amountUntilNextReward;
	}
	public String getCardNumber() {
		return cardNumber;
	}
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
	public float getOnlineFeesWaived() {
		return onlineFeesWaived;
	}
	public void setOnlineFeesWaived(float onlineFeesWaived) {
		this.onlineFeesWaived = onlineFeesWaived;
	}
	public float getRewardBalance() {
		return rewardBalance;
	}
	public void setRewardBalance(float rewardBalance) {
		this.rewardBalance = rewardBalance;
	}
	public float getConcessionUpgrades() {
		return concessionUpgrades;
	}
	public void setConcessionUpgrades(float concessionUpgrades) {
		this.concessionUpgrades = concessionUpgrades;
	}
	public float getTotalAMCStubsRewards() {
		return totalAMCStubsRewards;
	}
	public void setTotalAMCStubsRewards(float totalAMCStubsRewards) {
		this.totalAMCStubsRewards = totalAMCStubsRewards;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	
	public long getAccountExpirationDate() {
		return accountExpirationDate;
	}
	public void setAccountExpirationDate(long accountExpirationDate) {
		this.accountExpirationDate = accountExpirationDate;
	}
	/**
	 * Mutates this object and returns it. Calling it twice on one object merges the second payload
	 * over the first, because absent keys do not reset fields.
	 */
	public ResponseCheckRewadStatus fromJson(String jsonString){
		JSONObject jSonobjectRewardStatus=null;
	
		try {
			// LastName shares this try with the parse itself. A missing LastName throws only after
			// the object exists, so the method still goes on to read the other keys, and only a
			// failed parse leaves the object null.
			jSonobjectRewardStatus = new JSONObject(jsonString);
			this.lastname =jSonobjectRewardStatus.getString("LastName");
		} catch (JSONException e) {
		}
		// unparsable input: leave all fields untouched
		if (jSonobjectRewardStatus == null) {
			return this;
		}
		try {
			// The getDouble result is narrowed to float, which keeps roughly seven significant
			// digits; for example, 12.345678901 becomes about 12.345679.
			this.amountUntilNextReward=(float) jSonobjectRewardStatus.getDouble("AmountUntilNextReward");
		} catch (JSONException e) {
		}
		try {
			this.cardNumber=jSonobjectRewardStatus.getString("CardNumber");
		} catch (JSONException e) {
		}
		try {
			this.onlineFeesWaived= (float) jSonobjectRewardStatus.getDouble("OnlineFeesWaived");
		} catch (JSONException e) {
		}
		try {
			this.rewardBalance= (float) jSonobjectRewardStatus.getDouble("RewardBalance");
		} catch (JSONException e) {
		}
		try {
			this.concessionUpgrades=(float) jSonobjectRewardStatus.getDouble("ConcessionUpgrades");
		} catch (JSONException e) {
		}
		try {
			this.totalAMCStubsRewards=(float) jSonobjectRewardStatus.getDouble("TotalAMCStubsRewards");
		} catch (JSONException e) {
		}
		try {
			this.firstName=jSonobjectRewardStatus.getString("FirstName");
		} catch (JSONException e) {
		}
		try {
			this.accountExpirationDate=NativeHelper.getTimeFromShortDate(jSonobjectRewardStatus.getString("AccountExpirationDate"));
		} catch (JSONException e) {
		}
		
		try {
			this.requiresTCApproval=jSonobjectRewardStatus.getBoolean("RequiresTCApproval");
		} catch (JSONException e) {
		}
		
		return this;
		
	}
	
}
