// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.drm.FrameworkMediaCrypto, which no
// reachable registry serves: the type only.
package com.google.android.exoplayer2.drm;

/** The platform's media crypto. */
public final class FrameworkMediaCrypto implements ExoMediaCrypto {

    /**
     * The private constructor leaves no way to make an instance here; the library's takes the
     * platform MediaCrypto it wraps.
     */
    private FrameworkMediaCrypto() {
    }
}
