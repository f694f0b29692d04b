/*
 * Plain holder for the TransactionHistory paging parameters; the account id reads null and the
 * numbers 0 until set.
 */
package com.bellevik.dto.transactionhistory;

/**
 * Parameters of the TransactionHistory call.
 */
public class RequestTransactionHistory {

	private String accountId;
	/**
	 * Nothing ties pageNum to pageSize or checks either one, so a negative or zero value is kept
	 * as given.
	 */
	private int pageNum;
	private int pageSize;
	private int profileId;

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getProfileId() {
		return profileId;
	}

	public void setProfileId(int profileId) {
		this.profileId = profileId;
	}
}
