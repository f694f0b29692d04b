// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.drm.UnsupportedDrmException, which
// no reachable registry serves.
package com.google.android.exoplayer2.drm;

/** Thrown when the device has no support for a DRM scheme. */
public final class UnsupportedDrmException extends Exception {

    /**
     * The library also defines REASON_INSTANTIATION_ERROR, which is not declared here.
     */
    public static final int REASON_UNSUPPORTED_SCHEME = 1;

    public final int reason;

    public UnsupportedDrmException(int reason) {
        this.reason = reason;
    }
}
