/*
 * Holds one DRM header's key id, track id, IV size and raw bytes, plus a native handle tied to it.
 * bind stores the handle, isBound reports whether it is non-zero, and unbind sets it back to zero,
 * so zero always means no handle. If an instance is finalized while a handle is still set, a
 * warning is logged, so callers should unbind once the native side has released it.
 */
package com.obmelia.drmagent.v2.internal;

import com.obmelia.drmagent.v2.internal.logging.DRMAgentLogger;

public class DRMHeaderInfo
{
    private static String TAG = DRMHeaderInfo.class.getSimpleName();

    public String keyId;

    /**
     * Stays -1 unless the four-argument constructor or a caller sets a track id.
     */
    public int trackId = -1;

    /**
     * The no-argument and byte-array constructors keep this default of 8.
     */
    public int ivSize = 8;

    public byte[] headerData;

    private long nativeHandlePointer = 0;

    public DRMHeaderInfo()
    {

    }

    public DRMHeaderInfo(String keyId, int trackId, int ivSize, byte[] headerData)
    {
        this.headerData = headerData;
        this.keyId = keyId;
        this.trackId = trackId;
        this.ivSize = ivSize;
    }

    public DRMHeaderInfo(byte[] data)
    {
        this.headerData = data;
    }

    public long getNativeHandlePointer()
    {
        return nativeHandlePointer;
    }

    public void unbind()
    {
        DRMAgentLogger.v(TAG, "Unbinding native handle: 0x%x", nativeHandlePointer);

        // Only the Java-side value is cleared; nothing in this method releases native memory.
        nativeHandlePointer = 0;
    }

    public boolean isBound()
    {
        boolean isBound = nativeHandlePointer != 0;

        DRMAgentLogger.v(TAG, "Is bound: %s", isBound ? "yes" : "no");

        return isBound;
    }

    public void bind(long nativeHandlePointer)
    {
        DRMAgentLogger.v(TAG, "Binding native handle: 0x%x", nativeHandlePointer);

        // Rebinding replaces the previous handle and only logs a warning.
        if (this.nativeHandlePointer != 0)
        {
            DRMAgentLogger.w(TAG, "Overwritting existing handle 0x%x with 0x%x, was this intentional?", this.nativeHandlePointer, nativeHandlePointer);
        }

        this.nativeHandlePointer = nativeHandlePointer;
    }

    @Override
    protected void finalize() throws Throwable
    {
        if (nativeHandlePointer != 0)
        {
            DRMAgentLogger.w(TAG, "Being finalized without native pointer having been released: 0x%x", nativeHandlePointer);
        }

        super.finalize();
    }
}
