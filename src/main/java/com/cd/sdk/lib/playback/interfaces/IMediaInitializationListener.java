/*
 * Receives initialization progress: step names with data, failed steps with exceptions, and the
 * flow's result.
 */
package com.cd.sdk.lib.playback.interfaces;

import com.cd.sdk.lib.playback.MediaInitializationFlowResult;

public interface IMediaInitializationListener {

  void onStep(String step, Object data);

  void onFailureStep(String step, Exception e);

  void onResult(MediaInitializationFlowResult result);
}
