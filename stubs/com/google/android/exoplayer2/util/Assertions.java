// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.util.Assertions, which no reachable
// registry serves: the two checks com.sollaza calls.
package com.google.android.exoplayer2.util;

import android.text.TextUtils;

/** Argument checks. */
public final class Assertions {

    private Assertions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static String checkNotEmpty(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException();
        }
        return string;
    }
}
