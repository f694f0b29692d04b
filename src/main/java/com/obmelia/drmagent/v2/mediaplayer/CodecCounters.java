package com.obmelia.drmagent.v2.mediaplayer;

/**
 * This class groups the various counters of the codec.
 */
public class CodecCounters {
    /**
     * Amount of times the codec initialized itself.
     */
    public int mCodecInitCount;
    /**
     * Amount of times the codec released itself.
     */
    public int mCodecReleaseCount;
    /**
     * Amount of buffers pushed into the input queue of the codec.
     */
    public int mInputBufferCount;
    /**
     * Amount of output buffers that were skipped.
     */
    public int mSkippedOutputBufferCount;
    /**
     * Amount of output buffers that were dropped.
     */
    public int mDroppedOutputBufferCount;
    /**
     * Highest amount of consecutive output buffers that were dropped.
     */
    public int mMaxConsecutiveDroppedOutputBufferCount;
    /**
     * Amount of output buffers that were rendered.
     */
    public int mRenderedOutputBufferCount;

}
