/*
 * Holds the audio and caption track formats a parser fills in and turns them into the inherited
 * language lists. The setters replace the lists by reference. populateLanguages must run after the
 * formats are set, because it builds new language lists at that moment, and a later setter leaves
 * them stale.
 */
package com.sollaza.sdk.lib.an.exoplayer;

import com.cd.sdk.lib.models.playback.TrackFormat;
import com.cd.sdk.lib.playback.ContentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Content information built by TrackParser: the audio and caption tracks that the renderers
 * handle, and their languages.
 */
public class AscExoContentInfo extends ContentInfo {

    /**
     * Both start empty, so populateLanguages on a fresh object yields empty language lists rather
     * than failing.
     */
    private List<TrackFormat> audioTrackFormats = new ArrayList<>();
    private List<TrackFormat> ccTrackFormats = new ArrayList<>();

    public List<TrackFormat> getAudioTrackFormats() {
        return audioTrackFormats;
    }

    public void setAudioTrackFormats(List<TrackFormat> audioTrackFormats) {
        this.audioTrackFormats = audioTrackFormats;
    }

    public List<TrackFormat> getCCTrackFormats() {
        return ccTrackFormats;
    }

    public void setCCTrackFormats(List<TrackFormat> ccTrackFormats) {
        this.ccTrackFormats = ccTrackFormats;
    }

    /**
     * Fills the audio and caption language lists from the track formats, one entry per track in
     * the same order, so a list index is a track index.
     */
    public void populateLanguages() {
        mAllAudioLanguages = languagesOf(audioTrackFormats);
        mAllCCLanguages = languagesOf(ccTrackFormats);
    }

    /**
     * Replaces the caption languages offered, e.g. by the non-forced ones of a forced caption
     * handler, whose indexes the caption selection then uses.
     */
    public void setCaptionTracks(List<String> captionLanguages) {
        // A later populateLanguages call overwrites this list again with the caption formats'
        // languages.
        mAllCCLanguages = captionLanguages;
    }

    private static List<String> languagesOf(List<TrackFormat> formats) {
        List<String> languages = new ArrayList<>(formats.size());
        for (TrackFormat format : formats) {
            // A null Language is kept as a null entry, so positions still match track indexes.
            languages.add(format.Language);
        }
        return languages;
    }
}
