package com.cd.sdk.lib.playback.captions;

import com.cd.sdk.lib.models.playback.TrackFormat;
import com.cd.sdk.lib.playback.delegates.PlaybackEventListener;

import java.util.List;

/**
 * Specifies forced caption track handler specifications.
 */
public interface IForcedCaptionTrackHandler extends ITrackSwitcher.Listener
{
    /**
     * Bundles everything initialize needs; the constructor stores the given lists and references
     * as they are, so later changes to those lists are visible to the handler.
     */
    class InitArgs
    {
        /** List of caption tracks available */
        public List<TrackFormat> CaptionTracks;
        /**
         * Audio tracks, presumably used with audio language changes reported through
         * ITrackSwitcher.Listener.
         */
        public List<TrackFormat> AudioTracks;
        public PlaybackEventListener PlaybackEventListener;
        /**
         * Switcher the handler uses to change the player's subtitle and audio tracks.
         */
        public ITrackSwitcher TrackSwitcher;

        public InitArgs(List<TrackFormat> captionTracks, List<TrackFormat> audioTracks, ITrackSwitcher trackSwitcher, PlaybackEventListener listener)
        {
            this.CaptionTracks = captionTracks;
            this.AudioTracks = audioTracks;
            this.TrackSwitcher = trackSwitcher;
            this.PlaybackEventListener = listener;
        }
    }

    /**
     * Initializes the forced caption handler using specified args
     * @param initArgs Caption tracks, audio tracks, track switcher and playback listener to use
     */
    void initialize(InitArgs initArgs);

    /**
     * Sets currently active caption track
     * @param trackIndex Index of caption track in context
     */
    public void setCaptionTrack(Integer trackIndex);

    /**
     * Gets a list of non forced track languages if the handler has identified at least 1 forced caption track.
     *
     * @return List of non forced track languages.
     */
    List<String> getNonForcedCaptionTracks();
}
