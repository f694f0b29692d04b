/*
 * Parses the shared DashTitle manifest from memory and checks its profile flags, duration and
 * single period, then the three adaptation sets with their representations' URLs and formats.
 */
package com.sollaza.sdk.lib.an.exoplayer.parser;

import android.net.Uri;

import com.sollaza.sdk.lib.an.exoplayer.DashTitle;
import com.sollaza.sdk.lib.an.exoplayer.manifest.AscendonDashManifest;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.Period;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AscendonDashManifestParserTest {

    @Test
    public void parsesAnOnDemandManifestWithItsProfileTracksAndUrls() throws Exception {
        // The URI is the manifest's location, against which the representation base URLs are
        // resolved, as the absolute URLs asserted below show.
        AscendonDashManifest manifest = new AscendonDashManifestParser().parse(
                Uri.parse("http://127.0.0.1:9/title/manifest.mpd"),
                new ByteArrayInputStream(DashTitle.MPD.getBytes(StandardCharsets.UTF_8)));

        assertTrue(manifest.isONDemandProfile());
        assertFalse(manifest.isLiveProfile());
        assertFalse(manifest.dynamic);
        // The manifest is static and its duration comes out as 90500 ms.
        assertEquals(90500, manifest.durationMs);
        assertEquals(1, manifest.getPeriodCount());
        Period period = manifest.getPeriod(0);
        assertEquals(3, period.adaptationSets.size());

        // The sets keep the manifest's order: video, audio, then text.
        AdaptationSet video = period.adaptationSets.get(0);
        assertEquals(C.TRACK_TYPE_VIDEO, video.type);
        // Representation 1 of the video set is the 1 Mbit/s one, with its URL made absolute.
        assertEquals("http://127.0.0.1:9/title/media/video_1m.mp4", video.representations.get(1).baseUrl);
        assertEquals(1000000, video.representations.get(1).format.bitrate);
        assertEquals("video/avc", video.representations.get(1).format.sampleMimeType);
        assertEquals(720, video.representations.get(1).format.height);

        AdaptationSet audio = period.adaptationSets.get(1);
        assertEquals(C.TRACK_TYPE_AUDIO, audio.type);
        assertEquals("en", audio.representations.get(0).format.language);
        assertEquals(2, audio.representations.get(0).format.channelCount);
        // The audio representation is marked as the default selection.
        assertEquals(C.SELECTION_FLAG_DEFAULT, audio.representations.get(0).format.selectionFlags);

        AdaptationSet text = period.adaptationSets.get(2);
        assertEquals(C.TRACK_TYPE_TEXT, text.type);
        assertEquals("http://127.0.0.1:9/title/media/captions_fr.vtt", text.representations.get(0).baseUrl);
    }
}
