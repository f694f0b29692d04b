/*
 * Receives playback progress in seconds, a stop position and completion of viewing.
 */
package com.cd.sdk.lib.interfaces.playback;

public interface IMediaProgressUpdater {
    void updateContentProgress(long progressInSeconds);

    void contentStopped(Integer progressInSeconds);

    void contentViewingComplete();
}
