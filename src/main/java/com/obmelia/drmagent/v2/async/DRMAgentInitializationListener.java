package com.obmelia.drmagent.v2.async;

import com.obmelia.drmagent.v2.DRMAgent;

/**
 * A {@link DRMAgentInitializationListener} is invoked when the {@link DRMAgent} is created by
 * {@link DRMAgentAsyncHelper#getInstance}.
 */
public interface DRMAgentInitializationListener {

    /**
     * This callback is invoked when the {@link DRMAgent} is created successfully.
     *
     * @param drmAgent the instance of {@link DRMAgent}.
     */
    void onDRMAgentInstanceCreated(DRMAgent drmAgent);

    /**
     * This callback is invoked when an error occurs.
     *
     * @param e the instance of {@link Exception}.
     */
    void onError(Exception e);
}
