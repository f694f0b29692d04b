/*
 * Plain data holder for live playback settings: flags for seek, pause and start-over, plus the
 * start-over window and its playback policy.
 */
package sdk.contentdirect.webservice.models;

public class LivePolicy 
{
    public Boolean AllowFullProgramSeek;
    public Boolean EnablePauseTv;
    public Boolean EnableStartOver;
    public Boolean StartOverAllowFullWindow;
    public PolicyThumbnail StartOverPlaybackPolicy;
    public Integer StartOverWindowMinutes;
}
