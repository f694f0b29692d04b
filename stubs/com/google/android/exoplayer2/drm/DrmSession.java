// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.drm.DrmSession, which no reachable
// registry serves.
package com.google.android.exoplayer2.drm;

/** A DRM session. */
public interface DrmSession<T extends ExoMediaCrypto> {

    /**
     * The library also defines released, opening, opened and opened-with-keys states; only the
     * error state is declared here.
     */
    int STATE_ERROR = 1;

    int getState();

    /** The session's error while in STATE_ERROR, else null. */
    DrmSessionException getError();

    /** Thrown or held when a DRM session fails. */
    class DrmSessionException extends Exception {

        public DrmSessionException(Throwable cause) {
            super(cause);
        }

        public DrmSessionException(String message) {
            super(message);
        }
    }
}
