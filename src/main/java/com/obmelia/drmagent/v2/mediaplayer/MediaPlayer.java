package com.obmelia.drmagent.v2.mediaplayer;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.obmelia.drmagent.v2.DRMContent;
import com.obmelia.drmagent.v2.id3.Id3Frame;
import com.obmelia.drmagent.v2.subtitles.Subtitle;

import java.io.IOException;
import java.util.List;

/**
 * This interface aims at standardizing all the calls of the Android MediaPlayer in a single
 * class that can be implemented in various ways by its inheriting classes.
 */
public interface MediaPlayer {
    /**
     * Interface mediating the events triggered by the low-level MediaPlayer
     */
    interface OnBufferingUpdateListener {
        /**
         * Performs whatever updates are required in your application
         * 
         * @param mp
         *            the instance of the MediaPlayer object on which this was called
         * @param percent
         *            the buffering percentage
         */
        public void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    /**
     * Interface mediating the events triggered by the low-level MediaPlayer
     */
    interface OnCompletionListener {
        /**
         * Performs whatever updates are required in your application
         * 
         * @param mp
         *            the instance of the MediaPlayer object on which this was called
         */
        public void onCompletion(MediaPlayer mp);
    }

    /**
     * Interface mediating the events triggered by the low-level MediaPlayer
     */
    interface OnPreparedListener {
        /**
         * Performs whatever updates are required in your application
         * 
         * @param mp
         *            the instance of the MediaPlayer object on which this was called
         */
        public void onPrepared(MediaPlayer mp);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(MediaPlayer mp);
    }

    /**
     * Error categories reported through OnErrorListener; extra carries event-specific detail whose
     * type depends on the implementation.
     */
    enum OnErrorEventType {
        MEDIA_ERROR_UNKNOWN,
        MEDIA_ERROR_SERVER_DIED,
        MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK,
        MEDIA_ERROR_IO,
        MEDIA_ERROR_MALFORMED,
        MEDIA_ERROR_UNSUPPORTED,
        MEDIA_ERROR_TIMED_OUT,
        MEDIA_ERROR_THIRD_PARTY_ERROR_MESSAGE,
        MEDIA_ERROR_INTERNAL
    }

    /**
     * The boolean result reports whether the error was handled.
     */
    interface OnErrorListener {
        public boolean onError(MediaPlayer mp, OnErrorEventType what, Object extra);
    }

    /**
     * Informational events reported through OnInfoListener, including buffering start and end,
     * bandwidth updates and quality level changes.
     */
    enum OnInfoEventType {
        MEDIA_INFO_UNKNOWN,
        MEDIA_INFO_STARTED_AS_NEXT,
        MEDIA_INFO_VIDEO_RENDERING_START,
        MEDIA_INFO_VIDEO_TRACK_LAGGING,
        MEDIA_INFO_BUFFERING_START,
        MEDIA_INFO_BUFFERING_END,
        MEDIA_INFO_BAD_INTERLEAVING,
        MEDIA_INFO_NOT_SEEKABLE,
        MEDIA_INFO_METADATA_UPDATE,
        MEDIA_INFO_TIMED_TEXT_ERROR,
        MEDIA_INFO_UNSUPPORTED_SUBTITLE,
        MEDIA_INFO_SUBTITLE_TIMED_OUT,
        MEDIA_INFO_BANDWIDTH,
        MEDIA_INFO_VIDEO_QUALITY_LEVEL_CHANGE,
        MEDIA_INFO_THIRD_PARTY_INFORMATIONAL_MESSAGE
    }

    /**
     * The boolean result reports whether the event was handled.
     */
    interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, OnInfoEventType what, Object extra);
    }

    /**
     * Reports the new video dimensions.
     */
    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(MediaPlayer mp, int width, int height);
    }

    /**
     * Receives the ID3 frames found in the played content, as a list.
     */
    interface Id3MetadataListener {
        void onId3Metadata(List<Id3Frame> id3Frames);
    }

    /**
     * Marked for API level 16 and above; delivers each subtitle together with the player that
     * produced it.
     */
    @TargetApi(16)
    interface OnTimedTextListener {
        void onSubtitle(MediaPlayer mp, Subtitle subtitle);
    }

    /**
     * Allows the implementing classes to create a proxy to their own media player, to be
     * returned here
     * 
     * @return an instance of the MediaPlayer as understandable at the implementing class level.
     */
    public Object retrieveMediaPlayer();

    /**
     * Sets the evaluator used to select the video quality level.
     * 
     * @param bandwidthProvider
     *            the evaluator to use
     */
    void setVideoQualityLevelEvaluator(VideoQualityLevelEvaluator bandwidthProvider);

    /**
     * Interface implemented by classes wishing to select the video quality level to be used
     */
    public interface VideoQualityLevelEvaluator {
        /**
         * Marker for estimatedBitrate meaning no estimate was available; evaluators should check
         * for it before using the value as a rate.
         */
        static final long NO_ESTIMATE = -1L;
        /**
         * Computes the video quality level to be used
         * 
         * @param content
         *            This is the content that is currently played
         * @param previousQualityLevel
         *            This is the quality level that is currently played, if any
         * @param recommendedQualityLevel
         *            The recommended quality level
         * @param estimatedBitrate
         *            The estimated bitrate. A NO_ESTIMATE value indicates that no estimate could be provided
         * @param buffersize
         *            The current buffer size
         * @return the video quality level to use
         */
        DRMContent.VideoQualityLevel evaluateVideoQualityLevel(final DRMContent content,
                final DRMContent.VideoQualityLevel previousQualityLevel,
                final DRMContent.VideoQualityLevel recommendedQualityLevel,
                final long estimatedBitrate, final long buffersize);
    }

    // ////////////////////////////////////////////////////////////////////////
    // Behavioral methods
    // ////////////////////////////////////////////////////////////////////////

    /**
     * Sets the listener to be called for onBufferingUpdate events
     * 
     * @param listener
     *            the listener to be called
     */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    /**
     * Sets the listener to be called for onCompletion events
     * 
     * @param listener
     *            the listener to be called
     */
    public void setOnCompletionListener(OnCompletionListener listener);

    /**
     * Sets the listener to be called for onPrepared events
     * 
     * @param listener
     *            the listener to be called
     */
    public void setOnPreparedListener(OnPreparedListener listener);

    /**
     * Registers the listener for video size changes.
     */
    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    /**
     * Registers the listener for OnInfoEventType events.
     */
    void setOnInfoListener(OnInfoListener listener);

    /**
     * Registers the listener for OnErrorEventType events.
     */
    void setOnErrorListener(OnErrorListener listener);

    /**
     * Registers the listener called when a seek completes.
     */
    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    /**
     * Registers the receiver of ID3 metadata frames.
     */
    void setId3MetadataListener(Id3MetadataListener listener);

    /**
     * Marked for API level 16 and above.
     */
    @TargetApi(16)
    void setOnTimedTextListener(OnTimedTextListener listener);

    /**
     * Prepares the data source (Audio/Video Content) for playing. This will (depending on the
     * implementation) load the media source while the user waits. This must be called first hand
     * before play()
     * 
     * @throws IOException
     * @throws IllegalStateException
     */
    public void prepare() throws IOException, IllegalStateException;

    /**
     * Prepares the data source (Audio/Video Content) for playing. This will (depending on the
     * implementation) load the media source in the background. This must be called first hand
     * before play()
     * 
     * @throws IllegalStateException
     */
    public void prepareAsync() throws IllegalStateException;

    /**
     * Starts or resumes playback. If playback had previously been paused, playback will continue
     * from where it was paused. If playback had been stopped, or never started before, playback
     * will start at the beginning, provided that prepare() was called before
     * 
     * @throws IllegalStateException
     */
    public void start() throws IllegalStateException;

    /**
     * Stops playback.
     * 
     * @throws IllegalStateException
     */
    public void stop() throws IllegalStateException;

    /**
     * Pauses playback. Call start() to resume
     * 
     * @throws IllegalStateException
     */
    public void pause() throws IllegalStateException;

    /**
     * Seeks to specified time position.
     * 
     * @param msec
     *            the position in milliseconds
     * @throws IllegalStateException
     */
    public void seekTo(long msec) throws IllegalStateException;

    /**
     * Gets the current playback position.
     * 
     * @return the current position in milliseconds
     */
    public long getCurrentPosition();

    /**
     * Gets the playback duration
     * 
     * @return the duration in milliseconds.
     */
    public long getDuration();

    /**
     * Checks whether the MediaPlayer is playing.
     * 
     * @return true if currently playing, false otherwise
     */
    public boolean isPlaying();

    // /////////////////////////////////////////////////////////////////////////////
    // Setting all the properties
    // /////////////////////////////////////////////////////////////////////////////
    /**
     * Returns the current looping status.
     * 
     * @return true if the media player is currently in looping mode
     */
    public boolean isLooping();

    /**
     * Sets/unsets the MediaPlayer to go back to the beginning of the file upon reaching the end,
     * until stop() is called.
     * 
     * @param loop
     *            true to set the looping mode
     */
    public void setLooping(boolean loop);

    /**
     * Sets the Volume for the playback.
     * 
     * @param leftVolume
     *            the left channel volume
     * @param rightVolume
     *            the right channel volume
     */
    public void setVolume(float leftVolume, float rightVolume);

    /**
     * Sets the wake mode of the player
     * 
     * @param context
     *            the context to use
     * @param mode
     *            the power/wake mode to set
     */
    void setWakeMode(Context context, int mode);

    /**
     * Sets whether the screen should be kept bright during the media playing or not
     * 
     * @param screenOn
     *            true to keep the device's display on while the video is playing
     */
    public void setScreenOnWhilePlaying(boolean screenOn);

    /**
     * Returns the width of the video.
     * 
     * @return the width of the video
     */
    public int getVideoWidth();

    /**
     * Returns the height of the video.
     * 
     * @return the height of the video
     */
    public int getVideoHeight();

    /**
     * Sets the display in which this media player should display the video content.
     * 
     * @param holder
     *            the SurfaceHolder object in which the video should be displayed
     */
    public void setDisplay(SurfaceHolder holder);

    /**
     * Marked for API level 14 and above; sets the video output through a Surface instead of a
     * SurfaceHolder.
     */
    @TargetApi(14)
    void setSurface(Surface surface);

    /**
     * Releases all the resources and destroys the media player.
     */
    public void release();

    /**
     * Resets the MediaPlayer to its uninitialized state.
     */
    public void reset();

    // ////////////////////////////////////////////////////////////////////////
    // Specific streaming
    // ///////////////////////////////////////////////////////////////////////

    /**
     * Retrieve the available video quality levels
     * 
     * @return the list of available video quality levels
     */
    public List<DRMContent.VideoQualityLevel> getVideoQualityLevels();

    /**
     * Retrieves the available audio tracks.
     * 
     * @return the audio tracks
     */
    public List<DRMContent.AudioTrack> getAudioTracks();

    /**
     * Retrieves the available subtitle tracks.
     * 
     * @return the subtitle tracks
     */
    public List<DRMContent.SubtitleTrack> getSubtitleTracks();

    /**
     * Retrieve the currently selected audio track
     * 
     * @return the currently selected audio track
     */
    public DRMContent.AudioTrack getAudioTrack();

    /**
     * Set the audio track
     * 
     * @param track
     *            the audio track to use
     */
    public void setAudioTrack(DRMContent.AudioTrack track);

    /**
     * Set the audio track together with its quality level
     * 
     * @param track
     *            the audio track to use
     * @param qualityLevel
     *            the audio quality level to use
     */
    void setAudioTrack(DRMContent.AudioTrack track, DRMContent.AudioQualityLevel qualityLevel);

    /**
     * Retrieve the currently selected subtitle track
     * 
     * @return the currently selected subtitle track
     */
    public DRMContent.SubtitleTrack getSubtitleTrack();

    /**
     * Set the subtitle track
     * 
     * @param track
     *            the subtitle track to use
     */
    public void setSubtitleTrack(DRMContent.SubtitleTrack track);

    /**
     * Retrieve the currently selected audio quality level
     * 
     * @return the current audio quality level
     */
    public DRMContent.AudioQualityLevel getAudioQualityLevel();

    /**
     * Marked for API level 16 and above; sets the player that follows this one.
     */
    @TargetApi(16)
    void setNextMediaPlayer(MediaPlayer next);

    /**
     * Marked for API level 9 and above, like the other audio session and effect methods.
     */
    @TargetApi(9)
    int getAudioSessionId();

    /**
     * Sets the audio session ID.
     * 
     * @param sessionId
     *            the audio session
     * @throws IllegalArgumentException
     * @throws IllegalStateException
     */
    @TargetApi(9)
    public void setAudioSessionId(int sessionId) throws IllegalArgumentException, IllegalStateException;

    /**
     * Attaches an auxiliary effect to the player.
     * 
     * @param effectId
     *            system wide unique id of the effect to attach
     */
    @TargetApi(9)
    public void attachAuxEffect(int effectId);

    /**
     * Sets the send level of the player to the attached auxiliary effect
     * 
     * @param level
     *            send level scalar
     */
    @TargetApi(9)
    public void setAuxEffectSendLevel(float level);

    /**
     * Sets up the Closed Caption track acquisition.
     * 
     * @param tsid
     *            The TSID of the track to acquire.
     * @param oobMode
     *            the out-of-band mode flag
     */
    void setupClosedCaptionTrack(int tsid, boolean oobMode);

    /**
     * Sets the video scaling mode
     * 
     * @param videoPoster
     *            The video scaling mode
     */
    @TargetApi(16)
    void setVideoScalingMode(int videoPoster);

    /**
     * Updates the given codec counters from within the MediaPlayer.
     * 
     * @param countersToUpdate
     *            The codec counter object to update
     */
    void updateCodecCounters(CodecCounters countersToUpdate);

    // Scaling mode constants
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT = 1;
    /**
     * The two scaling mode constants, 1 and 2, are the values expected by setVideoScalingMode.
     */
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING = 2;
}
