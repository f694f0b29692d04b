/*
 * Queue layer over download records that adds, resumes and reorders items and hands out the next
 * one to run. queue and resumeDownload declare a checked Exception, so callers must handle
 * failure.
 */
package com.cd.sdk.lib.interfaces.downloads;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.responses.DownloadRearrangeResponse;

import java.util.List;

public interface IDownloadQueueDataProvider {

    DownloadedInfo queue(DownloadedInfo download) throws Exception;

    List<DownloadedInfo> initialize();

    DownloadRearrangeResponse rearrange(List<DownloadedInfo> newQueueConfig, int lastKnownServerVersion);

    DownloadedInfo getNextDownload();

    int getActiveDownloadCount();

    DownloadedInfo resumeDownload(DownloadedInfo download) throws Exception ;

    int getNewQueueItemPosition();
}
