package com.obmelia.drmagent.v2;

/**
 * Defines the log levels of the DRM Agent. The order is significant: each level includes the ones
 * before it, so NONE logs nothing and DETAIL logs everything.
 */
public enum DRMLogLevel {

    /** No logging */
    NONE,

    /** Errors only */
    ERROR,

    /** Errors and warnings */
    WARNING,

    /** Errors, warnings and information */
    INFO,

    /** Everything, including detailed traces */
    DETAIL
}
