/*
 * Builds a map from track type to renderer, returned typed as RendererCapabilities. It holds a
 * video and an audio MediaCodec renderer, each with its own Widevine DRM session manager, and a
 * text renderer whose cues are thrown away. A caller can query the map for what the device's
 * decoders support. The renderers are created here but not given to any player.
 */
package com.sollaza.sdk.lib.an.exoplayer;

import android.content.Context;

import com.sollaza.sdk.lib.an.exoplayer.interfaces.IRendererUtility;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;

import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;

public class RendererUtility implements IRendererUtility {
    private final Context context;

    public RendererUtility(Context context) {
        // Keeping the application context means this object does not hold on to an Activity or
        // another short-lived context.
        this.context = context.getApplicationContext();
    }

    @Override
    public HashMap<Integer, RendererCapabilities> getRendererCapabilities() {
        HashMap<Integer, RendererCapabilities> result = new HashMap<>();

        // Arguments after the selector: no allowed joining time, the DRM manager, false so clear
        // samples are not played before keys are ready, no event handler or listener, and
        // Integer.MAX_VALUE as the dropped-frame count that triggers a notification.
        result.put(C.TRACK_TYPE_VIDEO,
                new MediaCodecVideoRenderer(
                        context,
                        MediaCodecSelector.DEFAULT,
                        0,
                        createWidevineDrmManager(),
                        false, null, null,
                        Integer.MAX_VALUE));

        // Unlike the video renderer, true lets clear audio samples play before keys are ready. The
        // AudioCapabilities are read from the context at build time.
        result.put(C.TRACK_TYPE_AUDIO,
                new MediaCodecAudioRenderer(
                        context,
                        MediaCodecSelector.DEFAULT,
                        createWidevineDrmManager(),
                        true,
                        null, null,
                        AudioCapabilities.getCapabilities(context)));

        // The output ignores every cue list, and the null looper is passed as the renderer's
        // output looper.
        result.put(C.TRACK_TYPE_TEXT,
                new TextRenderer(new TextRenderer.Output() {
                    @Override
                    public void onCues(List<Cue> cues) {
                    }
                }, null));

        return result;
    }

    /**
     * Each call makes a separate manager, so video and audio never share one. If the device lacks
     * Widevine, the error is logged and null is returned, so that renderer is built without a DRM
     * session manager.
     */
    private DefaultDrmSessionManager<FrameworkMediaCrypto> createWidevineDrmManager() {
        try {
            return DefaultDrmSessionManager.newWidevineInstance(null, null, null, null);
        } catch (UnsupportedDrmException e) {
            SdkLog.getLogger().log(Level.SEVERE, "Error instantiating drm", e);
        }

        return null;
    }
}
