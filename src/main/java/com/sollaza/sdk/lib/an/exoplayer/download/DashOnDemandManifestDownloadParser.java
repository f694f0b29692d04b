/*
 * Turns each DASH representation of a parsed manifest into one on-demand download item. The base
 * class receives the ONDEMAND profile value and calls buildDashDownloadItems. Each item carries
 * its period and adaptation set indices, track type, the representation's base URL, bitrate,
 * language and an MD5 hash key of that URL, which matches the key the URL-to-local-path lookup
 * computes. buildUrl is a static helper that resolves a file name against a base URL's directory.
 */
package com.sollaza.sdk.lib.an.exoplayer.download;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sollaza.sdk.lib.an.exoplayer.interfaces.IRendererUtility;
import com.cd.sdk.lib.models.download.DashOnDemandDownloadItem;
import com.cd.sdk.lib.models.enums.Enums;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Representation;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.Strings;
import sdk.contentdirect.common.utilities.HashKeyUtils;

/**
 * Parses a Manifest file and creates download objects for them.
 */

public class DashOnDemandManifestDownloadParser extends BaseDashManifestDownloadParser {
    public DashOnDemandManifestDownloadParser(Context context, IRendererUtility rendererUtility) {
        super(context, rendererUtility, Enums.DashProfile.ONDEMAND.getValue());
    }

    /**
     * Always returns a one-element list; elementIndex becomes the period index and setIndex the
     * adaptation set index.
     */
    @Override
    protected List<DashOnDemandDownloadItem> buildDashDownloadItems(DashManifest manifest, Representation representation, String contentId,
                                                                    Enums.MediaTrackType trackType, int elementIndex, int setIndex) {
        List<DashOnDemandDownloadItem> dashDownloadItems = new ArrayList<>(1);
        final DashOnDemandDownloadItem dashDownloadItem = new DashOnDemandDownloadItem();
        dashDownloadItem.periodIndex = elementIndex;
        dashDownloadItem.adaptationSetIndex = setIndex;
        dashDownloadItem.trackType = trackType.getValue();
        dashDownloadItem.url = representation.baseUrl;
        dashDownloadItem.bitRate = representation.format.bitrate;
        dashDownloadItem.language = representation.format.language;
        // If hashing throws, hashKey is null and the item is still added.
        dashDownloadItem.hashKey = computeHashKey(dashDownloadItem.url);
        dashDownloadItems.add(dashDownloadItem);
        return dashDownloadItems;
    }

    public static String buildUrl(@NonNull String baseUrl, @NonNull String fileName) {
        // Returns null when either argument is null or empty, despite the @NonNull annotations.
        if (Strings.isNullOrEmpty(baseUrl) || Strings.isNullOrEmpty(fileName)) {
            return null;
        }
        final String url = baseUrl.substring(0, baseUrl.lastIndexOf("/") + 1) + fileName;
        return url;
    }

    private String computeHashKey(String url) {
        try {
            return HashKeyUtils.getMD5HashKey(url);

        } catch (Exception ex) {
            SdkLog.getLogger().log(Level.SEVERE, ex.getMessage(), ex);
        }
        return null;
    }
}
