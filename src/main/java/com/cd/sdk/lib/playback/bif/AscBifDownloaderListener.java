/*
 * Callback base with empty defaults, so a listener overrides only the events it needs.
 */
package com.cd.sdk.lib.playback.bif;

import com.cd.sdk.lib.interfaces.playback.IPreviewImageProvider;

public abstract class AscBifDownloaderListener {

    public void onIndexLoaded(IPreviewImageProvider imageProvider) {
    }

    public void onDownloadComplete() {
    }

    public void onError() {

    }
}
