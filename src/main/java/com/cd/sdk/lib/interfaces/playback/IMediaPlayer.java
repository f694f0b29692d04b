/*
 * Contract for a media player. play starts playback from a license request, URL, media format,
 * start position, caption preference, subtitles and initial bitrate. The player is then controlled
 * through pause, resume, seeking, caption and audio selection, bitrate caps, and stop or
 * releaseResources.
 */
package com.cd.sdk.lib.interfaces.playback;

import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.playback.SideloadedCaption;
import com.cd.sdk.lib.models.requests.AcquireLicenseRequest;

import java.util.List;
import java.util.concurrent.TimeUnit;

public interface IMediaPlayer {

    /**
     * Each constant's value equals its ordinal, which getEnum relies on when it indexes values().
     */
    enum PlayerState {
        NONE(0),
        CLOSED(1),
        STOPPED(2),
        PLAYING(3),
        PAUSED(4),
        INITIALIZING(5);

        private int value;

        PlayerState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps an int back to a state by ordinal, and out-of-range input falls back to NONE. For
         * example, 3 gives PLAYING, while 6 or -1 gives NONE.
         */
        public static PlayerState getEnum(int value) {
            if (value < PlayerState.values().length && value >= 0) {
                return PlayerState.values()[value];
            }
            return PlayerState.NONE;
        }
    }

    void play(AcquireLicenseRequest drmDownloadRequest, String url, Enums.MediaFormatType pOLTHLS, boolean playWhenReady, Long startPositionMs, TimeUnit format, Enums.CaptionTypePreference captionTypePreference, List<SideloadedCaption> subtitles, Integer initialBitrateBps);

    long getPlaybackPositionSeconds();

    long getPlaybackPositionMs();

    long getContentDurationMs();

    long getContentDurationSeconds();

    boolean isCancelled();

    void setIsCancelled(boolean cancelInitPlayback);

    void pause();

    void resume();

    String getLibraryInfo();

    void releaseResources();

    /**
     * Returns an int rather than a PlayerState; PlayerState.getEnum converts it.
     */
    int getPlayerState();

    Long seekTo(Long positionInMillis);

    void resize(int width, int height);

    void setCCSelection(Integer index);

    void clearCaptions();

    void setAudioSelection(Integer index);

    AscTimeline getTimeline();

    void showCaptions();

    void hideCaptions();

    void setLiveStreamSought(boolean status);

    void stop();

    boolean isLive();

    long getLiveEdgeMs();

    boolean liveTrickPlaySupported();

    void updateMaxBitrate(Integer bitrate);
}
