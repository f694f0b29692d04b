/*
 * Plain holder that pairs a DashDownload record with the list of download items built for it,
 * using public fields and no behavior.
 */
package com.sollaza.sdk.lib.an.exoplayer.download;

import com.cd.sdk.lib.models.download.DashDownload;
import com.cd.sdk.lib.models.download.DashOnDemandDownloadItem;

import java.util.List;

public class DashOnDemandDownload
{
    public DashDownload                     dashDownload;
    public List<DashOnDemandDownloadItem>   items;

    public DashOnDemandDownload() { }
}
