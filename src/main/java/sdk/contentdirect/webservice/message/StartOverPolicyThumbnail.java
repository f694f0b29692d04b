/*
 * Carries a start-over policy: whether the full window is allowed, and the window length in
 * minutes.
 */
package sdk.contentdirect.webservice.message;

public class StartOverPolicyThumbnail
{
    public Boolean AllowFullWindow;
    public Integer WindowMinutes;
}
