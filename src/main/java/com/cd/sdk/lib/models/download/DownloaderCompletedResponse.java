/*
 * Response that adds nothing of its own, passing a DownloadedInfo and context to
 * BaseDownloadResponse.
 */
package com.cd.sdk.lib.models.download;

public class DownloaderCompletedResponse extends BaseDownloadResponse
{
    public DownloaderCompletedResponse(DownloadedInfo detail, Object context)
    {
        super(detail, context);
    }
}
