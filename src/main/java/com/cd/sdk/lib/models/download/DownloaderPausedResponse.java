/*
 * Response that only forwards a DownloadedInfo and context to BaseDownloadResponse.
 */
package com.cd.sdk.lib.models.download;

public class DownloaderPausedResponse extends BaseDownloadResponse
{
    public DownloaderPausedResponse(DownloadedInfo detail, Object context)
    {
        super(detail, context);
    }
}
