// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.drm.FrameworkMediaDrm, which no
// reachable registry serves. The platform's DRM (a device module) can't be had on this host, so no
// scheme is supported: newInstance always throws UnsupportedDrmException.
package com.google.android.exoplayer2.drm;

import java.util.UUID;

/** The platform's media DRM. */
public final class FrameworkMediaDrm implements ExoMediaDrm<FrameworkMediaCrypto> {

    private FrameworkMediaDrm() {
    }

    public static FrameworkMediaDrm newInstance(UUID uuid) throws UnsupportedDrmException {
        throw new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME);
    }
}
