/*
 * Bundles what one download needs (a handler, a shared lock object, a context, the download info
 * and a listener) and holds the downloader working on it.
 */
package sdk.contentdirect.common.models;

import android.content.Context;
import android.os.Handler;

import com.cd.sdk.lib.interfaces.downloads.IDownloader;
import com.cd.sdk.lib.models.download.DownloadedInfo;

import sdk.contentdirect.common.base.DownloaderBase;

public class DownloaderRequest {

    public DownloadedInfo downloadInfo;
    public final Object LockObject;

    public DownloaderRequest(Handler handler, Object lockObject, Context c, DownloadedInfo info, IDownloader.IListener downloadListener) {
        Handler = handler;
        LockObject = lockObject;
        context = c;
        downloadInfo = info;
        delegate = downloadListener;
    }

    public final Handler Handler;
    public Context context;
    public IDownloader.IListener delegate;

    /**
     * Reports downloading exactly while Downloader is non-null, so whoever starts or ends the
     * download must set and clear that field.
     */
    public boolean isDownloading() {
        return Downloader != null;
    }

    public DownloaderBase Downloader;
}
