// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.drm.ExoMediaCrypto, which no
// reachable registry serves.
package com.google.android.exoplayer2.drm;

/** A media crypto object of a DRM scheme. */
public interface ExoMediaCrypto {
}
