/*
 * Tracks one downloadable track of a DASH download. It is located by period and adaptation-set
 * indices and carries its type, bitrate, language, remote URL, local path and byte counters. The
 * counters decide completion, and the track type decides whether an error can be passed over.
 */
package com.cd.sdk.lib.models.download;

import com.cd.sdk.lib.models.enums.Enums;

public class DashOnDemandDownloadItem {

    public Integer id;
    public Integer dashDownloadId;
    public int periodIndex;
    public int adaptationSetIndex;
    public String hashKey;
    public int trackType;
    public Integer bitRate;
    public String language;

    public long sizeInBytes;
    public long downloadedBytes;

    public String url;
    public String localPath;

    /**
     * Sets fields to their defaults explicitly. `language` and `hashKey` are left null.
     */
    public DashOnDemandDownloadItem() {
        id = null;
        dashDownloadId = null;
        periodIndex = 0;
        adaptationSetIndex = 0;
        trackType = 0;
        bitRate = null;
        sizeInBytes = 0;
        downloadedBytes = 0;
        url = null;
        localPath = null;

    }

    /**
     * `id`, `dashDownloadId`, `url` and `localPath` stay null, and both byte counters stay 0,
     * until assigned.
     */
    public DashOnDemandDownloadItem(int periodIndex, int adaptationSetIndex, int trackType, Integer bitRate, String language) {
        this.periodIndex = periodIndex;
        this.adaptationSetIndex = adaptationSetIndex;
        this.trackType = trackType;
        this.bitRate = bitRate;
        this.language = language;
    }

    /**
     * Needs a positive size and an exact match: 500 of 500 gives true, and 600 of 500 gives false.
     * `DashDownload` instead accepts a downloaded count at or above the size.
     */
    public boolean isDownloaded() {
        return sizeInBytes > 0 && downloadedBytes == sizeInBytes;
    }

    public String getUrl() {
        return url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public long getSizeInBytes() {
        return sizeInBytes;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public void setSizeInBytes(long sizeInBytes) {
        this.sizeInBytes = sizeInBytes;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    /**
     * Returns true only for text tracks. The check compares against the enum's int value because
     * `trackType` is stored as a raw int.
     */
    public boolean shouldContinueOnDownloadError() {
        return trackType == Enums.MediaTrackType.TEXT.getValue();
    }

    @Override
    public String toString() {
        String desc = "trackType: " + trackType + ", language: " + language + ", sizeInBytes: " + sizeInBytes + ", downloadedBytes: " + downloadedBytes + "\n";
        desc = desc + " url: " + url + "\n";
        desc = desc + " localPath: " + localPath;

        return desc;
    }
}
