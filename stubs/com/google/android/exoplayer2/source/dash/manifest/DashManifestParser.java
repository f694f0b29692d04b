// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.source.dash.manifest.DashManifestParser,
// which no reachable registry serves. It reads the MPD elements that com.sollaza uses: MPD (type and
// timing attributes, BaseURL, Location, UTCTiming), Period (id, start, duration), AdaptationSet
// (contentType, mimeType, codecs, lang, Role) and Representation (id, bandwidth, mimeType, codecs,
// width, height, frameRate, audioSamplingRate, AudioChannelConfiguration, BaseURL, SegmentBase with
// indexRange and Initialization). Other elements are skipped; segment templates and lists are not
// modelled, so every representation is a single segment. AscendonDashManifestParser overrides
// parse, parseMediaPresentationDescription and buildMediaPresentationDescription.
package com.google.android.exoplayer2.source.dash.manifest;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Parses a DASH MPD into a {@link DashManifest}. */
public class DashManifestParser {

    private static final Pattern DURATION = Pattern.compile(
            "^(-)?P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:([\\d.]+)S)?)?$");

    public DashManifest parse(Uri uri, InputStream inputStream) throws IOException {
        try {
            XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
            xpp.setInput(inputStream, null);
            if (xpp.next() != XmlPullParser.START_TAG || !"MPD".equals(xpp.getName())) {
                throw new IOException("inputStream does not contain a valid media presentation description");
            }
            return parseMediaPresentationDescription(xpp, uri.toString());
        } catch (XmlPullParserException e) {
            // Parse errors come out as a plain IOException here, where ExoPlayer's parser throws
            // its ParserException.
            throw new IOException(e);
        }
    }

    protected DashManifest parseMediaPresentationDescription(XmlPullParser xpp, String baseUrl)
            throws XmlPullParserException, IOException {
        long availabilityStartTime = parseDateTime(xpp, "availabilityStartTime");
        long durationMs = parseDuration(xpp, "mediaPresentationDuration");
        long minBufferTimeMs = parseDuration(xpp, "minBufferTime");
        boolean dynamic = "dynamic".equals(xpp.getAttributeValue(null, "type"));
        long minUpdateTimeMs = dynamic ? parseDuration(xpp, "minimumUpdatePeriod") : C.TIME_UNSET;
        long timeShiftBufferDepthMs = dynamic ? parseDuration(xpp, "timeShiftBufferDepth") : C.TIME_UNSET;
        long suggestedPresentationDelayMs = dynamic ? parseDuration(xpp, "suggestedPresentationDelay") : C.TIME_UNSET;
        long publishTimeMs = parseDateTime(xpp, "publishTime");
        UtcTimingElement utcTiming = null;
        Uri location = null;
        List<Period> periods = new ArrayList<>();
        long nextPeriodStartMs = dynamic ? C.TIME_UNSET : 0;
        while (next(xpp, "MPD")) {
            String name = xpp.getName();
            if ("BaseURL".equals(name)) {
                baseUrl = RangedUri.resolve(baseUrl, xpp.nextText().trim());
            } else if ("UTCTiming".equals(name)) {
                utcTiming = new UtcTimingElement(xpp.getAttributeValue(null, "schemeIdUri"), xpp.getAttributeValue(null, "value"));
                skip(xpp);
            } else if ("Location".equals(name)) {
                location = Uri.parse(xpp.nextText().trim());
            } else if ("Period".equals(name)) {
                long start = parseDuration(xpp, "start");
                long duration = parseDuration(xpp, "duration");
                // A period with no known start is kept with an unset start here; ExoPlayer's
                // parser throws for a static MPD and drops such a period from a dynamic one.
                long startMs = start != C.TIME_UNSET ? start : nextPeriodStartMs;
                periods.add(parsePeriod(xpp, baseUrl, startMs));
                nextPeriodStartMs = startMs == C.TIME_UNSET || duration == C.TIME_UNSET ? C.TIME_UNSET : startMs + duration;
            } else {
                skip(xpp);
            }
        }
        // A static MPD whose duration stays unknown, or one with no periods, is accepted here;
        // ExoPlayer's parser rejects both with a ParserException.
        if (durationMs == C.TIME_UNSET && nextPeriodStartMs != C.TIME_UNSET && !dynamic) {
            durationMs = nextPeriodStartMs;
        }
        return buildMediaPresentationDescription(availabilityStartTime, durationMs, minBufferTimeMs, dynamic,
                minUpdateTimeMs, timeShiftBufferDepthMs, suggestedPresentationDelayMs, publishTimeMs, utcTiming,
                location, periods);
    }

    protected DashManifest buildMediaPresentationDescription(long availabilityStartTime, long durationMs,
            long minBufferTimeMs, boolean dynamic, long minUpdatePeriodMs, long timeShiftBufferDepthMs,
            long suggestedPresentationDelayMs, long publishTimeMs, UtcTimingElement utcTiming, Uri location,
            List<Period> periods) {
        return new DashManifest(availabilityStartTime, durationMs, minBufferTimeMs, dynamic, minUpdatePeriodMs,
                timeShiftBufferDepthMs, suggestedPresentationDelayMs, publishTimeMs, utcTiming, location, periods);
    }

    private Period parsePeriod(XmlPullParser xpp, String baseUrl, long startMs) throws XmlPullParserException, IOException {
        String id = xpp.getAttributeValue(null, "id");
        List<AdaptationSet> adaptationSets = new ArrayList<>();
        while (next(xpp, "Period")) {
            if ("BaseURL".equals(xpp.getName())) {
                baseUrl = RangedUri.resolve(baseUrl, xpp.nextText().trim());
            } else if ("AdaptationSet".equals(xpp.getName())) {
                adaptationSets.add(parseAdaptationSet(xpp, baseUrl, adaptationSets.size()));
            } else {
                skip(xpp);
            }
        }
        return new Period(id, startMs, adaptationSets);
    }

    /** The attributes of an AdaptationSet or a Representation; the set's are handed down. */
    private static final class Inherited {
        String id;
        int bandwidth = Format.NO_VALUE;
        String baseUrl = "";
        String mimeType;
        String codecs;
        String language;
        int width;
        int height;
        float frameRate;
        int sampleRate;
        int channels = Format.NO_VALUE;
        int selectionFlags;
        RangedUri initialization;
        long indexStart;
        long indexLength;
    }

    private AdaptationSet parseAdaptationSet(XmlPullParser xpp, String baseUrl, int index)
            throws XmlPullParserException, IOException {
        // Without an id the set's index in the period is used; ExoPlayer's parser leaves
        // AdaptationSet.ID_UNSET.
        int id = parseInt(xpp, "id", index);
        String contentType = xpp.getAttributeValue(null, "contentType");
        Inherited set = readCommon(xpp, new Inherited());
        set.language = xpp.getAttributeValue(null, "lang");
        List<Representation> representations = new ArrayList<>();
        List<Inherited> pending = new ArrayList<>();
        while (next(xpp, "AdaptationSet")) {
            String name = xpp.getName();
            if ("BaseURL".equals(name)) {
                baseUrl = RangedUri.resolve(baseUrl, xpp.nextText().trim());
            } else if ("Role".equals(name)) {
                // Any Role with value main sets the default flag here; ExoPlayer's parser also
                // checks the Role's schemeIdUri.
                if ("main".equals(xpp.getAttributeValue(null, "value"))) {
                    set.selectionFlags |= C.SELECTION_FLAG_DEFAULT;
                }
                skip(xpp);
            } else if ("AudioChannelConfiguration".equals(name)) {
                set.channels = parseInt(xpp, "value", Format.NO_VALUE);
                skip(xpp);
            } else if ("SegmentBase".equals(name)) {
                parseSegmentBase(xpp, set);
            } else if ("Representation".equals(name)) {
                // Parsed after the set's own children, which may follow the representations.
                pending.add(parseRepresentation(xpp));
            } else {
                skip(xpp);
            }
        }
        int type = trackTypeOf(contentType);
        for (Inherited r : pending) {
            inherit(r, set);
            String sampleMimeType = MimeTypes.getMediaMimeType(r.codecs);
            if (sampleMimeType == null) {
                sampleMimeType = r.mimeType;
            }
            if (type == C.TRACK_TYPE_UNKNOWN) {
                type = MimeTypes.getTrackType(sampleMimeType);
            }
            // No DRM init data is built, as ContentProtection elements are skipped; ExoPlayer's
            // parser builds it from them.
            Format format = new Format(r.id, r.mimeType, sampleMimeType, r.codecs, r.bandwidth,
                    r.width, r.height, r.frameRate, r.channels, r.sampleRate, r.selectionFlags, r.language, null);
            String representationBaseUrl = RangedUri.resolve(baseUrl, r.baseUrl);
            representations.add(Representation.newInstance(format, representationBaseUrl, r.initialization,
                    r.indexStart, r.indexLength));
        }
        return new AdaptationSet(id, type, representations);
    }

    /** A Representation's own attributes, its base URL relative to the set's. */
    private Inherited parseRepresentation(XmlPullParser xpp) throws XmlPullParserException, IOException {
        Inherited r = readCommon(xpp, new Inherited());
        r.id = xpp.getAttributeValue(null, "id");
        r.bandwidth = parseInt(xpp, "bandwidth", Format.NO_VALUE);
        while (next(xpp, "Representation")) {
            String name = xpp.getName();
            if ("BaseURL".equals(name)) {
                r.baseUrl = RangedUri.resolve(r.baseUrl, xpp.nextText().trim());
            } else if ("AudioChannelConfiguration".equals(name)) {
                r.channels = parseInt(xpp, "value", Format.NO_VALUE);
                skip(xpp);
            } else if ("SegmentBase".equals(name)) {
                parseSegmentBase(xpp, r);
            } else {
                skip(xpp);
            }
        }
        return r;
    }

    private void parseSegmentBase(XmlPullParser xpp, Inherited into) throws XmlPullParserException, IOException {
        String indexRange = xpp.getAttributeValue(null, "indexRange");
        if (indexRange != null) {
            String[] range = indexRange.split("-");
            into.indexStart = Long.parseLong(range[0]);
            into.indexLength = Long.parseLong(range[1]) - into.indexStart + 1;
        }
        while (next(xpp, "SegmentBase")) {
            if ("Initialization".equals(xpp.getName())) {
                String range = xpp.getAttributeValue(null, "range");
                long start = 0;
                long length = C.LENGTH_UNSET;
                if (range != null) {
                    String[] parts = range.split("-");
                    start = Long.parseLong(parts[0]);
                    length = Long.parseLong(parts[1]) - start + 1;
                }
                into.initialization = new RangedUri(xpp.getAttributeValue(null, "sourceURL"), start, length);
            }
            skip(xpp);
        }
    }

    private static Inherited readCommon(XmlPullParser xpp, Inherited into) {
        into.mimeType = xpp.getAttributeValue(null, "mimeType");
        into.codecs = xpp.getAttributeValue(null, "codecs");
        into.width = parseInt(xpp, "width", Format.NO_VALUE);
        into.height = parseInt(xpp, "height", Format.NO_VALUE);
        into.sampleRate = parseInt(xpp, "audioSamplingRate", Format.NO_VALUE);
        String frameRate = xpp.getAttributeValue(null, "frameRate");
        if (frameRate == null) {
            into.frameRate = Format.NO_VALUE;
        } else {
            String[] parts = frameRate.split("/");
            into.frameRate = parts.length == 2
                    ? Float.parseFloat(parts[0]) / Float.parseFloat(parts[1]) : Float.parseFloat(frameRate);
        }
        return into;
    }

    private static void inherit(Inherited r, Inherited set) {
        if (r.mimeType == null) r.mimeType = set.mimeType;
        if (r.codecs == null) r.codecs = set.codecs;
        if (r.width == Format.NO_VALUE) r.width = set.width;
        if (r.height == Format.NO_VALUE) r.height = set.height;
        if (r.frameRate == Format.NO_VALUE) r.frameRate = set.frameRate;
        if (r.sampleRate == Format.NO_VALUE) r.sampleRate = set.sampleRate;
        if (r.channels == Format.NO_VALUE) r.channels = set.channels;
        if (r.initialization == null && r.indexLength == 0) {
            r.initialization = set.initialization;
            r.indexStart = set.indexStart;
            r.indexLength = set.indexLength;
        }
        r.language = set.language;
        r.selectionFlags = set.selectionFlags;
    }

    private static int trackTypeOf(String contentType) {
        if ("audio".equals(contentType)) return C.TRACK_TYPE_AUDIO;
        if ("video".equals(contentType)) return C.TRACK_TYPE_VIDEO;
        if ("text".equals(contentType)) return C.TRACK_TYPE_TEXT;
        return C.TRACK_TYPE_UNKNOWN;
    }

    /** Moves to the next child start tag of the element; false at the element's end tag. */
    private static boolean next(XmlPullParser xpp, String element) throws XmlPullParserException, IOException {
        while (true) {
            int event = xpp.next();
            if (event == XmlPullParser.START_TAG) {
                return true;
            }
            if (event == XmlPullParser.END_DOCUMENT
                    || (event == XmlPullParser.END_TAG && element.equals(xpp.getName()))) {
                return false;
            }
        }
    }

    /** Skips the element the parser is on, with its children. */
    private static void skip(XmlPullParser xpp) throws XmlPullParserException, IOException {
        if (xpp.getEventType() != XmlPullParser.START_TAG) {
            return;
        }
        int depth = 1;
        while (depth > 0) {
            int event = xpp.next();
            if (event == XmlPullParser.START_TAG) depth++;
            else if (event == XmlPullParser.END_TAG) depth--;
            else if (event == XmlPullParser.END_DOCUMENT) return;
        }
    }

    private static int parseInt(XmlPullParser xpp, String name, int defaultValue) {
        String value = xpp.getAttributeValue(null, name);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    /** An xs:duration attribute in milliseconds, or C.TIME_UNSET. */
    private static long parseDuration(XmlPullParser xpp, String name) {
        String value = xpp.getAttributeValue(null, name);
        if (value == null) {
            return C.TIME_UNSET;
        }
        Matcher m = DURATION.matcher(value.trim());
        if (!m.matches()) {
            // A bare number counts as seconds here, whereas ExoPlayer's Util.parseXsDuration reads
            // it as hours.
            return (long) (Double.parseDouble(value) * 1000);
        }
        double seconds = 0;
        // Years and months are taken as 365 and 30 days, where ExoPlayer's parseXsDuration uses
        // average year and month lengths.
        double[] units = {365 * 86400, 30 * 86400, 86400, 3600, 60, 1};
        for (int i = 0; i < units.length; i++) {
            if (m.group(i + 2) != null) {
                seconds += Double.parseDouble(m.group(i + 2)) * units[i];
            }
        }
        long ms = (long) (seconds * 1000);
        return m.group(1) != null ? -ms : ms;
    }

    /** An xs:dateTime attribute in milliseconds since the epoch, or C.TIME_UNSET. */
    private static long parseDateTime(XmlPullParser xpp, String name) {
        String value = xpp.getAttributeValue(null, name);
        if (value == null) {
            return C.TIME_UNSET;
        }
        String text = value.trim();
        // Only offsets written with a colon are recognized; ExoPlayer's parseXsDateTime also
        // accepts them without one and a lowercase z.
        if (!text.endsWith("Z") && !text.matches(".*[+-]\\d\\d:\\d\\d$")) {
            text += "Z";
        }
        return OffsetDateTime.parse(text).toInstant().toEpochMilli();
    }
}
