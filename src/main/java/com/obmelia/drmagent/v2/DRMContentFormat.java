package com.obmelia.drmagent.v2;

/**
 * Defines the DRM formats supported
 */
public enum DRMContentFormat {
	
    /** Microsoft Smooth Streaming format */
    SMOOTH_STREAMING (0),
	
	/** Apple HTTP Live Streaming (HLS) */
	HTTP_LIVE_STREAMING (1),

	/** PIFF content formatted files */
	PIFF(6),

	/** MPEG Dynamic Adaptive Streaming (DASH) */
	MPEG_DASH (7),

	/** MP4 */
	MP4 (9);
    
    /**
     * This value is separate from ordinal() and the numbers are not contiguous (0, 1, 6, 7, 9), so
     * reordering constants does not change it.
     */
    private final int mInternalOrdinal;
    
    DRMContentFormat(final int internalOrdinal) {
    	mInternalOrdinal = internalOrdinal;
    }
    
    public int getInternalOrdinal() {
    	return mInternalOrdinal;
    }
}
