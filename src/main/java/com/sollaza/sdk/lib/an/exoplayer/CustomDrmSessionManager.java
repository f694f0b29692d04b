/*
 * Wraps ExoPlayer's default DRM session manager so that the first session acquired is cached in a
 * field and returned on every later acquireSession call, whatever init data or looper those calls
 * pass. The inherited releaseSession is turned into a no-op, so a player releasing its session
 * does not end it. Only releaseAllSessions hands the cached session to the parent's release and
 * clears the cache, so the next acquire opens a new session. The two static factories build
 * instances over a FrameworkMediaDrm for a scheme UUID, one of them fixed to Widevine.
 */
package com.sollaza.sdk.lib.an.exoplayer;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;

import java.util.HashMap;
import java.util.UUID;

/**
 * Extends {@link DefaultDrmSessionManager} so that a single session is acquired once and kept
 * alive until {@link #releaseAllSessions()} is called.
 */
public class CustomDrmSessionManager<T extends ExoMediaCrypto> extends DefaultDrmSessionManager<T> {

    /**
     * The one piece of state the overrides share: null before the first acquire and again after
     * releaseAllSessions, otherwise the session every caller receives.
     */
    private DrmSession<T> session;

    public static CustomDrmSessionManager<FrameworkMediaCrypto> newWidevineInstance(
            MediaDrmCallback callback,
            HashMap<String, String> optionalKeyRequestParameters,
            Handler eventHandler,
            EventListener eventListener)
            throws UnsupportedDrmException {
        return newFrameworkInstance(
                C.WIDEVINE_UUID,
                callback,
                optionalKeyRequestParameters,
                eventHandler,
                eventListener);
    }

    /**
     * FrameworkMediaDrm.newInstance throws UnsupportedDrmException when the device lacks the
     * scheme, and that exception reaches the caller as is.
     */
    public static CustomDrmSessionManager<FrameworkMediaCrypto> newFrameworkInstance(
            UUID uuid,
            MediaDrmCallback callback,
            HashMap<String, String> optionalKeyRequestParameters,
            Handler eventHandler,
            EventListener eventListener)
            throws UnsupportedDrmException {
        return new CustomDrmSessionManager<>(
                uuid,
                FrameworkMediaDrm.newInstance(uuid),
                callback,
                optionalKeyRequestParameters,
                eventHandler,
                eventListener);
    }

    public CustomDrmSessionManager(UUID uuid, ExoMediaDrm<T> mediaDrm, MediaDrmCallback callback,
                            HashMap<String, String> optionalKeyRequestParameters, Handler eventHandler, EventListener eventListener) {
        super(uuid, mediaDrm, callback, optionalKeyRequestParameters,
                eventHandler, eventListener);
    }

    @Override
    public DrmSession<T> acquireSession(Looper playbackLooper, DrmInitData drmInitData) {
        if (session != null) {
            // reuse the session acquired first
            return session;
        }

        // Only this first call uses playbackLooper and drmInitData; later calls get this same
        // object back even if their init data differs.
        session = super.acquireSession(playbackLooper, drmInitData);
        return session;
    }

    public void releaseAllSessions() {
        if (session != null) {
            // Goes to the parent directly, because this class's own releaseSession does nothing.
            super.releaseSession(session);
            // Clearing the cache makes the next acquireSession open a fresh session instead of
            // returning the released one.
            session = null;
        }
    }

    @Override
    public void releaseSession(DrmSession<T> session) {
        // sessions are released only through releaseAllSessions
    }

}
