package com.cd.sdk.lib.playback.captions;

/**
 * Specifies interfaces for media player's track switching capabilities
 */
public interface ITrackSwitcher
{
    /**
     * Specifies media player listener specs
     */
    public interface Listener
    {
        /**
         * Called when a audio language has been changed
         * @param trackIndex New track index being used
         */
        void onAudioLanguageChanged(Integer trackIndex);
        /**
         * Called when a subtitle track language has been changed
         * @param trackIndex New track index being used
         */
        void onCaptionTrackLanguageChanged(Integer trackIndex);
    }
    /**
     * Sets the audio track
     * @param trackIndex Index of audio track
     */
    void setAudioTrack(Integer trackIndex);
    /**
     * Sets the subtitle track
     * @param trackIndex Index of subtitle track
     */
    void setSubtitleTrack(Integer trackIndex);
}
