/*
 * Two preferences, whether downloading over data is allowed and whether downloading to external
 * storage is allowed. They are fixed in the constructor, and no setters exist.
 */
package com.cd.sdk.lib.models.download;

public class DownloadAppSettings {

    public DownloadAppSettings(boolean downloadOverData, boolean downloadToExternalStorage){
        this.downloadOverData=downloadOverData;
        this.downloadToExternalStorage=downloadToExternalStorage;
    }

    private boolean downloadOverData;
    private boolean downloadToExternalStorage;

    public boolean canDownloadOverData() {
        return downloadOverData;
    }

    public boolean canDownloadToExternalStorage() {
        return downloadToExternalStorage;
    }
}
