/*
 * Playback timeline that gives the duration, seeks, reports current progress and tells whether the
 * window is dynamic.
 */
package com.cd.sdk.lib.interfaces.playback;

import com.cd.sdk.lib.models.playback.timeline.CurrentProgressParameters;

public interface AscTimeline {
    long getDurationMs();

    void seekTo(Long windowPositionMs);

    CurrentProgressParameters getCurrentProgressParameters();

    boolean isDynamic();
}
