// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.text.Cue, which no reachable
// registry serves.
package com.google.android.exoplayer2.text;

/** A caption to show. */
public class Cue {

    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
