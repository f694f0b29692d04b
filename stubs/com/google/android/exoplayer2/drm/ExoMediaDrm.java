// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.drm.ExoMediaDrm, which no reachable
// registry serves: the type only.
package com.google.android.exoplayer2.drm;

/** A DRM scheme's media DRM. */
public interface ExoMediaDrm<T extends ExoMediaCrypto> {
}
