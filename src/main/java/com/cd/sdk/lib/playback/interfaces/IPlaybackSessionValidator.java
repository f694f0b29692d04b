package com.cd.sdk.lib.playback.interfaces;

/**
 * Interface for periodic validation of session.
 */
public interface IPlaybackSessionValidator {

  /**
   * Initialize and setup validation process.
   */
  void start();

  /**
   * Stops validation process
   */
  void stop();
}
