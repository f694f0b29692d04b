/*
 * Builds a new AscDashOnDemandDownloader for each DownloaderRequest, giving each one its own
 * DashDependencyProvider, so its cached factories and manifest loader are not shared between
 * downloads.
 */
package com.sollaza.sdk.lib.an.exoplayer.download;

import com.cd.sdk.lib.interfaces.drm.ICDDrmAgentInitDependencyContainer;

import sdk.contentdirect.common.base.DownloaderBase;
import sdk.contentdirect.common.interfaces.IDownloaderFactory;
import sdk.contentdirect.common.models.DownloaderRequest;

public class AscDashOnDemandDownloaderFactory implements IDownloaderFactory
{
    @Override
    public DownloaderBase make(DownloaderRequest request, ICDDrmAgentInitDependencyContainer container)
    {
        return new AscDashOnDemandDownloader(request, new DashDependencyProvider());
    }
}
