package sdk.contentdirect.webservice.models;

/**
 * The authenticated subscriber together with the session token.
 */
public class SsoCredentials {
    // Represents the subscriber data for the login associated with the authenticated session.
    public Subscriber Subscriber;
    // Represents the session's internal authentication token.
    public String Token;
}
