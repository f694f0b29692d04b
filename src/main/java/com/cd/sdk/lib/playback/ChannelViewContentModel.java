/*
 * Retrieves live or start-over channel content from the web service and stores the result on the
 * model. ChannelViewContentInitArgs.fromPlayMediaRequest turns a play request into init args,
 * createViewContentRequest copies them into a ViewChannelContent request, and retrieveContent
 * sends it synchronously and fills the media fields.
 */
package com.cd.sdk.lib.playback;

import android.content.Context;

import com.cd.sdk.lib.models.Identifier;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.requests.PlayMediaRequest;

import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.webservice.CDWebServiceClient;
import sdk.contentdirect.webservice.message.ViewChannelContent;
import sdk.contentdirect.webservice.util.Enumerations;
import sdk.contentdirect.webservice.util.WebServiceException;

public class ChannelViewContentModel extends AbstractViewContentModel {

    public ChannelViewContentModel(Context context, BaseInitArgs baseInitArgs) {
        super(context, baseInitArgs);
    }

    @Override
    public AbstractViewContentModel retrieveContent() {
        final ViewChannelContent.Request viewChannelContent = createViewContentRequest();

        try {
            SdkLog.getLogger().log(Level.INFO, "ViewContentSync started for  Channel...");
            // Synchronous service call; the current thread waits for the response.
            ViewChannelContent.Response response = CDWebServiceClient.getInstance(mContext).ViewChannelContentSync(viewChannelContent);

            // Checked before assignment, so an empty result leaves the previous media fields and
            // reference in place.
            isValidResponse(response.ViewableMedia);

            this.mViewableMedia = response.ViewableMedia;
            this.mAvailableMedia = response.AvailableMedia;
            this.mViewContentReference = response.ViewContentReference;

            SdkLog.getLogger().log(Level.INFO, "ViewChannelContent response : " + response);

        } catch (WebServiceException e) {
            mException = e ;
            SdkLog.getLogger().log(Level.SEVERE,e.getMessage()) ;
        }

        return this;
    }

    @Override
    public ViewChannelContent.Request createViewContentRequest() {
        // Requires the model to be built with ChannelViewContentInitArgs; other args fail with
        // ClassCastException here.
        ChannelViewContentInitArgs args = (ChannelViewContentInitArgs)mBaseInitArgs;
        ViewChannelContent.Request request = ViewChannelContent.createEmptyRequest();

        // base and common params
        request.ChannelId = args.mChannelId;
        request.ViewContentReferenceToClose = args.mViewContentReferenceToClose;
        request.SupportedFormats= args.mSupportedFormats;
        request.setType(args.mChannelContentTypeEnum);
        request.MaxQuality = args.mMaxQuality;

        return request;
    }

    public static class ChannelViewContentInitArgs extends BaseInitArgs {
        public Identifier mChannelId;
        public Enumerations.ViewChannelContentTypeEnum mChannelContentTypeEnum;

        public static ChannelViewContentInitArgs fromPlayMediaRequest(PlayMediaRequest playMediaRequest, List<Enums.MediaFormatType> supportedFormats) {
            ChannelViewContentInitArgs args = new ChannelViewContentInitArgs();

            args.mChannelId = playMediaRequest.channelId;
            args.mSupportedFormats = getSupportedFormatIntegers(supportedFormats);
            // Channel playback is always marked live, and mMaxQuality is left null by this
            // factory.
            args.isLive = true;
            args.mViewContentReferenceToClose = playMediaRequest.viewContentStreamToClose;
            // Start-over requests use the StartOver type; every other request is Live.
            if(playMediaRequest.isStartOverRequest) {
                args.mChannelContentTypeEnum = Enumerations.ViewChannelContentTypeEnum.StartOver;
            } else {
                args.mChannelContentTypeEnum = Enumerations.ViewChannelContentTypeEnum.Live;
            }

            return args;
        }
    }
}
