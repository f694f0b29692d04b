/*
 * Subclass of Code that adds no members, giving these codes their own type.
 */
package sdk.contentdirect.webservice.models;

public class DeviceApplicationSettingCode extends Code {
}
