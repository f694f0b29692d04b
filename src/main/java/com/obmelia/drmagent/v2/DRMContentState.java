package com.obmelia.drmagent.v2;

/**
 * Defines the life cycle states of a {@link DRMContent}.
 */
public enum DRMContentState {

    /** The content is initialized but not opened yet */
    INITIALIZED,

    /** The content is open for playback */
    OPEN,

    /** The content is open for playback while it is being downloaded (Download &amp; Play) */
    OPEN_AND_DOWNLOADING,

    /** The content is being downloaded and not played */
    DOWNLOADING,

    /** The content is being closed */
    CLOSING,

    /** The content is closed */
    CLOSED,

    /** The content is being released */
    RELEASING,

    /** The content is released and can no longer be used */
    RELEASED
}
