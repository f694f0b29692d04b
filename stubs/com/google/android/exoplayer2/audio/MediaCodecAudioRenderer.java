// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.audio.MediaCodecAudioRenderer, which
// no reachable registry serves. It decodes and plays nothing; it answers which formats it takes:
// audio ones, and protected ones only with a DRM session manager.
package com.google.android.exoplayer2.audio;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.util.MimeTypes;

/** Renders audio. */
public class MediaCodecAudioRenderer implements RendererCapabilities {

    private final DrmSessionManager<FrameworkMediaCrypto> drmSessionManager;

    public MediaCodecAudioRenderer(Context context, MediaCodecSelector mediaCodecSelector,
                                   DrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
                                   boolean playClearSamplesWithoutKeys, Handler eventHandler,
                                   AudioRendererEventListener eventListener, AudioCapabilities audioCapabilities) {
        this.drmSessionManager = drmSessionManager;
    }

    @Override
    public int getTrackType() {
        return C.TRACK_TYPE_AUDIO;
    }

    @Override
    public int supportsFormat(Format format) {
        if (!MimeTypes.isAudio(format.sampleMimeType)) {
            return FORMAT_UNSUPPORTED_TYPE;
        }
        if (format.drmInitData != null && drmSessionManager == null) {
            return FORMAT_UNSUPPORTED_DRM;
        }
        // Every audio MIME type is handled here without asking for a decoder, and no adaptive or
        // tunneling flags are added; the library returns FORMAT_UNSUPPORTED_SUBTYPE when no
        // decoder exists.
        return FORMAT_HANDLED;
    }
}
