/*
 * Holds a SAML assertion and a device nickname sent together as sign-in credentials.
 */
package sdk.contentdirect.webservice.models;

public class XboxCredentials {

	
	public String SamlAssertion;
	
	public String DeviceNickname;
	
}
