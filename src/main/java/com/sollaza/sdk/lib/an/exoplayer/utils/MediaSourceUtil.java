package com.sollaza.sdk.lib.an.exoplayer.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.playback.SideloadedCaption;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.Strings;
import sdk.contentdirect.common.utilities.ListUtil;

public class MediaSourceUtil {

    /**
     * This merges caption subtitles to media source
     */
    public static MediaSource mergeCaptionsMediaSource(
            MediaSource mediaSource, List<SideloadedCaption> sideloadedCaptions,
            DataSource.Factory dataSourceFactory, Enums.CaptionTypePreference captionTypePreference) {
        if (captionTypePreference == Enums.CaptionTypePreference.InStreamOnly
                || captionTypePreference == Enums.CaptionTypePreference.InStreamOverSideloaded) {
            return mediaSource;
        }

        SdkLog.getLogger().log(Level.FINE, "Merging media source  objects");

        // If the media source is null then return null
        if (mediaSource == null) {
            SdkLog.getLogger().log(Level.SEVERE, "MediaSource cannot be null");
            return null;
        }

        //Create the caption media source list
        List<MediaSource> subtitleList = createCaptionMediaSources(sideloadedCaptions, dataSourceFactory);

        //add the main media source item to the front of the list
        SdkLog.getLogger().log(Level.FINE, "add MediaSource  object to merge list");
        List<MediaSource> mediaSourcesList = new ArrayList<>();
        // The main media goes first so the merge keeps its timeline, and captions are added after
        // it.
        mediaSourcesList.add(mediaSource);


        // add subtitle to the media sources lists
        if (ListUtil.isNotNullOrEmpty(subtitleList)) {
            SdkLog.getLogger().log(Level.FINE, "adding subtitle list to merge media source list");
            mediaSourcesList.addAll(subtitleList);
        }

        MediaSource[] mediaSources = new MediaSource[mediaSourcesList.size()];
        SdkLog.getLogger().log(Level.FINE, "mediaSourcesList size is " + mediaSourcesList.size());

        //create the merge media source
        mediaSource = new MergingMediaSource(mediaSourcesList.toArray(mediaSources));

        //return media source
        return mediaSource;
    }

    /**
     * Create the media source list from the sideloaded caption list
     * @return Media Source List
     */
    private static List<MediaSource> createCaptionMediaSources(List<SideloadedCaption> sideloadedCaptions,
                                                               DataSource.Factory dataSourceFactory)
    {

        //If the sideloaded captions are null or empty return null
        if (ListUtil.isNullOrEmpty(sideloadedCaptions)) {
            SdkLog.getLogger().log(Level.FINE, "SideloadedCaption list is empty");
            return null;
        }

        //create the list of media source
        List<MediaSource> mediaSourceList = new ArrayList<>();

        SdkLog.getLogger().log(Level.FINE, "SideloadedCaption list is size " + sideloadedCaptions.size());
        // Only captions with a recognized mime type and an existing local file become sources;
        // remote URLs alone are skipped.
        for (SideloadedCaption sideloadedCaption : sideloadedCaptions)
        {
            MediaSource mediaSource = null;

            if (sideloadedCaption != null) {
                SdkLog.getLogger().log(Level.FINE, "Creating MediaSource for SideloadedCaption " + sideloadedCaption.getUrl() + " " +
                        sideloadedCaption.getLanguage() + " " + sideloadedCaption.getName());
                String mimeType = Utils.getMimeTypeOfCaptionUrl(sideloadedCaption.getUrl());
                // Built before the checks, so an empty mime type yields an unused format.
                Format format = Format.createTextSampleFormat(null, mimeType, 0,
                        sideloadedCaption.getLanguage());
                //retrieve file from local path
                if (Strings.isNotNullOrWhiteSpace(mimeType) && !TextUtils.isEmpty(sideloadedCaption.getLocalPath())) {
                    File subFile = new File(sideloadedCaption.getLocalPath());

                    if (subFile.exists()) {
                        SdkLog.getLogger().log(Level.FINE, "retrieving from local path: " + sideloadedCaption.getLocalPath());
                        //create the single item media source
                        mediaSource = new SingleSampleMediaSource(Uri.fromFile(subFile),
                                dataSourceFactory,
                                format,
                                1L);
                    } else {
                        SdkLog.getLogger().log(Level.SEVERE, sideloadedCaption.getLocalPath() + "is not a valid path");
                    }
                }

                //if the subtitle object is not null then
                if (mediaSource != null) {
                    mediaSourceList.add(mediaSource);
                }
            } else {
                // indexOf(null) returns the first null entry, so repeated nulls all report the
                // same index.
                SdkLog.getLogger().log(Level.SEVERE, "SideloadedCaption list is null for index = " + sideloadedCaptions.indexOf(sideloadedCaption));
            }

        }

        //return the list
        return mediaSourceList;
    }
}
