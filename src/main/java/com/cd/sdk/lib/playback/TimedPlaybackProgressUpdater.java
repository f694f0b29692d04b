/*
 * Sends the playback position to a PlaybackEventListener about once a second on a given Android
 * Handler. start stores the timeline, listener and handler, and posts progressRunnable only if the
 * loop is not already running. Each run reads progress from the IProgressProvider and reposts
 * itself after 1000 ms. release clears the references, and the next run stops when it finds the
 * listener or handler null.
 */
package com.cd.sdk.lib.playback;

import android.os.Handler;

import com.cd.sdk.lib.interfaces.playback.AscTimeline;
import com.cd.sdk.lib.models.playback.timeline.CurrentProgressParameters;
import com.cd.sdk.lib.playback.delegates.PlaybackEventListener;

public class TimedPlaybackProgressUpdater {
    private final IProgressProvider progressProvider;
    private boolean running;

    private PlaybackEventListener listener;
    private AscTimeline timeline;
    private Handler handler;

    public TimedPlaybackProgressUpdater(IProgressProvider progressProvider) {
        this.progressProvider = progressProvider;
    }

    public interface IProgressProvider {
        CurrentProgressParameters getCurrentProgressParameters();
    }

    /**
     * Calling start while running only swaps the timeline, listener and handler; no second
     * runnable is posted, so the loop never doubles.
     */
    public synchronized void start(AscTimeline timeline, PlaybackEventListener listener, Handler handler){
        this.timeline = timeline;
        this.listener = listener;
        this.handler = handler;

        if (running) return;
        running = true;

        handler.post(progressRunnable);
    }

    public synchronized void release() {
        running = false;
        timeline = null;
        listener = null;
        handler = null;
    }

    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {

            PlaybackEventListener listener = TimedPlaybackProgressUpdater.this.listener;

            // A null listener means release() has run. Calling release again keeps running false,
            // so a later start can post the loop anew.
            if (listener == null) {
                release();
                return;
            }

            AscTimeline timeline = TimedPlaybackProgressUpdater.this.timeline;
            // Without a timeline no progress is sent, but the loop keeps polling.
            if (timeline != null) {
                CurrentProgressParameters progressParameters = progressProvider.getCurrentProgressParameters();
                listener.onPlaybackProgress(progressParameters.currentProgressMs, progressParameters.seekableRange);
            }

            // Reads the handler field into a local copy; a release() between the
            // listener check and this line leaves it null, which stops the loop here.
            Handler handler = TimedPlaybackProgressUpdater.this.handler;
            if (handler == null) return;
            handler.postDelayed(this, 1000);
        }
    };
}
