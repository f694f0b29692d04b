/*
 * Keeps a rewards account's details as separate MySharedPreference entries: card number, holder
 * names, expiration date and several monetary amounts. Each entry is read by a getter and written
 * by a setter that share one key literal. Strings default to "", amounts are floats defaulting to
 * 0f, and the expiration date is a long defaulting to 0.
 */
package com.bellevik.pref;

import android.content.Context;

public class StubRewardPrefernce {



	public static String getLastname(Context context) {
		return MySharedPreference.getString("sr_last_name", "", context);
	}

	public static void setLastname(String last_name_str, Context context) {
		MySharedPreference.putString("sr_last_name",last_name_str, context);
	}

	/**
	 * Amounts are floats, despite "_str" parameter names, and no rounding is done, so values keep
	 * only float precision.
	 */
	public static float getAmountUntilNextReward(Context context) {
		return MySharedPreference.getFloat("sr_amount_until_next_reward", 0f,context);
		
			
	}

	public static void setAmountUntilNextReward(float amountUntilReward_str,Context context) {
		MySharedPreference.putFloat("sr_amount_until_next_reward", amountUntilReward_str, context);
	}

	public static String getCardNumber(Context context){
		return MySharedPreference.getString("sr_card_number","",context);
	}

	public static void setCardNumber(String cardNumber_str, Context context) {
		MySharedPreference.putString("sr_card_number",cardNumber_str, context);
	}

	public static float getOnlineFeesWaived(Context context) {
		return MySharedPreference.getFloat("sr_online_fees_waived", 0f, context);
	}

	public static void setOnlineFeesWaived(float OnlineFeesWaived_str, Context context) {
		MySharedPreference.putFloat("sr_online_fees_waived", OnlineFeesWaived_str, context);
	}

	public static float getRewardBalance(Context context) {
		
		return MySharedPreference.getFloat("sr_reward_balance", 0f, context);
	}

	public static void setRewardBalance(float rewardBalance_str, Context context) {
		MySharedPreference.putFloat("sr_reward_balance", rewardBalance_str, context);
	}

	/**
	 * This key and "SR_TOTAL_AMC_STUBS_REWARDS" are upper case, unlike the "sr_" keys; the
	 * literals are case-sensitive, so each getter and setter must use identical text.
	 */
	public static float getConcessionUpgrades(Context context) {
		return MySharedPreference.getFloat("SR_CONCESSION_UPGRADES", 0f, context);
	}

	public static void setConcessionUpgrades(float concessionUpgrades_str, Context context) {
		MySharedPreference.putFloat("SR_CONCESSION_UPGRADES", concessionUpgrades_str, context);
	}

	public static float getTotalAMCStubsRewards(Context context) {
		return MySharedPreference.getFloat("SR_TOTAL_AMC_STUBS_REWARDS", 0f, context);
	}

	public static void setTotalAMCStubsRewards(float totalAmcStubsRewards_str, Context context) {
		MySharedPreference.putFloat("SR_TOTAL_AMC_STUBS_REWARDS", totalAmcStubsRewards_str, context);
	}

	public static String getFirstName(Context context) {
		return MySharedPreference.getString("sr_first_name", "",context);
	}

	public static void setFirstName(String firstname_str, Context context) {
		MySharedPreference.putString("sr_first_name", firstname_str,context);
	}

	public static long getAccountExpirationDate(Context context) {
		return MySharedPreference.getLong("sr_account_expirationdate",0l, context);
	}

	public static void setAccountExpirationDate(long account_expirationdate, Context context) {
		MySharedPreference.putLong("sr_account_expirationdate", account_expirationdate, context);
	}

	
	/**
	 * Writes each of the nine keys with the value its getter passes as default ("" or 0), so a
	 * cleared account reads like one never stored. Any new key needs a line here.
	 */
	public static void clearAllStubsPreferences(Context context){
		setAccountExpirationDate(0,context);;
		setCardNumber("" ,context);
		setFirstName("",context);;
		setLastname("",context);
		
		setAmountUntilNextReward(0,context);;
		setRewardBalance(0,context);;
		setTotalAMCStubsRewards(0,context);;
		setOnlineFeesWaived(0,context);;
		setConcessionUpgrades(0,context);;
	}
	
	
}
