/*
 * Plain holder for a device's authentication key, device ID and PIN.
 */
package sdk.contentdirect.webservice.models;

public class DeviceCredentials {
	public String AuthenticationKey;
	public String DeviceId;
	public String Pin;
}
