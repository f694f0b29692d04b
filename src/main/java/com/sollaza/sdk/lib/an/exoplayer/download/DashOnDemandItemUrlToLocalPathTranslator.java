/*
 * Maps a DASH on-demand manifest URL to the local path recorded for its downloaded item, and hands
 * any non-HTTP string straight back. translate checks the input, then looks up the persisted item
 * first by an MD5 hash key of the URL. If that lookup finds nothing or throws, it looks up the
 * item by the URL itself. The result is the item's localPath, or null when neither lookup finds a
 * row.
 */
package com.sollaza.sdk.lib.an.exoplayer.download;

import android.content.Context;

import com.cd.sdk.lib.interfaces.ITranslator;
import com.cd.sdk.lib.models.download.DashOnDemandDownloadItem;

import java.util.logging.Level;

import sdk.contentdirect.common.LogExecutionTime;
import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.Strings;
import sdk.contentdirect.common.utilities.HashKeyUtils;
import sdk.contentdirect.db.persistentmodels.PersistentDashOnDemandDownloadItem;
import sdk.contentdirect.db.tables.DashOnDemandDownloadItemTable;

public class DashOnDemandItemUrlToLocalPathTranslator implements ITranslator<String, String> {
    /**
     * Holds the application context rather than the one passed in, so the database lookups do not
     * keep a shorter-lived context alive.
     */
    private final Context appContext;

    public DashOnDemandItemUrlToLocalPathTranslator(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public String translate(String manifestUrl) {
        // Null or empty input fails fast; any other string yields a path, the input itself or
        // null.
        if (Strings.isNullOrEmpty(manifestUrl)) {
            throw new IllegalArgumentException("Manifest url to translate cannot be empty or null");
        }

        if (!manifestUrl.startsWith("http://") && !manifestUrl.startsWith("https://")) {
            //the string handed in may already be a local path, just return it
            return manifestUrl;
        }

        String localPath = null;

        DashOnDemandDownloadItem downloadItem = retrievePersistentDashOnDemandDownloadItem(manifestUrl);

        // When no row matches, localPath stays null, so callers must handle a null result for an
        // unknown URL.
        if (downloadItem != null) {
            localPath = downloadItem.localPath;
        }

        return localPath;
    }

    private PersistentDashOnDemandDownloadItem retrievePersistentDashOnDemandDownloadItem(String manifestUrl) {

        LogExecutionTime logExecutionTime = new LogExecutionTime();
        logExecutionTime.begin();
        PersistentDashOnDemandDownloadItem persistentDashOnDemandDownloadItem = null;

        try {
            // If hashing or the hash-key query throws, the exception is logged and swallowed
            // below, and the finally block still tries the URL lookup.
            final String hashKey = HashKeyUtils.getMD5HashKey(manifestUrl);

            persistentDashOnDemandDownloadItem = DashOnDemandDownloadItemTable.retrieveFirstItemByHashKey(appContext.getApplicationContext(), hashKey);

            SdkLog.getLogger().log(Level.FINEST, "Item retrieved successfully by using hash key and item is "
                    + persistentDashOnDemandDownloadItem + "Value of hash key " + hashKey);
        } catch (Exception ex) {
            SdkLog.getLogger().log(Level.SEVERE, ex.getMessage(), ex);

        } finally {

            // Runs both when the hash lookup found no row and when it threw; an exception from
            // this URL lookup is not caught and reaches translate's caller.
            if (persistentDashOnDemandDownloadItem == null) {
                persistentDashOnDemandDownloadItem = DashOnDemandDownloadItemTable.retrieveFirstItemByUrl(appContext.getApplicationContext(), manifestUrl);
                SdkLog.getLogger().log(Level.INFO, "Item retrieved successfully by content url and item is " + persistentDashOnDemandDownloadItem);
            }
        }
        // Logs the time since begin(); this is skipped if the fallback lookup throws.
        logExecutionTime.log(Level.FINE, "Execution of retrievePersistentDashOnDemandDownloadItem");
        return persistentDashOnDemandDownloadItem;
    }
}
