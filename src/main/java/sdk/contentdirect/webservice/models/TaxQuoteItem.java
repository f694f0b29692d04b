/*
 * Name and amount of one tax line within a quote.
 */
package sdk.contentdirect.webservice.models;

public class TaxQuoteItem {
	
	public String Name;
	public Float Amount;
	
}
