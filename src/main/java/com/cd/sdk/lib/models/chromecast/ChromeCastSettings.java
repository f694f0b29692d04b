/*
 * Plain holder of cast settings: app id, endpoints, license URL, the custom message namespace, an
 * autoplay flag and timeouts for each state.
 */
package com.cd.sdk.lib.models.chromecast;

/**
 * Stores information about the ChromeCast framework
 */
public class ChromeCastSettings {

    public String appId;
    public String webAPIEndPoint;
    public String coreAPIEndPoint;
    public String licenseUrl;
    public boolean autoplay=true;
    public String namespace = "urn:x-cast:com.cd";
    public boolean stopCastOnSenderDisconnect;
    /**
     * The launching, stalled and done timeouts default to 30000. Idle and paused default to
     * `Integer.MAX_VALUE`.
     */
    public int launchingTimeout=30000;
    public int stalledTimeout=30000;
    public int doneTimeout=30000;
    public int idleTimeout=Integer.MAX_VALUE;
    public int pausedTimeout=Integer.MAX_VALUE;

}
