/*
 * Request that passes a context and a doNotNotify flag to BaseDownloaderRequest, and declares a
 * nested pause-reason enum with one constant.
 */
package com.cd.sdk.lib.models.download;

public class DownloaderPauseRequest extends BaseDownloaderRequest
{
    public static enum DownloaderPauseReason
    {
        Rearrange(0);

        DownloaderPauseReason(int value)
        {
        }
    }

    public DownloaderPauseRequest(Object context, boolean doNotNotify)
    {
        super(context, doNotNotify);
    }
}
