package com.cd.sdk.lib.playback.presenters;

import com.cd.sdk.lib.interfaces.playback.IPlayerView;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.responses.DRMDownloadResponseBase;

import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.delegates.DRMDownloadClientDelegate;

/**
 * Download Client Delegate for DRM Downloads.  Depending on the status of the DRM Download operation, a specialized
 * type of page may be displayed (e.g. a full screen DRM download holding page vs. providing DRM download path
 * selection ability in-context.
 *
 * @param <M> Concrete base type of the DRMDownloadResponse that is passed to the page as the response.
 */
public abstract class PresenterDRMDownloadClientDelegate<M extends DRMDownloadResponseBase> extends DRMDownloadClientDelegate<M> {

  /**
   * TAG is never read in this class because logging goes through SdkLog.
   */
  private static String TAG = "PresenterDRMDownloadClientDelegate";

  private IPlayerView playerView;

  /**
   * Delegate constructor for the DRM Download process.
   *
   * @param playerView PlayerView object that is connected to the DRM download process.
   */
  public PresenterDRMDownloadClientDelegate(IPlayerView playerView) {

    // playerView may be null. Both callbacks check it before handing off to the subclass hooks.
    this.playerView = playerView;
  }

  /**
   * Override if there needs to be some additional work done when the request was successful.  Currently, this
   * method does nothing and needs to be additionally coded items if necessary.
   */
  protected void handleSuccessfulResponse(M drmDownloadResponse) {// do nothing by default.
  }

  /**
   * This hook receives every request error, not only unknown ones. It runs only while a player
   * view is attached.
   */
  protected void handleUnknownError(DRMDownloadException drmDownloadException) {// do nothing by default.
  }

  /**
   * The success hook is skipped and a warning is logged when there is no player view, so
   * subclasses never see a null view.
   */
  @Override
  public void OnRequestSuccessful(M drmDownloadResponse) {

    if (playerView != null) {
      handleSuccessfulResponse(drmDownloadResponse);
    } else {
      SdkLog.getLogger().log(Level.WARNING, "OnRequestSuccessful occured, but the View is no longer available.");
    }
  }

  @Override
  public void OnRequestError(DRMDownloadException e) {

    // The superclass handling runs first and always runs, even when no view is attached.
    super.OnRequestError(e);

    if (playerView != null) {
      handleUnknownError(e);
    } else {
      // The exception text is added to the warning so the error is not lost when the hook is
      // skipped.
      SdkLog.getLogger().log(Level.WARNING, "OnRequestError occured, but the View is no longer available:" + e.toString());
    }
  }
}
