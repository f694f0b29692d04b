package com.cd.sdk.lib.playback;

import com.cd.sdk.lib.models.requests.PlayMediaRequest;
import com.google.gson.annotations.SerializedName;

/**
 * Continue-watching entry; serialized names are kept for Gson compatibility with stored data.
 */
public abstract class ContinueWatchingData {
    @SerializedName("Duration")
    private Integer durationMs;
    @SerializedName("mProgressPercent")
    private Integer progressPercent;

    public ContinueWatchingData(Integer durationMs) {
        this.durationMs = durationMs;
    }

    protected ContinueWatchingData(Integer durationMs, Integer progressPercent) {
        this.durationMs = durationMs;
        this.progressPercent = progressPercent;
    }

    public abstract PlayMediaRequest getRequest();

    public boolean isEpisode() {
        // A zero season or episode number means the item is not treated as an episode.
        return getRequest().episodeNumber != 0 && getRequest().seasonNumber != 0;
    }

    public boolean isSeries() {
        return getRequest().seriesName != null && !getRequest().seriesName.isEmpty();
    }

    public String getSubTitle() {
        return isSeries() ? getRequest().seriesName : null;
    }

    public String getTitle() {
        // Example: season 2, episode 5, "Pilot" gives "S2E5 - Pilot".
        return isEpisode() ? String.format("S%1$dE%2$d - %3$s", getRequest().seasonNumber, getRequest().episodeNumber,
                getRequest().productName) : getRequest().productName;
    }

    public String getImageUrl() {
        return getRequest().productThumbnailUrl;
    }

    /**
     * Returns a percent given at creation, else null without a duration. Example: 30000 of 120000
     * ms gives 25. The result is cached after the first call, and 0 is raised to 1 so started items
     * show progress.
     */
    public Integer getProgressPercent() {
        if (this.durationMs == null && this.progressPercent == null)
            return null;

        if (this.progressPercent == null) {
            this.progressPercent = Math.round(getRequest().startPositionMs.longValue() / (float) this.durationMs.intValue() * 100.0f);
        }
        if (this.progressPercent == 0)
            this.progressPercent = 1;
        return this.progressPercent;
    }

}
