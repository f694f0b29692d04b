/*
 * Builds a queued DownloadedInfo, hands it with a recording listener to the downloader made by the
 * factory, and then turns the main looper until a completion or error callback has arrived or 20
 * seconds pass. Only those two callbacks write the result; the others are ignored.
 */
package com.sollaza.sdk.lib.an.exoplayer.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cd.sdk.lib.interfaces.downloads.IDownloader;
import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.download.DownloaderCompletedResponse;
import com.cd.sdk.lib.models.download.DownloaderErroredResponse;
import com.cd.sdk.lib.models.download.DownloaderPausedResponse;
import com.cd.sdk.lib.models.download.DownloaderStartedResponse;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.responses.DeleteDownloadedProductResponse;

import sdk.contentdirect.common.base.DownloaderBase;
import sdk.contentdirect.common.models.DownloaderRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the download queue's part for one title: builds the downloader through
 * AscDashOnDemandDownloaderFactory, runs it and waits (running the main looper) until it reports
 * completion or an error; returns the status it reported then (a late progress update may still
 * set the request's status to downloading afterwards).
 */
public final class DashDownloads {

    private DashDownloads() {
    }

    public static Enums.CDDLStatus download(Context context, String manifestUrl, String storage, Integer maxBitrate)
            throws InterruptedException {
        DownloadedInfo info = new DownloadedInfo();
        info.ContentURL = manifestUrl;
        info.LocalVideoFilePath = storage;
        // Passed through as given; null sets no cap, which the parser test shows choosing the
        // highest video bitrate.
        info.manifestDownloadMaxBitRate = maxBitrate;
        info.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadQueued;
        // A one-element array lets the anonymous listener write a result that the waiting loop can
        // read.
        final Enums.CDDLStatus[] reported = new Enums.CDDLStatus[1];
        IDownloader.IListener listener = new IDownloader.IListener() {
            @Override
            public void OnDownloadStarted(DownloaderStartedResponse response) {
            }

            @Override
            public void OnDownloadCompleted(DownloaderCompletedResponse response) {
                // Completion reports whatever status the downloader left on its info, not a fixed
                // value.
                reported[0] = response.getDownloadedInfo().DownloadStatus;
            }

            @Override
            public void OnDownloadErrored(DownloaderErroredResponse response) {
                // Any error becomes the errored status, whatever the response holds.
                reported[0] = Enums.CDDLStatus.CDDLStatusDownloadErrored;
            }

            @Override
            public void OnDownloadDeleted(DeleteDownloadedProductResponse response) {
            }

            @Override
            public void OnDownloadPaused(DownloaderPausedResponse response) {
            }

            @Override
            public void OnDownloadProgress(DownloadedInfo download) {
            }

            @Override
            public void OnDownloadSuspended(DownloadedInfo download) {
            }
        };
        // The handler is on the main looper, so callbacks posted through it run only when the loop
        // below idles that looper.
        DownloaderRequest request = new DownloaderRequest(new Handler(Looper.getMainLooper()), new Object(), context, info, listener);
        DownloaderBase downloader = new AscDashOnDemandDownloaderFactory().make(request, null);
        downloader.run();
        // Each turn runs what is queued on the main looper and then sleeps 20 ms; the deadline is
        // 20000 ms after the start.
        for (long end = System.currentTimeMillis() + 20000; reported[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Null when no completion or error arrived before the deadline.
        return reported[0];
    }
}
