/*
 * Drives AscExoPlayer under Robolectric against a DashTitle served on localhost, using a listener
 * that records every callback it gets. play sizes the surface, starts DASH playback with no
 * licence request and an optional bitrate cap, then idles the main looper so queued player work
 * and callbacks finish before any assertion. The tests cover offline playback after a download,
 * streaming with pause, seek and stop, a server that is down, and protected content without device
 * DRM. JUnit makes a new instance per test, so the title, listener, surface and temporary storage
 * are never shared.
 */
package com.sollaza.sdk.lib.an.exoplayer;

import android.content.Context;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.sollaza.sdk.lib.an.exoplayer.download.DashDownloads;
import com.sollaza.sdk.lib.an.exoplayer.drm.OfflineLicenseAcquirer;
import com.cd.sdk.lib.interfaces.playback.AscTimeline;
import com.cd.sdk.lib.interfaces.playback.IMediaPlayer;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.playback.timeline.AscSeekableRange;
import com.cd.sdk.lib.models.playback.timeline.LiveTimelineBounds;
import com.cd.sdk.lib.models.requests.AcquireLicenseRequest;
import com.cd.sdk.lib.playback.MediaPlaybackInfo;
import com.cd.sdk.lib.playback.delegates.PlaybackEventListener;
import com.cd.sdk.lib.playback.delegates.TrackFormatInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AscExoPlayerTest {

    /**
     * Gives each test its own storage folder, removed afterwards, for the offline download.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    private final DashTitle title = new DashTitle();
    private final Context context = RuntimeEnvironment.getApplication();
    private final Events events = new Events();
    /**
     * The player resizes this view's layout params to fit the video; tests read them back.
     */
    private final SurfaceView surface = new SurfaceView(context);

    @After
    public void stopServer() {
        // DashTitle.stop does nothing if a test already stopped the server.
        title.stop();
    }

    private AscExoPlayer play(String manifestUrl, Integer maxBitrate) {
        // Gives the surface layout params before play, since the player changes them and the tests
        // read them.
        surface.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
        // 1080 and 1920 are the dimensions the video is fitted into.
        AscExoPlayer player = new AscExoPlayer(new AscExoPlayerInitArgs(context, events, 1080, 1920, surface, null, "BellevikTest"));
        // No licence request, DASH format, caption preference in-stream over sideloaded, and
        // maxBitrate as the last argument (null means no cap).
        player.play(null, manifestUrl, Enums.MediaFormatType.Dash, false, null, TimeUnit.MILLISECONDS,
                Enums.CaptionTypePreference.InStreamOverSideloaded, null, maxBitrate);
        // Runs everything posted to the main looper, so the state and callbacks below are settled.
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    @Test
    public void playsADownloadedTitleOfflineFromTheLocalFiles() throws Exception {
        String manifestUrl = title.start();
        // The 600000 cap admits only the 500000 representation. Stopping the server afterwards
        // means anything that plays must come from the download.
        DashDownloads.download(context, manifestUrl, storage.getRoot().getPath(), 600000);
        title.stop();

        AscExoPlayer player = play(manifestUrl, null);

        // the manifest and the downloaded 500 kbit/s video come from storage, the server being down
        assertEquals(Collections.emptyList(), events.errors);
        assertTrue(events.names.contains("bufferingEnd"));
        // Exactly one video track selection, the 500 kbit/s one.
        assertEquals(Arrays.asList(500000), events.videoBitrates);
        assertEquals(IMediaPlayer.PlayerState.PLAYING.getValue(), player.getPlayerState());
        // 90500 ms is the MPD's PT1M30.5S: 60 s + 30.5 s.
        assertEquals(90500, player.getContentDurationMs());
        // 640x360 fitted to the 1080-wide screen
        assertEquals(1080, surface.getLayoutParams().width);
        // 1080 × 360 / 640 = 607.5, stored as 607.
        assertEquals(607, surface.getLayoutParams().height);
    }

    @Test
    public void streamsAndReportsItsStateToTheListener() throws Exception {
        String manifestUrl = title.start();

        // The 600000 cap rules out the 1000000 representation, so video_1m.mp4 is never fetched.
        AscExoPlayer player = play(manifestUrl, 600000);

        assertEquals(Collections.emptyList(), events.errors);
        // Only the first five callbacks are checked, in the order they arrived.
        assertEquals(Arrays.asList("playerReady", "bufferingBegin", "info", "bufferingEnd", "started"),
                events.names.subList(0, 5));
        // The audio language comes from the audio adaptation set; caption languages come from the
        // text set.
        assertEquals(Arrays.asList("en"), events.info.getContentInfo().getAllAudioLanguages());
        assertEquals(Arrays.asList("fr"), events.info.getContentInfo().getAllCCLanguages());
        assertEquals(Arrays.asList(500000), events.videoBitrates);
        assertTrue(title.requests.contains("/title/media/video_500k.mp4"));
        assertTrue(title.requests.contains("/title/media/audio_en.mp4"));
        assertFalse(title.requests.contains("/title/media/video_1m.mp4"));
        assertEquals(IMediaPlayer.PlayerState.PLAYING.getValue(), player.getPlayerState());

        player.pause();
        assertEquals(IMediaPlayer.PlayerState.PAUSED.getValue(), player.getPlayerState());
        player.seekTo(30000L);
        // The position is read straight after the seek, without idling the looper.
        assertEquals(30000, player.getPlaybackPositionMs());

        player.stop();
        // After stop, the state returns to NONE; the listener order is checked next.
        assertEquals(IMediaPlayer.PlayerState.NONE.getValue(), player.getPlayerState());
        // told of the stop before the player and its assets are released
        assertEquals(Arrays.asList("beforeStopped", "stopped", "released"),
                events.names.subList(events.names.size() - 3, events.names.size()));
    }

    @Test
    public void streamingWithTheServerDownReportsNoNetwork() throws Exception {
        String manifestUrl = title.start();
        // The port is closed before play, so the manifest request fails and one IO_NO_NETWORK
        // error is reported.
        title.stop();

        play(manifestUrl, null);

        assertEquals(Arrays.<Object>asList(PlaybackEventListener.PlaybackErrorType.IO_NO_NETWORK), events.errorTypes);
    }

    @Test
    public void protectedContentGetsNoLicenceAndDoesNotPlayWithoutDeviceDrm() throws Exception {
        String manifestUrl = title.start();
        AcquireLicenseRequest request = new AcquireLicenseRequest(manifestUrl, "token", Enums.MediaFormatType.Dash);
        request.ServicesDomain = "http://127.0.0.1:9";

        try {
            // The fail message marks the case: no media DRM is available here, so acquisition must
            // throw.
            new OfflineLicenseAcquirer(context).acquireLicenseSync(request);
            fail("a licence without a media DRM");
        } catch (DRMDownloadException e) {
            assertEquals(Enums.CDDRMDownloadExceptionType.LicenseAcquisitionException, e.exceptionType);
        }

        AscExoPlayer player = new AscExoPlayer(new AscExoPlayerInitArgs(context, events, 1080, 1920, surface, null, "BellevikTest"));
        // Same call as play, but passing the licence request and no bitrate cap.
        player.play(request, manifestUrl, Enums.MediaFormatType.Dash, false, null, TimeUnit.MILLISECONDS,
                Enums.CaptionTypePreference.InStreamOverSideloaded, null, null);
        shadowOf(Looper.getMainLooper()).idle();

        // A single DRM_GENERAL error and no playerReady. The empty request list shows that even
        // the manifest was never fetched from the title server.
        assertEquals(Arrays.<Object>asList(PlaybackEventListener.PlaybackErrorType.DRM_GENERAL), events.errorTypes);
        assertFalse(events.names.contains("playerReady"));
        assertEquals(Collections.emptyList(), title.requests);
    }

    /** The host's listener: records what it is told. */
    private static final class Events extends PlaybackEventListener {
        /**
         * Callback names in arrival order. errors keeps the type and data as text, so failure
         * messages show the detail, while errorTypes keeps the bare types for comparison.
         */
        final List<String> names = new ArrayList<>();
        final List<Object> errors = new ArrayList<>();
        final List<Object> errorTypes = new ArrayList<>();
        /**
         * One entry per video track change, holding the new track's bitrate.
         */
        final List<Integer> videoBitrates = new ArrayList<>();
        /**
         * The last content information delivered.
         */
        MediaPlaybackInfo info;

        @Override public void onPlaybackContentInformationAvailable(MediaPlaybackInfo info) { this.info = info; names.add("info"); }
        @Override public void onPlaybackStarted() { names.add("started"); }
        @Override public void onBeforePlaybackStopped() { names.add("beforeStopped"); }
        @Override public void onPlaybackStopped() { names.add("stopped"); }
        @Override public void onBufferingEnd() { names.add("bufferingEnd"); }
        @Override public void onBufferingBegin() { names.add("bufferingBegin"); }
        @Override public void onInitializingPlayback() { }
        @Override public void onError(PlaybackErrorType type, Object data) { errors.add(type + " " + data); errorTypes.add(type); }
        @Override public void onPlaybackProgress(long positionMs, AscSeekableRange range) { }
        @Override public void onVideoSizeChanged(int width, int height, float ratio) { }
        @Override public void onEndOfContent() { }
        @Override public void onTimelineUpdated(AscTimeline timeline) { }
        @Override public void onVideoTrackChanged(TrackFormatInfo info) { videoBitrates.add(info.getBitrate()); }
        @Override public void onSeekComplete() { }
        @Override public void onPlayerReady(Object player) { names.add("playerReady"); }
        @Override public void onPlayerReleased() { names.add("released"); }
        @Override public LiveTimelineBounds getProgramBounds(Date time) { return null; }
        @Override public boolean onProgramBoundEndReached() { return false; }
    }
}
