package com.cd.sdk.lib.playback;

import android.content.Context;
import android.os.AsyncTask;

import com.cd.sdk.lib.interfaces.playback.ICaptionManager;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.playback.SideloadedCaption;
import com.cd.sdk.lib.models.requests.DownloadExtraFileRequest;
import com.cd.sdk.lib.models.responses.DRMDownloadResponseBase;
import com.cd.sdk.lib.models.responses.DownloadExtraFileResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.Strings;
import sdk.contentdirect.common.delegates.DRMDownloadClientDelegate;
import sdk.contentdirect.common.utilities.DownloadTask;
import sdk.contentdirect.common.utilities.FileDownloadObj;
import sdk.contentdirect.common.utilities.ListUtil;

/**
 * Downloads each sideloaded caption without a local path on the thread pool, then reports once
 * every remaining caption has a local path. Captions that fail are dropped from the working list,
 * and if all fail the load-failed callback fires.
 */
public class StreamingSideloadedCaptionManager implements ICaptionManager {
    public final String LOG_TAG = CDLog.makeLogTag(StreamingSideloadedCaptionManager.class);
    Context context;
    String captionBasePath;
    String captionFolderPath;
    private boolean cancelled;

    public StreamingSideloadedCaptionManager(Context context, String captionBasePath) {
        // A blank base path only logs; captionFolderPath stays null and save paths then begin with
        // the text "null".
        if (Strings.isNullOrEmpty(captionBasePath)) {
            SdkLog.getLogger().log(Level.SEVERE, "ClosedCaptionFilePath cannot be null. Side loaded captions will not be loaded.");
        } else {
            // Appends a trailing slash so the file name can be concatenated directly, e.g. "cc"
            // becomes "cc/".
            this.captionFolderPath = captionBasePath.endsWith("/") ? captionBasePath : captionBasePath + "/";
            SdkLog.getLogger().log(Level.FINE, "CC storage folder: " + this.captionFolderPath);
        }
        this.context = context;
    }

    public String getStreamingClosedCaptionDFXPFilePath(String captionBasePath, String language) {
        // The language is prefixed to the file name, so "en" gives "<base>enclosedCaptions.dfxp".
        return captionBasePath + language + "closedCaptions.dfxp";
    }

    @Override
    public synchronized void cancel() {
        this.cancelled = true;
    }

    @Override
    public void loadCaptions(final IListener listener, List<SideloadedCaption> sideloadedCaptions) {
        // An empty or null list reports success with null rather than an empty list.
        if (ListUtil.isNullOrEmpty(sideloadedCaptions)) {
            listener.onCaptionsLoaded(null);
            return;
        }

        // A copy is made so callbacks can set paths and remove entries without touching the
        // caller's list.
        final List<SideloadedCaption> captionObjects = new ArrayList<>(sideloadedCaptions);
        int numberOfCaptions = sideloadedCaptions == null ? 0 : sideloadedCaptions.size();
        SdkLog.getLogger().log(Level.FINE, "Number of captions to load: " + numberOfCaptions);
        boolean downloadStarted = false;
        for (final SideloadedCaption sideloadedCaption : sideloadedCaptions) {

            // If every caption already has a local path, no download starts and the listener is
            // told after the loop.
            if(sideloadedCaption.getLocalPath() != null){ // local path is already downloaded, skip it.
                continue;
            }

            // Each caption is keyed by its URL and saved under its language and place in the list,
            // so two captions of one language get files of their own.
            String apiEndpoint = sideloadedCaption.getUrl();
            DownloadExtraFileRequest request = new DownloadExtraFileRequest(context);
            request.fileURL = apiEndpoint;
            request.savePath = getStreamingClosedCaptionDFXPFilePath(captionFolderPath,
                    sideloadedCaption.getLanguage() + sideloadedCaptions.indexOf(sideloadedCaption));
            request.token = apiEndpoint;
            request.checkFileSize = false;
            SdkLog.getLogger().log(Level.INFO, "Attempting to download CC file. file: " + request.fileURL);

            DRMDownloadClientDelegate delegate = new DRMDownloadClientDelegate() {
                @Override
                public void OnRequestSuccessful(DRMDownloadResponseBase response) {
                    onCaptionFileDownloaded((DownloadExtraFileResponse) response);
                }

                // The object lock here is this delegate, one per caption, so concurrent
                // completions of different captions are not serialised by it.
                public synchronized void onCaptionFileDownloaded(DownloadExtraFileResponse response) {
                    SdkLog.getLogger().log(Level.INFO, "Successfully downloaded CC file. File path: " + response.savePath);
                    boolean done = true;
                    for (SideloadedCaption caption : captionObjects) {
                        // Captions are matched by URL, which is the download token.
                        if (caption.getUrl().equals(response.token)) {
                            caption.setLocalPath(response.savePath);
                        }
                        // Completion needs every entry in the list to have a path, including ones
                        // skipped earlier because they were already local.
                        done = done && caption.getLocalPath() != null;
                    }
                    if (done) {
                        notifyLoadComplete("Done downloading all caption files.");
                    }
                }

                @Override
                public synchronized void OnRequestError(Object token, DRMDownloadException e) {
                    removeCaption(token, captionObjects);

                    // Check if done even if some have errors
                    boolean done = true;
                    for (SideloadedCaption caption : captionObjects) {
                        done = done && caption.getLocalPath() != null;
                    }

                    // Reached only when every caption has been removed after errors.
                    if(captionObjects.size() == 0){
                        onLoadFailed();
                    }
                    else if (done) {
                        notifyLoadComplete("Done downloading all caption files although some with errors.");
                    }

                    SdkLog.getLogger().log(Level.SEVERE,
                            "Failed to download CC file. file: " + token);
                }

                private void onLoadFailed() {
                    // Locks on the manager so the cancelled check and the callback are atomic with
                    // respect to cancel().
                    synchronized (StreamingSideloadedCaptionManager.this) {
                        if (cancelled) {
                            SdkLog.getLogger().log(Level.INFO, "Cancelled, ignored failed download of caption files");
                        } else {
                            listener.onCaptionsLoadFailed();
                        }
                    }
                }

                private void notifyLoadComplete(String message) {
                    synchronized (StreamingSideloadedCaptionManager.this) {
                        // After cancel, downloaded files are deleted and onCancelled is sent
                        // instead of the loaded callback.
                        if (cancelled) {
                            SdkLog.getLogger().log(Level.INFO, "Cancelled, deleting files.");
                            deleteLoadedFiles(captionObjects);
                        } else {
                            SdkLog.getLogger().log(Level.INFO, message);
                            listener.onCaptionsPartiallyLoaded(captionObjects);
                        }
                    }
                }

                private void deleteLoadedFiles(List<SideloadedCaption> captions) {
                    SdkLog.getLogger().log(Level.INFO, "Processing cancel");
                    for (SideloadedCaption caption : captions) {
                        String localPath = caption.getLocalPath();
                        if (localPath != null) {
                            try {
                                new File(localPath).delete();
                            } catch (Exception e) {
                                SdkLog.getLogger().log(Level.WARNING, "Error deleting file", e);
                            }
                        }
                    }
                    listener.onCancelled();
                }
            };

            AsyncTask<FileDownloadObj, Boolean, FileDownloadObj> downloadTask = new DownloadTask();
            FileDownloadObj fileDownloadObj = new FileDownloadObj();
            fileDownloadObj.delegate = delegate;
            fileDownloadObj.request = request;
            synchronized (this) {
                downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fileDownloadObj);
            }
            downloadStarted = true;
        }
        if (!downloadStarted) {
            listener.onCaptionsPartiallyLoaded(captionObjects);
        }
    }

    /**
     * Removes the last caption whose URL equals the token. remove(int) is used so the index is not
     * taken as an object.
     */
    private void removeCaption(Object token, List<SideloadedCaption> sideloadedCaptions) {
        Integer indexToRemove = null;
        for (SideloadedCaption caption : sideloadedCaptions) {
            if (caption.getUrl().equals(token.toString())) {
                indexToRemove = sideloadedCaptions.indexOf(caption);
            }
        }

        if (indexToRemove != null) {
            sideloadedCaptions.remove(indexToRemove.intValue());
        }
    }
}
