// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.drm.DrmSessionManager, which no
// reachable registry serves.
package com.google.android.exoplayer2.drm;

import android.os.Looper;

/** Manages DRM sessions for a player. */
public interface DrmSessionManager<T extends ExoMediaCrypto> {

    DrmSession<T> acquireSession(Looper playbackLooper, DrmInitData drmInitData);

    void releaseSession(DrmSession<T> drmSession);
}
