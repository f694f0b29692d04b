// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.RenderersFactory, which no
// reachable registry serves.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.drm.DrmSessionManager;

/** Builds the renderers of a player. */
public interface RenderersFactory {

    /**
     * Takes only the DRM session manager and returns capabilities, unlike the library, which also
     * passes the event handler and the video, audio, text and metadata outputs and returns
     * Renderer objects.
     */
    RendererCapabilities[] createRenderers(DrmSessionManager<?> drmSessionManager);
}
