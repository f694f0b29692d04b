/*
 * Plain holder of a result's success flag, message, action code and view content reference.
 */
package sdk.contentdirect.webservice.message;

public class Results {
	public String ViewContentReference;

	public String Message;

	public Integer Action;

	public Boolean Success;
}
