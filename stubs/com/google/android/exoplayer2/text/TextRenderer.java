// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.text.TextRenderer, which no reachable
// registry serves. It decodes no captions; it answers which formats it takes: text ones.
package com.google.android.exoplayer2.text;

import android.os.Looper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.List;

/** Renders captions. */
public class TextRenderer implements RendererCapabilities {

    /** Receives the cues to show. */
    public interface Output {

        void onCues(List<Cue> cues);
    }

    public TextRenderer(Output output, Looper outputLooper) {
    }

    @Override
    public int getTrackType() {
        return C.TRACK_TYPE_TEXT;
    }

    @Override
    public int supportsFormat(Format format) {
        return MimeTypes.isText(format.sampleMimeType) ? FORMAT_HANDLED : FORMAT_UNSUPPORTED_TYPE;
    }
}
