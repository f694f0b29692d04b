/*
 * Reports progress and seekable range for on-demand playback straight from the player's position
 * and duration, with no wall-clock mapping, so timeline updates are ignored.
 */
package com.sollaza.sdk.lib.an.exoplayer.timeline;

import com.cd.sdk.lib.models.playback.timeline.AscSeekableRange;
import com.cd.sdk.lib.models.playback.timeline.CurrentProgressParameters;
import com.cd.sdk.lib.playback.Timeline.StaticTimeline;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;

public class AscStaticTimeline extends StaticTimeline implements IAscTimeline {
    /**
     * One object returned by every call and updated in place.
     */
    private final CurrentProgressParameters progressParameters;
    private final ExoPlayer player;

    public AscStaticTimeline(ExoPlayer player) {
        this.player = player;
        progressParameters = new CurrentProgressParameters();
        progressParameters.seekableRange = new AscSeekableRange();
    }

    @Override
    public CurrentProgressParameters getCurrentProgressParameters() {
        progressParameters.currentProgressMs = player.getCurrentPosition();
        // Fills the range once; an end of 0 or less means the duration has not been recorded yet.
        if (progressParameters.seekableRange.getEndMs() <= 0){
            progressParameters.seekableRange.setStartMs(0);
            // ExoPlayer reports an unknown duration as a negative value, so the range stays
            // unfilled and is retried on later calls.
            progressParameters.seekableRange.setEndMs(player.getDuration());
        }
        return progressParameters;
    }

    @Override
    public long getDurationMs() {
        return player.getDuration();
    }

    @Override
    public void seekTo(Long milis) {
        // Position in ms within the current window, passed through unclamped.
        player.seekTo(milis);
    }

    @Override
    public void update(Timeline timeline) {

    }

}
