/*
 * Extends the downloader so that the BIF index is parsed while the file is still arriving. Each
 * progress callback, the completion and a partial file already on disk all call tryInitialize.
 * That method creates one AscBifParser on the local path and retries its initialize until the
 * index is read, then hands the parser to the listener through onIndexLoaded. cancel closes the
 * parser before marking the downloader cancelled.
 */
package com.cd.sdk.lib.playback.bif;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;

public class AscBifDownloaderAndParser extends AscBifDownloader {

    private AscBifParser parser;
    private boolean initialized;

    public AscBifDownloaderAndParser(AscBifDownloaderInitArgs initArgs) {
        super(initArgs);
    }

    @Override
    public void onDownloadedBytesUpdated(Long totalBytesDownloaded) {
        if (SdkLog.getLogLevel() == 2) {
            SdkLog.getLogger().log(Level.FINEST, "Downloaded bytes: " + totalBytesDownloaded);
        }
        tryInitialize();
    }

    @Override
    protected void onDownloadCompleted() {
        tryInitialize();
        super.onDownloadCompleted();
    }

    protected void setInitialized(boolean val) {
        // Latches: once true it stays true, and passing false never clears it.
        initialized = initialized || val;
    }

    @Override
    public void cancel() {
        if (parser != null) {
            parser.cleanup();
        }
        super.cancel();
    }

    @Override
    public void onBeforeDownloadStart() {
        File f = new File(mInitArgs.previewImageStore.getLocalPath(mInitArgs.url));

        // If we've already started downloading we need to see if we can initialize on load in case no more downloading will take place
        if (f.exists()) {
            tryInitialize();
        }
    }

    private void tryInitialize() {
        if (!initialized) {
            SdkLog.getLogger().log(Level.INFO, "Trying to initialize");
            if (parser == null) {
                SdkLog.getLogger().log(Level.FINE, "Creating new parser");
                // The parser constructor already attempts initialization, so a file that is
                // complete on disk can be indexed here without the retry below.
                parser = new AscBifParser(mInitArgs.previewImageStore.getLocalPath(mInitArgs.url));
                if (parser.isInitialized()) {
                    notifyIndexLoaded();
                }
            }

            // On failure or an IOException the parser is kept, and later progress callbacks retry;
            // the exception is only logged so the download keeps going.
            if (!parser.isInitialized()) {
                try {
                    if (parser.initialize()) {
                        notifyIndexLoaded();
                    }
                } catch (IOException e) {
                    SdkLog.getLogger().log(Level.SEVERE, "Error initializing bif parser", e);
                }
            }
        }
    }

    private void notifyIndexLoaded() {
        mInitArgs.listener.onIndexLoaded(parser);
        // Set after the listener returns; because tryInitialize checks this flag first, later
        // calls skip both parsing and notification.
        setInitialized(true);

        if (parser.getIndexEntries().size() > 0) {
            SdkLog.getLogger().log(Level.INFO, "bif index initialized: " + parser.getIndexEntries().size());
        }
    }
}
