// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.util.Predicate, which no reachable
// registry serves.
package com.google.android.exoplayer2.util;

/** Tells whether an input passes. */
public interface Predicate<T> {

    boolean evaluate(T input);
}
