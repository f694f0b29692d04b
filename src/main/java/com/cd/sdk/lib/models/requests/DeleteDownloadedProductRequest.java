/*
 * Lists downloads to delete, with flags for silent deletion and starting the next download.
 */
package com.cd.sdk.lib.models.requests;

import com.cd.sdk.lib.models.download.DownloadedInfo;

import java.util.List;

public class DeleteDownloadedProductRequest extends DRMDownloadRequestBase {
    public List<DownloadedInfo> DownloadsList;
    public boolean IsSilent;
    public boolean StartNextDownload;
}
