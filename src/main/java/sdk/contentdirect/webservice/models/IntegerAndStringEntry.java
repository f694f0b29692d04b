/*
 * Plain data holder that pairs an Integer key with a String value.
 */
package sdk.contentdirect.webservice.models;

public class IntegerAndStringEntry 
{
	public Integer Key;
	public String Value;
}
