/*
 * Generic result callback for DRM requests. It is typed by the response subclass, so success
 * handlers get the concrete response without casting.
 */
package com.cd.sdk.lib.interfaces.drm;

import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.responses.DRMDownloadResponseBase;

public interface IDRMDownloadRequestDelegate <S extends DRMDownloadResponseBase> {
    void OnRequestSuccessful(S response);
    void OnRequestError(DRMDownloadException e);
}
