/*
 * Reports playback progress on a fixed 150-second timer. start schedules a task that reads the
 * player's current position and passes it to the progress updater, and stop cancels that task and
 * shuts its executor down. The newInstance factory picks the
 * AdMetricsEnabledPlaybackSessionValidator subclass when ad metrics are enabled and this class
 * otherwise, passing the same player and updater. start and stop lock on the class object, so
 * calls on every instance are serialized against one another, and each does nothing when the timer
 * is already in the state it asks for.
 */
package com.cd.sdk.lib.playback;

import com.cd.sdk.lib.interfaces.playback.IMediaPlayer;
import com.cd.sdk.lib.interfaces.playback.IMediaProgressUpdater;
import com.cd.sdk.lib.playback.interfaces.IPlaybackSessionValidator;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.SdkLog;

public class PlaybackSessionValidator implements IPlaybackSessionValidator {

    private static final String LOG_TAG = CDLog.makeLogTag(PlaybackSessionValidator.class);
    /**
     * Used as both the initial delay and the period, so the first report comes 150 seconds after
     * start, then at 300, 450 and so on.
     */
    private final int validationIntervalSeconds = 150;
    protected IMediaPlayer mMediaPlayer;
    protected IMediaProgressUpdater mMediaProgressUpdater;

    private ScheduledFuture<?> scheduledFuture;
    private ScheduledExecutorService scheduledExecutor;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // With a null player the task reports 0 seconds. If this call throws, the scheduled
            // executor suppresses all later runs of the task.
            mMediaProgressUpdater.updateContentProgress(
                    mMediaPlayer != null ? mMediaPlayer.getPlaybackPositionSeconds() : 0L);
        }
    };

    public static PlaybackSessionValidator newInstance(IMediaPlayer mediaPlayer, IMediaProgressUpdater progressUpdater, boolean isAdMetricsEnabled) {
        PlaybackSessionValidator playbackSessionValidator;
        if (isAdMetricsEnabled) {
            playbackSessionValidator = new AdMetricsEnabledPlaybackSessionValidator(mediaPlayer, progressUpdater);
        } else {
            playbackSessionValidator = new PlaybackSessionValidator(mediaPlayer, progressUpdater);
        }
        return playbackSessionValidator;
    }

    public PlaybackSessionValidator(IMediaPlayer mediaPlayer, IMediaProgressUpdater progressUpdater) {
        mMediaPlayer = mediaPlayer;
        mMediaProgressUpdater = progressUpdater;
    }

    @Override
    public void start() {
        synchronized (PlaybackSessionValidator.class) {
            if (scheduledFuture == null) {
                SdkLog.getLogger().log(Level.FINE, "Starting Playback Session Validator...");
                // Each start creates a new single-thread pool. The pool is kept with the scheduled
                // future, so stop cancels the task and shuts the pool down.
                scheduledExecutor = Executors.newScheduledThreadPool(1);
                scheduledFuture = scheduledExecutor
                        .scheduleAtFixedRate(
                                progressTask,
                                validationIntervalSeconds,
                                validationIntervalSeconds,
                                TimeUnit.SECONDS);
            }
        }
    }

    @Override
    public void stop() {
        synchronized (PlaybackSessionValidator.class) {
            if (scheduledFuture != null) {
                SdkLog.getLogger().log(Level.FINE, "Stopping Playback Session Validator...");
                // Passing true also interrupts a report that is already running.
                scheduledFuture.cancel(true);
                scheduledFuture = null;
                if (scheduledExecutor != null) {
                    scheduledExecutor.shutdown();
                    scheduledExecutor = null;
                }
            }
        }
    }
}
