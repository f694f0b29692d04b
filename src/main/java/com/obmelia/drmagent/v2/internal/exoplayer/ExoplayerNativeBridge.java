/*
 * Prepares what native code needs to decrypt and queue a sample into MediaCodec. A sample's
 * CryptoInfo is re-encoded as a 'uuid' box in a buffer taken from the shared BufferPool, subsample
 * byte counts can be totalled, and the native handle bound to a content's first DRM header can be
 * looked up, with 0 for unprotected content.
 */
package com.obmelia.drmagent.v2.internal.exoplayer;

import android.media.MediaCodec;

import com.obmelia.drmagent.v2.DRMContent;
import com.obmelia.drmagent.v2.internal.DRMContentImpl;
import com.obmelia.drmagent.v2.internal.DRMHeaderInfo;
import com.obmelia.drmagent.v2.internal.buffer.BufferPool;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ExoplayerNativeBridge
{
    public static native void queueInputBuffer(final MediaCodec codec, final ByteBuffer buffer,
                                               final long bufferAddress,
                                               final long bufferLimit, final byte[] key, final ByteBuffer iv, final int cryptoBlocks,
                                               final int cryptoEncryptBlocks, final int cryptoSkipBlocks, final int flags,
                                               final long ptsUs, final int dtsHi, final boolean lp, final boolean h264, final DRMContent content);

    /**
     * Sixteen bytes written as the box's extended type, directly after the box type.
     */
    private static final byte[] systemIdBytes = new byte[]{(byte) 0xa2, 0x39, 0x4f, 0x52, 0x5a, (byte) 0x9b, 0x4f, 0x14, (byte) 0xa2, 0x44, 0x6c, 0x42, 0x7c, 0x64, (byte) 0x8d, (byte) 0xf4};

    /**
     * Builds a 'uuid' sample encryption box carrying the sample's 8-byte IV and, when present,
     * its subsample clear/encrypted byte counts.
     */
    public static ByteBuffer buildCryptoInfoBuffer(final MediaCodec.CryptoInfo crypt)
    {
        // A subsample table is written only when there is at least one subsample and the first one
        // has clear bytes; a sample whose first subsample is fully encrypted gets no table.
        final boolean subSamples = crypt.numSubSamples > 0 && crypt.numBytesOfClearData[0] > 0;
        final BufferPool myPool = BufferPool.getInstance();
        // Each table entry takes 6 bytes, a 2-byte clear count and a 4-byte encrypted count, sized
        // from the array length rather than from numSubSamples.
        final int subSamplesSize = subSamples && crypt.numBytesOfClearData != null ? 6 * crypt.numBytesOfClearData.length : 0;
        // The fixed part written is 4 size + 4 type + 16 extended type + 4 flags + 4 sample count
        // + 8 IV = 40 bytes, plus 2 for the subsample count, so 50 leaves spare room; with three
        // subsamples, 68 bytes are allocated and 60 are written.
        final ByteBuffer myCrypt = (ByteBuffer) myPool.allocate(50 + subSamplesSize);
        // Placeholder for the box size, which is overwritten once the box contents are known.
        myCrypt.putInt(0);
        myCrypt.put(uuidBoxType);
        myCrypt.put(systemIdBytes);
        // The flags word is 0x2 when a subsample table follows and 0 otherwise.
        myCrypt.putInt(0 + (subSamples ? 0x2 : 0));
        // The box always describes a single sample.
        myCrypt.putInt(0x1);

        // Only the first 8 IV bytes are copied, so crypt.iv must hold at least 8.
        myCrypt.put(crypt.iv, 0, 8);

        if (subSamples)
        {
            // The counts are narrowed to short, so only their low 16 bits are kept.
            myCrypt.putShort((short) crypt.numSubSamples);
            for (int i = 0; i < crypt.numSubSamples; i++)
            {
                myCrypt.putShort((short) crypt.numBytesOfClearData[i]);
                myCrypt.putInt(crypt.numBytesOfEncryptedData[i]);
            }
        }
        // The write position equals the whole box length, for example 60 with three subsamples,
        // and it is written back into the size field at offset 0.
        final int myTotalSize = myCrypt.position();
        myCrypt.putInt(0, myTotalSize);
        ((Buffer) myCrypt).rewind();
        ((Buffer) myCrypt).limit(myTotalSize);
        // The buffer is returned positioned at 0 with its limit at the end of the box.
        return myCrypt;
    }

    /**
     * Adds the clear and encrypted byte counts over numSubSamples entries; the result is 0 when
     * there are no subsamples, and the sum is an int.
     */
    public static int totalSampleSize(final MediaCodec.CryptoInfo info)
    {
        int totalSampleSize = 0;
        for (int i = 0; i < info.numSubSamples; i++)
        {
            totalSampleSize += info.numBytesOfClearData[i];
            totalSampleSize += info.numBytesOfEncryptedData[i];
        }
        return totalSampleSize;
    }

    public static long nativeHandleOf(DRMContent drmContent)
    {
        final DRMContentImpl drmContentImpl = (DRMContentImpl)drmContent;
        // Unprotected content reports 0, the same value DRMHeaderInfo uses for an unbound handle.
        if (!drmContentImpl.isProtected())
        {
            return 0L;
        }
        // Only the first header's handle is used, and it is 0 if that header was never bound or
        // has since been unbound.
        DRMHeaderInfo info = drmContentImpl.getHeaders().get(0);
        return info.getNativeHandlePointer();
    }

    /**
     * The box type that buildCryptoInfoBuffer writes directly after the size field.
     */
    public static byte[] uuidBoxType = new byte[]{(byte) 0x75, (byte) 0x75, (byte) 0x69, (byte) 0x64};

}
