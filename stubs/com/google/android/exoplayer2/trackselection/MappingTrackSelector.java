// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.trackselection.MappingTrackSelector,
// which no reachable registry serves. Each track group goes to the renderer that supports its
// tracks best (none when no renderer supports any); the mapping and each track's support level
// are kept as the current MappedTrackInfo.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.ArrayList;
import java.util.List;

/** Maps track groups to renderers, then lets the subclass select among each renderer's tracks. */
public abstract class MappingTrackSelector {

    /** Told when the selection should be made again (e.g. new parameters). */
    public interface InvalidationListener {

        void onTrackSelectionsInvalidated();
    }

    /** The track groups of each renderer and the support of each track. */
    public static final class MappedTrackInfo {

        /** The number of renderers. */
        public final int length;
        private final int[] rendererTrackTypes;
        private final TrackGroupArray[] trackGroups;
        private final int[][][] formatSupport;

        MappedTrackInfo(int[] rendererTrackTypes, TrackGroupArray[] trackGroups, int[][][] formatSupport) {
            this.length = rendererTrackTypes.length;
            this.rendererTrackTypes = rendererTrackTypes;
            this.trackGroups = trackGroups;
            this.formatSupport = formatSupport;
        }

        public int getRendererType(int rendererIndex) {
            return rendererTrackTypes[rendererIndex];
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return trackGroups[rendererIndex];
        }

        public int getTrackFormatSupport(int rendererIndex, int groupIndex, int trackIndex) {
            return formatSupport[rendererIndex][groupIndex][trackIndex] & RendererCapabilities.FORMAT_SUPPORT_MASK;
        }

        /** Seamless when the renderer switches within the group seamlessly and it has two or more tracks. */
        public int getAdaptiveSupport(int rendererIndex, int groupIndex, boolean includeCapabilitiesExceededTracks) {
            // includeCapabilitiesExceededTracks is ignored here, and only tracks whose support is
            // exactly FORMAT_HANDLED count, so this never returns ADAPTIVE_NOT_SEAMLESS. ExoPlayer
            // also counts tracks that exceed capabilities when that flag is true, and it can
            // answer not seamless.
            int[] support = formatSupport[rendererIndex][groupIndex];
            int handled = 0;
            for (int s : support) {
                if ((s & RendererCapabilities.FORMAT_SUPPORT_MASK) == RendererCapabilities.FORMAT_HANDLED
                        && (s & RendererCapabilities.ADAPTIVE_SEAMLESS) != 0) {
                    handled++;
                }
            }
            return handled > 1 ? RendererCapabilities.ADAPTIVE_SEAMLESS : RendererCapabilities.ADAPTIVE_NOT_SUPPORTED;
        }
    }

    private MappedTrackInfo currentMappedTrackInfo;
    private InvalidationListener invalidationListener;

    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    /** Called by the player it serves. */
    public final void init(InvalidationListener listener) {
        this.invalidationListener = listener;
    }

    protected final void invalidate() {
        if (invalidationListener != null) {
            invalidationListener.onTrackSelectionsInvalidated();
        }
    }

    /** Maps the groups to the renderers and selects; one selection (or null) per renderer. */
    public final TrackSelectionArray selectTracks(RendererCapabilities[] renderers, TrackGroupArray groups)
            throws ExoPlaybackException {
        List<List<TrackGroup>> rendererGroups = new ArrayList<>();
        List<List<int[]>> rendererSupport = new ArrayList<>();
        for (int r = 0; r < renderers.length; r++) {
            rendererGroups.add(new ArrayList<TrackGroup>());
            rendererSupport.add(new ArrayList<int[]>());
        }
        for (int g = 0; g < groups.length; g++) {
            TrackGroup group = groups.get(g);
            int bestRenderer = -1;
            int bestLevel = RendererCapabilities.FORMAT_UNSUPPORTED_TYPE;
            for (int r = 0; r < renderers.length; r++) {
                for (int t = 0; t < group.length; t++) {
                    int level = renderers[r].supportsFormat(group.getFormat(t)) & RendererCapabilities.FORMAT_SUPPORT_MASK;
                    if (level > bestLevel) {
                        bestLevel = level;
                        bestRenderer = r;
                    }
                }
            }
            // A group that no renderer supports is dropped here. ExoPlayer keeps such groups as
            // the unmapped track groups of MappedTrackInfo.
            if (bestRenderer != -1) {
                int[] support = new int[group.length];
                for (int t = 0; t < group.length; t++) {
                    support[t] = renderers[bestRenderer].supportsFormat(group.getFormat(t));
                }
                rendererGroups.get(bestRenderer).add(group);
                rendererSupport.get(bestRenderer).add(support);
            }
        }
        int[] types = new int[renderers.length];
        TrackGroupArray[] trackGroups = new TrackGroupArray[renderers.length];
        int[][][] formatSupport = new int[renderers.length][][];
        for (int r = 0; r < renderers.length; r++) {
            types[r] = renderers[r].getTrackType();
            trackGroups[r] = new TrackGroupArray(rendererGroups.get(r).toArray(new TrackGroup[0]));
            formatSupport[r] = rendererSupport.get(r).toArray(new int[0][]);
        }
        currentMappedTrackInfo = new MappedTrackInfo(types, trackGroups, formatSupport);
        return new TrackSelectionArray(selectTracks(currentMappedTrackInfo));
    }

    protected abstract TrackSelection[] selectTracks(MappedTrackInfo mappedTrackInfo);
}
