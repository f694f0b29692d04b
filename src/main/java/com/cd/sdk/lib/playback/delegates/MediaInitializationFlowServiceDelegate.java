/*
 * Callbacks for a media initialization flow: steps with their state, failed steps with their
 * exception, the final result, and a stop query.
 */
package com.cd.sdk.lib.playback.delegates;

import com.cd.sdk.lib.playback.MediaInitializationFlowResult;

public abstract class MediaInitializationFlowServiceDelegate {

  public abstract void onStep(String message, Object state);

  public abstract void onFailureStep(String message, Exception exception);

  public abstract void finishFlow(MediaInitializationFlowResult result);

  public abstract boolean shouldStop();
}
