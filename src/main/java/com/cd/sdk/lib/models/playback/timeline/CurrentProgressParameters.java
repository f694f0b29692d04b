/*
 * Pairs a playback position with a seekable range to test whether the position or the live edge
 * falls outside it.
 */
package com.cd.sdk.lib.models.playback.timeline;

public class CurrentProgressParameters {
    public long currentProgressMs;
    public AscSeekableRange seekableRange;

    /**
     * Compares against the limited start from getStartMs; seekableRange must be set first.
     */
    public boolean isCurrentPositionOutOfSeekWindow(){
       return this.currentProgressMs < seekableRange.getStartMs();
    }

    public boolean isLiveEdgeOutofSeekWindow(){
        return this.seekableRange.getLiveEdgeMs() > this.seekableRange.getEndMs();
    }

}
