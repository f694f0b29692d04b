package com.cd.sdk.lib.models.playback.preview;

/**
 * One entry of a BIF image index: where an image's bytes start and end, and its timestamp.
 */
public class BifIndexEntry {
    private int length;
    public int timeStamp;
    private Integer index;
    private int endOffset;
    private int startOffset;

    /**
     * The constructor sets offsets directly and computes the length from them.
     */
    public BifIndexEntry(int index, int timeStamp, int startOffset, int endOffset) {
        this.index = index;
        this.timeStamp = timeStamp;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.updateLength();
    }

    public int getEndOffset() {
        return endOffset;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
        this.updateLength();
    }

    public int getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(int startIffset) {
        this.startOffset = startIffset;
        this.updateLength();
    }

    /**
     * The end offset is the image's last byte, so it is counted. Length is only recomputed when
     * end is not before start; otherwise the previous value stays, which is zero until both
     * offsets are set in order.
     */
    private void updateLength() {
        if (this.endOffset >= this.startOffset) {
            length = this.endOffset - this.startOffset + 1;
        }
    }

    public int getLength() {
        return length;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
