/*
 * Fetches viewable content for a channel program. createViewContentRequest turns the
 * ProgramViewContentInitArgs into a program content request, and retrieveContent sends it and
 * copies the viewable and available media, view content reference and progress seconds from the
 * response into the base model's fields. ProgramViewContentInitArgs.fromPlayMediaRequest builds
 * those args from a play request; they are passed to the constructor before retrieveContent runs.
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
import sdk.contentdirect.webservice.message.ViewProgramContent;
import sdk.contentdirect.webservice.util.WebServiceException;

public class ProgramViewContentModel extends AbstractViewContentModel {

    public ProgramViewContentModel(Context context, BaseInitArgs baseInitArgs) {
        super(context, baseInitArgs);
    }

    /**
     * Calls the web service synchronously.
     *
     * @return ProgramViewContentModel
     */
    @Override
    public AbstractViewContentModel retrieveContent() {
        // A WebServiceException raised in this block is stored in mException and logged, not
        // thrown, and the model is returned either way. Because the validity check runs before the
        // copies, a rejected response leaves the content fields as they were.
        try {
            ViewProgramContent.Request req = createViewContentRequest();
            ViewProgramContent.Response response = CDWebServiceClient.getInstance(mContext).ViewProgramContentSync(req);
            isValidResponse(response.ViewableMedia);
            mViewableMedia = response.ViewableMedia;
            mAvailableMedia = response.AvailableMedia;
            mViewContentReference = response.ViewContentReference;
            mProgressSeconds = response.ProgressSeconds;

        } catch (WebServiceException e) {
            this.mException = e;
            SdkLog.getLogger().log(Level.SEVERE, e.getMessage());
        }
        return this;
    }

    @Override
    public ViewProgramContent.Request createViewContentRequest() {

        ViewProgramContent.Request request = ViewProgramContent.createEmptyRequest();
        // The cast requires the model to be built with ProgramViewContentInitArgs; other args
        // throw ClassCastException.
        ProgramViewContentInitArgs initArgs = (ProgramViewContentInitArgs) mBaseInitArgs;

        boolean isReplayItem = initArgs.mIsReplayItem;

        // A catch-up item id is sent only for non-replay items. A replay item instead gets the
        // REPLAY content type and ProgramId below, while channel, quality, formats and the
        // reference to close are sent in both cases.
        if (!isReplayItem) {
            request.CatchUpItemId = initArgs.mCatchUpId;
        }

        request.ChannelId = initArgs.mChannelId;
        request.MaxQuality = initArgs.mMaxQuality;
        request.SupportedFormats = initArgs.mSupportedFormats;
        request.ViewContentReferenceToClose = initArgs.mViewContentReferenceToClose;


        // Replay items are requested by program id
        if (isReplayItem) {
            request.ViewProgramContentType = PlayMediaRequest.LiveContentType.REPLAY.getValue();
            request.ProgramId = initArgs.mProgramId;
        }

        return request;
    }


    public static class ProgramViewContentInitArgs extends BaseInitArgs {

        public Long mCatchUpId;
        public Identifier mChannelId;
        public boolean mIsReplayItem;
        public String mProgramId;// used for replay requests

        public static ProgramViewContentInitArgs fromPlayMediaRequest(PlayMediaRequest playMediaRequest, List<Enums.MediaFormatType> supportedFormats) {
            ProgramViewContentInitArgs args = new ProgramViewContentInitArgs();
            args.mChannelId = playMediaRequest.channelId;
            args.mSupportedFormats = BaseInitArgs.getSupportedFormatIntegers(supportedFormats);
            args.mCatchUpId = playMediaRequest.catchUpId;
            args.mIsReplayItem = playMediaRequest.liveContentType == PlayMediaRequest.LiveContentType.REPLAY.getValue();
            args.mProgramId = playMediaRequest.programId;
            args.mViewContentReferenceToClose = playMediaRequest.viewContentStreamToClose;

            return args;
        }
    }
}
