// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.drm.DefaultDrmSessionManager, which
// no reachable registry serves. A session needs a media DRM, which this host has not: the Widevine
// factory throws UnsupportedDrmException (see FrameworkMediaDrm), and a session acquired from a
// manager built otherwise is in its error state.
package com.google.android.exoplayer2.drm;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.C;

import java.util.HashMap;
import java.util.UUID;

/** Manages DRM sessions through a media DRM and a licence callback. */
public class DefaultDrmSessionManager<T extends ExoMediaCrypto> implements DrmSessionManager<T> {

    public static final int MODE_PLAYBACK = 0;

    /** Told of the manager's key events. */
    public interface EventListener {

        void onDrmKeysLoaded();

        void onDrmSessionManagerError(Exception e);

        void onDrmKeysRestored();

        void onDrmKeysRemoved();
    }

    private final UUID uuid;
    private int mode;
    private byte[] offlineLicenseKeySetId;

    public DefaultDrmSessionManager(UUID uuid, ExoMediaDrm<T> mediaDrm, MediaDrmCallback callback,
                                    HashMap<String, String> optionalKeyRequestParameters, Handler eventHandler,
                                    EventListener eventListener) {
        // Only the UUID is kept here. The media DRM, callback, parameters, handler and listener
        // are dropped, so the listener is never told of key loads or errors, which the library
        // reports to it through the handler.
        this.uuid = uuid;
    }

    public static DefaultDrmSessionManager<FrameworkMediaCrypto> newWidevineInstance(MediaDrmCallback callback,
            HashMap<String, String> optionalKeyRequestParameters, Handler eventHandler, EventListener eventListener)
            throws UnsupportedDrmException {
        return new DefaultDrmSessionManager<>(C.WIDEVINE_UUID, FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID), callback,
                optionalKeyRequestParameters, eventHandler, eventListener);
    }

    /** Sets the mode and, for playback of a downloaded licence, its key set id. */
    public void setMode(int mode, byte[] offlineLicenseKeySetId) {
        // The mode and key set id are stored but never read here; no session uses them.
        this.mode = mode;
        this.offlineLicenseKeySetId = offlineLicenseKeySetId;
    }

    @Override
    public DrmSession<T> acquireSession(Looper playbackLooper, DrmInitData drmInitData) {
        final DrmSession.DrmSessionException error = new DrmSession.DrmSessionException("no media DRM for " + uuid);
        return new DrmSession<T>() {
            @Override
            public int getState() {
                return STATE_ERROR;
            }

            @Override
            public DrmSessionException getError() {
                return error;
            }
        };
    }

    @Override
    public void releaseSession(DrmSession<T> drmSession) {
    }
}
