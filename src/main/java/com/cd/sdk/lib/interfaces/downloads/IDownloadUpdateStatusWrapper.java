package com.cd.sdk.lib.interfaces.downloads;

import com.cd.sdk.lib.models.download.UpdateDownloadStatusItem;
import com.cd.sdk.lib.models.download.UpdateDownloadStatusResult;

import java.util.List;

/**
 * <p>
 * Sends a batch of updated download status data
 * </p>
 */
public interface IDownloadUpdateStatusWrapper {
    /**
     * Sends all items in one batch and returns one result list for the batch.
     */
    List<UpdateDownloadStatusResult> updateStatus(List<UpdateDownloadStatusItem> buildDownloadSessionStatusItems);
}
