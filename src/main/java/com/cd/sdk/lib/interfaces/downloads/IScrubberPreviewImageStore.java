/*
 * Per-user store of downloaded preview images, looked up by image URL.
 */
package com.cd.sdk.lib.interfaces.downloads;

public interface IScrubberPreviewImageStore {
    void initialize(String userId);

    boolean isAlreadyDownloaded(String imageUrl);

    String getLocalPath(String imageUrl);
}
