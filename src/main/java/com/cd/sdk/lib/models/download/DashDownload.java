/*
 * Describes one DASH download: content URL, Base64 DRM key id, profile, local folder and byte
 * sizes. Helpers decode the key id, test whether the download is complete and build the manifest
 * path.
 */
package com.cd.sdk.lib.models.download;

import android.util.Base64;

public class DashDownload {

    public Integer id;
    public String contentUrl;
    public String drmKeyId;
    public Integer profile;
    public String localPath;
    public Long downloadedSize;
    public Long size;

    public byte[] getDrmKeyIdByteArray() {
        if (drmKeyId == null)
            return null;
        return Base64.decode(drmKeyId, Base64.DEFAULT);
    }

    public static String convertByteArrayToString(byte[] byteArray) {
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Requires a known positive size and a downloaded count at or above it. For example, size 100
     * with 100 downloaded gives true, and size 0 gives false.
     */
    public boolean isFullyDownloaded() {
        return size != null && downloadedSize != null && size > 0 && size <= downloadedSize;
    }

    /**
     * Rewrites `localPath` itself to end in a slash before adding the file name. For example,
     * "/d/x" becomes "/d/x/" and the method returns "/d/x/dash.mpd".
     */
    public String getManifestLocalPath() {

        if (localPath == null || localPath.trim() == "") { //need to set localpath before calling this method
            throw new IllegalArgumentException("Localpath on dash download has to be set before retriving the mpd local path");
        }
        if (!localPath.endsWith("/")) {
            localPath = localPath + "/";
        }
        return localPath + "dash.mpd";
    }
}
