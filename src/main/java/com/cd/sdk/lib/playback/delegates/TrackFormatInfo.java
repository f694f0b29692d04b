/*
 * Mutable holder for one media track's format (type, bitrate, video height and width, audio
 * channel count, language and frame rate), the type that PlaybackEventListener.onVideoTrackChanged
 * receives.
 */
package com.cd.sdk.lib.playback.delegates;

import com.cd.sdk.lib.models.enums.Enums;

public class TrackFormatInfo {
  /**
   * Set only by the constructor; there is no setter, so the track type stays fixed while every
   * other field can be changed.
   */
  private Enums.MediaTrackType trackType;
  private int bitrate;
  private int height;
  private int width;
  private int channelCount;
  private float frameRate;
  private String language;

  /**
   * Language comes before frameRate here, the reverse of the field order, so positional arguments
   * must follow this signature rather than the field list.
   */
  public TrackFormatInfo(Enums.MediaTrackType trackType, int bitrate, int height, int width, int channelCount,
                         String language, float frameRate) {
    this.trackType = trackType;
    this.bitrate = bitrate;
    this.height = height;
    this.width = width;
    this.channelCount = channelCount;
    this.language = language;
    this.frameRate = frameRate;
  }

  public int getBitrate() {
    return bitrate;
  }

  public void setBitrate(int bitrate) {
    this.bitrate = bitrate;
  }

  public int getHeight() {
    return height;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public int getChannelCount() {
    return channelCount;
  }

  public void setChannelCount(int channelCount) {
    this.channelCount = channelCount;
  }

  public String getLanguage() {
    return language;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public float getFrameRate() { return frameRate; }

  public void setFrameRate(float frameRate) { this.frameRate = frameRate; }

  public Enums.MediaTrackType getTrackType() {
    return trackType;
  }
}
