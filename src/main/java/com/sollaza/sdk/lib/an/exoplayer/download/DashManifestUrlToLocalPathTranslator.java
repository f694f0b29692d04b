/*
 * Maps a DASH manifest URL to the local path of its stored manifest. http and https URLs are
 * looked up in DashDownloadTable by content URL, and any other string is taken as already local
 * and returned unchanged.
 */
package com.sollaza.sdk.lib.an.exoplayer.download;

import android.content.Context;

import com.cd.sdk.lib.interfaces.ITranslator;
import com.cd.sdk.lib.models.download.DashDownload;

import sdk.contentdirect.common.Strings;
import sdk.contentdirect.db.tables.DashDownloadTable;

public class DashManifestUrlToLocalPathTranslator implements ITranslator<String,String>  {
    private final Context appContext;

    public DashManifestUrlToLocalPathTranslator(Context context) {
        // Only the application context is kept, so the translator does not hold on to the caller's
        // context.
        appContext = context.getApplicationContext();
    }

    @Override
    public String translate(String manifestUrl) {
        String value = null;

        if (Strings.isNullOrEmpty(manifestUrl)) {
            throw new IllegalArgumentException("Manifest url to translate cannot be empty or null");
        }

        if(manifestUrl.startsWith("http://") || manifestUrl.startsWith("https://")) {
            DashDownload download = DashDownloadTable.retrieveByContentUrl(appContext.getApplicationContext(), manifestUrl);
            // When no stored download matches the URL, the result is null rather than an
            // exception.
            if(download != null) {
                value = download.getManifestLocalPath();
            }
        }
        else {
            value = manifestUrl;
        }

        return value;
    }
}
