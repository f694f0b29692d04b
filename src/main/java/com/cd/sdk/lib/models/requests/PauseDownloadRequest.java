/*
 * Identifies the download to pause by its stored database id.
 */
package com.cd.sdk.lib.models.requests;

public class PauseDownloadRequest extends DRMDownloadRequestBase {
    public int DownloadedInfoDbId;
}
