/*
 * Response that simply hands a DownloadedInfo and context to BaseDownloadResponse.
 */
package com.cd.sdk.lib.models.download;

public class DownloaderStartedResponse extends BaseDownloadResponse
{
    public DownloaderStartedResponse(DownloadedInfo detail, Object context)
    {
        super(detail, context);
    }
}
