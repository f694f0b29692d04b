/*
 * Holds a receipt string and a user id for the account type the class is named after.
 */
package sdk.contentdirect.webservice.models;

public class XboxAccount {

	
	public String XboxReceipt;
	
	public String XboxUserId;
	
}
