/*
 * Turns the player's mapped track info into an AscExoContentInfo of audio, video and text
 * TrackFormat lists, and switches audio or subtitle tracks by position in those lists.
 * buildContentInfo must run before setAudioTrack, setSubtitleTrack or getPreferredLanguageTrack,
 * because it fills trackIndexMap. That map turns each list position back into a (group index,
 * track index) pair within the renderer's TrackGroupArray. The mapped track info is read once in
 * the constructor, so the parser describes the tracks as they were then. Switches become selection
 * overrides on the DefaultTrackSelector and are then reported to the listener.
 */
package com.sollaza.sdk.lib.an.exoplayer;

import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.cd.sdk.lib.models.playback.TrackFormat;
import com.cd.sdk.lib.playback.captions.ITrackSwitcher;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.Strings;

/**
 * Determines the track count and types from a TrackGroupArray.
 */
public final class TrackParser implements ITrackSwitcher {
    private static final TrackSelection.Factory fixedTrackSelectionFactory =
            new FixedTrackSelection.Factory();

    private final DefaultTrackSelector trackSelector;
    private final MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
    private final ExoPlayer player;

    /**
     * Read only as a null check when deciding whether a track group counts as adaptive.
     */
    private TrackSelection.Factory selectionFactory;

    private AscExoContentInfo contentInfo;
    /**
     * Keyed by C.TRACK_TYPE_AUDIO and C.TRACK_TYPE_TEXT only; each list is index-aligned with the
     * matching TrackFormat list in contentInfo.
     */
    private SparseArray<List<Pair<Integer, Integer>>> trackIndexMap;
    private boolean[] adaptiveTracks;
    private final Listener listener;

    /**
     * @param selectionFactory track selection type; null marks no track group as adaptive
     * @param listener         receives the track language changes
     */
    public TrackParser(
            DefaultTrackSelector trackSelector,
            ExoPlayer player,
            TrackSelection.Factory selectionFactory,
            Listener listener) {
        this.trackSelector = trackSelector;
        this.mappedTrackInfo = this.trackSelector.getCurrentMappedTrackInfo();
        this.player = player;
        this.selectionFactory = selectionFactory;
        this.listener = listener;
    }

    @Override
    public void setAudioTrack(Integer trackId) {
        SdkLog.getLogger().log(Level.INFO, "Audio Track change requested: " + trackId);
        // trackId is a position in the audio TrackFormat list, not a player index. An out-of-range
        // id makes List.get throw IndexOutOfBoundsException.
        Pair<Integer, Integer> trackTuple = trackIndexMap.get(C.TRACK_TYPE_AUDIO).get(trackId);

        DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(trackTuple.first, trackTuple.second);
        int rendererIndex = findRendererIndex(C.TRACK_TYPE_AUDIO);

        Pair<Integer, Integer> selectedTrack = getSelectedTrack(rendererIndex);
        if (selectedTrack != null) {
            // Skips the switch when the pair that getSelectedTrack treats as current equals the
            // requested pair. That pair comes from an override, the preferred language, a default
            // flag or the first track, in that order.
            if (selectedTrack.first == (trackTuple.first) && selectedTrack.second == (trackTuple.second)) {
                SdkLog.getLogger().log(Level.INFO, "Request audio track is already selected. Ignoring change request");
                return;
            }
        }

        SdkLog.getLogger().log(Level.INFO, "Changing audio track after doing checks");
        DefaultTrackSelector.ParametersBuilder builder = trackSelector.buildUponParameters();
        // Clearing before setting replaces any earlier override for this renderer's groups.
        // setParameters then makes the selector reselect.
        builder.clearSelectionOverride(rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex));
        builder.setSelectionOverride(rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex), override);

        trackSelector.setParameters(builder);

        notifyAudioLanguageChanged(trackId);
    }

    @Override
    public void setSubtitleTrack(Integer trackId) {
        SdkLog.getLogger().log(Level.INFO, "Subtitle track change requested: " + trackId);
        int rendererIndex = findRendererIndex(C.TRACK_TYPE_TEXT);
        DefaultTrackSelector.ParametersBuilder builder;
        // A null or negative id means captions off. Any id of zero or more is looked up in the
        // text index list.
        if (trackId != null && trackId >= 0) {
            Pair<Integer, Integer> trackTuple = trackIndexMap.get(C.TRACK_TYPE_TEXT).get(trackId);
            DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(trackTuple.first, trackTuple.second);

            builder = trackSelector.buildUponParameters();
            // Re-enables the renderer in case an earlier "off" request disabled it; without this,
            // the override would have no visible effect.
            builder.setRendererDisabled(rendererIndex, false);
            builder.clearSelectionOverride(rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex));
            builder.setSelectionOverride(rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex), override);

            trackSelector.setParameters(builder);
        } else {
            SdkLog.getLogger().log(Level.INFO, "Removing subtitle track selection");
            // Clears overrides for every group array of the text renderer, then disables it so no
            // text track is selected.
            builder = trackSelector.buildUponParameters()
                    .clearSelectionOverrides(rendererIndex)
                    .setRendererDisabled(rendererIndex, true);
            trackSelector.setParameters(builder);
        }

        // The listener gets the id as passed, including null or a negative value for "off".
        notifyCaptionLanguageChanged(trackId);
    }

    /**
     * contentInfo is replaced before the null check, so with no mapped info the field holds an
     * empty object while null is returned. Renderers are collected in index order; a later
     * renderer of the same type replaces the earlier one's list in contentInfo.
     */
    AscExoContentInfo buildContentInfo() {
        contentInfo = new AscExoContentInfo();

        if (mappedTrackInfo == null) {
            return null;
        }

        trackIndexMap = new SparseArray<>(mappedTrackInfo.length);
        for (int i = 0; i < mappedTrackInfo.length; ++i) {

            collectTracks(contentInfo, i, trackSelector.getRendererDisabled(i));
        }

        contentInfo.populateLanguages();

        return contentInfo;
    }

    /**
     * Picks the pair to treat as current for a renderer, in this order: the first track of an
     * existing override, the audio track in the preferred language, the first track flagged
     * default, then (0, 0) if the first group has a track. It returns null when there are no
     * tracks.
     */
    private Pair<Integer, Integer> getSelectedTrack(int rendererIndex){
        TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
        DefaultTrackSelector.SelectionOverride override = trackSelector.getParameters().getSelectionOverride(rendererIndex, trackGroups);

        if (override != null && override.tracks.length > 0) {
            return new Pair<Integer, Integer>(override.groupIndex, override.tracks[0]);
        }

        Pair<Integer, Integer> result = getPreferredLanguageTrack();
        if (result != null) {
            SdkLog.getLogger().log(Level.INFO, "Found track selected based on language preference");
            return result;
        }

        result = findDefaultTrack(trackGroups);

        if (result != null) {
            SdkLog.getLogger().log(Level.INFO, "Found default track selected");
            return result;
        }

        // return the first track
        if (trackGroups.length > 0 && trackGroups.get(0).length > 0) {
            return new Pair<>(0, 0);
        }

        return null;
    }

    /**
     * Compares case-insensitively with each listed audio format's Language and returns the pair at
     * the same list position. For example, a preference of "en" and languages ["fr", "EN"] give
     * position 1, the pair stored at trackIndices index 1. Because "und" was listed as "", it can
     * never match.
     */
    private Pair<Integer, Integer> getPreferredLanguageTrack() {
        String language = trackSelector.getParameters().preferredAudioLanguage;

        if (language == null) {
            return null;
        }

        for (int i = 0; i < contentInfo.getAudioTrackFormats().size(); ++i) {
            if (language.equalsIgnoreCase(contentInfo.getAudioTrackFormats().get(i).Language)) {
                return trackIndexMap.get(C.TRACK_TYPE_AUDIO).get(i);
            }
        }

        return null;
    }

    private Pair<Integer, Integer> findDefaultTrack(TrackGroupArray trackGroups) {
        for (int groupIndex = 0; groupIndex < trackGroups.length; ++groupIndex) {
            TrackGroup group = trackGroups.get(groupIndex);
            for (int i = 0; i < group.length; ++i) {
                Format format = group.getFormat(i);
                if (isDefaultFormat(format)) {
                    return new Pair<>(groupIndex, i);
                }
            }
        }
        return null;
    }

    private boolean isDefaultFormat(Format format) {
        // A bit test: any format whose selection flags include SELECTION_FLAG_DEFAULT counts as
        // default, whatever other flags are set.
        return (format.selectionFlags & C.SELECTION_FLAG_DEFAULT) != 0;
    }

    /**
     * trackIndices goes into trackIndexMap before the loop adds to it. SparseArray keeps that list
     * object, so the adds below land in the map.
     */
    void collectTracks(AscExoContentInfo contentInfo, int rendererIndex, boolean rendererDisabled) {
        TrackGroupArray trackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex);
        List<TrackFormat> trackGroupFormats = new ArrayList<>(trackGroupArray.length);
        List<Pair<Integer, Integer>> trackIndices = new ArrayList<>(trackGroupArray.length);

        adaptiveTracks = new boolean[trackGroupArray.length];
        for (int i = 0; i < trackGroupArray.length; ++i) {
            // A group is adaptive only when a selection factory exists, the renderer does not
            // report ADAPTIVE_NOT_SUPPORTED, and the group has more than one track. A group of
            // three bitrates is adaptive; a single-track group is not. The array is rebuilt for
            // each renderer.
            adaptiveTracks[i] = selectionFactory != null && mappedTrackInfo.getAdaptiveSupport(rendererIndex, i, false) != RendererCapabilities.ADAPTIVE_NOT_SUPPORTED && trackGroupArray.get(i).length > 1;
        }

        // Video formats get no index list, so only audio and text positions can be switched; lists
        // for other renderer types are dropped.
        switch (player.getRendererType(rendererIndex)) {
            case C.TRACK_TYPE_AUDIO:
                contentInfo.setAudioTrackFormats(trackGroupFormats);
                trackIndexMap.append(C.TRACK_TYPE_AUDIO, trackIndices);
                break;
            case C.TRACK_TYPE_VIDEO:
                contentInfo.setVideoTracks(trackGroupFormats);
                break;
            case C.TRACK_TYPE_TEXT:
                contentInfo.setCCTrackFormats(trackGroupFormats);
                trackIndexMap.append(C.TRACK_TYPE_TEXT, trackIndices);
                break;
            default:
                break;
        }

        for (int groupIndex = 0; groupIndex < trackGroupArray.length; ++groupIndex) {
            TrackGroup trackGroup = trackGroupArray.get(groupIndex);
            boolean adaptive = adaptiveTracks[groupIndex];

            for (int trackIndex = 0; trackIndex < trackGroup.length; ++trackIndex) {
                Format format = trackGroup.getFormat(trackIndex);

                // Only tracks the renderer fully handles are listed, and each one is added to both
                // lists together so positions stay aligned. If group 0 has tracks 0 and 2 handled
                // but not 1, positions 0 and 1 map to (0, 0) and (0, 2).
                if (mappedTrackInfo.getTrackFormatSupport(rendererIndex, groupIndex, trackIndex) == RendererCapabilities.FORMAT_HANDLED) {
                    boolean isDefaultTrack = isDefaultFormat(format);

                    trackGroupFormats.add(new TrackFormat(
                            describeLanguage(format),
                            isDefaultTrack,
                            format.bitrate));
                    trackIndices.add(Pair.create(groupIndex, trackIndex));
                } else {
                    SdkLog.getLogger().log(Level.WARNING, "Ignoring an unsupported track: " + describeFormat(format));
                }
            }
        }
    }

    /**
     * Used only for the warning about unsupported tracks. It joins the parts suited to the MIME
     * type and falls back to "unknown" when the joined text is empty.
     */
    private static String describeFormat(Format format) {
        String trackDescription;

        if (MimeTypes.isVideo(format.sampleMimeType)) {
            trackDescription = Strings.joinWithSeparator(describeResolution(format), describeBitrate(format));
            trackDescription = Strings.joinWithSeparator(trackDescription, describeId(format));
        } else if (MimeTypes.isAudio(format.sampleMimeType)) {
            trackDescription = Strings.joinWithSeparator(describeLanguage(format), describeAudioChannels(format));
            trackDescription = Strings.joinWithSeparator(trackDescription, describeBitrate(format));
            trackDescription = Strings.joinWithSeparator(trackDescription, describeId(format));
        } else {
            trackDescription = Strings.joinWithSeparator(describeLanguage(format), describeBitrate(format));
            trackDescription = Strings.joinWithSeparator(trackDescription, describeId(format));
        }

        return trackDescription.length() == 0 ? "unknown" : trackDescription;
    }

    private static String describeResolution(Format format) {
        return format.width != Format.NO_VALUE && format.height != Format.NO_VALUE
                ? format.width + "x" + format.height : "";
    }

    private static String describeLanguage(Format format) {
        // "und" (undetermined) is treated like a missing language, so both give "".
        return TextUtils.isEmpty(format.language) || "und".equals(format.language)
                ? "" : format.language;
    }

    private static String describeBitrate(Format format) {
        int bitrate = format.bitrate;
        // Locale.US keeps the decimal point fixed; for example, 2500000 becomes "2.50Mbit".
        return bitrate == Format.NO_VALUE ? "" : String.format(Locale.US, "%.2fMbit", bitrate / 1000000f);
    }

    private static String describeId(Format format) {
        return format.id == null ? "" : "id:" + format.id;
    }

    private static String describeAudioChannels(Format format) {
        return format.channelCount != Format.NO_VALUE && format.sampleRate != Format.NO_VALUE
                ? format.channelCount + "ch, " + format.sampleRate + "Hz"
                : "";
    }

    /**
     * Returns the first renderer of the requested type. If none matches, it returns 0, so a
     * missing type targets renderer 0.
     */
    private int findRendererIndex(int rendererType) {
        int rendererIndex = 0;
        for (int i = 0; i < mappedTrackInfo.length; i++) {
            if (player.getRendererType(i) == rendererType) {
                rendererIndex = i;
                break;
            }
        }
        return rendererIndex;
    }

    private void notifyAudioLanguageChanged(Integer trackId) {
        // Copies the listener into a local before the null check and the call; the listener may be
        // null, and then nothing is sent.
        Listener localListener = listener;
        if (localListener != null) {
            localListener.onAudioLanguageChanged(trackId);
        }
    }

    private void notifyCaptionLanguageChanged(Integer trackId) {
        Listener localListener = listener;
        if (localListener != null) {
            listener.onCaptionTrackLanguageChanged(trackId);
        }
    }
}
