/*
 * Supplies preview images for a progress position and an optional boxed trick-play position.
 * getImage may throw IOException, and cleanup is part of the contract.
 */
package com.cd.sdk.lib.interfaces.playback;

import com.cd.sdk.lib.models.playback.preview.ImageSearchResult;

import java.io.IOException;

public interface IPreviewImageProvider {
    interface IListener {
        void onImageRetrieved(ImageSearchResult result);
        void onError(Exception e);
    }

    ImageSearchResult getImage(int progressPosition, Integer trickPlayPosition) throws IOException;
    void cleanup();
}
