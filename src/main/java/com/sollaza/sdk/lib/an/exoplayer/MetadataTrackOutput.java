/*
 * Turns player, media source and DRM callbacks into log records and changes nothing about
 * playback. Errors go out at SEVERE with their exception, routine events at FINE and per-load byte
 * counts at FINEST, so the logger's level decides how much appears. The track selector given at
 * construction is read only in onTracksChanged, to list every track of every renderer and mark the
 * selected one.
 */
package com.sollaza.sdk.lib.an.exoplayer;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;

/**
 * Logs what the player, its media sources and its DRM session manager report: states, errors,
 * the tracks of each renderer with the selected ones, loads, metadata and DRM key events.
 */
public class MetadataTrackOutput implements Player.EventListener, MetadataOutput, MediaSourceEventListener,
        ExtractorMediaSource.EventListener, DefaultDrmSessionManager.EventListener {

    /**
     * Consulted for the mapped track info, which holds the per-renderer groups and support levels
     * that the callback arguments lack.
     */
    private final DefaultTrackSelector trackSelector;

    public MetadataTrackOutput(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        SdkLog.getLogger().log(Level.FINE, "state [" + playWhenReady + ", " + playbackState + "]");
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        SdkLog.getLogger().log(Level.SEVERE, "player error", error);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Null before the selector has mapped any tracks; in that case a single empty tracks line
        // is logged instead.
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        if (info == null) {
            SdkLog.getLogger().log(Level.FINE, "tracks []");
            return;
        }
        for (int r = 0; r < info.length; r++) {
            TrackGroupArray groups = info.getTrackGroups(r);
            // Selections are indexed by renderer, the same index as the mapped info. The entry is
            // null for a renderer with nothing selected, which then logs no track as selected.
            TrackSelection selection = trackSelections.get(r);
            for (int g = 0; g < groups.length; g++) {
                for (int t = 0; t < groups.get(g).length; t++) {
                    // A track counts as selected only when the selection's group is this very
                    // group object (identity, not equality) and its selected index is this track.
                    // For example, with a group of three tracks and a selected index of 1, only
                    // track 1 is marked.
                    boolean selected = selection != null && selection.getTrackGroup() == groups.get(g)
                            && selection.getSelectedIndexInTrackGroup() == t;
                    SdkLog.getLogger().log(Level.FINE, "renderer " + r + " group " + g + " track " + t
                            + (selected ? " [selected]" : "") + " bitrate " + groups.get(g).getFormat(t).bitrate
                            + " support " + info.getTrackFormatSupport(r, g, t));
                }
            }
        }
    }

    @Override
    public void onMetadata(Metadata metadata) {
        for (int i = 0; i < metadata.length(); i++) {
            SdkLog.getLogger().log(Level.FINE, "metadata " + metadata.get(i));
        }
    }

    @Override
    public void onLoadCompleted(DataSpec dataSpec, long bytesLoaded) {
        // Logged at FINEST, the most detailed level, since this fires on each completed load.
        SdkLog.getLogger().log(Level.FINEST, "loaded " + bytesLoaded + " bytes of " + dataSpec);
    }

    @Override
    public void onLoadError(DataSpec dataSpec, IOException error) {
        SdkLog.getLogger().log(Level.SEVERE, "load error on " + dataSpec, error);
    }

    /**
     * This single-argument form belongs to ExtractorMediaSource.EventListener and carries no
     * DataSpec.
     */
    @Override
    public void onLoadError(IOException error) {
        SdkLog.getLogger().log(Level.SEVERE, "load error", error);
    }

    @Override
    public void onDrmKeysLoaded() {
        SdkLog.getLogger().log(Level.FINE, "drm keys loaded");
    }

    @Override
    public void onDrmSessionManagerError(Exception e) {
        SdkLog.getLogger().log(Level.SEVERE, "drm session manager error", e);
    }

    @Override
    public void onDrmKeysRestored() {
        SdkLog.getLogger().log(Level.FINE, "drm keys restored");
    }

    @Override
    public void onDrmKeysRemoved() {
        SdkLog.getLogger().log(Level.FINE, "drm keys removed");
    }
}
