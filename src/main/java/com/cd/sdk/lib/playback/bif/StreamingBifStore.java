/*
 * Keeps one cached BIF file for streaming playback under the app cache directory, and records in
 * an IStore the MD5 hash of the URL it came from. initialize deletes the cached file when a
 * different URL is loaded and then saves the new hash. isAlreadyDownloaded treats the file as
 * complete only when the hash matches and the local size equals the remote size.
 */
package com.cd.sdk.lib.playback.bif;

import android.content.Context;

import com.cd.sdk.lib.interfaces.downloads.IScrubberPreviewImageStore;
import com.cd.sdk.lib.interfaces.utilities.IStore;

import java.io.File;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.Strings;
import sdk.contentdirect.common.file.FileUtility;
import sdk.contentdirect.common.utilities.HashKeyUtils;

public class StreamingBifStore implements IScrubberPreviewImageStore {

    private final Context context;
    private final IStore store;


    public StreamingBifStore(Context context, IStore store) {
        this.context = context.getApplicationContext();
        this.store = store;
    }

    @Override
    public String getLocalPath(String bifUrl) {
        // The path ignores the URL, so every BIF shares one file; that is why initialize deletes
        // it when the URL changes.
        return context.getCacheDir() + "/bif";
    }

    @Override
    public boolean isAlreadyDownloaded(String sourceUrl) {
        boolean isAlreadyDownloaded = isUrlSameAsLastLoaded(md5Hash(sourceUrl));
        if (isAlreadyDownloaded) {
            File f = new File(getLocalPath(sourceUrl));
            try {
                // Fetches the remote size on every call, and any failure, including a missing
                // network, counts as not downloaded.
                isAlreadyDownloaded = f.exists() && f.length() == FileUtility.getSizeInBytes(new URL(sourceUrl));
            } catch (Exception e) {
                isAlreadyDownloaded = false;
                SdkLog.getLogger().log(Level.SEVERE, "Error checking if file has been fully downloaded", e);
            }


        }
        return isAlreadyDownloaded;
    }

    public boolean isUrlSameAsLastLoaded(String hash) {
        String lastBif = store.loadString("LAST_LOADED_BIF_FILE", "");

        // A blank stored value never matches any hash.
        return Strings.isNotNullOrWhiteSpace(lastBif) && lastBif.equals(hash);
    }

    @Override
    public void initialize(String bifUrl) {
        String hashedUrl = md5Hash(bifUrl);

        if (!isUrlSameAsLastLoaded(hashedUrl)) {
            FileUtility.delete(getLocalPath(bifUrl), true);
        }

        // Saved even when the hash is unchanged.
        store.save("LAST_LOADED_BIF_FILE", hashedUrl);
    }

    private String md5Hash(String bifUrl) {
        try {
            return HashKeyUtils.getMD5HashKey(bifUrl);
        } catch (NoSuchAlgorithmException e) {
            SdkLog.getLogger().log(Level.SEVERE, "Error creating hash", e);
        }
        return "";
    }

}
