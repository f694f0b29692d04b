/*
 * Checks the equality rules of the audio, subtitle and video-quality helpers, and how duplicate
 * quality levels are removed. Two nulls are handled differently: the track helpers call two null
 * tracks different, while the video-quality helper calls two null levels the same. Two existing
 * tracks whose fields are all null compare as the same.
 */
package com.obmelia.drmagent.v2.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obmelia.drmagent.v2.DRMContent;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TrackHelpersTest {

    /**
     * GROUP-ID is put in the metadata only when group is non-null, so a null group means the key
     * is missing. The track has no quality levels.
     */
    private static DRMContent.AudioTrack audio(String name, String language, String group) {
        Map<String, Object> metaData = new HashMap<String, Object>();
        if (group != null) {
            metaData.put("GROUP-ID", group);
        }
        return new DRMContent.AudioTrack(name, language, metaData, Collections.<DRMContent.AudioQualityLevel>emptyList());
    }

    @Test
    public void audioTracksAreSameByNameLanguageAndGroup() {
        DRMContent.AudioTrack track = audio("Main", "en", "aac");

        // Two null audio tracks are not the same, unlike two null video quality levels below.
        assertFalse(AudioTrackHelper.isSame(null, null));
        assertFalse(AudioTrackHelper.isSame(track, null));
        assertTrue(AudioTrackHelper.isSame(track, track));
        assertTrue(AudioTrackHelper.isSame(track, audio("Main", "en", "aac")));
        // Null names, languages and groups count as equal when both tracks exist.
        assertTrue(AudioTrackHelper.isSame(audio(null, null, null), audio(null, null, null)));
        assertFalse(AudioTrackHelper.isSame(track, audio("Commentary", "en", "aac")));
        assertFalse(AudioTrackHelper.isSame(track, audio("Main", "de", "aac")));
        // A null language differs from "en", so null matches only null.
        assertFalse(AudioTrackHelper.isSame(track, audio("Main", null, "aac")));
        assertFalse(AudioTrackHelper.isSame(track, audio("Main", "en", "ac3")));
        // A missing GROUP-ID differs from "aac".
        assertFalse(AudioTrackHelper.isSame(track, audio("Main", "en", null)));
    }

    @Test
    public void subtitleTracksAreSameByNameAndLanguage() {
        DRMContent.SubtitleTrack track = new DRMContent.SubtitleTrack("English", "en");

        assertFalse(SubtitleTrackHelper.isSame(null, null));
        assertFalse(SubtitleTrackHelper.isSame(null, track));
        assertTrue(SubtitleTrackHelper.isSame(track, new DRMContent.SubtitleTrack("English", "en")));
        assertTrue(SubtitleTrackHelper.isSame(new DRMContent.SubtitleTrack(null, null), new DRMContent.SubtitleTrack(null, null)));
        assertFalse(SubtitleTrackHelper.isSame(track, new DRMContent.SubtitleTrack("English SDH", "en")));
        assertFalse(SubtitleTrackHelper.isSame(track, new DRMContent.SubtitleTrack("English", null)));
        // The argument order does not matter: a null name on the left still differs from
        // "English".
        assertFalse(SubtitleTrackHelper.isSame(new DRMContent.SubtitleTrack(null, "en"), track));
    }

    @Test
    public void videoQualityLevelsAreSameByBitRateAndDuplicatesGo() {
        DRMContent.VideoQualityLevel low = new DRMContent.VideoQualityLevel(400000);
        DRMContent.VideoQualityLevel high = new DRMContent.VideoQualityLevel(1200000);

        // Two null levels are the same, unlike two null tracks above.
        assertTrue(VideoQualityLevelHelper.isSameVideoQualityLevel(null, null));
        assertFalse(VideoQualityLevelHelper.isSameVideoQualityLevel(low, null));
        assertFalse(VideoQualityLevelHelper.isSameVideoQualityLevel(null, low));
        assertTrue(VideoQualityLevelHelper.isSameVideoQualityLevel(low, new DRMContent.VideoQualityLevel(400000)));
        assertFalse(VideoQualityLevelHelper.isSameVideoQualityLevel(low, high));
        // The predefined single and audio-only levels are told apart.
        assertFalse(VideoQualityLevelHelper.isSameVideoQualityLevel(DRMContent.SINGLE_VIDEO_QUALITY_LEVEL,
                DRMContent.AUDIO_ONLY_VIDEO_QUALITY_LEVEL));

        // Holds a second 1200000 level that is a different object, and the low level twice.
        List<DRMContent.VideoQualityLevel> levels = Arrays.asList(high, low, new DRMContent.VideoQualityLevel(1200000), low);
        List<DRMContent.VideoQualityLevel> unique = VideoQualityLevelHelper.removeDuplicatesIfExist(levels);
        assertEquals(2, unique.size());
        // The first occurrence of each bit rate is kept in input order. The later 1200000 copy and
        // the repeated low level are dropped.
        assertSame(high, unique.get(0));
        assertSame(low, unique.get(1));
        // The input list keeps all four entries.
        assertEquals(4, levels.size());
        // Null in gives null out.
        assertNull(VideoQualityLevelHelper.removeDuplicatesIfExist(null));
    }
}
