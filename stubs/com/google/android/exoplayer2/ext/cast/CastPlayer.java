// Stand-in for ExoPlayer's cast extension com.google.android.exoplayer2.ext.cast.CastPlayer, which
// can't be had: only its SessionAvailabilityListener, which the Xamarin peer implements.
package com.google.android.exoplayer2.ext.cast;

/** A player that plays on a cast device. */
public class CastPlayer {

    /** Told when a cast session starts and ends. */
    public interface SessionAvailabilityListener {

        void onCastSessionAvailable();

        void onCastSessionUnavailable();
    }
}
