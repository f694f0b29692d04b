package com.cd.sdk.lib.playback.interfaces;

/**
 * Used to track updates for the metrics service
 */
public interface IAdMetricsTracker {

  /**
   * Ad break start event to be sent to the metrics service
   */
  void onAdBreakStart();

  /**
   * Ad break complete event to be sent to the metrics service
   */
  void onAdBreakComplete();

  /**
   * Ad start to be sent to the metrics service
   */
  void onAdStart();

  /**
   * Ad complete event to be sent to the metrics service
   */
  void onAdComplete();

  /**
   * Ad skipped event to be sent to the metrics service
   */
  void onAdSkipped();
}
