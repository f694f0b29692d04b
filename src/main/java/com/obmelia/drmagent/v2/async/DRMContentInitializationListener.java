package com.obmelia.drmagent.v2.async;

import com.obmelia.drmagent.v2.DRMContent;

/**
 * A {@link DRMContentInitializationListener} is invoked when the {@link DRMContent} is created by
 * {@link DRMAgentAsyncHelper#getDRMContent}.
 */
public interface DRMContentInitializationListener {

    /**
     * This callback is invoked when the {@link DRMContent} is created successfully.
     *
     * @param drmContent the instance of {@link DRMContent}.
     */
    void onDRMContentInstanceCreated(DRMContent drmContent);

    /**
     * This callback is invoked when an error occurs.
     *
     * @param e the instance of {@link Exception}.
     */
    void onError(Exception e);
}
