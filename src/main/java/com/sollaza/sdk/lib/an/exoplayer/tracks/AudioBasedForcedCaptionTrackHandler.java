/*
 * Picks subtitle tracks automatically from the audio language, treating caption tracks marked
 * default as the forced ones, while letting the user choose among the non-default tracks.
 * initialize must run first; it records the tracks and indexes the non-default ones by their
 * position in the full caption list. Automatic selection stays on only after a forced track is
 * picked, and audio changes reselect only while it is on.
 */
package com.sollaza.sdk.lib.an.exoplayer.tracks;

import android.util.SparseArray;

import com.cd.sdk.lib.models.playback.TrackFormat;
import com.cd.sdk.lib.playback.captions.IForcedCaptionTrackHandler;
import com.cd.sdk.lib.playback.captions.ITrackSwitcher;

import java.util.ArrayList;
import java.util.List;

import sdk.contentdirect.common.utilities.ListUtil;

public class AudioBasedForcedCaptionTrackHandler implements IForcedCaptionTrackHandler, ITrackSwitcher.Listener {

    private InitArgs initArgs;
    private String audioLanguage;
    private boolean autoSelectCaptions;
    /**
     * Keys are indexes into initArgs.CaptionTracks; SparseArray keeps keys sorted, so position i
     * here matches entry i of getNonForcedCaptionTracks.
     */
    private SparseArray<TrackFormat> nonDefaultCaptionTracks;

    @Override
    public void initialize(InitArgs initArgs) {
        this.initArgs = initArgs;
        nonDefaultCaptionTracks = findNonDefaultCaptionTracks(initArgs.CaptionTracks);
    }

    private SparseArray<TrackFormat> findNonDefaultCaptionTracks(List<TrackFormat> captionTracks) {
        SparseArray<TrackFormat> nonDefaultTracks = new SparseArray<>();
        if (ListUtil.isNotNullOrEmpty(captionTracks)) {
            for (int i = 0; i < captionTracks.size(); i++) {
                TrackFormat track = captionTracks.get(i);
                if (!track.IsDefault){
                    nonDefaultTracks.put(i, track);
                }
            }
        }
        return nonDefaultTracks;
    }

    @Override
    public List<String> getNonForcedCaptionTracks() {
        List<String> langs = new ArrayList<>();
        if (nonDefaultCaptionTracks != null) {
            for (int i = 0; i < nonDefaultCaptionTracks.size(); i++) {
                TrackFormat track = nonDefaultCaptionTracks.valueAt(i);
                langs.add(track.Language);
            }
        }
        return langs;
    }

    @Override
    public void setCaptionTrack(Integer nonDefaultTrackIndex) {
        autoSelectCaptions = false;
        // Null or negative means no user choice: fall back to the forced track for the current
        // audio, which may turn automatic selection back on.
        if (nonDefaultTrackIndex == null || nonDefaultTrackIndex < 0) {
            selectForcedCaptionTrack(audioLanguage);
        } else {
            Integer trackIndex = null;
            // A position past the end leaves trackIndex null, which is passed on to the switcher.
            if (nonDefaultCaptionTracks != null && nonDefaultCaptionTracks.size() > nonDefaultTrackIndex) {
                TrackFormat track = nonDefaultCaptionTracks.valueAt(nonDefaultTrackIndex);
                trackIndex = initArgs.CaptionTracks.indexOf(track);
            }
            initArgs.TrackSwitcher.setSubtitleTrack(trackIndex);
        }
    }


    // make sure we used AUDIO language formats to determine caption index
    @Override
    public void onAudioLanguageChanged(Integer audioTrackIndex) {
        if (audioTrackIndex == null) return;
        audioLanguage = initArgs.AudioTracks.get(audioTrackIndex).Language;
        // The flag starts false, so nothing is selected here until setCaptionTrack has been called
        // with null or a negative index.
        if (autoSelectCaptions) {
            selectForcedCaptionTrack(audioLanguage);
        }
    }

    /**
     * The first default track is the fallback, and the last default whose language matches
     * ignoring case wins. e.g. [en default, fr, es default] with audio ES picks 2 and with de
     * picks 0; with no default track, subtitles are set to null and automatic selection stops.
     */
    private void selectForcedCaptionTrack(String audioLanguage) {
        Integer bestForcedTrackIndex = null;
        Integer fallbackTrackIndex = null;
        for (TrackFormat captionTrack : initArgs.CaptionTracks) {
            if (captionTrack.IsDefault) {
                if (fallbackTrackIndex == null) fallbackTrackIndex = initArgs.CaptionTracks.indexOf(captionTrack);
                // A default track with a null Language never matches the audio.
                if (captionTrack.Language != null && captionTrack.Language.equalsIgnoreCase(audioLanguage)) bestForcedTrackIndex = initArgs.CaptionTracks.indexOf(captionTrack);
            }
        }

        if (bestForcedTrackIndex == null) bestForcedTrackIndex = fallbackTrackIndex;
        if (bestForcedTrackIndex != null) {
            initArgs.TrackSwitcher.setSubtitleTrack(bestForcedTrackIndex);
            autoSelectCaptions = true;
        } else {
            autoSelectCaptions = false;
            initArgs.TrackSwitcher.setSubtitleTrack(null);
        }
    }

    @Override
    public void onCaptionTrackLanguageChanged(Integer captionTrackIndex) {
        //ignore this. We are using the audio track changed event
    }

}
