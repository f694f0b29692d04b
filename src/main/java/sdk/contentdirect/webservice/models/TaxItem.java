/*
 * Name and amount of one tax line.
 */
package sdk.contentdirect.webservice.models;

public class TaxItem{
	
	public String Name;
	
	public Float Amount;

}
