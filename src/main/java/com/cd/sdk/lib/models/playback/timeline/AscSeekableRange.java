/*
 * Holds a seekable window in milliseconds (start, end and a live-edge timestamp) plus an optional
 * start limit. The limit can raise the reported start above the stored one but never lower it.
 */
package com.cd.sdk.lib.models.playback.timeline;

public class AscSeekableRange {

    protected long endMs;
    protected long startMs;

    //max live edge timestamp
    protected long liveEdgeMs;

    // Start Range Override
    private Long startMsLimit = null;

    public AscSeekableRange(){}


    public long getEndMs() {
        return endMs;
    }

    public long getLiveEdgeMs() {
        return liveEdgeMs;
    }

    public void setStartMs(long startMs) {
        this.startMs = startMs;
    }

    public void setEndMs(long endMs){
        this.endMs = endMs;
    }

    public void setLiveEdgeMs(long liveEdgeMs){ this.liveEdgeMs = liveEdgeMs; }

    /**
     * The limit wins only when set and greater than startMs: with startMs 1000, a limit of 5000
     * returns 5000, while a limit of 500 returns 1000.
     */
    public long getStartMs(){
        if(this.startMsLimit != null  && this.startMsLimit > this.startMs){
            return this.startMsLimit;
        }
        return startMs;
    }

    /**
     * Overwrites any existing limit, unlike initializeSeekRangeStartLimiter.
     */
    public void setStartMsLimiter(long startMsLimit){
        this.startMsLimit = startMsLimit;
    }

    /**
     * Sets the limit only the first time; later calls are ignored until setStartMsLimiter replaces
     * it.
     */
    public void initializeSeekRangeStartLimiter(long startMsLimit){
        if(this.startMsLimit == null){
            this.startMsLimit = startMsLimit;
        }
    }


}
