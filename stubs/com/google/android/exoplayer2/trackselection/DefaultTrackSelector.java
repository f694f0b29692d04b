// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.trackselection.DefaultTrackSelector,
// which no reachable registry serves. Per renderer: none when disabled; an override when one is
// set for its groups; else video: its first group's handled tracks within the maximum bitrate
// through the given factory (a fixed selection for one track); audio: the preferred language's
// handled track, else the default-flagged one, else the first; text: the default-flagged track.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Selects tracks by parameters, overrides and the renderers' support. */
public class DefaultTrackSelector extends MappingTrackSelector {

    /** A forced choice of tracks of one group. */
    public static final class SelectionOverride {

        public final int groupIndex;
        public final int[] tracks;
        public final int length;

        public SelectionOverride(int groupIndex, int... tracks) {
            this.groupIndex = groupIndex;
            this.tracks = tracks.clone();
            this.length = tracks.length;
        }
    }

    /** The selection's parameters. */
    public static final class Parameters {

        public final String preferredAudioLanguage;
        public final int maxVideoBitrate;
        private final Set<Integer> rendererDisabled;
        private final Map<Integer, Map<TrackGroupArray, SelectionOverride>> overrides;

        Parameters(String preferredAudioLanguage, int maxVideoBitrate, Set<Integer> rendererDisabled,
                   Map<Integer, Map<TrackGroupArray, SelectionOverride>> overrides) {
            this.preferredAudioLanguage = preferredAudioLanguage;
            this.maxVideoBitrate = maxVideoBitrate;
            this.rendererDisabled = rendererDisabled;
            this.overrides = overrides;
        }

        public boolean getRendererDisabled(int rendererIndex) {
            return rendererDisabled.contains(rendererIndex);
        }

        public SelectionOverride getSelectionOverride(int rendererIndex, TrackGroupArray groups) {
            Map<TrackGroupArray, SelectionOverride> rendererOverrides = overrides.get(rendererIndex);
            return rendererOverrides == null ? null : rendererOverrides.get(groups);
        }

        public ParametersBuilder buildUpon() {
            return new ParametersBuilder(this);
        }
    }

    /** Builds {@link Parameters}. */
    public static final class ParametersBuilder {

        private String preferredAudioLanguage;
        private int maxVideoBitrate = Integer.MAX_VALUE;
        private final Set<Integer> rendererDisabled = new HashSet<>();
        private final Map<Integer, Map<TrackGroupArray, SelectionOverride>> overrides = new HashMap<>();

        public ParametersBuilder() {
        }

        private ParametersBuilder(Parameters parameters) {
            preferredAudioLanguage = parameters.preferredAudioLanguage;
            maxVideoBitrate = parameters.maxVideoBitrate;
            rendererDisabled.addAll(parameters.rendererDisabled);
            for (Map.Entry<Integer, Map<TrackGroupArray, SelectionOverride>> entry : parameters.overrides.entrySet()) {
                overrides.put(entry.getKey(), new HashMap<>(entry.getValue()));
            }
        }

        public ParametersBuilder setPreferredAudioLanguage(String language) {
            preferredAudioLanguage = language;
            return this;
        }

        public ParametersBuilder setMaxVideoBitrate(int maxVideoBitrate) {
            this.maxVideoBitrate = maxVideoBitrate;
            return this;
        }

        public ParametersBuilder setRendererDisabled(int rendererIndex, boolean disabled) {
            if (disabled) {
                rendererDisabled.add(rendererIndex);
            } else {
                rendererDisabled.remove(rendererIndex);
            }
            return this;
        }

        public ParametersBuilder setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
            Map<TrackGroupArray, SelectionOverride> rendererOverrides = overrides.get(rendererIndex);
            if (rendererOverrides == null) {
                rendererOverrides = new HashMap<>();
                overrides.put(rendererIndex, rendererOverrides);
            }
            rendererOverrides.put(groups, override);
            return this;
        }

        public ParametersBuilder clearSelectionOverride(int rendererIndex, TrackGroupArray groups) {
            Map<TrackGroupArray, SelectionOverride> rendererOverrides = overrides.get(rendererIndex);
            if (rendererOverrides != null) {
                rendererOverrides.remove(groups);
            }
            return this;
        }

        public ParametersBuilder clearSelectionOverrides(int rendererIndex) {
            overrides.remove(rendererIndex);
            return this;
        }

        public Parameters build() {
            Map<Integer, Map<TrackGroupArray, SelectionOverride>> copy = new HashMap<>();
            for (Map.Entry<Integer, Map<TrackGroupArray, SelectionOverride>> entry : overrides.entrySet()) {
                copy.put(entry.getKey(), new HashMap<>(entry.getValue()));
            }
            return new Parameters(preferredAudioLanguage, maxVideoBitrate, new HashSet<>(rendererDisabled), copy);
        }
    }

    private final TrackSelection.Factory adaptiveTrackSelectionFactory;
    private Parameters parameters = new ParametersBuilder().build();

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
        this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
        invalidate();
    }

    public void setParameters(ParametersBuilder parametersBuilder) {
        setParameters(parametersBuilder.build());
    }

    public ParametersBuilder buildUponParameters() {
        return parameters.buildUpon();
    }

    public final boolean getRendererDisabled(int rendererIndex) {
        return parameters.getRendererDisabled(rendererIndex);
    }

    @Override
    protected TrackSelection[] selectTracks(MappedTrackInfo info) {
        TrackSelection[] selections = new TrackSelection[info.length];
        for (int r = 0; r < info.length; r++) {
            TrackGroupArray groups = info.getTrackGroups(r);
            if (parameters.getRendererDisabled(r) || groups.length == 0) {
                continue;
            }
            SelectionOverride override = parameters.getSelectionOverride(r, groups);
            if (override != null) {
                TrackGroup group = groups.get(override.groupIndex);
                selections[r] = override.length == 1 ? new FixedTrackSelection(group, override.tracks[0])
                        : adaptiveTrackSelectionFactory.createTrackSelection(group, override.tracks);
                continue;
            }
            switch (info.getRendererType(r)) {
                case C.TRACK_TYPE_VIDEO:
                    selections[r] = selectVideo(info, r, groups.get(0));
                    break;
                case C.TRACK_TYPE_AUDIO:
                    selections[r] = selectFixed(info, r, groups, parameters.preferredAudioLanguage, true);
                    break;
                case C.TRACK_TYPE_TEXT:
                    selections[r] = selectFixed(info, r, groups, null, false);
                    break;
                default:
                    break;
            }
        }
        return selections;
    }

    private TrackSelection selectVideo(MappedTrackInfo info, int renderer, TrackGroup group) {
        List<Integer> handled = new ArrayList<>();
        List<Integer> withinBitrate = new ArrayList<>();
        for (int t = 0; t < group.length; t++) {
            if (info.getTrackFormatSupport(renderer, 0, t) == RendererCapabilities.FORMAT_HANDLED) {
                handled.add(t);
                if (group.getFormat(t).bitrate <= parameters.maxVideoBitrate) {
                    withinBitrate.add(t);
                }
            }
        }
        List<Integer> tracks = withinBitrate.isEmpty() ? handled : withinBitrate;
        if (tracks.isEmpty()) {
            return null;
        }
        if (tracks.size() == 1) {
            return new FixedTrackSelection(group, tracks.get(0));
        }
        int[] chosen = new int[tracks.size()];
        for (int i = 0; i < chosen.length; i++) {
            chosen[i] = tracks.get(i);
        }
        return adaptiveTrackSelectionFactory.createTrackSelection(group, chosen);
    }

    /** The track of the language, else the default-flagged one, else (when anyTrack) the first. */
    private static TrackSelection selectFixed(MappedTrackInfo info, int renderer, TrackGroupArray groups,
                                              String language, boolean anyTrack) {
        int[] byLanguage = null;
        int[] byDefault = null;
        int[] first = null;
        for (int g = 0; g < groups.length; g++) {
            for (int t = 0; t < groups.get(g).length; t++) {
                if (info.getTrackFormatSupport(renderer, g, t) != RendererCapabilities.FORMAT_HANDLED) {
                    continue;
                }
                Format format = groups.get(g).getFormat(t);
                if (byLanguage == null && language != null && language.equalsIgnoreCase(format.language)) {
                    byLanguage = new int[] {g, t};
                }
                if (byDefault == null && (format.selectionFlags & C.SELECTION_FLAG_DEFAULT) != 0) {
                    byDefault = new int[] {g, t};
                }
                if (first == null) {
                    first = new int[] {g, t};
                }
            }
        }
        int[] pick = byLanguage != null ? byLanguage : byDefault != null ? byDefault : anyTrack ? first : null;
        return pick == null ? null : new FixedTrackSelection(groups.get(pick[0]), pick[1]);
    }
}
