/*
 * Points scrubber preview images for one downloaded video at a fixed folder: the constructor's
 * videoId with a trailing slash ensured, plus "bif".
 */
package sdk.contentdirect.drmdownload;

import android.content.Context;

import com.cd.sdk.lib.interfaces.downloads.IScrubberPreviewImageStore;

public class DownloadedVideoBifStore implements IScrubberPreviewImageStore{
    public DownloadedVideoBifStore(Context context, String videoId)
    {
        // Example: "videos/7" and "videos/7/" both give "videos/7/", so getLocalPath returns
        // "videos/7/bif" whatever folder part is asked for.
        basePath = !videoId.endsWith("/") ? videoId + "/" : videoId;
    }
    private final String basePath;

    @Override
    public void initialize(String bifUrl) {

    }

    @Override
    public String getLocalPath(String folderPart) {
        String fullPath = basePath + "bif";

        return fullPath;
    }

    @Override
    public boolean isAlreadyDownloaded(String chunkName) {
        return false;
    }
}
