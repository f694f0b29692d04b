// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.video.MediaCodecVideoRenderer, which
// no reachable registry serves. It decodes and draws nothing; it answers which formats it takes:
// video ones, and protected ones only with a DRM session manager.
package com.google.android.exoplayer2.video;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.util.MimeTypes;

/** Renders video. */
public class MediaCodecVideoRenderer implements RendererCapabilities {

    private final DrmSessionManager<FrameworkMediaCrypto> drmSessionManager;

    public MediaCodecVideoRenderer(Context context, MediaCodecSelector mediaCodecSelector, long allowedJoiningTimeMs,
                                   DrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
                                   boolean playClearSamplesWithoutKeys, Handler eventHandler,
                                   VideoRendererEventListener eventListener, int maxDroppedFramesToNotify) {
        // All other arguments are ignored.
        this.drmSessionManager = drmSessionManager;
    }

    @Override
    public int getTrackType() {
        return C.TRACK_TYPE_VIDEO;
    }

    @Override
    public int supportsFormat(Format format) {
        if (!MimeTypes.isVideo(format.sampleMimeType)) {
            return FORMAT_UNSUPPORTED_TYPE;
        }
        if (format.drmInitData != null && drmSessionManager == null) {
            return FORMAT_UNSUPPORTED_DRM;
        }
        // Every video format counts as handled and seamlessly adaptive, with no decoder query.
        // ExoPlayer asks its codec selector and can answer unsupported subtype or exceeds
        // capabilities.
        return FORMAT_HANDLED | ADAPTIVE_SEAMLESS;
    }
}
