// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.ExoPlayerFactory, which no
// reachable registry serves.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/** Creates players. */
public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(RenderersFactory renderersFactory, DefaultTrackSelector trackSelector,
                                                    DefaultLoadControl loadControl,
                                                    DrmSessionManager<FrameworkMediaCrypto> drmSessionManager) {
        // The load control is dropped; ExoPlayer's factory passes it to the player.
        return new SimpleExoPlayer(renderersFactory.createRenderers(drmSessionManager), trackSelector);
    }
}
