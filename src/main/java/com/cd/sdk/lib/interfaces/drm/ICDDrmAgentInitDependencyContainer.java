/*
 * Bundles the PlayReady resource provider, the DRM store and an Android Context for DRM agent
 * initialisation.
 */
package com.cd.sdk.lib.interfaces.drm;

import android.content.Context;

public interface ICDDrmAgentInitDependencyContainer {
    IPlayreadyResourceProvider getPlayReadyResourceProvider();

    IDrmStore getDrmStore();

    Context getContext();
}
