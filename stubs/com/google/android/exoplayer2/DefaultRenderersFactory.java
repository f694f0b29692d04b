// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.DefaultRenderersFactory, which no
// reachable registry serves: a video, an audio and a text renderer (the stand-in renderers).
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;

/** Builds the default renderers. */
public class DefaultRenderersFactory implements RenderersFactory {

    public static final int EXTENSION_RENDERER_MODE_OFF = 0;

    private final Context context;

    public DefaultRenderersFactory(Context context, int extensionRendererMode) {
        this.context = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public RendererCapabilities[] createRenderers(DrmSessionManager<?> drmSessionManager) {
        DrmSessionManager<FrameworkMediaCrypto> drm = (DrmSessionManager<FrameworkMediaCrypto>) drmSessionManager;
        // Only three renderers, with a video joining time of 0; ExoPlayer's factory also builds a
        // metadata renderer and passes its 5000 ms default joining time.
        return new RendererCapabilities[] {
                new MediaCodecVideoRenderer(context, MediaCodecSelector.DEFAULT, 0, drm, false, null, null, 50),
                new MediaCodecAudioRenderer(context, MediaCodecSelector.DEFAULT, drm, false, null, null,
                        AudioCapabilities.getCapabilities(context)),
                new TextRenderer(null, null)
        };
    }
}
