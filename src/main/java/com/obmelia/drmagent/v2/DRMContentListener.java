package com.obmelia.drmagent.v2;

/**
 * Provides callbacks during playback of DRM content.
 */
public interface DRMContentListener {
    /**
     * Notifies the application when an error has been encountered.
     *
     * @param drmContent The content the error occurred for
     * @param drmError DRMError that occurred in the context of the media
     */
    public void error(final DRMContent drmContent, final DRMError drmError);
}
