/*
 * Turns one live-profile DASH representation of one period into download items: an optional item
 * for the initialization (and index) chunk comes first, then one item per media segment, each with
 * its resolved URL and an MD5 hash of that URL. buildDashDownloadItems wraps the representation in
 * a CustomRepresentationHolder, which picks a chunk extractor from the container MIME type and
 * keeps the representation's segment index and the period duration. resolveInitializationUrl reads
 * the holder's extractor and index state to decide which of the initialization and index ranges to
 * fetch, and mergeRangedUris folds them into one request when it can. The segments are then listed
 * through the holder's numbering methods.
 */
package com.sollaza.sdk.lib.an.exoplayer.download;

import android.content.Context;
import android.net.Uri;

import com.sollaza.sdk.lib.an.exoplayer.interfaces.IRendererUtility;
import com.cd.sdk.lib.models.download.DashOnDemandDownloadItem;
import com.cd.sdk.lib.models.enums.Enums;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.rawcc.RawCcExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractorWrapper;
import com.google.android.exoplayer2.source.dash.DashSegmentIndex;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.util.MimeTypes;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.utilities.HashKeyUtils;

/**
 * Parses live profile DASH manifests into download items.
 */
public final class DashLiveManifestDownloadParser extends BaseDashManifestDownloadParser
{
    public DashLiveManifestDownloadParser(Context context, IRendererUtility rendererUtility)
    {
        super(context,rendererUtility, Enums.DashProfile.LIVE.getValue());
    }

    /**
     * Items come back in request order: the initialization item, if there is one, then segments in
     * ascending number. Every item repeats the period index, adaptation set index, track type,
     * bitrate and language of the representation.
     */
    @Override
    protected List<DashOnDemandDownloadItem> buildDashDownloadItems(DashManifest manifest,
            Representation representation,
            String manifestUrl,
            Enums.MediaTrackType dashMediaTrackType,
            int periodIndex,
            int adaptationSetIndex)
    {
        List<DashOnDemandDownloadItem> dashOnDemandDownloadItems = new ArrayList<>();

        // The segment index counts the segments of this period from this duration in microseconds,
        // so it must be read before the holder is built.
        long periodDuration = manifest.getPeriodDurationUs(periodIndex);
        // The first true flag makes the holder build FragmentedMp4Extractor with flag value 4 for
        // MP4 containers. A text container gets no extractor, so no initialization item is added
        // below.
        CustomRepresentationHolder customRepresentationHolder = new CustomRepresentationHolder(periodDuration, dashMediaTrackType.getValue(), representation, true, true);

        Uri initializationUrl = resolveInitializationUrl(customRepresentationHolder);

        //Handles initialization info, when available
        if (initializationUrl != null) {
            DashOnDemandDownloadItem item = new DashOnDemandDownloadItem(periodIndex, adaptationSetIndex, dashMediaTrackType.getValue(), representation.format.bitrate, representation.format.language);
            item.url = initializationUrl.toString();

            try {
                // If MD5 is unavailable, the exception is swallowed and the item is still added,
                // with hashKey left unset.
                item.hashKey = HashKeyUtils.getMD5HashKey(item.url);
            } catch (NoSuchAlgorithmException e) {
            }
            dashOnDemandDownloadItems.add(item);
        }

        //Adds one download item for every segment of the representation in the period
        final int firstSegmentNum = (int) customRepresentationHolder.getFirstSegmentNum();
        // When the index reports zero segments, last is first minus one and the loop below adds
        // nothing, so the result may hold only the initialization item or be empty.
        final int lastSegmentNum = firstSegmentNum + customRepresentationHolder.getSegmentCount() - 1;
        // Segment numbers start at the index's first segment number and run through the count
        // inclusively; a first number of 1 and a count of 3 yields segments 1, 2 and 3.
        for (int segmentNum = firstSegmentNum; segmentNum <= lastSegmentNum; segmentNum++) {
            DashOnDemandDownloadItem item = new DashOnDemandDownloadItem
                    (
                            periodIndex,
                            adaptationSetIndex,
                            dashMediaTrackType.getValue(),
                            representation.format.bitrate,
                            representation.format.language
                    );
            RangedUri rangedUri = customRepresentationHolder.getSegmentUrl(segmentNum);
            // Each segment's relative URI is resolved against the representation base URL, and the
            // absolute string it gives is also what gets hashed.
            item.url = rangedUri.resolveUriString(representation.baseUrl);
            try {
                item.hashKey = HashKeyUtils.getMD5HashKey(item.url);
            } catch (NoSuchAlgorithmException e) {
            }
            dashOnDemandDownloadItems.add(item);
        }
        return dashOnDemandDownloadItems;
    }

    /**
     * Returns an absolute URI for the initialization chunk, the index chunk, or both merged. It
     * returns null when there is no extractor (text tracks) or when neither range needs fetching.
     */
    private Uri resolveInitializationUrl(CustomRepresentationHolder customRepresentationHolder) {
        ChunkExtractorWrapper extractorWrapper = customRepresentationHolder.chunkExtractor;
        if (extractorWrapper != null) {
            Representation  representation = customRepresentationHolder.representation;
            RangedUri       rangedUri = null;
            // The initialization range is wanted only while the extractor wrapper reports no
            // sample formats.
            if (extractorWrapper.getSampleFormats() == null) {
                rangedUri = representation.getInitializationUri();
            }
            RangedUri       indexUri = null;
            // The index range is wanted only when the representation supplied no segment index of
            // its own.
            if (customRepresentationHolder.segmentIndex == null) {
                indexUri = representation.getIndexUri();
            }
            if (rangedUri != null || indexUri != null) {
                // Combine the initialization and index into a single request if possible.
                RangedUri requestUri = mergeRangedUris(customRepresentationHolder, rangedUri, indexUri);
                if(requestUri != null) {
                    Uri resultUri = requestUri.resolveUri(customRepresentationHolder.representation.baseUrl);
                    SdkLog.getLogger().log(Level.INFO, "Initialization chunk url: " + resultUri.toString());
                    return resultUri;
                }
            }
        }
        return null;
    }
    /**
     * Compresses the two given {@link RangedUri} representing the initialization chunk and segment
     * index into a single one.
     *
     * @param customRepresentationHolder The {@link CustomRepresentationHolder}.
     * @param initializationUri The initialization chunk's {@link RangedUri}.
     * @param indexUri The segment index's {@link RangedUri}.
     * @return The {@link RangedUri} describing the whole chunk.
     */
    private static RangedUri mergeRangedUris(CustomRepresentationHolder customRepresentationHolder ,
                                             RangedUri initializationUri,
                                             RangedUri indexUri)
    {
        String                  baseUrl = customRepresentationHolder.representation.baseUrl;
        RangedUri               mergedRangedUri = null;
        if (initializationUri != null) {
            // attemptMerge joins the ranges only when they resolve to the same URI and are
            // adjacent. For example, initialization bytes 0 to 99 and an index starting at byte
            // 100 with length 50 become one range from 0 with length 150. A null index makes the
            // merge fail.
            mergedRangedUri = initializationUri.attemptMerge(indexUri, baseUrl);
            // If the merge fails, the initialization URI is returned unchanged.
            if (mergedRangedUri != null) {
                initializationUri = mergedRangedUri;
            }
        } else {
            // With no initialization range, the index range is returned as it is.
            initializationUri = indexUri;
        }
        return initializationUri;
    }

    /**
     * Temporary container for all the parts of a {@link Representation} that is needed for determining
     * which segments within the selected period to download.
     */
    protected static final class CustomRepresentationHolder {
        /**
         * Nothing assigns this offset, so it stays 0 and segment numbers equal the index's own
         * numbers. The accessors below add it to numbers they return and subtract it from numbers
         * they receive.
         */
        private int segmentNumOffset;

        /**
         * Passed to the segment index on every count, duration and lookup call.
         */
        private long                periodDurationUs;

        public Representation       representation;
        /**
         * Null for text containers, which resolveInitializationUrl treats as having no
         * initialization chunk.
         */
        final ChunkExtractorWrapper chunkExtractor;
        public  DashSegmentIndex    segmentIndex;

        CustomRepresentationHolder(
                long periodDurationUs, int trackType, Representation representation, boolean allowUnboundedByteRangesForH264, boolean useInbandTimestamp)
        {
            this.periodDurationUs = periodDurationUs;
            this.representation = representation;
            String extractorMimeType = representation.format.containerMimeType;
            if (isTextMimeType(extractorMimeType)) {
                chunkExtractor = null;
            }
            else {
                Extractor extractor;
                // The extractor is chosen by container MIME type: raw captions first, then any
                // WebM prefix for Matroska (built with flag 1), else fragmented MP4.
                if ("application/x-rawcc".equals(extractorMimeType))
                    extractor = new RawCcExtractor(representation.format);
                else if (isWebmMimeType(extractorMimeType))
                    extractor = new MatroskaExtractor(1);
                else {
                    int flags = allowUnboundedByteRangesForH264 ? 4 : 0;
                    extractor = new FragmentedMp4Extractor(flags);
                }
                chunkExtractor = new ChunkExtractorWrapper(extractor, trackType, representation.format);
            }

            // Comes from the representation. The numbering methods below call into it, so they
            // need it to be non-null.
            this.segmentIndex = representation.getIndex();
        }

        public long getFirstSegmentNum() {
            return segmentIndex.getFirstSegmentNum() + segmentNumOffset;
        }

        public int getSegmentCount() {
            return segmentIndex.getSegmentCount(periodDurationUs);
        }

        public long getSegmentStartTimeUs(int segmentNum) {
            return segmentIndex.getTimeUs(segmentNum - segmentNumOffset);
        }

        public long getSegmentEndTimeUs(int segmentNum) {
            // End time is start time plus the segment's duration, both in microseconds. For
            // example, a segment starting at 4,000,000 with duration 2,000,000 ends at 6,000,000.
            return getSegmentStartTimeUs(segmentNum) + segmentIndex.getDurationUs(segmentNum - segmentNumOffset, periodDurationUs);
        }

        public long getSegmentNum(long positionUs) {
            return segmentIndex.getSegmentNum(positionUs, periodDurationUs) + segmentNumOffset;
        }

        public RangedUri getSegmentUrl(int index) {
            return segmentIndex.getSegmentUrl(index - segmentNumOffset);
        }

        private static boolean isWebmMimeType(String mimeType)
        {
            return mimeType.startsWith("video/webm") || mimeType.startsWith("audio/webm") || mimeType.startsWith("application/webm");
        }

        private static boolean isTextMimeType(String containerMimeType) {
            // TTML XML counts as text in addition to whatever MimeTypes.isText accepts.
            return MimeTypes.isText(containerMimeType) || "application/ttml+xml".equals(containerMimeType);
        }
    }
}
