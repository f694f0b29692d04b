package com.cd.sdk.lib.interfaces.playback;

//Starts another screen, e.g. Play(ActivityName.class)
public interface IPlay {
    /**
     * Returns whether the screen was started.
     */
    boolean Play(Class<?> screen);
}
