/*
 * A plain holder for the two values of the AcceptLatestTC call; nothing here sends the call or
 * checks the account id.
 */
package com.bellevik.dto.acceptlatesttc;

/**
 * Parameters of the AcceptLatestTC call: the Stubs account and whether the latest terms are
 * accepted.
 */
public class RequestAcceptLatestTC {

	private String accountId;
	/**
	 * A primitive boolean, so a new request carries accept=false until it is set.
	 */
	private boolean accept;

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public boolean isAccept() {
		return accept;
	}

	public void setAccept(boolean accept) {
		this.accept = accept;
	}
}
