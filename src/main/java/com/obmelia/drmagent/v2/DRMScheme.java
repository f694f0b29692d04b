package com.obmelia.drmagent.v2;

/**
 * Defines the DRM schemes a content can be protected with.
 */
public enum DRMScheme {

    /** Microsoft PlayReady protected content */
    PLAYREADY,

    /** Unprotected content */
    CLEARTEXT
}
