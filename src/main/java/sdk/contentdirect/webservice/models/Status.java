/*
 * Maps the service's numeric status strings to named constants: the SerializedName strings drive
 * Gson, while getValue gives the same number as an int for code.
 */
package sdk.contentdirect.webservice.models;

import com.google.gson.annotations.SerializedName;

/**
 * Status of a subscription, list or order item. Gson reads and writes the numeric codes "1" to
 * "4", the values of Enumerations.StatusEnum; an unknown code reads as null.
 */
public enum Status {
	@SerializedName("1")
	Active(1),
	@SerializedName("2")
	Removed(2),
	@SerializedName("3")
	Suspended(3),
	@SerializedName("4")
	PendingApproval(4);

	/**
	 * Must stay in step with each constant's SerializedName, e.g. Suspended is "3" and 3.
	 */
	private final int value;

	Status(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
