package com.cd.sdk.lib.playback.interfaces;

import com.cd.sdk.lib.interfaces.playback.IAdMetricStatus;

/**
 * An interface to get {@link IAdMetricStatus} objects and enable to start scheduled.
 */
public interface IAdMetricUpdateEnabler {

  /**
   * {@link IAdMetricStatus} object is enabled to start scheduled updating ad metrics.
   *
   * @param status not null metrics status
   */
  void enableAdMetricUpdater(IAdMetricStatus status);

}
