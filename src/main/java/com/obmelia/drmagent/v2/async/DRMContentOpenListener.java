package com.obmelia.drmagent.v2.async;

import com.obmelia.drmagent.v2.DRMContent;

import java.net.URI;

/**
 * A {@link DRMContentOpenListener} is invoked when the {@link DRMContent} is opened by
 * {@link DRMContentAsyncHelper#open}.
 */
public interface DRMContentOpenListener {

    /**
     * This callback is invoked when the {@link DRMContent} is opened successfully.
     *
     * @param drmContent the instance of {@link DRMContent}
     * @param uri        the {@link URI} to play.
     */
    void onDRMContentOpened(DRMContent drmContent, URI uri);

    /**
     * This callback is invoked when an error occurs.
     *
     * @param drmContent the instance of {@link DRMContent}
     * @param e          the instance of {@link Exception}.
     */
    void onError(DRMContent drmContent, Exception e);
}
