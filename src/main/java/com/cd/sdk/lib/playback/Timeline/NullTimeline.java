/*
 * A timeline that does nothing: it is not dynamic, has zero duration, ignores seeks and reports
 * progress fixed at zero with a 0 to 0 seekable range.
 */
package com.cd.sdk.lib.playback.Timeline;

import com.cd.sdk.lib.interfaces.playback.AscTimeline;
import com.cd.sdk.lib.models.playback.timeline.AscSeekableRange;
import com.cd.sdk.lib.models.playback.timeline.CurrentProgressParameters;

public class NullTimeline implements AscTimeline {

    public static final AscTimeline sInstance = new NullTimeline();

    /**
     * The same progress object is returned on every call, so a caller that edits its fields
     * changes what every later caller sees, including users of the shared sInstance.
     */
    private final CurrentProgressParameters progressParameters = new CurrentProgressParameters();

    public NullTimeline(){
        progressParameters.currentProgressMs = 0;
        progressParameters.seekableRange = new AscSeekableRange();
        progressParameters.seekableRange.setEndMs(0);
        progressParameters.seekableRange.setStartMs(0);
    }

    @Override
    public boolean isDynamic() {
        return false;
    }

    @Override
    public long getDurationMs() {
        return 0;
    }

    @Override
    public void seekTo(Long seekToLocationMs) {
        //NOP
    }

    @Override
    public CurrentProgressParameters getCurrentProgressParameters() {
        return progressParameters;
    }
}
