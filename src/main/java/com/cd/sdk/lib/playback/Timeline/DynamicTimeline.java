/*
 * Abstract base for timelines that report themselves as dynamic with zero duration, plus a nested
 * interface supplying program bounds for a date and a program-end callback.
 */
package com.cd.sdk.lib.playback.Timeline;

import com.cd.sdk.lib.interfaces.playback.AscTimeline;
import com.cd.sdk.lib.models.playback.timeline.LiveTimelineBounds;

import java.util.Date;

public abstract class DynamicTimeline implements AscTimeline {

    @Override
    public long getDurationMs() {
        return 0;
    }

    @Override
    public boolean isDynamic() {
        return true;
    }

    public interface IProgramInfoProvider {

        LiveTimelineBounds getProgramBounds(Date date);
        boolean onProgramBoundEndReached();
    }

}
