package com.cd.sdk.lib.playback.delegates;

import com.cd.sdk.lib.interfaces.playback.AscTimeline;
import com.cd.sdk.lib.models.playback.timeline.AscSeekableRange;
import com.cd.sdk.lib.models.playback.timeline.LiveTimelineBounds;
import com.cd.sdk.lib.playback.MediaPlaybackInfo;
import com.cd.sdk.lib.playback.Timeline.DynamicTimeline;

import java.util.Date;

/**
 * Host-side callbacks raised by the playback engine. It also serves as the program-info provider
 * for a dynamic live timeline, so it must answer program bounds and program-end queries.
 */
public abstract class PlaybackEventListener implements
    DynamicTimeline.IProgramInfoProvider {

  public enum PlaybackErrorType {
    INITIALIZATION_ERROR,
    CANNOT_OPEN_CONTENT_ERROR,
    LICENSE_UNAVAILABLE,
    LICENSE_EXPIRED,
    DRM_GENERAL,
    DRM_NOT_SUPPORTED,
    OPERATION_TIME_OUT,
    PLAYER_GENERAL,
    /**
     * BEHIND_LIVE_ERROR shares a line with IO_NO_NETWORK. Appending new constants keeps existing
     * ordinal values unchanged.
     */
    IO_NO_NETWORK, BEHIND_LIVE_ERROR
  }

  // This is a set of callback methods that must be implemented by the object hosting the media controls.
  // All of the following methods will be invoked by the playback engine.

  /**
   * Invoked after the Playback Information Model has been obtained from the server.  This enables title information
   * to be displayed while media is still being retrieved from the content delivery system.
   */
  public abstract void onPlaybackContentInformationAvailable(MediaPlaybackInfo mediaPlaybackInfo);

  /**
   * Invoked after the underlying media player has started playing content.
   */
  public abstract void onPlaybackStarted();

  /**
   * Invoked before the underlying media player stops playing content.
   */
  public abstract void onBeforePlaybackStopped();

  /**
   * Invoked after the underlying media player has stopped playing content, but before the session, DRM, and other assets
   * are invalidated.  This is to enable UI elements to be notified and removed before the assets are destroyed.
   */
  public abstract void onPlaybackStopped();

  /**
   * Invoked after the underlying media player has stopped buffering content for playing.  This is to enable UI elements
   * to be notified and removed when the buffer is full (i.e. when the "throbber" can be hidden.)
   */
  public abstract void onBufferingEnd();

  /**
   * Invoked after the underlying media player has begun buffering content for playing.  This is to enable UI elements
   * to be notified and set when the "throbber" can be shown.
   */
  public abstract void onBufferingBegin();

  /**
   * Invoked while the underlying media player is being initialized.
   */

  public abstract void onInitializingPlayback();

  /**
   *  Invoked after the underlying media player has made an error.
   */
  public abstract void onError(PlaybackErrorType playbackErrorType, Object data);

  /**
   * Invoked as the playback is progressing.
   */
  @SuppressWarnings("unused")
  public abstract void onPlaybackProgress(long positionMs, AscSeekableRange logicalSeekableRange);

  /**
   * Invoked upon resize of video media.
   */
  public abstract void onVideoSizeChanged(int width, int height,
                                          float pixelWidthHeightRatio);

  /**
   * Invoked upon completion of playing the current media.
   */
  public abstract void onEndOfContent();

  /**
   * An event to get the updated AscTimeline.
   */
  public abstract void onTimelineUpdated(AscTimeline timeline);

  /**
   * Invoked after the player has been released.
   */
  public void onPlayerReleased() {
    //no-op
  }

  /**
   * Used to get the instance of the Player
   */
  public void onPlayerReady(Object simpleExoplayer) {
    //no-op
  }

  /**
   * Used to Notify Lagging playback
   */
  public void onVideoLagging() {
    //no-op
  }

  /**
   * Get starting audio track to be displayed on player for first time.
   *
   * @return Nullable track id for initial selected track.
   */
  public Integer getInitialAudioTrack() {
    // A null return leaves the initial audio track to the player's own default selection.
    return null;
  }

  /**
   * Get starting subtitle track to be displayed on player for first time.
   *
   * @return Nullable track id for initial selected track.
   */
  public Integer getInitialSubtitleTrack() {
    // A null return here likewise leaves the initial subtitle choice to the player.
    return null;
  }

  /**
   * Invoked when the video track changes.
   *
   * @param trackFormatInfo video tracks-related information
   */
  public abstract void onVideoTrackChanged(TrackFormatInfo trackFormatInfo);

  /**
   * Called when the player seeks to new position.
   */
  public abstract void onSeekComplete();

  /**
   * Gets last selected audio track language.
   *
   * @return the last selected audio track language
   */
  public String getAudioTrackLanguagePreference() {
    // A null return means no stored language preference is available.
    return null;
  }

  /**
   * Gets the bounds of the program at the given time.
   */
  @Override
  public abstract LiveTimelineBounds getProgramBounds(Date time);

  /**
   * This is a function that gets invoked if the program bound end is reached and player is not
   * playing anymore
   */
  @Override
  public abstract boolean onProgramBoundEndReached();
}
