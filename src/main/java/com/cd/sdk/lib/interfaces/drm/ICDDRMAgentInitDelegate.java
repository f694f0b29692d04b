/*
 * Callback for DRM agent initialisation: success passes an untyped Object, failure passes an
 * exception.
 */
package com.cd.sdk.lib.interfaces.drm;

import com.cd.sdk.lib.models.exceptions.DRMDownloadException;

public interface ICDDRMAgentInitDelegate {
    void callOnceInited(Object retObject);
    void errorOnInitialization(DRMDownloadException e);
}
