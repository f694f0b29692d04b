/*
 * Checks the rules of the DRM agent's plain value types without any Android runtime. DRMRights
 * copies its dates in and out and keeps missing ones as null. DRMCacheInfo answers a repeated size
 * query for the same flag from its first calculation and turns its tracks into a
 * DownloadAndPlayRequest. The remaining tests cover the defaults of a new DownloadAndPlayRequest,
 * when SecureDeviceResult counts a device as secure, and how DRMLogEntry checks its fields and
 * formats itself.
 */
package com.obmelia.drmagent.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class DRMValueRulesTest {

    @Test
    public void rightsKeepMissingDatesAsNullAndDoNotShareGivenOnes() {
        // Both dates may be null and come back as null.
        DRMRights open = new DRMRights(DRMRights.DRMRightsType.RIGHTS_ON_DEMAND, null, null);
        assertNull(open.getStartDate());
        assertNull(open.getEndDate());

        Date end = new Date(2000L);
        DRMRights rights = new DRMRights(DRMRights.DRMRightsType.VALID, new Date(1000L), end);
        // Changing the Date passed in and the Date returned both leave the rights at 2000, so the
        // end date is copied on the way in and on the way out.
        end.setTime(9000L);
        rights.getEndDate().setTime(9000L);

        assertEquals(DRMRights.DRMRightsType.VALID, rights.getDRMRightsType());
        assertEquals(1000L, rights.getStartDate().getTime());
        assertEquals(2000L, rights.getEndDate().getTime());
        // The rights types follow the native status codes 1..6 by ordinal.
        assertEquals(1, DRMRights.DRMRightsType.NO_RIGHTS.ordinal());
        assertEquals(6, DRMRights.DRMRightsType.RIGHTS_ON_DEMAND.ordinal());
    }

    @Test
    public void logLevelsAreOrderedFromNoneToDetail() {
        List<DRMLogLevel> levels = Arrays.asList(DRMLogLevel.values());
        assertEquals(Arrays.asList(DRMLogLevel.NONE, DRMLogLevel.ERROR, DRMLogLevel.WARNING, DRMLogLevel.INFO,
                DRMLogLevel.DETAIL), levels);
    }

    @Test
    public void cacheInfoReusesSuggestedSizeAndBuildsADownloadAndPlayRequestFromItsTracks() {
        // A one-element array gives the anonymous callback a counter it can change.
        final int[] calculations = {0};
        DRMContent.VideoQualityLevel level = new DRMContent.VideoQualityLevel(800000);
        List<DRMContent.AudioTrack> audio = new ArrayList<DRMContent.AudioTrack>(Collections.singletonList(
                new DRMContent.AudioTrack("main", "en", new HashMap<String, Object>(),
                        Collections.singletonList(new DRMContent.AudioQualityLevel(128000)))));
        List<DRMContent.SubtitleTrack> subtitles = new ArrayList<DRMContent.SubtitleTrack>(
                Collections.singletonList(new DRMContent.SubtitleTrack("subs", "fr")));
        DRMCacheInfo info = new DRMCacheInfo(URI.create("http://127.0.0.1/a.m3u8"), "a", null, level, audio,
                subtitles, 10, 5, 0, 0, new DRMCacheInfo.CalculateCachedSizeCallback() {
                    @Override
                    public long calculate(String cacheName) {
                        // The n-th calculation returns 100 times n: first 100, then 200.
                        return 100L * ++calculations[0];
                    }
                });

        assertEquals(100L, info.getCachedDataSize(true));
        // The second query with true is answered from the first result without calling back, while
        // the query with false runs the callback again, which makes two calls in all.
        assertEquals(100L, info.getCachedDataSize(true));
        assertEquals(200L, info.getCachedDataSize(false));
        assertEquals(2, calculations[0]);

        DRMContent.DownloadAndPlayRequest request = info.getDownloadAndPlayRequest();
        assertEquals(audio, request.mAudioTracks);
        // The request holds a different list object with the same tracks as the cache info's audio
        // list.
        assertNotSame(audio, request.mAudioTracks);
        assertEquals(subtitles, request.mSubtitleTracks);
        assertSame(level, request.mVideoQualityLevel);
        // The cache info was given no audio quality level, so the request uses the default
        // placeholder.
        assertSame(DRMContent.DEFAULT_AUDIO_QUALITY_LEVEL, request.mAudioQualityLevel);
    }

    @Test
    public void downloadAndPlayRequestStartsWithEmptySelections() {
        DRMContent.DownloadAndPlayRequest request = new DRMContent.DownloadAndPlayRequest();
        assertTrue(request.mAudioTracks.isEmpty());
        assertTrue(request.mSubtitleTracks.isEmpty());
        assertNull(request.mVideoQualityLevel);
        assertSame(DRMContent.DEFAULT_AUDIO_QUALITY_LEVEL, request.mAudioQualityLevel);
        // The placeholders are told apart from each other.
        assertFalse(DRMContent.DEFAULT_AUDIO_TRACK.equals(DRMContent.SINGLE_AUDIO_TRACK));
        assertFalse(DRMContent.SINGLE_VIDEO_QUALITY_LEVEL.equals(DRMContent.AUDIO_ONLY_VIDEO_QUALITY_LEVEL));
    }

    @Test
    public void secureDeviceNeedsEveryCheckToPassAndNoInsecureSafetyNet() {
        SecureDeviceResult result = new SecureDeviceResult();
        // Empty, non-null lists and all other checks at their defaults count as secure.
        result.mBlackListedJavaPackages = new ArrayList<String>();
        result.mBlackListedInstalledApplications = new ArrayList<String>();
        assertTrue(result.isSecureDevice());

        result.mBlackListedInstalledApplications.add("su");
        // A single blacklisted installed application is enough to make the device insecure.
        assertFalse(result.isSecureDevice());

        result.mBlackListedInstalledApplications.clear();
        // With the application list empty again, an INSECURE SafetyNet status alone makes the
        // device insecure.
        result.mSafetyNetCheckStatus = SecureDeviceResult.SafetyNetCheckResult.INSECURE;
        assertFalse(result.isSecureDevice());
    }

    @Test
    public void logEntryRefusesMissingOrEmptyFields() {
        DRMLogCallback.DRMLogEntry entry = new DRMLogCallback.DRMLogEntry(DRMLogLevel.INFO, "Tag", "msg", 1000L);
        // The entry formats as time, two spaces, level, a slash, the tag, a colon and the message.
        assertEquals("1000  INFO/Tag: msg", entry.toString());

        // Each row breaks one field: a null level, an empty tag, an empty message and a null
        // message.
        for (Object[] bad : new Object[][] {{null, "Tag", "msg"}, {DRMLogLevel.INFO, "", "msg"},
                {DRMLogLevel.INFO, "Tag", ""}, {DRMLogLevel.INFO, "Tag", null}}) {
            try {
                new DRMLogCallback.DRMLogEntry((DRMLogLevel) bad[0], (String) bad[1], (String) bad[2], 1L);
                fail("accepted " + Arrays.toString(bad));
            } catch (IllegalArgumentException expected) {
                // refused
            }
        }
    }
}
