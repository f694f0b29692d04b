/*
 * Acts as the SDK's flow factory and supplies the two pieces an app hands to each flow: the
 * request and the delegate. make builds a MediaInitializationFlow from the caller's arguments.
 * reportingTo adapts the flow's service-delegate callbacks to an IMediaInitializationListener
 * one-to-one. streamingRequest fixes every request field except the product, pricing plan and
 * display name.
 */
package com.cd.sdk.lib.playback;

import android.content.Context;

import com.cd.sdk.lib.interfaces.utilities.IRegexURLTransformer;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.requests.PlayMediaRequest;
import com.cd.sdk.lib.playback.delegates.MediaInitializationFlowServiceDelegate;
import com.cd.sdk.lib.playback.interfaces.IMediaInitializationListener;

import java.util.List;

import sdk.contentdirect.common.interfaces.ILicenseAcquirer;

/**
 * The app's part in preparing a title for playback (the store client set up as
 * StoreClientExample shows): it gives the SDK its flow factory, and hands each flow a delegate
 * that reports the steps, a failed step and the result to the app's IMediaInitializationListener.
 */
public final class PlaybackExample implements IMediaInitializationFlowFactory {

	@Override
	public MediaInitializationFlow make(Context context, PlayMediaRequest request, ILicenseAcquirer licenseAcquirer,
			MediaInitializationFlowServiceDelegate delegate, String cdLicensingUrl,
			List<Enums.MediaFormatType> preferredContentFormats, IRegexURLTransformer urlTransformer) {
		// Only the request, license acquirer, delegate, preferred formats and URL transformer are
		// handed on. The other two constructor arguments are always null here.
		return new MediaInitializationFlow(context, request, licenseAcquirer, delegate, null,
				preferredContentFormats, null, urlTransformer);
	}

	/** A delegate that reports to the listener and lets the flow run to its end. */
	public static MediaInitializationFlowServiceDelegate reportingTo(final IMediaInitializationListener listener) {
		return new MediaInitializationFlowServiceDelegate() {
			@Override
			public void onStep(String message, Object state) {
				listener.onStep(message, state);
			}

			@Override
			public void onFailureStep(String message, Exception exception) {
				listener.onFailureStep(message, exception);
			}

			@Override
			public void finishFlow(MediaInitializationFlowResult result) {
				listener.onResult(result);
			}

			@Override
			public boolean shouldStop() {
				// The flow is never asked to stop early, so it always runs to a result or a failed
				// step.
				return false;
			}
		};
	}

	/** A streaming request for the title, its captions kept under the app's "movies/cc/". */
	public static PlayMediaRequest streamingRequest(int productId, int pricingPlanId, String name) {
		// The "movies" and "cc/" arguments give the caption folder that the flow test later finds
		// as "/movies/cc/temp/". All other optional fields are left zero, null or false, apart
		// from the flags given here.
		return PlayMediaRequest.createStreamingRequest(productId, pricingPlanId, name, null, 0, 0L, null, 0, 0,
				null, false, "movies", "cc/", 0, false, null, null, null, null, true, 0, -1, -1, -1, null);
	}
}
