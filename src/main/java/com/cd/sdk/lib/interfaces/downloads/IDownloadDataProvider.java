/*
 * Persistence contract for download records: store, update, delete and query them by queue
 * position, pause state, group, database id, or sort and rank filters. Each of the ten synchronous
 * calls has an Async counterpart that returns nothing and reports through an
 * IDownloadOperationDelegate instead.
 */
package com.cd.sdk.lib.interfaces.downloads;

import com.cd.sdk.lib.models.download.DownloadDataProviderException;
import com.cd.sdk.lib.models.download.DownloadDataProviderResponse;
import com.cd.sdk.lib.models.download.DownloadedInfo;

import java.util.List;

public interface IDownloadDataProvider {

    /**
     * Result callback for the Async methods: a DownloadDataProviderResponse on completion or a
     * DownloadDataProviderException on failure.
     */
    public interface IDownloadOperationDelegate {

        void OnDownloadOperationComplete(DownloadDataProviderResponse response);

        void OnDownloadOperationError(DownloadDataProviderException e);
    }

    DownloadedInfo persistDownload(DownloadedInfo download);

    void updateDownload(DownloadedInfo download);

    void deleteDownload(DownloadedInfo download);

    /**
     * pauseReason is a boxed Long, so the type admits null as well as a concrete reason.
     */
    List<DownloadedInfo> getActiveDownloadsOrderedByQueuePosition(boolean pausedItemsOnly, Long pauseReason);

    List<DownloadedInfo> getInActiveDownloads(Long exclusionsPauseReasons);

    List<DownloadedInfo> getDownloadsByGroupId(String groupId);

    List<DownloadedInfo> getAllDownloads();

    List<DownloadedInfo> getAllDownloadsIncludeInActive();

    DownloadedInfo getDownloadByDbId(int id);

    /**
     * All four sort and filter arguments are boxed, so the type lets callers pass null for any of
     * them.
     */
    List<DownloadedInfo> getDownloads(Integer sortMode, String secondarySort, Integer minRankFilter, Integer maxRankFilter);

    void persistDownloadAsync(DownloadedInfo download, IDownloadOperationDelegate delegate);

    void updateDownloadAsync(DownloadedInfo download, IDownloadOperationDelegate delegate);

    void deleteDownloadAsync(DownloadedInfo download, IDownloadOperationDelegate delegate);

    void getActiveDownloadsOrderedByQueuePositionAsync(boolean pausedItemsOnly, Long pauseReason, IDownloadOperationDelegate delegate);

    void getInActiveDownloadsAsync(Long exclusionsPauseReasons, IDownloadOperationDelegate delegate);

    void getDownloadsByGroupIdAsync(String groupId, IDownloadOperationDelegate delegate);

    void getAllDownloadsAsync(IDownloadOperationDelegate delegate);

    /**
     * The name differs from its synchronous twin getAllDownloadsIncludeInActive.
     */
    void getAllDownloadsAndIncludeInActiveAsync(IDownloadOperationDelegate delegate);

    void getDownloadByDbIdAsync(int id, IDownloadOperationDelegate delegate);

    void getDownloadsAsync(Integer sortMode, String secondarySort, Integer minRankFilter, Integer maxRankFilter, IDownloadOperationDelegate delegate);


}
