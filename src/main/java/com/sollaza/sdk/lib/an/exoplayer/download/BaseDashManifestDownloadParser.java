/*
 * Turns a parsed DASH manifest into a DashOnDemandDownload, which holds a DashDownload record
 * carrying the profile and content URL plus a flat list of download items. buildDownload reads the
 * current renderer capabilities once, then walks every period and adaptation set and keeps only
 * representations whose format the matching renderer reports as handled. For each video adaptation
 * set, a single representation is chosen against the caller's bitrate cap. For audio and text,
 * every supported representation is kept. Subclasses turn each chosen representation into items
 * through buildDashDownloadItems, and those items are appended in period and adaptation-set order.
 */
package com.sollaza.sdk.lib.an.exoplayer.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollaza.sdk.lib.an.exoplayer.interfaces.IRendererUtility;
import com.cd.sdk.lib.models.download.DashDownload;
import com.cd.sdk.lib.models.download.DashOnDemandDownloadItem;
import com.cd.sdk.lib.models.enums.Enums;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.Representation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.utilities.ListUtil;

public abstract class BaseDashManifestDownloadParser {

    /**
     * Holds the application context derived from the one passed in, not the caller's own context.
     */
    private final Context context;
    private final IRendererUtility rendererUtility;
    /**
     * Copied into each DashDownload that buildDownload creates.
     */
    private int profile;

    public BaseDashManifestDownloadParser(Context context, IRendererUtility rendererUtility, int profile) {
        this.context = context.getApplicationContext();
        this.rendererUtility = rendererUtility;
        this.profile = profile;
    }

    public DashOnDemandDownload parse(@NonNull DashManifest manifest, @NonNull String contentUrl, Integer maxBitrateInBits) {
        return buildDownload(manifest, contentUrl, maxBitrateInBits);
    }

    @Nullable
    DashOnDemandDownload buildDownload(@NonNull DashManifest manifest, @NonNull String contentUrl, Integer maxBitrateInBits) {
        // Returns null for a null manifest or one with no periods. A manifest whose tracks are all
        // unsupported still yields a download, with an empty items list.
        if (manifest != null && manifest.getPeriodCount() > 0) {

            DashOnDemandDownload download = new DashOnDemandDownload();
            download.dashDownload = new DashDownload();
            download.dashDownload.profile = profile;
            download.dashDownload.contentUrl = contentUrl;
            download.items = new ArrayList<>();

            // Get the current set of renderer capabilities.
            HashMap<Integer, RendererCapabilities> currentRendererCapabilities = rendererUtility.getRendererCapabilities();

            // Loop through all the periods to collect the selected tracks
            for (int periodIndex = 0; periodIndex < manifest.getPeriodCount(); periodIndex++) {
                Period period = manifest.getPeriod(periodIndex);
                if (period.adaptationSets.size() <= 0)
                    continue;

                // Loop through the adaption sets, keeping only representations supported by the renderer
                for (int adaptionSetIdx = 0; adaptionSetIdx < period.adaptationSets.size(); adaptionSetIdx++) {
                    AdaptationSet adaptationSet = period.adaptationSets.get(adaptionSetIdx);
                    // Only audio, text and video adaptation sets go further. Any other type is
                    // logged and skipped.
                    Enums.MediaTrackType mediaTrackType = toTrackType(adaptationSet.type);
                    if (mediaTrackType == Enums.MediaTrackType.UNKNOWN) {
                        SdkLog.getLogger().log(Level.INFO, "Ignoring unknown track type: " + adaptationSet.type);
                        continue;
                    }

                    if (mediaTrackType == Enums.MediaTrackType.VIDEO) {

                        // Get the list of representations supported for this media type
                        List<Representation> supportedRepresentations = selectVideoRepresentations(currentRendererCapabilities, adaptationSet.representations);
                        // When no video representation is supported, this is null, and
                        // buildDashDownloadItems receives that null for the adaptation set.
                        Representation selectedRepresentation = selectRepresentationByBitrate(supportedRepresentations, maxBitrateInBits);

                        List<DashOnDemandDownloadItem> downloadItems = buildDashDownloadItems(manifest, selectedRepresentation, contentUrl, mediaTrackType, periodIndex, adaptionSetIdx);
                        // Null or empty item lists from the subclass are skipped, so items only
                        // ever grows.
                        if (ListUtil.isNotNullOrEmpty(downloadItems)) {
                            download.items.addAll(downloadItems);
                        }
                    } else {
                        List<Representation> supportedRepresentations = null;
                        // The raw type can only be audio or text here, because unknown and video
                        // types were handled above.
                        switch (adaptationSet.type) {
                            case C.TRACK_TYPE_AUDIO:
                                supportedRepresentations = selectAudioRepresentations(currentRendererCapabilities, adaptationSet.representations);
                                break;
                            case C.TRACK_TYPE_TEXT:
                                supportedRepresentations = selectTextRepresentations(currentRendererCapabilities, adaptationSet.representations);
                                break;
                        }

                        // Loop through the supported tracks to get the track info
                        if (supportedRepresentations != null) {
                            for (Representation representation : supportedRepresentations) {
                                List<DashOnDemandDownloadItem> downloadItems = buildDashDownloadItems(manifest, representation, contentUrl, mediaTrackType, periodIndex, adaptionSetIdx);
                                if (ListUtil.isNotNullOrEmpty(downloadItems)) {
                                    download.items.addAll(downloadItems);
                                }
                            }
                        }
                    }
                }
            }

            return download;
        }

        return null;
    }

    List<Representation> selectVideoRepresentations(HashMap<Integer, RendererCapabilities> currentRendererCapabilities, List<Representation> representations) {
        RendererCapabilities rendererCapabilities = currentRendererCapabilities.get(C.TRACK_TYPE_VIDEO);

        return filterSupportedRepresentations(rendererCapabilities, representations);
    }

    List<Representation> selectAudioRepresentations(HashMap<Integer, RendererCapabilities> currentRendererCapabilities, List<Representation> representations) {
        RendererCapabilities rendererCapabilities = currentRendererCapabilities.get(C.TRACK_TYPE_AUDIO);
        return filterSupportedRepresentations(rendererCapabilities, representations);
    }

    List<Representation> selectTextRepresentations(HashMap<Integer, RendererCapabilities> currentRendererCapabilities, List<Representation> representations) {
        RendererCapabilities rendererCapabilities = currentRendererCapabilities.get(C.TRACK_TYPE_TEXT);
        return filterSupportedRepresentations(rendererCapabilities, representations);
    }


    /**
     * Returns a new list in the manifest's order. A format whose support check throws keeps
     * FORMAT_UNSUPPORTED_TYPE and is dropped.
     */
    private List<Representation> filterSupportedRepresentations(RendererCapabilities rendererCapabilities, List<Representation> representations) {
        List<Representation> supportedRepresentations = new ArrayList<>();

        // Loop through all the representations to find those that are supported.
        for (Representation representation : representations) {

            int formatSupport = RendererCapabilities.FORMAT_UNSUPPORTED_TYPE;
            try {
                formatSupport = rendererCapabilities.supportsFormat(representation.format);
            } catch (ExoPlaybackException ignored) {

            }

            if (isFormatSupported(formatSupport)) {
                supportedRepresentations.add(representation);
            }
        }

        return supportedRepresentations;
    }

    /**
     * Picks the highest bitrate at or under the cap, or, if none fits, the lowest bitrate overall.
     * It returns null for an empty list. Example: with bitrates 500000, 1200000 and 3000000, a cap
     * of 2000000 gives 1200000, and a cap of 300000 gives 500000.
     */
    Representation selectRepresentationByBitrate(List<Representation> representations, Integer maxBitrateInBits) {
        Representation representationSelected = null;
        Representation lowestRepresentationSelected = null;

        // A null cap becomes Integer.MAX_VALUE, so every bitrate is allowed and the highest one
        // wins.
        if (maxBitrateInBits == null) {
            maxBitrateInBits = Integer.MAX_VALUE;
        }

        for (Representation representation : representations) {
            boolean isAllowed = representation.format.bitrate <= maxBitrateInBits;
            // The comparison is strictly greater, so among equal bitrates the first one listed is
            // kept.
            boolean isBetter = representationSelected == null || representation.format.bitrate > representationSelected.format.bitrate;

            if (isAllowed && isBetter) {
                representationSelected = representation;
            }

            boolean isLowest = lowestRepresentationSelected == null || representation.format.bitrate < lowestRepresentationSelected.format.bitrate;
            if (isLowest) {
                lowestRepresentationSelected = representation;
            }
        }

        return representationSelected == null ? lowestRepresentationSelected : representationSelected;
    }

    protected abstract List<DashOnDemandDownloadItem> buildDashDownloadItems(DashManifest manifest, Representation representation, String contentUrl, Enums.MediaTrackType mediaTrackType, int periodIndex, int adaptionSetIdx);

    /**
     * Maps ExoPlayer track types to the SDK enum, and any other value maps to UNKNOWN.
     */
    static Enums.MediaTrackType toTrackType(int type) {
        switch (type) {
            case C.TRACK_TYPE_AUDIO:
                return Enums.MediaTrackType.AUDIO;
            case C.TRACK_TYPE_TEXT:
                return Enums.MediaTrackType.TEXT;
            case C.TRACK_TYPE_VIDEO:
                return Enums.MediaTrackType.VIDEO;
            default:
                return Enums.MediaTrackType.UNKNOWN;
        }
    }

    private static boolean isFormatSupported(int formatSupport) {
        // The mask removes the adaptive and tunneling flags that are packed into the same int, so
        // only the support level is compared. Only FORMAT_HANDLED passes, while
        // exceeds-capabilities and unsupported levels are rejected.
        switch (formatSupport & RendererCapabilities.FORMAT_SUPPORT_MASK) {
            case RendererCapabilities.FORMAT_HANDLED:
                return true;
            default:
                return false;
        }
    }
}
