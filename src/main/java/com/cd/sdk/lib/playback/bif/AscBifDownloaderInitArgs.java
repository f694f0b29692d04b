/*
 * Holds the handler, BIF URL, preview image store and listener for one downloader; the fields are
 * package-private and read directly by the downloader classes.
 */
package com.cd.sdk.lib.playback.bif;

import android.os.Handler;

import com.cd.sdk.lib.interfaces.downloads.IScrubberPreviewImageStore;

public class AscBifDownloaderInitArgs {
    Handler handler;
    String url;
    AscBifDownloaderListener listener;
    IScrubberPreviewImageStore previewImageStore;

    public AscBifDownloaderInitArgs(
            Handler handler,
            String bifUrl,
            IScrubberPreviewImageStore previewImageStore,
            AscBifDownloaderListener listener
    ) {
        this.handler = handler;
        this.url = bifUrl;
        this.listener = listener;
        this.previewImageStore = previewImageStore;
    }
}
