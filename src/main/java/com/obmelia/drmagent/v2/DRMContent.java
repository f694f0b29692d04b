/*
 * Declares the contract of a DRM-protected content together with the value types it exchanges:
 * track and quality-level classes compared by value, sentinel instances of them for default,
 * single or disabled selections, and a request object with public fields for Download & Play. As
 * interface members, the constants are public static final and the nested classes public and
 * static, so they are used as DRMContent.AudioTrack and so on without a content instance. No
 * behaviour is given here; implementations supply every method.
 */
package com.obmelia.drmagent.v2;

import android.content.Context;

import com.obmelia.drmagent.v2.download.DownloadManager;
import com.obmelia.drmagent.v2.mediaplayer.MediaPlayer;
import com.obmelia.drmagent.v2.subtitles.SideloadedSubtitleManager;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A DRM content, obtained from {@link DRMAgent#getDRMContent(URI, DRMContentFormat, DRMScheme)}.
 * It gives the rights and metadata of the content, opens it for playback or hands out a
 * {@link MediaPlayer}, and selects the tracks and quality levels to play or download.
 */
public interface DRMContent {

    /**
     * Audio quality level that stands for the first quality level of the selected audio track.
     */
    AudioQualityLevel DEFAULT_AUDIO_QUALITY_LEVEL = new AudioQualityLevel(-1);

    /**
     * Audio track that stands for the first audio track of the content; it is the selection until
     * another track is set.
     */
    AudioTrack DEFAULT_AUDIO_TRACK = new AudioTrack("DEFAULT_AUDIO_TRACK", null,
            Collections.<String, Object>emptyMap(), Collections.<AudioQualityLevel>emptyList());

    /**
     * The only audio track of a content without a manifest (for example MP4). It can not be
     * selected.
     */
    AudioTrack SINGLE_AUDIO_TRACK = new AudioTrack("SINGLE_AUDIO_TRACK", null,
            Collections.<String, Object>emptyMap(), Collections.<AudioQualityLevel>emptyList());

    /**
     * Subtitle track that turns subtitles off; it is the selection until another track is set.
     */
    SubtitleTrack NO_SUBTITLE_TRACK = new SubtitleTrack("NO_SUBTITLE_TRACK", null);

    /**
     * The only video quality level of a content without a manifest; in a request it stands for the
     * first quality level of the content.
     */
    VideoQualityLevel SINGLE_VIDEO_QUALITY_LEVEL = new VideoQualityLevel(-1);

    /**
     * The video quality level that selects the audio only stream.
     */
    VideoQualityLevel AUDIO_ONLY_VIDEO_QUALITY_LEVEL = new VideoQualityLevel(0);

    /**
     * An audio quality level of an audio track.
     */
    class AudioQualityLevel {

        /** Bit rate in bits per second */
        public final int mBitRate;

        /**
         * The bit rate is stored as given; -1 is the value of DEFAULT_AUDIO_QUALITY_LEVEL, so any
         * level built with -1 equals that sentinel.
         */
        public AudioQualityLevel(final int bitRate) {
            mBitRate = bitRate;
        }

        /**
         * Equal by bit rate alone and only to another AudioQualityLevel, so a VideoQualityLevel of
         * the same rate is never equal to it.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AudioQualityLevel)) return false;

            return mBitRate == ((AudioQualityLevel) o).mBitRate;
        }

        /**
         * The bit rate itself serves as the hash, which agrees with equals.
         */
        @Override
        public int hashCode() {
            return mBitRate;
        }

        /**
         * Gives e.g. "AudioQualityLevel{mBitRate=128000}" for logs.
         */
        @Override
        public String toString() {
            return "AudioQualityLevel{mBitRate=" + mBitRate + '}';
        }
    }

    /**
     * An audio track of a content, with its quality levels and the attributes that the manifest
     * gives for it (for example GROUP-ID).
     */
    class AudioTrack {

        /**
         * Also the only field that tells DEFAULT_AUDIO_TRACK and SINGLE_AUDIO_TRACK apart.
         */
        public final String mName;

        /**
         * Null in the sentinels; equals and hashCode accept null here.
         */
        public final String mLanguage;

        /**
         * Kept as passed, not copied, so changes made through the caller's map or getMetaData show
         * in this track and change its equals and hashCode; the sentinels hold immutable empty
         * collections, so writing to them throws UnsupportedOperationException.
         */
        private final Map<String, Object> mMetaData;

        private final List<AudioQualityLevel> mAudioQualityLevels;

        /**
         * Any argument may be null; equals, hashCode and toString handle each null field.
         */
        public AudioTrack(final String name, final String language, final Map<String, Object> metaData,
                          final List<AudioQualityLevel> audioQualityLevels) {
            mName = name;
            mLanguage = language;
            mMetaData = metaData;
            mAudioQualityLevels = audioQualityLevels;
        }

        public Map<String, Object> getMetaData() {
            return mMetaData;
        }

        public List<AudioQualityLevel> getAudioQualityLevels() {
            return mAudioQualityLevels;
        }

        /**
         * All four fields take part, maps and lists by content: two tracks with the same name and
         * language but different quality levels are not equal, and a real track that matches a
         * sentinel in every field equals it.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AudioTrack)) return false;

            AudioTrack that = (AudioTrack) o;

            if (mName != null ? !mName.equals(that.mName) : that.mName != null) return false;
            if (mLanguage != null ? !mLanguage.equals(that.mLanguage) : that.mLanguage != null) return false;
            if (mMetaData != null ? !mMetaData.equals(that.mMetaData) : that.mMetaData != null) return false;
            return mAudioQualityLevels != null ? mAudioQualityLevels.equals(that.mAudioQualityLevels) : that.mAudioQualityLevels == null;
        }

        @Override
        public int hashCode() {
            // A 31-based combination of the same four fields, with null counting as 0, so equal
            // tracks hash alike.
            int result = mName != null ? mName.hashCode() : 0;
            result = 31 * result + (mLanguage != null ? mLanguage.hashCode() : 0);
            result = 31 * result + (mMetaData != null ? mMetaData.hashCode() : 0);
            result = 31 * result + (mAudioQualityLevels != null ? mAudioQualityLevels.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "AudioTrack{mName='" + mName + "', mLanguage='" + mLanguage + "', mMetaData=" + mMetaData
                    + ", mAudioQualityLevels=" + mAudioQualityLevels + '}';
        }
    }

    /**
     * A subtitle track of a content.
     */
    class SubtitleTrack {

        /**
         * Name and language decide equality; NO_SUBTITLE_TRACK has a null language.
         */
        public final String mName;

        public final String mLanguage;

        public SubtitleTrack(final String name, final String language) {
            mName = name;
            mLanguage = language;
        }

        /**
         * Equal to any SubtitleTrack with the same name and language, nulls matching nulls, so a
         * track built as ("NO_SUBTITLE_TRACK", null) equals the sentinel.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SubtitleTrack)) return false;

            SubtitleTrack that = (SubtitleTrack) o;

            if (mName != null ? !mName.equals(that.mName) : that.mName != null) return false;
            return mLanguage != null ? mLanguage.equals(that.mLanguage) : that.mLanguage == null;
        }

        @Override
        public int hashCode() {
            int result = mName != null ? mName.hashCode() : 0;
            result = 31 * result + (mLanguage != null ? mLanguage.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "SubtitleTrack{mName='" + mName + "', mLanguage='" + mLanguage + "'}";
        }
    }

    /**
     * A video quality level of a content.
     */
    class VideoQualityLevel {

        /** Bit rate in bits per second */
        public final int mBitRate;

        /**
         * -1 is the rate of SINGLE_VIDEO_QUALITY_LEVEL and 0 that of
         * AUDIO_ONLY_VIDEO_QUALITY_LEVEL, so a level built with either rate equals that sentinel.
         */
        public VideoQualityLevel(final int bitRate) {
            mBitRate = bitRate;
        }

        /**
         * Compares bit rates only and only with another VideoQualityLevel; an audio level of the
         * same rate never matches.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof VideoQualityLevel)) return false;

            return mBitRate == ((VideoQualityLevel) o).mBitRate;
        }

        @Override
        public int hashCode() {
            return mBitRate;
        }

        @Override
        public String toString() {
            return "VideoQualityLevel{mBitRate=" + mBitRate + '}';
        }
    }

    /**
     * The tracks and quality level to download for Download &amp; Play. An empty audio track list
     * takes the selected audio track, a missing video quality level the first one of the content.
     */
    class DownloadAndPlayRequest {

        /**
         * Starts null; the fields are public and are set directly before the request is passed to
         * enableDownloadAndPlay.
         */
        public VideoQualityLevel mVideoQualityLevel;

        /**
         * A fresh list per request, so tracks added to one request never appear in another.
         */
        public List<AudioTrack> mAudioTracks = new ArrayList<AudioTrack>();

        /**
         * Starts as the sentinel with bit rate -1, not null.
         */
        public AudioQualityLevel mAudioQualityLevel = DEFAULT_AUDIO_QUALITY_LEVEL;

        /**
         * Also fresh and empty for each request.
         */
        public List<SubtitleTrack> mSubtitleTracks = new ArrayList<SubtitleTrack>();

        /**
         * The no-argument constructor leaves all four defaults in place.
         */
        public DownloadAndPlayRequest() {
        }
    }

    UUID getSessionID();

    void setSessionID(UUID uuid);

    /**
     * @return a store for values kept with this content while it lives
     */
    Map<String, Object> getDRMContentSessionStore();

    void setCustomData(String customData);

    void setLaUrlOverride(String laUrlOverride);

    UUID getDownloadAndPlayIdentifier();

    URI getOriginalContentURI();

    DRMContentFormat getDRMContentFormat();

    DRMScheme getDRMScheme();

    /**
     * @return the rights of this content, read again from the DRM system
     */
    DRMRights getDRMRights();

    /**
     * @return the rights last read by {@link #getDRMRights()}, read once if none were read yet
     */
    DRMRights getCachedDRMRights();

    DRMContentState getDRMContentState();

    void stopPlayback();

    void release();

    String getContentType();

    String getMetaData(DRMMetaData field);

    byte[] retrieveChallenge(String customData);

    byte[] retrieveChallenge();

    /**
     * Opens the content for playback, acquiring a license when needed.
     *
     * @return the URI to play
     */
    URI open();

    URI open(DRMLicenseAcquisitionHandler callback);

    void deleteRights();

    boolean isDownloadAndPlay();

    DRMCacheInfo getDRMCacheInfo();

    boolean hasCachedData();

    boolean performCacheIntegrityCheck(boolean readOnly);

    boolean clearCachedData();

    UUID enableDownloadAndPlay(DownloadAndPlayRequest downloadAndPlayRequest) throws DRMAgentException;

    /**
     * Of the two forms, only this one is declared to throw DRMAgentException; the form taking a
     * DRMLicenseAcquisitionHandler is not.
     */
    MediaPlayer retrieveMediaPlayer(Context context) throws DRMAgentException;

    MediaPlayer retrieveMediaPlayer(Context context, DRMLicenseAcquisitionHandler callback);

    DRMContentListener getDRMContentListener();

    void setDRMContentListener(DRMContentListener contentListener);

    void setDRMLicenseAcquisitionHandler(DRMLicenseAcquisitionHandler licenseAcquisitionHandler);

    AudioTrack getAudioTrack();

    List<AudioTrack> getAudioTracks();

    AudioQualityLevel getAudioQualityLevel();

    SubtitleTrack getSubtitleTrack();

    List<SubtitleTrack> getSubtitleTracks();

    void setSubtitleTrack(SubtitleTrack subtitleTrack);

    SideloadedSubtitleManager getSideloadedSubtitleManager();

    MediaManifest getMediaManifest();

    void setMediaManifestUpdateListener(MediaManifest.MediaManifestUpdateListener listener);

    void setVideoQualityLevels(List<VideoQualityLevel> levels);

    List<VideoQualityLevel> getVideoQualityLevels();

    List<VideoQualityLevel> getSelectedVideoQualityLevels();

    boolean hasMultipleVideoQualityLevels();

    boolean isLive();

    boolean isProtected();

    void setDownloadEventListener(DownloadManager.DownloadEventListener downloadEventListener);

    DownloadManager.DownloadEventListener getDownloadEventListener();
}
