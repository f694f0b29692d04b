/*
 * An ID3 frame whose payload is kept as raw bytes, holding the given array without copying it.
 */
package com.obmelia.drmagent.v2.id3;

/**
 * Stores a binary frame.
 */
public final class BinaryFrame extends Id3Frame
{

    public final byte[] data;

    public BinaryFrame(String id, byte[] data)
    {
        super(id);
        this.data = data;
    }

}
