/*
 * Contract for an item fetched from a URL to a local path, tracking its total and downloaded byte
 * counts.
 */
package com.cd.sdk.lib.interfaces.downloads;

public interface IDownloadable {

    /**
     * @return size in bytes
     */
    long getSizeInBytes();

    /**
     * @param sizeInBytes bytes
     */
    void setSizeInBytes(long sizeInBytes);

    long getDownloadedBytes();

    void setDownloadedBytes(long downloadedBytes);

    String getUrl();

    boolean hasValidSize();

    boolean shouldContinueOnDownloadError();

    String getLocalPath();

}
