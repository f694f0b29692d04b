/*
 * Request that passes a context and a doNotNotify flag straight to BaseDownloaderRequest.
 */
package com.cd.sdk.lib.models.download;

public class DownloaderDeleteRequest extends BaseDownloaderRequest
{
    public DownloaderDeleteRequest(Object context, boolean doNotNotify)
    {
        super(context, doNotNotify);
    }
}
