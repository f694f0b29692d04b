/*
 * Response that passes a download's details and context to BaseDownloadResponse. It also keeps a
 * DRMDownloadException, which can be read or replaced after construction through its getter and
 * setter.
 */
package com.cd.sdk.lib.models.download;

import com.cd.sdk.lib.models.exceptions.DRMDownloadException;

public class DownloaderErroredResponse extends BaseDownloadResponse
{

    private DRMDownloadException error;
    public DownloaderErroredResponse(DownloadedInfo detail, Object context, DRMDownloadException error)
    {
        super(detail, context);
        this.error = error;
    }

    public DRMDownloadException getError() {
        return error;
    }

    public void setError(DRMDownloadException error) {
        this.error = error;
    }
}
