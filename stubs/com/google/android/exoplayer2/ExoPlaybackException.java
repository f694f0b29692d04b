// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.ExoPlaybackException, which no
// reachable registry serves: its type and the source/renderer causes that com.sollaza reads.
package com.google.android.exoplayer2;

import java.io.IOException;

/** A failure of playback, from loading (source) or from a renderer. */
public final class ExoPlaybackException extends Exception {

    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;

    public final int type;

    private ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause);
    }

    public IOException getSourceException() {
        if (type != TYPE_SOURCE) {
            throw new IllegalStateException();
        }
        return (IOException) getCause();
    }

    /**
     * No factory here makes a renderer failure, though ExoPlayer has createForRenderer, so this
     * always throws.
     */
    public Exception getRendererException() {
        if (type != TYPE_RENDERER) {
            throw new IllegalStateException();
        }
        return (Exception) getCause();
    }
}
