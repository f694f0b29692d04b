package com.obmelia.drmagent.v2;

import java.util.List;

/**
 * Interface for an adaptive streaming media manifest.
 */
public interface MediaManifest {

    /**
     * Gets the list of audio tracks present in the manifest.
     * @return the list of available audio tracks
     */
    List<DRMContent.AudioTrack> getAudioTracks();

    /**
     * Gets the list of subtitle tracks present in the manifest.
     * @return the list of available subtitle tracks
     */
    List<DRMContent.SubtitleTrack> getSubtitleTracks();

    /**
     * Gets the list of video quality levels present in the manifest.
     * @return the list of available video quality levels.
     */
    List<DRMContent.VideoQualityLevel> getVideoQualityLevels();

    /**
     * The media stream duration.
     * @return the media duration in timeScale units.
     */
    long getDuration();

    /**
     * The media start timestamp.
     *
     * @return the media start timestamp.
     */
    long getStartTimestamp();

    /**
     * The media timescale used by the adaptive streaming media segments.
     * @return the media timescale used by the adaptive streaming media segments.
     */
    int getTimeScale();

    /**
     * Returns true if the current adaptive streaming media is live.
     * @return true if the current adaptive streaming media is live.
     */
    boolean isLive();

    /**
     * Returns the DVR window size for live streaming contents.
     *
     * @return the DVR window size.
     */
    long getDVRWindowSize();

    /**
     * Listener notified with the content and its manifest when the manifest is updated.
     */
    interface MediaManifestUpdateListener {
        void onMediaManifestUpdate(DRMContent drmContent, MediaManifest mediaManifest);
    }

}
