// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.drm.DrmInitData, which no reachable
// registry serves: a scheme and its init data (pssh).
package com.google.android.exoplayer2.drm;

import java.util.UUID;

/** The initialization data of a DRM scheme. */
public final class DrmInitData {

    public final UUID uuid;
    public final byte[] data;

    /**
     * Holds one scheme's UUID and data, whereas the library's DrmInitData holds a list of
     * SchemeData entries, each with its own UUID, MIME type and data.
     */
    public DrmInitData(UUID uuid, byte[] data) {
        this.uuid = uuid;
        this.data = data;
    }
}
