/*
 * Plain holder for the GetMyStubs paging parameters; every field reads null, 0 or false until set.
 */
package com.bellevik.dto.getmystubs;

/**
 * Parameters of the GetMyStubs call: the account, the page asked for, and whether to fetch anew.
 */
public class RequestGetMyStubs {

	private String accountId;
	/**
	 * Nothing ties pageNum to pageSize or checks either one; both start at 0.
	 */
	private int pageNum;
	private int pageSize;
	private int profileId;
	/**
	 * false unless set, so a new request does not ask for a refresh.
	 */
	private boolean refresh;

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

	public boolean isRefresh() {
		return refresh;
	}

	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}
}
