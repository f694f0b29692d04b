/*
 * Callbacks a host receives when download data starts, fails or is deleted.
 */
package com.cd.sdk.lib.interfaces.downloads;

public interface IDownloadsContainer {
    void onDownloadDataStarted();
    void onDownloadError();
    void onDownloadDataDeleted();
}
