// Stand-in for the Brightcove player's com.brightcove.player.video360.RotationMonitor, which can't
// be had: only its Listener, which the Xamarin peer implements.
package com.brightcove.player.video360;

/** Watches the device's rotation for 360-degree video. */
public class RotationMonitor {

    /** Receives rotation changes. */
    public interface Listener {

        void onChanged(int rotation, float x, float y, float z, float yaw, float pitch, float roll);

        void onDetected(int rotation, float x, float y, float z);
    }
}
