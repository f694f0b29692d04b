/*
 * One contact preference: event type and method codes with an opt-in flag.
 */
package sdk.contentdirect.webservice.models;

public class ContactPreference {
    public int Id;
    public int ContactEventType;
    public int ContactMethod;
    public boolean OptIn;
}
