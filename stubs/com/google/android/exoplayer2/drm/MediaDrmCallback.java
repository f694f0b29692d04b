// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.drm.MediaDrmCallback, which no
// reachable registry serves: the type only (its requests are made by a media DRM, which can't be had).
package com.google.android.exoplayer2.drm;

/** Makes a DRM scheme's provisioning and key requests. */
public interface MediaDrmCallback {
}
