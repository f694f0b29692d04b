/*
 * Default media-initialization listener. It implements the current callbacks (onStep,
 * onFailureStep, onResult) as empty hooks and keeps the deprecated step and state callbacks. The
 * deprecated content and license failure callbacks log a warning, then forward to onFailure, which
 * is also empty, so subclasses override what they need. handleContentVerificationErrorDialogs
 * turns a failed step, plus the fault type of the first exception, into one of several fixed
 * English alerts. It shows the alert through showAlertDialog, which does nothing without a
 * context.
 */
package com.cd.sdk.lib.playback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cd.sdk.lib.playback.interfaces.IMediaInitializationListener;

import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.webservice.util.Fault;
import sdk.contentdirect.webservice.util.WebServiceException;

public class MediaInitializationDelegate implements IMediaInitializationListener {
    private Context context;
    /**
     * These fixed English strings are the titles, messages and button labels used only by the
     * deprecated dialog handling below.
     */
    @Deprecated
    private String noContentTitle = "No Content";
    @Deprecated
    private String noContentMessage = "No Content is available for this product.";
    @Deprecated
    private String streamLimitTitle = "Stream Limit Reached";
    @Deprecated
    private String streamLimitMessage = "You have reached your maximum number of allowed concurrent streams";
    @Deprecated
    private String rentalLimitTitle = "Rental Download Limit Reached";
    @Deprecated
    private String rentalLimitMessage = "You have reached your maximum number of allowed post-purchase downloads.";
    @Deprecated
    private String licenseFailedMessage = "License acquisition failed. Please try again.";
    @Deprecated
    private String licenseTitle = "License Acquisition";
    @Deprecated
    private String okButtonText = "OK";
    @Deprecated
    private String cancelButtonText = "Cancel";
    @Deprecated
    public enum MediaInitializationSteps {
        CONTENT_VERIFICATION, ACQUIRING_LICENSE, MEDIA_METADATA_REQUEST, START_PLAYBACK
    }
    @Deprecated
    public enum MediaInitializationStates {
        IN_PROGRESS, FAILED, SUCCESS, PARTIAL_SUCCESS
    }

    /**
     * The context is used only to build dialogs. If it is null, every showAlertDialog call
     * silently shows nothing.
     */
    public MediaInitializationDelegate(Context context) {
        SdkLog.getLogger().log(Level.FINE, "Constructor: MediaInitializationDelegate");
        this.context = context;
    }
    @Deprecated
    public void onContentVerificationFailed(Enum<MediaInitializationSteps> step, Enum<MediaInitializationStates> state, Exception... error) {
        SdkLog.getLogger().log(Level.WARNING, "Content verification failed");
        // Forwarding to onFailure lets a subclass handle content and license failures in one
        // override.
        onFailure(step, state, error);
    }
    @Deprecated
    public void onAcquireLicenseFailed(Enum<MediaInitializationSteps> step, Enum<MediaInitializationStates> state, Exception... error) {
        SdkLog.getLogger().log(Level.WARNING, "Acquire license failed");
        onFailure(step, state, error);
    }
    @Deprecated
    public void onNetworkConnectionFailed(Enum<MediaInitializationSteps> step, Enum<MediaInitializationStates> state, Exception... error) {
        // Unlike the two callbacks above, this one only logs and does not forward to onFailure.
        SdkLog.getLogger().log(Level.WARNING, "Network connection failed");
    }

    @Deprecated
    public void onCancel(Object cleanupAction) {
        SdkLog.getLogger().log(Level.FINE, "Canceling the media initialization process");
    }

    @Deprecated
    protected final void handleContentVerificationErrorDialogs(Enum<MediaInitializationSteps> step, Enum<MediaInitializationStates> state, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener, Exception... error) {
        SdkLog.getLogger().log(Level.WARNING, "Content verification process halted: " + (step != null ? step.name() : null));
        // Runs only when at least one listener is given. Each dialog below attaches only
        // cancelListener, as the negative button, labeled with okButtonText.
        if (okListener != null || cancelListener != null) {
            if (step != null) {
                // Only a FAILED state triggers a dialog. Other states, and steps other than
                // content verification or license acquisition, show nothing.
                if (step.equals(MediaInitializationSteps.CONTENT_VERIFICATION) && state.equals(MediaInitializationStates.FAILED)) {
                    if (error != null && error.length > 0) {
                        // Only the first exception is read, and it is cast to WebServiceException.
                        // If its errorType is null, no dialog appears.
                        Fault.ErrorTypeEnum errorType = ((WebServiceException) error[0]).errorType;
                        if (errorType != null) {
                            // Fault types map to dialogs like this: ConcurrencyLimitExceeded or
                            // ViewProductContentNotInitialized gives the stream-limit dialog;
                            // ContentAccessLimitExceeded or ContentTimeLimitExceeded gives the
                            // rental-limit dialog; any other type gives the no-content dialog.
                            switch (errorType) {
                                case ConcurrencyLimitExceeded:
                                case ViewProductContentNotInitialized:
                                    showAlertDialog(streamLimitTitle, streamLimitMessage, null, null, true, okButtonText, cancelListener);
                                break;
                                case ContentAccessLimitExceeded:
                                case ContentTimeLimitExceeded:
                                    showAlertDialog(rentalLimitTitle, rentalLimitMessage, null, null, true, okButtonText, cancelListener);
                                break;
                                default:
                                    showAlertDialog(noContentTitle, noContentMessage, null, null, true, okButtonText, cancelListener);
                                break;
                            }
                        }
                    } else {
                        // A failed verification that carries no exceptions falls back to the
                        // no-content dialog.
                        showAlertDialog(noContentTitle, noContentMessage, null, null, true, okButtonText, cancelListener);
                    }
                } else if (step.equals(MediaInitializationSteps.ACQUIRING_LICENSE) && state.equals(MediaInitializationStates.FAILED)) {
                    showAlertDialog(licenseTitle, licenseFailedMessage, null, null, true, okButtonText, cancelListener);
                }
            }
        }
    }

    /**
     * Builds and shows a dialog that cannot be cancelled. The positive button is added only when
     * its listener is non-null. The negative button is added only when showNegativeButton is true
     * and its listener is non-null.
     */
    protected final void showAlertDialog(String title, String message, String positiveButtonText, DialogInterface.OnClickListener onPositiveClickListener, Boolean showNegativeButton, String negativeButtonText, DialogInterface.OnClickListener onNegativeClickListener) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            // Back presses and outside touches do not dismiss the dialog, so it closes only
            // through a button listener.
            builder.setCancelable(false);
            if (onPositiveClickListener != null) {
                builder.setPositiveButton(positiveButtonText, onPositiveClickListener);
            }
            if (showNegativeButton && onNegativeClickListener != null) {
                builder.setNegativeButton(negativeButtonText, onNegativeClickListener);
            }
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Single-button form: the text goes on the negative button, whose listener just dismisses the
     * dialog. No positive button is added.
     */
    protected final void showAlertDialog(String title, String message, String buttonText) {
        DialogInterface.OnClickListener localListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        showAlertDialog(title, message, null, null, true, buttonText, localListener);
    }
    /**
     * The deprecated success and progress callbacks below are empty hooks for subclasses to
     * override.
     */
    @Deprecated
    public void onContentVerificationSuccess(Enum<MediaInitializationSteps> step, Enum<MediaInitializationStates> state, Object metadata) {}
    @Deprecated
    public void onAcquireLicenseSuccess(Enum<MediaInitializationSteps> step, Enum<MediaInitializationStates> state) {}
    @Deprecated
    public void onComplete(Enum<MediaInitializationSteps> step, Enum<MediaInitializationStates> state) {}
    @Deprecated
    protected void onComplete(Enum<MediaInitializationSteps> step, Enum<MediaInitializationStates> state, Object params) {}
    @Deprecated
    public void onContentVerificationInProgress(Enum<MediaInitializationSteps> step, Enum<MediaInitializationStates> state) {}
    @Deprecated
    public void onAcquireLicenseInProgress(Enum<MediaInitializationSteps> step, Enum<MediaInitializationStates> state) {}
    @Deprecated
    public void onFailure(Enum<MediaInitializationSteps> step, Enum<MediaInitializationStates> state, Exception... error) { }

    /**
     * The current listener callbacks do nothing by default. A subclass must override them to react
     * to flow steps, failures or the final result.
     */
    @Override
    public void onStep(String step, Object params) { }

    @Override
    public void onFailureStep(String step, Exception throwable) { }

    @Override
    public void onResult(MediaInitializationFlowResult result) { }
}
