package com.bellevik.model;

/**
 * One line of a stub transaction, with name and amount both as Strings.
 */
public class StubsTransactionChilds {

	private String name;
	private String amount;

	/**
	 * The accessors use the childStub names while the fields are name and amount; both refer to
	 * the same values.
	 */
	public StubsTransactionChilds(String childStubName, String childStubAmount) {
		super();
		this.name = childStubName;
		this.amount = childStubAmount;
	}

	/**
	 * @return the childStubName
	 */
	public String getChildStubName() {
		return name;
	}

	/**
	 * @param childStubName
	 *            the childStubName to set
	 */
	public void setChildStubName(String childStubName) {
		this.name = childStubName;
	}

	/**
	 * @return the childStubAmount
	 */
	public String getChildStubAmount() {
		return amount;
	}

	/**
	 * @param childStubAmount
	 *            the childStubAmount to set
	 */
	public void setChildStubAmount(String childStubAmount) {
		this.amount = childStubAmount;
	}

}
