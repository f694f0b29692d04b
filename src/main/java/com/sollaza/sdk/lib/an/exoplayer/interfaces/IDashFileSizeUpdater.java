/*
 * Declares the three size operations that a DASH download file-size updater implements.
 */
package com.sollaza.sdk.lib.an.exoplayer.interfaces;

public interface IDashFileSizeUpdater {

    void syncDownloadedSize();

    Long updateDownloadSize();

    void updateTotalSize();
}
