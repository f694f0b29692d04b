// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.audio.AudioCapabilities, which no
// reachable registry serves: the default (plain PCM) output.
package com.google.android.exoplayer2.audio;

import android.content.Context;

/** The audio output's capabilities. */
public final class AudioCapabilities {

    private static final AudioCapabilities DEFAULT_AUDIO_CAPABILITIES = new AudioCapabilities();

    private AudioCapabilities() {
    }

    public static AudioCapabilities getCapabilities(Context context) {
        // The same default comes back for every context, whereas the library reads the HDMI audio
        // plug state to report which encodings the output takes.
        return DEFAULT_AUDIO_CAPABILITIES;
    }
}
