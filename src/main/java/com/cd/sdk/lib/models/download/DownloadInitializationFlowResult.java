/*
 * Collects what setting up a download produced. That covers the `DownloadedInfo`, any exception,
 * the content URL and license token, whether a license was acquired, media id and format,
 * sideloaded captions, and playback details such as view reference, scrubber URL, quality and
 * maximum bitrate. Only `downloadedInfo` comes from the constructor. Every other field starts as
 * null or false and is filled through setters. `isContentProtected` is the one derived value, and
 * it reads the license token.
 */
package com.cd.sdk.lib.models.download;

import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.playback.SideloadedCaption;

import java.util.List;

public class DownloadInitializationFlowResult {

    public DownloadInitializationFlowResult(DownloadedInfo downloadedInfo) {
        this.downloadedInfo = downloadedInfo;
    }

    private DownloadedInfo downloadedInfo;
    /**
     * Setting an exception does not clear the other fields, so a result can hold both partial data
     * and an error.
     */
    private Exception exception;
    private String contentUrl;
    private String licenseRequestToken;

    /**
     * `licenseAcquired` is primitive and defaults to false. `mediaId`, `mediaQuality` and
     * `maxBitrate` are boxed and stay null until set, so unboxing them unchecked throws
     * `NullPointerException`.
     */
    private boolean licenseAcquired;
    private Integer mediaId;
    private Enums.MediaFormatType contentFormatType;
    private List<SideloadedCaption> sideloadedCaptions;

    private String viewContentReference;
    private String scrubberVideoUrl;
    private Integer mediaQuality;
    private Integer maxBitrate;

    public DownloadedInfo getDownloadedInfo() {
        return downloadedInfo;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getLicenseRequestToken() {
        return licenseRequestToken;
    }

    public void setLicenseRequestToken(String licenseRequestToken) {
        this.licenseRequestToken = licenseRequestToken;
    }

    /**
     * True only when a license token has been set and has at least one character. A null or
     * zero-length token gives false.
     */
    public boolean isContentProtected() {
        return licenseRequestToken != null && licenseRequestToken.length() > 0;
    }

    public Integer getMediaId() {
        return mediaId;
    }

    public void setMediaId(Integer mediaId) {
        this.mediaId = mediaId;
    }

    public void setContentFormatType(Enums.MediaFormatType contentFormatType) {
        this.contentFormatType = contentFormatType;
    }

    public Enums.MediaFormatType getContentFormatType() {
        return contentFormatType;
    }

    public void setSideloadedCaptions(List<SideloadedCaption> sideloadedCaptions) {
        this.sideloadedCaptions = sideloadedCaptions;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this result.
     */
    public List<SideloadedCaption> getSideloadedCaptions() {
        return sideloadedCaptions;
    }

    public void setDownloadedInfo(DownloadedInfo downloadedInfo){
        this.downloadedInfo =downloadedInfo;
    }

    public boolean getLicenseAcquired() {
        return licenseAcquired;
    }

    public void setLicenseAcquired(boolean licenseAcquired) {
        this.licenseAcquired = licenseAcquired;
    }

    public String getViewContentReference() {
        return viewContentReference;
    }

    public void setViewContentReference(String viewContentReference) {
        this.viewContentReference = viewContentReference;
    }

    public void setScrubberVideoUrl(String scrubberVideoUrl) {
        this.scrubberVideoUrl = scrubberVideoUrl;
    }

    public String getScrubberVideoUrl() {
        return scrubberVideoUrl;
    }

    public void setMediaQuality(Integer mediaQuality) {
        this.mediaQuality = mediaQuality;
    }

    public Integer getMediaQuality() {
        return mediaQuality;
    }

    public void setMaxBitrate(Integer maxBitrate) {
        this.maxBitrate = maxBitrate;
    }

    public Integer getMaxBitrate() {
        return maxBitrate;
    }
}
