// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.audio.AudioCapabilities, which no
// reachable registry serves: plain PCM stereo output.
package com.google.android.exoplayer2.audio;

import android.content.Context;

/** The audio output's capabilities. */
public final class AudioCapabilities {

    public static final AudioCapabilities DEFAULT_AUDIO_CAPABILITIES = new AudioCapabilities(2);

    public final int maxChannelCount;

    private AudioCapabilities(int maxChannelCount) {
        this.maxChannelCount = maxChannelCount;
    }

    public static AudioCapabilities getCapabilities(Context context) {
        return DEFAULT_AUDIO_CAPABILITIES;
    }
}
