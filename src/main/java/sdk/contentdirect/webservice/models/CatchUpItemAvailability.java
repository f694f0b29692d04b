/*
 * One availability window for a catch-up item, with its start and end kept as strings.
 */
package sdk.contentdirect.webservice.models;

public class CatchUpItemAvailability {
    public String Start;
    public String End;
}
