package com.cd.sdk.lib.playback.controls;

/**
 * Contract for a scrub bar whose positions, durations and bounds are all in milliseconds. Listener
 * callbacks arrive as start, any number of moves, then one stop. Only the stop carries a canceled
 * flag, and a canceled stop should not lead to a seek.
 */
public interface AscTimeBar {

  /**
   * A listener for changes to a time bar's progress.
   */
  interface OnScrubListener {

    /**
     * Called when the user starts moving the scrubber.
     *
     * @param timeBar The time bar.
     * @param position The position of the scrubber, in milliseconds.
     */
    void onScrubStart(AscTimeBar timeBar, long position);

    /**
     * Called when the scrubber is moved.
     *
     * @param timeBar The time bar.
     * @param position The position of the scrubber, in milliseconds.
     */
    void onScrubMove(AscTimeBar timeBar, long position);

    /**
     * Called when the user stops moving the scrubber.
     *
     * @param timeBar The time bar.
     * @param position The position of the scrubber, in milliseconds.
     * @param canceled Whether the scrubbing is canceled and should not result in any seek.
     */
    void onScrubStop(AscTimeBar timeBar, long position, boolean canceled);
  }

  /**
   * Sets the listener to be notified about scrub events.
   *
   * @param listener The listener to be notified about changes. May be null to remove the current
   *     listener.
   */
  void setListener(OnScrubListener listener);

  /**
   * Sets the position increment for key presses and accessibility actions.
   *
   * <p>Clears any increment set by {@link #setKeyCountIncrement}.
   *
   * @param time The time increment, in milliseconds. A zero or negative value disables increment.
   */
  void setKeyTimeIncrement(long time);

  /**
   * Sets the position increment for key presses and accessibility actions.
   *
   * <p>Clears any increment set by {@link #setKeyTimeIncrement}.
   *
   * @param count The number of increment steps. A zero or negative value disables increment.
   */
  void setKeyCountIncrement(int count);

  /**
   * Sets the duration of the media currently played.
   *
   * @param playBackduration The duration of the media currently played, in milliseconds.
   */
  void setDuration(long playBackduration);

  /**
   * Sets the position in the current media.
   *
   * @param position The position in the current media, in milliseconds.
   */
  void setPosition(long position);

  /**
   * Sets the current buffered position of the media being played.
   *
   * @param bufferedPosition The current buffered position, in milliseconds.
   */
  void setBufferedPosition(long bufferedPosition);

  /** Sets the ad group time indicators, in milliseconds. */
  void setAdGroupTimesMs(long[] adGroupTimesMs, long[] playedAdGroups, boolean[] loadedAdGroups, int seekBarSpread);

  /**
   * Sets the maximum end boundary for scrubbing.
   * @param seekBoundEnd The maximum end boundary of scrubbing.
   */
  void setSeekBoundEnd(long seekBoundEnd);

  /**
   * Sets the minimum start boundary for scrubbing.
   * @param seekBoundStart The minimum start boundary for scrubbing.
   */
  void setSeekBoundStart(long seekBoundStart);

  /**
   * Sets whether the time bar should show that it is disabled.
   *
   * @param enabled Whether the timer bar is enabled.
   */
  void setEnabled(boolean enabled);
}
