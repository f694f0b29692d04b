/*
 * Base for models that request viewable content from the web service and keep the result. A
 * subclass builds its request of type T from mBaseInitArgs in createViewContentRequest, calls the
 * service in retrieveContent, checks the returned media with isValidResponse and copies the
 * response into the protected fields. BaseInitArgs holds the request inputs plus helpers that turn
 * a PlayMediaRequest and format enums into those inputs.
 */
package com.cd.sdk.lib.playback;

import android.content.Context;

import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.requests.PlayMediaRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.utilities.ListUtil;
import sdk.contentdirect.webservice.message.CoreRequestBase;
import sdk.contentdirect.webservice.models.AdPolicy;
import sdk.contentdirect.webservice.models.MediaThumbnail;
import sdk.contentdirect.webservice.models.ViewableMedia;
import sdk.contentdirect.webservice.util.Enumerations;
import sdk.contentdirect.webservice.util.Fault;
import sdk.contentdirect.webservice.util.WebServiceException;

public abstract class AbstractViewContentModel<T extends CoreRequestBase> {
    protected final Context mContext;
    protected String mViewContentReference;
    protected Boolean mAllowFastForward;
    protected Boolean mAllowRewind;
    protected Boolean mAllowPause;
    protected Integer mProgressSeconds;
    protected List<ViewableMedia> mViewableMedia;
    /**
     * Where a subclass catches a service error in retrieveContent, the error is stored here for
     * the caller to inspect.
     */
    protected WebServiceException mException;
    protected final BaseInitArgs mBaseInitArgs;
    protected List<MediaThumbnail> mAvailableMedia;
    protected AdPolicy mAdPolicy;


    public AbstractViewContentModel(Context context, BaseInitArgs baseInitArgs) {
        // Application context only, so the model keeps no reference to the caller's context.
        this.mContext = context.getApplicationContext();
        this.mBaseInitArgs = baseInitArgs;
    }

    protected void isValidResponse(List<ViewableMedia> viewableMedia) throws WebServiceException {
        // A null or empty media list counts as content not found and is raised with the
        // ContentNotAvailableProductNotFound subcode.
        if(ListUtil.isNullOrEmpty(viewableMedia)) {
            WebServiceException exception = new WebServiceException("view content failed");
            exception.subcodeType = Fault.SubCodeTypeEnum.ContentNotAvailableProductNotFound;

            throw exception;
        }
    }


    public abstract AbstractViewContentModel retrieveContent() throws WebServiceException;
    public abstract T createViewContentRequest();

    public static abstract class BaseInitArgs {
        public String mViewContentReferenceToClose;
        public List<Integer> mSupportedFormats;
        public Integer mMaxQuality;
        public boolean isLive;

        public static Enumerations.ViewContentTypeEnum getStreamingPlaybackViewContentType(PlayMediaRequest playMediaRequest) {

            // Preview is checked first, so a request flagged as both preview and playback maps to
            // PREVIEW; neither flag gives null after a SEVERE log.
            if (playMediaRequest.isStreamingPreview()) {
                SdkLog.getLogger().log(Level.FINE, "Play request for preview");
                return Enumerations.ViewContentTypeEnum.PREVIEW;
            } else if (playMediaRequest.isStreamingPlayback()) {
                SdkLog.getLogger().log(Level.FINE, "Play request for content_item");
                return Enumerations.ViewContentTypeEnum.CONTENT_ITEM;
            } else {
                SdkLog.getLogger().log(Level.SEVERE, "Un-known type");
                return null;
            }
        }

        public static List<Integer> getSupportedFormatIntegers(List<Enums.MediaFormatType> supportedFormats) {
            // Stays null for a null or empty input, so callers get null rather than an empty list.
            List<Integer> formats = null;

            if (ListUtil.isNotNullOrEmpty(supportedFormats)) {
                formats = new ArrayList<>(supportedFormats.size());

                for(Enums.MediaFormatType item : supportedFormats) {
                    // Keeps the input order, mapping each enum to its integer value.
                    formats.add(item.getValue());
                }
            }

            return formats;
        }
    }
}
