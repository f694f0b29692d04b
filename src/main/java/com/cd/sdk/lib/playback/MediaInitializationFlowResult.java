/*
 * Holds the values gathered while preparing a media item for playback, so one object can carry
 * them from the initialization steps to the player. These include the content and scrubber URLs,
 * the protection flag and license request token, media id and display name, and the resume
 * position. It also carries the pause, rewind and fast-forward permissions, the live flag, ad
 * data, captions, quality, format, and the view content reference and response. Apart from
 * getStartPositionSeconds every member is a plain getter or setter with no checks, so unset object
 * fields read as null and unset booleans as false.
 */
package com.cd.sdk.lib.playback;

import com.cd.sdk.lib.interfaces.adverts.IAdvertManager;
import com.cd.sdk.lib.models.advert.AscAdBreak;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.playback.SideloadedCaption;

import java.util.List;

import sdk.contentdirect.webservice.message.ViewContent;
import sdk.contentdirect.webservice.models.AdPolicy;
import sdk.contentdirect.webservice.models.ClosedCaptions;

public class MediaInitializationFlowResult {
    private String contentUrl;
    private boolean isProtected;
    private String licenseRequestToken;
    private Integer mediaId;
    /**
     * Stored as a nullable Integer so a missing resume position can be told apart from zero; it is
     * read only through getStartPositionSeconds, which maps null to 0.
     */
    private Integer progressSeconds;
    /**
     * The three permission flags are Boolean wrappers with no default, so getAllowPause,
     * getAllowRewind and getAllowFastForward return null until their setters run, and unboxing
     * such a null directly throws a NullPointerException.
     */
    private Boolean allowPause;
    private Boolean allowRewind;
    private Boolean allowFastForward;
    private Integer adProviderType;
    private boolean live;
    private String playbackToken;
    private List<AscAdBreak> adBreaks;
    private IAdvertManager advertManager;
    private AdPolicy adPolicy;
    private String mediaDisplayName;
    private ClosedCaptions captions;
    private String scrubberVideoUrl;
    private Integer mediaQuality;

    private Enums.MediaFormatType contentFormatType;
    private String viewContentReference;
    private ViewContent.Response viewContentResponse;
    private List<SideloadedCaption> sideLoadedCaptionList;

    /**
     * Starts false and changes only through setWasCancelled.
     */
    private boolean wasCancelled = false;

    public boolean getWasCancelled() {
        return this.wasCancelled;
    }

    public void setWasCancelled(boolean wasCancelled) {
        this.wasCancelled = wasCancelled;
    }

    public void setViewContentResponse(ViewContent.Response response) {
        this.viewContentResponse = response;
    }

    public List<SideloadedCaption> getSideLoadedCaptionList() {
        return this.sideLoadedCaptionList;
    }

    public void setSideLoadedCaptionList(List<SideloadedCaption> list) {
        this.sideLoadedCaptionList = list;
    }

    /**
     * Despite the singular name this sets the same progressSeconds field that
     * getStartPositionSeconds reads; passing null makes the start position 0 again.
     */
    public void setProgressSecond(Integer progressSeconds) {
        this.progressSeconds = progressSeconds;
    }

    /**
     * A missing position yields 0, while a stored 95 yields 95.
     */
    public int getStartPositionSeconds() {
        return this.progressSeconds == null ? 0 : this.progressSeconds.intValue();
    }

    public void setViewContentReference(String viewContentReference) {
        this.viewContentReference = viewContentReference;
    }

    public String getViewContentReference() {
        return this.viewContentReference;
    }

    public String getContentUrl() {
        return this.contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public boolean getIsProtected() {
        return this.isProtected;
    }

    public void setIsProtected(boolean isProtected) {
        this.isProtected = isProtected;
    }

    public String getLicenseRequestToken() {
        return this.licenseRequestToken;
    }

    public void setLicenseRequestToken(String licenseRequestToken) {
        this.licenseRequestToken = licenseRequestToken;
    }

    public Integer getMediaId() {
        return this.mediaId;
    }

    public void setMediaId(Integer mediaId) {
        this.mediaId = mediaId;
    }

    public void setContentFormatType(Enums.MediaFormatType mediaFormatType) {
        this.contentFormatType = mediaFormatType;
    }

    public Enums.MediaFormatType getContentFormatType() {
        return this.contentFormatType;
    }

    public void setAllowFastForward(Boolean allowFastForward) {
        this.allowFastForward = allowFastForward;
    }

    public void setAllowPause(Boolean allowPause) {
        this.allowPause = allowPause;
    }

    public void setAllowRewind(Boolean allowRewind) {
        this.allowRewind = allowRewind;
    }

    public Boolean getAllowFastForward() {
        return this.allowFastForward;
    }

    public Boolean getAllowPause() {
        return this.allowPause;
    }

    public Boolean getAllowRewind() {
        return this.allowRewind;
    }

    public void setAdvertManager(IAdvertManager advertManager) {
        this.advertManager = advertManager;
    }

    public IAdvertManager getAdvertManager() {
        return this.advertManager;
    }

    public void setIsLive(boolean live) {
        this.live = live;
    }

    public boolean isLive() {
        return this.live;
    }

    public void setAdProviderType(Integer adProviderType) {
        this.adProviderType = adProviderType;
    }

    public Integer getAdProviderType() {
        return adProviderType;
    }

    /**
     * Package-private, as are the getter below and setAdBreaks, so only code in this package can
     * set the token or the ad breaks.
     */
    void setPlaybackToken(String playbackToken) {
        this.playbackToken = playbackToken;
    }

    String getPlaybackToken() {
        return playbackToken;
    }

    void setAdBreaks(List<AscAdBreak> adBreaks) {
        this.adBreaks = adBreaks;
    }

    public List<AscAdBreak> getAdBreaks() {
        return adBreaks;
    }

    public void setAdPolicy(AdPolicy adPolicy) {
        this.adPolicy = adPolicy;
    }

    public AdPolicy getAdPolicy() {
        return adPolicy;
    }

    public String getMediaDisplayName() {
        return mediaDisplayName;
    }

    public void setMediaDisplayName(String mediaDisplayName) {
        this.mediaDisplayName = mediaDisplayName;
    }

    /**
     * Both captions methods keep this spelling and simply write or read the captions field.
     */
    public void setCapations(ClosedCaptions captions) {
       this.captions = captions;
    }

    public ClosedCaptions getCapations() {
        return this.captions;
    }

    public void setScrubberVideoUrl(String scrubberUrl){
        this.scrubberVideoUrl = scrubberUrl;
    }

    public String getScrubberVideoUrl(){
        return this.scrubberVideoUrl;
    }

    public void setMediaQuality(Integer mediaQuality){
        this.mediaQuality = mediaQuality;
    }

    public Integer getMediaQuality() {
        return this.mediaQuality;
    }
}
