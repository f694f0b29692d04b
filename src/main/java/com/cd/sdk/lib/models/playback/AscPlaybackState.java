/*
 * Lists the playback states and events a player reports, from initialising and buffering through
 * playing, pausing and playhead updates to error, finish, stop and release.
 */
package com.cd.sdk.lib.models.playback;

public enum AscPlaybackState {
    BUFFERING_END, BUFFERING_START, ERROR, FINISHED, INITIALISING, PAUSED, PLAYING, RELEASED, STOPPED, PLAYHEAD_UPDATE
}
