/*
 * Declares a factory that builds a MediaInitializationFlow from a context, a play request, a
 * license acquirer, a flow service delegate, a licensing URL, a list of preferred content formats
 * and a URL transformer. Callers can supply their own implementation to change how flows are
 * constructed.
 */
package com.cd.sdk.lib.playback;

import android.content.Context;

import com.cd.sdk.lib.interfaces.utilities.IRegexURLTransformer;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.requests.PlayMediaRequest;
import com.cd.sdk.lib.playback.delegates.MediaInitializationFlowServiceDelegate;

import java.util.List;

import sdk.contentdirect.common.interfaces.ILicenseAcquirer;

public interface IMediaInitializationFlowFactory {
    MediaInitializationFlow make(Context context, PlayMediaRequest mPlayMediaRequest, ILicenseAcquirer pillarBox, MediaInitializationFlowServiceDelegate delegate, String cdLicensingUrl, List<Enums.MediaFormatType> preferredContentFormats, IRegexURLTransformer urlTransformer);
}
