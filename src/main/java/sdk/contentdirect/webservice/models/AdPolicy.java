/*
 * Data holder for ad playback rules: whether skipping is allowed, the skip offset, and the speed
 * bump flag.
 */
package sdk.contentdirect.webservice.models;

public class AdPolicy {
    public Boolean AllowSkip;
    public Integer SkipOffsetDuration;
    public Boolean DisableSpeedBump;
}
