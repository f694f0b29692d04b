/*
 * Chooses and keeps the timeline that progress and seeking go through, switching its kind when
 * content changes between live and on-demand. updateTimeline must be called with each new player
 * timeline. Until the first call, getTimeline and seekTo act on the shared null timeline instance.
 */
package com.sollaza.sdk.lib.an.exoplayer;

import com.sollaza.sdk.lib.an.exoplayer.timeline.AscDynamicTimeline;
import com.sollaza.sdk.lib.an.exoplayer.timeline.AscStaticTimeline;
import com.sollaza.sdk.lib.an.exoplayer.timeline.IAscTimeline;
import com.cd.sdk.lib.interfaces.playback.AscTimeline;
import com.cd.sdk.lib.playback.Timeline.DynamicTimeline;
import com.cd.sdk.lib.playback.Timeline.NullTimeline;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;

/**
 * Keeps the timeline that the player reports progress and seeks on: the null timeline until the
 * player's first timeline arrives, then a static timeline for on-demand content or a dynamic
 * (program-bounded) one for live content.
 */
public class AscTimelineCalculator {

    private AscTimeline timeline = NullTimeline.sInstance;

    public AscTimeline getTimeline() {
        return timeline;
    }

    /**
     * Hands the player's new timeline on; the kept timeline is replaced only when the content
     * turns from on-demand to live or back, so a live timeline keeps its program bounds.
     */
    public void updateTimeline(ExoPlayer player, Timeline exoTimeline, boolean isLive,
                               DynamicTimeline.IProgramInfoProvider programInfoProvider) {
        // For example, live, then on-demand, then on-demand again gives a new dynamic timeline,
        // then a new static one, then the same static one updated.
        if (isLive && !(timeline instanceof AscDynamicTimeline)) {
            timeline = new AscDynamicTimeline(player, programInfoProvider);
        } else if (!isLive && !(timeline instanceof AscStaticTimeline)) {
            timeline = new AscStaticTimeline(player);
        }
        ((IAscTimeline) timeline).update(exoTimeline);
    }

    public void seekTo(Long positionMs) {
        timeline.seekTo(positionMs);
    }
}
