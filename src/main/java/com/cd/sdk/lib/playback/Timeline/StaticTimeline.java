/*
 * Abstract base for timelines that report themselves as not dynamic and have zero duration.
 */
package com.cd.sdk.lib.playback.Timeline;

import com.cd.sdk.lib.interfaces.playback.AscTimeline;

public abstract class StaticTimeline implements AscTimeline {

    @Override
    public long getDurationMs() {
        return 0;
    }

    @Override
    public boolean isDynamic() {
        return false;
    }
}
