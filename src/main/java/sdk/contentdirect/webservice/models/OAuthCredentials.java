/*
 * Public-field holder for OAuth values; ClientCode defaults to 0, while ExpirationSeconds may be
 * null.
 */
package sdk.contentdirect.webservice.models;

public class OAuthCredentials
{
    public Subscriber Subscriber;

    public int ClientCode;

    public String AccessToken;

    public String AuthorizationCode;

    public String RedirectUri;

    public Integer ExpirationSeconds;
}
