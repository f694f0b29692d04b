package com.obmelia.drmagent.v2.async;

import android.content.Context;
import android.os.Looper;

import com.obmelia.drmagent.v2.DRMCacheInfo;
import com.obmelia.drmagent.v2.DRMContent;
import com.obmelia.drmagent.v2.DRMLicenseAcquisitionHandler;
import com.obmelia.drmagent.v2.mediaplayer.MediaPlayer;
import com.obmelia.drmagent.v2.utils.Utils;

import java.net.URI;

/**
 * {@link DRMContentAsyncHelper} provides utilities that interact with an instance of
 * {@link DRMContent} asynchronously to reduce impact on the UI thread.
 */
public class DRMContentAsyncHelper extends BaseAsyncHelper {

    /**
     * Retrieves an instance of {@link MediaPlayer} asynchronously for playback purpose.
     *
     * @param drmContent                         the instance of {@link DRMContent}.
     * @param context                            the instance of {@link Context}.
     * @param drmContentRetrievingPlayerListener the instance of {@link DRMContentRetrievingPlayerListener}.
     * @throws IllegalArgumentException if any parameter is {@code null}.
     */
    public static void retrieveMediaPlayer(final DRMContent drmContent, final Context context, final DRMContentRetrievingPlayerListener drmContentRetrievingPlayerListener) {

        // Validation happens on the calling thread, so a null argument throws here instead of
        // being reported through onError.
        Utils.DEFENSE("drmContent", drmContent);
        Utils.DEFENSE("context", context);
        Utils.DEFENSE("drmContentRetrievingPlayerListener", drmContentRetrievingPlayerListener);

        // Retrieval runs on the shared worker thread, queued behind any earlier helper calls, and
        // its result is posted to the main looper.
        WorkItemExecutor.getInstance().start(Looper.getMainLooper(), new CreationWorkItem<MediaPlayer>() {

            @Override
            public void performWork() {
                // The given Context is held until the work runs, so an Activity context stays
                // reachable until then.
                setCreatedObject(drmContent.retrieveMediaPlayer(context));
            }
        }, new WorkItemExecutor.WorkItemCallback() {

            @Override
            public void onWorkComplete(WorkItemExecutor.WorkItem workItem) {
                // The originating content is passed back with the player so a single listener can
                // serve several content instances.
                drmContentRetrievingPlayerListener.onMediaPlayerRetrieved(drmContent, ((CreationWorkItem<MediaPlayer>) workItem).getCreatedObject());
            }

            @Override
            public void onWorkError(Exception e) {
                drmContentRetrievingPlayerListener.onError(drmContent, e);
            }
        }
        );
    }

    /**
     * Retrieves an instance of {@link MediaPlayer} asynchronously for playback purpose.
     *
     * @param drmContent                         the instance of {@link DRMContent}.
     * @param context                            the instance of {@link Context}.
     * @param drmLicenseAcquisitionHandler       the instance of {@link DRMLicenseAcquisitionHandler}.
     * @param drmContentRetrievingPlayerListener the instance of {@link DRMContentRetrievingPlayerListener}.
     * @throws IllegalArgumentException if any parameter is {@code null}.
     */
    public static void retrieveMediaPlayer(final DRMContent drmContent, final Context context, final DRMLicenseAcquisitionHandler drmLicenseAcquisitionHandler, final DRMContentRetrievingPlayerListener drmContentRetrievingPlayerListener) {

        Utils.DEFENSE("drmContent", drmContent);
        Utils.DEFENSE("context", context);
        Utils.DEFENSE("drmLicenseAcquisitionHandler", drmLicenseAcquisitionHandler);
        Utils.DEFENSE("drmContentRetrievingPlayerListener", drmContentRetrievingPlayerListener);

        // Same flow as the overload above, with the license acquisition handler also passed
        // through to the content.
        WorkItemExecutor.getInstance().start(Looper.getMainLooper(), new CreationWorkItem<MediaPlayer>() {

            @Override
            public void performWork() {
                // Runs on the worker thread, so the handler is called from there and not from the
                // main thread.
                setCreatedObject(drmContent.retrieveMediaPlayer(context, drmLicenseAcquisitionHandler));
            }
        }, new WorkItemExecutor.WorkItemCallback() {

            @Override
            public void onWorkComplete(WorkItemExecutor.WorkItem workItem) {
                drmContentRetrievingPlayerListener.onMediaPlayerRetrieved(drmContent, ((CreationWorkItem<MediaPlayer>) workItem).getCreatedObject());
            }

            @Override
            public void onWorkError(Exception e) {
                drmContentRetrievingPlayerListener.onError(drmContent, e);
            }
        }
        );
    }

    /**
     * Opens a DRM content for playback purpose asynchronously.
     *
     * @param drmContent            the instance of {@link DRMContent}.
     * @param drmContentOpenListener the instance of {@link DRMContentOpenListener}.
     * @throws IllegalArgumentException if any parameter is {@code null}.
     */
    public static void open(final DRMContent drmContent, final DRMContentOpenListener drmContentOpenListener) {

        Utils.DEFENSE("drmContent", drmContent);
        Utils.DEFENSE("drmContentOpenListener", drmContentOpenListener);

        // Opening may block, so it is moved off the calling thread and the resulting URI is
        // delivered on the main looper.
        WorkItemExecutor.getInstance().start(Looper.getMainLooper(), new CreationWorkItem<URI>() {

            @Override
            public void performWork() {
                setCreatedObject(drmContent.open());
            }
        }, new WorkItemExecutor.WorkItemCallback() {
            @Override
            public void onWorkComplete(WorkItemExecutor.WorkItem workItem) {
                // The URI returned by open() is passed on as it is, including a null.
                drmContentOpenListener.onDRMContentOpened(drmContent, ((CreationWorkItem<URI>) workItem).getCreatedObject());
            }

            @Override
            public void onWorkError(Exception e) {
                drmContentOpenListener.onError(drmContent, e);
            }
        }
        );
    }

    /**
     * Opens a DRM content asynchronously for playback purpose.
     *
     * @param drmContent                   the instance of {@link DRMContent}.
     * @param drmLicenseAcquisitionHandler the instance of {@link DRMLicenseAcquisitionHandler}.
     * @param drmContentOpenListener        the instance of {@link DRMContentOpenListener}.
     * @throws IllegalArgumentException if any parameter is {@code null}.
     */
    public static void open(final DRMContent drmContent, final DRMLicenseAcquisitionHandler drmLicenseAcquisitionHandler, final DRMContentOpenListener drmContentOpenListener) {

        Utils.DEFENSE("drmContent", drmContent);
        Utils.DEFENSE("drmLicenseAcquisitionHandler", drmLicenseAcquisitionHandler);
        Utils.DEFENSE("drmContentOpenListener", drmContentOpenListener);

        // Same as open(DRMContent, listener), except that license acquisition goes through the
        // supplied handler.
        WorkItemExecutor.getInstance().start(Looper.getMainLooper(), new CreationWorkItem<URI>() {

            @Override
            public void performWork() {
                setCreatedObject(drmContent.open(drmLicenseAcquisitionHandler));
            }
        }, new WorkItemExecutor.WorkItemCallback() {
            @Override
            public void onWorkComplete(WorkItemExecutor.WorkItem workItem) {
                drmContentOpenListener.onDRMContentOpened(drmContent, ((CreationWorkItem<URI>) workItem).getCreatedObject());
            }

            @Override
            public void onWorkError(Exception e) {
                drmContentOpenListener.onError(drmContent, e);
            }
        }
        );
    }

    /**
     * Retrieves information about DRM cache asynchronously.
     *
     * @param drmContent                   the instance of {@link DRMContent}.
     * @param drmCacheInfoRetrievingListener the instance of {@link DRMCacheInfoRetrievingListener}.
     * @throws IllegalArgumentException if any parameter is {@code null}.
     */
    public static void getDRMCacheInfo(final DRMContent drmContent, final DRMCacheInfoRetrievingListener drmCacheInfoRetrievingListener) {

        Utils.DEFENSE("drmContent", drmContent);
        Utils.DEFENSE("drmCacheInfoRetrievingListener", drmCacheInfoRetrievingListener);

        // The cache query goes through the same single worker queue, so it waits for any earlier
        // open or retrieval to finish.
        WorkItemExecutor.getInstance().start(Looper.getMainLooper(), new CreationWorkItem<DRMCacheInfo>() {

            @Override
            public void performWork() {
                setCreatedObject(drmContent.getDRMCacheInfo());
            }
        }, new WorkItemExecutor.WorkItemCallback() {

            @Override
            public void onWorkComplete(WorkItemExecutor.WorkItem workItem) {
                drmCacheInfoRetrievingListener.onDRMCacheInfoRetrieved(drmContent, ((CreationWorkItem<DRMCacheInfo>) workItem).getCreatedObject());
            }

            @Override
            public void onWorkError(Exception e) {
                // Any Exception from the query arrives here on the main thread, together with the
                // content it concerns.
                drmCacheInfoRetrievingListener.onError(drmContent, e);
            }
        }
        );
    }
}
