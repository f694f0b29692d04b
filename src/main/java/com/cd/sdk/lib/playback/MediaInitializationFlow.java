/*
 * Prepares a playback session as a chain of steps. It fetches view-content data from a model
 * chosen by the request type and parses the chosen media into one shared
 * MediaInitializationFlowResult. When the media names an ad provider it initializes an ad manager,
 * acquires a DRM license when the content is protected, downloads sideloaded captions, and then
 * hands the result to the delegate. Each step first asks the delegate whether to stop, reports
 * progress through onStep and reports errors through onFailureStep. The chain pauses while the ad
 * manager or caption manager works and resumes from their callbacks.
 */
package com.cd.sdk.lib.playback;

import android.content.Context;

import com.cd.sdk.lib.interfaces.adverts.IAdvertManager;
import com.cd.sdk.lib.interfaces.playback.ICaptionManager;
import com.cd.sdk.lib.interfaces.playback.IMediaProgressUpdater;
import com.cd.sdk.lib.interfaces.utilities.IRegexURLTransformer;
import com.cd.sdk.lib.models.advert.AscAdBreak;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.playback.MediaFilter;
import com.cd.sdk.lib.models.playback.SideloadedCaption;
import com.cd.sdk.lib.models.requests.AcquireLicenseRequest;
import com.cd.sdk.lib.models.requests.PlayLiveLinearMediaRequest;
import com.cd.sdk.lib.models.requests.PlayMediaRequest;
import com.cd.sdk.lib.models.responses.AcquireLicenseResponse;
import com.cd.sdk.lib.playback.delegates.MediaInitializationFlowServiceDelegate;
import com.cd.sdk.lib.playback.factory.ViewContentModelFactory;
import com.cd.sdk.lib.playback.interfaces.IViewContentModelFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.Strings;
import sdk.contentdirect.common.interfaces.ILicenseAcquirer;
import sdk.contentdirect.common.utilities.FileStorageProvider;
import sdk.contentdirect.common.utilities.ListUtil;
import sdk.contentdirect.common.utilities.StorageHelper;
import sdk.contentdirect.webservice.models.MediaThumbnail;
import sdk.contentdirect.webservice.models.ViewableMedia;
import sdk.contentdirect.webservice.util.Enumerations;
import sdk.contentdirect.webservice.util.Fault;
import sdk.contentdirect.webservice.util.WebServiceException;

/**
 * Implements the ad manager's init listener so that the ad manager can resume the chain after it
 * resolves the content URL and ad breaks.
 */
public class MediaInitializationFlow implements IAdvertManager.InitListener {

    /**
     * Default format preference list, used unless the constructor receives a non-empty list; it is
     * passed to the view-content init args and to the media parser.
     */
    protected List<Enums.MediaFormatType> mSupportedFormats = new ArrayList<Enums.MediaFormatType>(4) {{
        add(Enums.MediaFormatType.Dash);
        add(Enums.MediaFormatType.SmoothStreaming);
        add(Enums.MediaFormatType.HLS);
        add(Enums.MediaFormatType.MP4);
    }};

    /**
     * Optional filters handed unchanged to the media parser; may stay null.
     */
    protected List<MediaFilter> mMediaFilters = null;

    /**
     * Step names passed to the delegate's onStep and onFailureStep; the STEP_ names also double as
     * log text when a cancellation is detected.
     */
    public static final String STEP_ONBEFOREVIEWCONTENTSTART = "OnBeforeViewContentStart";
    public static final String VIEWCONTENTSTART = "VIEWCONTENTSTART";
    public static final String VIEWCONTENTCOMPLETE = "VIEWCONTENTCOMPLETE";
    public static final String VIEWCONTENTFAILED = "VIEWCONTENTFAILED";
    public static final String STEP_ONBEFOREACQUIRELICENSESTART = "onBeforeAcquireLicenseStart";
    public static final String ACQUIRELICENSESTART = "ACQUIRELICENSESTART";
    public static final String ACQUIRELICENSECOMPLETE = "ACQUIRELICENSECOMPLETE";
    public static final String ACQUIRELICENSEFAILED = "ACQUIRELICENSEFAILED";
    public static final String STEP_ONBEFOREDOWNLOADSIDELOADEDCAPTIONSSTART = "onBeforeDownloadSideloadedCaptionsStart";
    public static final String RETRIEVESIDELOADEDCAPTIONSSTART = "RETRIEVESIDELOADEDCAPTIONSSTART";
    public static final String RETRIEVESIDELOADEDCAPTIONSCOMPLETE = "RETRIEVESIDELOADEDCAPTIONSCOMPLETE";
    public static final String RETRIEVESIDELOADEDCAPTIONSFAILED = "RETRIEVESIDELOADEDCAPTIONSFAILED";
    public static final String STEP_ONSIDELOADEDCAPTIONSDOWNLOADCOMPLETED = "onSideLoadedCaptionsDownloadCompleted";


    protected PlayMediaRequest mPlayMediaRequest;
    /**
     * Set only in the constructor from the request flags; stays null when the request is none of
     * preview, streaming playback or live linear.
     */
    public Enumerations.ViewContentTypeEnum mType;
    protected MediaInitializationFlowServiceDelegate mListener;
    protected String mCaptionName;
    protected String mCaptionDirectory;
    protected Context mContext;
    protected ILicenseAcquirer mLicenseAcquirer;
    /**
     * Single result object filled in step by step and passed to every delegate callback, so later
     * steps read values that earlier steps stored.
     */
    protected MediaInitializationFlowResult mResult;
    /**
     * Created in viewContent only when the media has an ad provider, then stored into the result
     * on successful init.
     */
    private IAdvertManager advertManager;
    private IRegexURLTransformer urlTransformer;

    private final String logTag = MediaInitializationFlow.class.getSimpleName();

    public MediaInitializationFlow(Context context, PlayMediaRequest request, ILicenseAcquirer licenseAcquirer,
                                   MediaInitializationFlowServiceDelegate listener, String captionName,
                                   List<Enums.MediaFormatType> supportedFormats, List<MediaFilter> mediaFilters,
                                   IRegexURLTransformer urlTransformer) {

        this.mContext = context;
        this.mPlayMediaRequest = request;
        this.mLicenseAcquirer = licenseAcquirer;
        this.urlTransformer = urlTransformer;

        // Checks run in order, so a request reporting both preview and playback is typed PREVIEW.
        if (mType == null) {
            // derive the type from the request when not already set
            if (request.isStreamingPreview()) {
                SdkLog.getLogger().log(Level.FINE, "Play request for preview");
                mType = Enumerations.ViewContentTypeEnum.PREVIEW;
            } else if (request.isStreamingPlayback()) {
                SdkLog.getLogger().log(Level.FINE, "Play request for content_item");
                mType = Enumerations.ViewContentTypeEnum.CONTENT_ITEM;
            } else if (request.isLiveLinearPlayback()) {
                SdkLog.getLogger().log(Level.FINE, "Play request for live linear");
                mType = Enumerations.ViewContentTypeEnum.CHANNEL;
            }
        }

        this.mListener = listener;
        this.mCaptionName = captionName;
        // Must run after mContext and mPlayMediaRequest are assigned, because
        // prepareCaptionDirectory reads both; it also empties the directory at construction time.
        this.mCaptionDirectory = prepareCaptionDirectory();

        // A null or empty list keeps the four defaults instead of leaving the flow with no
        // formats.
        if (ListUtil.isNotNullOrEmpty(supportedFormats)) {
            this.mSupportedFormats = supportedFormats;
        }

        this.mMediaFilters = mediaFilters;
        // A fresh result per flow instance, so one flow object carries one session's state.
        mResult = new MediaInitializationFlowResult();
    }

    /**
     * Returns null here whatever the arguments are.
     */
    public Integer getMaxQualityLevel(Context context, Enums.DeliveryCapabilityActionType actionType, Integer mediaQualityLevelId) {
        return null;
    }

    /**
     * Maps each format to its integer value in the same order, for example [Dash, HLS] gives a
     * two-element list of their values; null or empty input gives null, not an empty list.
     */
    public static List<Integer> getSupportedFormatIntegers(List<Enums.MediaFormatType> formats) {
        List<Integer> intFormats = null;
        if (ListUtil.isNotNullOrEmpty(formats)) {
            intFormats = new ArrayList<>(formats.size());
            for (Enums.MediaFormatType format : formats) {
                intFormats.add(format.getValue());
            }
        }
        return intFormats;
    }

    /**
     * Entry point; everything up to the first asynchronous callback runs on the caller's thread.
     */
    public void start() {

        SdkLog.getLogger().log(Level.INFO, "start");
        onBeforeViewContentStart();
    }

    /**
     * Polls the delegate for cancellation; on stop it marks the result cancelled and, once the
     * server has issued a view-content reference, reports the stream as stopped so that the
     * session is closed.
     */
    protected boolean shouldStop(String fromString) {
        boolean shouldStop = mListener.shouldStop();

        if (shouldStop) {
            SdkLog.getLogger().log(Level.FINE, fromString);
            mResult.setWasCancelled(true);
            if (mResult.getViewContentReference() != null) {
                reportContentStopped();
            }
        }
        return shouldStop;
    }

    protected void onBeforeViewContentStart() {
        SdkLog.getLogger().log(Level.INFO, "onBeforeViewContentStart");
        if (shouldStop(STEP_ONBEFOREVIEWCONTENTSTART)) {
            return;
        }

        SdkLog.getLogger().log(Level.FINE, "viewContentStarted");
        this.mListener.onStep(STEP_ONBEFOREVIEWCONTENTSTART, mResult);
        viewContent();
    }

    protected void viewContent() {

        SdkLog.getLogger().log(Level.INFO, "viewContent");

        // Checked again after the delegate's onStep callback in the previous step, since that
        // callback may itself request a stop.
        if (shouldStop("Cancelling LicenseFlow from onBeforeViewContentStarted")) return;

        mListener.onStep(VIEWCONTENTSTART, mResult);

        try {
            AbstractViewContentModel.BaseInitArgs args = getViewContentRequestInitArgs();
            // Stored before retrieval because the ad manager init later reads isLive from the
            // result.
            mResult.setIsLive(args.isLive);
            AbstractViewContentModel model = getViewContentModelFactory().getViewContentModel(mContext, args).retrieveContent();

            // Rethrown so that model errors take the same catch path as thrown ones and end as
            // VIEWCONTENTFAILED.
            if (model.mException != null) {
                throw model.mException;
            }

            setViewableContentInfoInResult(model);

            mResult.setAdPolicy(model.mAdPolicy);

            // An ad provider type is set only when the parsed media names one; in that case the
            // content URL is still unknown, so the chain waits for onInitSuccessful or
            // onInitFailure instead of continuing here.
            if (mResult.getAdProviderType() != null) {

                // check if ad manager was injected
                if (DependencyProvider.getAdvertManagerFactory() != null) {
                    SdkLog.getLogger().log(Level.INFO, "initializing ad manager for: " + mResult.getPlaybackToken());
                    advertManager = DependencyProvider.getAdvertManagerFactory().makeAdvertManager();
                    advertManager.initialize(mResult.getPlaybackToken(), MediaInitializationFlow.this, mResult.isLive());
                } else {
                    SdkLog.getLogger().log(Level.SEVERE, "Ad type configured but Ad provider not injected");
                    // The chain ends here; onViewContentCompleted is not reached.
                    mListener.onFailureStep(VIEWCONTENTFAILED, new Exception("Ad type configured but Ad provider not injected"));
                }

            } else {
                // onViewContentCompleted reports VIEWCONTENTCOMPLETE again, so on this path the
                // delegate receives that step twice, while on the ad path it receives it once.
                mListener.onStep(VIEWCONTENTCOMPLETE, mResult);
                onViewContentCompleted();
            }
        } catch (Exception e) {
            CDLog.getLogger().log(Level.SEVERE, "Error occurred during viewcontent call", e);
            // Marking cancelled lets the delegate tell a failed flow apart from one that reached
            // finishFlow.
            mResult.setWasCancelled(true);
            mListener.onFailureStep(VIEWCONTENTFAILED, e);
        }
    }

    @Override
    public void onInitSuccessful(String contentUrl, List<AscAdBreak> adBreaks) {
        SdkLog.getLogger().log(Level.INFO, "on ad manager init successful");
        mResult.setAdBreaks(adBreaks);
        mResult.setAdvertManager(advertManager);
        mResult.setContentUrl(contentUrl);
        onViewContentCompleted();
    }

    @Override
    public void onInitFailure() {
        SdkLog.getLogger().log(Level.SEVERE, "URL Transform Failure");
        mListener.onFailureStep(VIEWCONTENTFAILED, new Exception("failure initializing ad manager"));
        if (mResult.getViewContentReference() != null) {
            reportContentStopped();
        }
    }

    protected void onViewContentCompleted() {

        SdkLog.getLogger().log(Level.INFO, "onViewContentCompleted");

        if (shouldStop(VIEWCONTENTCOMPLETE)) return;

        mListener.onStep(VIEWCONTENTCOMPLETE, mResult);

        // Licensing runs only for protected content that is not Dash and only when a license
        // acquirer was given; protected Dash content, for example, skips straight to captions.
        if (mResult.getIsProtected() && mResult.getContentFormatType() != Enums.MediaFormatType.Dash && mLicenseAcquirer != null) {
            onBeforeAcquireLicenseStart();
        } else {
            SdkLog.getLogger().log(Level.FINE, "Content is unencrypted");
            onBeforeDownloadSideloadedCaptionsStart();
        }

    }

    protected void onBeforeAcquireLicenseStart() {

        SdkLog.getLogger().log(Level.INFO, "onBeforeAcquireLicenseStart");

        if (shouldStop(STEP_ONBEFOREACQUIRELICENSESTART)) return;

        SdkLog.getLogger().log(Level.FINE, "acquireLicenseStarted");
        mListener.onStep(ACQUIRELICENSESTART, mResult);
        retrieveLicense();
    }

    protected void retrieveLicense() {

        SdkLog.getLogger().log(Level.INFO, "retrieveLicense");

        if (shouldStop("Cancelling LicenseFlow from onBeforeAcquireLicenseStarted")) return;

        try {
            // The response is discarded; only success or an exception matters, and any exception
            // ends the chain as ACQUIRELICENSEFAILED.
            retrieveLicenseSync();
        } catch (Exception e) {
            mResult.setWasCancelled(true);
            mListener.onFailureStep(ACQUIRELICENSEFAILED, e);
            return;
        }

        SdkLog.getLogger().log(Level.FINE, "acquireLicenseCompleted");
        onAcquireLicenseCompleted();
    }

    protected AcquireLicenseResponse retrieveLicenseSync() throws DRMDownloadException {

        SdkLog.getLogger().log(Level.INFO, "retrieveLicenseSync");

        // Reads the URL, token and format stored by setViewableContentInfoInResult; on the ad path
        // the URL is the one set by onInitSuccessful.
        AcquireLicenseRequest request = new AcquireLicenseRequest(mResult.getContentUrl(),
                mResult.getLicenseRequestToken(),
                mResult.getContentFormatType());
        return mLicenseAcquirer.acquireLicenseSync(request);
    }

    protected void onAcquireLicenseCompleted() {

        SdkLog.getLogger().log(Level.INFO, "onAcquireLicenseCompleted");

        if (shouldStop(ACQUIRELICENSECOMPLETE)) return;

        mListener.onStep(ACQUIRELICENSECOMPLETE, mResult);

        onBeforeDownloadSideloadedCaptionsStart();
    }

    protected void onBeforeDownloadSideloadedCaptionsStart() {

        SdkLog.getLogger().log(Level.INFO, "onBeforeDownloadSideloadedCaptionsStart");

        if (shouldStop(STEP_ONBEFOREDOWNLOADSIDELOADEDCAPTIONSSTART))
            return;

        SdkLog.getLogger().log(Level.FINE, "onBeforeRetrieveCaptionsStarted");
        mListener.onStep(RETRIEVESIDELOADEDCAPTIONSSTART, mResult);
        retrieveCaptions();
    }

    protected void retrieveCaptions() {

        SdkLog.getLogger().log(Level.INFO, "retrieveCaptions");

        if (shouldStop("Cancelling LicenseFlow from onBeforeRetrieveCaptionsStarted"))
            return;

        // With no caption data or an empty sideloaded list the flow completes the caption step at
        // once.
        if (mResult.getCapations() != null) {
            List<SideloadedCaption> captions = mResult.getCapations().getSideloadedCaptions();
            if (captions != null && captions.size() > 0) {
                // URLs are rewritten before download, and the return stops this method from also
                // completing the step, since the caption listener does that.
                downloadSideloadedCaptions(transformSideloadedCaptionURLs(this.urlTransformer, captions));
                return; // notification will be raised when caption download is completed
            }
        }

        onSideLoadedCaptionsDownloadCompleted(); // no sideloaded captions
    }

    private void downloadSideloadedCaptions(List<SideloadedCaption> captionList) {

        SdkLog.getLogger().log(Level.INFO, "downloadSideloadedCaptionsList");

        // Downloads into the temp directory that was emptied when this flow was constructed.
        StreamingSideloadedCaptionManager captionManager = new StreamingSideloadedCaptionManager(this.mContext, mCaptionDirectory);
        captionManager.loadCaptions(new ICaptionManager.IListener() {

            @Override
            public void onCaptionsPartiallyLoaded(List<SideloadedCaption> captions) {
                SdkLog.getLogger().log(Level.FINE, "onRetrieveCaptionsPartiallyLoaded");
                // A partial load still completes the flow, using whichever captions did load.
                mResult.setSideLoadedCaptionList(captions);
                onSideLoadedCaptionsDownloadCompleted();
            }

            @Override
            public void onCaptionsLoaded(List<SideloadedCaption> captions) {
                SdkLog.getLogger().log(Level.FINE, "onRetrieveCaptionsLoaded");
                mResult.setSideLoadedCaptionList(captions);
                onSideLoadedCaptionsDownloadCompleted();
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onCaptionsLoadFailed() {
                SdkLog.getLogger().log(Level.SEVERE, "onRetrieveCaptionsFailed");
                onSideLoadedCaptionsDownloadCompleted();
            }
        }, captionList);
    }

    /**
     * Rewrites each caption's URL in place on the given objects and returns a new list holding the
     * same objects; a null transformer returns the input list untouched, and null or empty input
     * returns null.
     */
    public static List<SideloadedCaption> transformSideloadedCaptionURLs(IRegexURLTransformer urlTransformer, List<SideloadedCaption> sideloadedCaptions) {

        SdkLog.getLogger().log(Level.INFO, "transformSideloadedCaptionUrls");

        if (ListUtil.isNotNullOrEmpty(sideloadedCaptions)) {
            if (urlTransformer != null) {
                List<SideloadedCaption> updatedList = new ArrayList<>();
                for (SideloadedCaption caption : sideloadedCaptions) {
                    caption.setUrl(urlTransformer.transformURL(caption.getUrl()));
                    updatedList.add(caption);
                }
                sideloadedCaptions = updatedList;
            }
        } else {
            sideloadedCaptions = null;
        }
        return sideloadedCaptions;
    }

    /**
     * Public because it is reached both directly and from the caption manager's listener
     * callbacks.
     */
    public void onSideLoadedCaptionsDownloadCompleted() {

        SdkLog.getLogger().log(Level.INFO, "onSideloadedCaptionsDownloadCompleted");
        if (shouldStop(STEP_ONSIDELOADEDCAPTIONSDOWNLOADCOMPLETED))
            return;

        mListener.onStep(STEP_ONSIDELOADEDCAPTIONSDOWNLOADCOMPLETED, mResult);
        notifyFlowFinished();

    }

    private void notifyFlowFinished() {

        SdkLog.getLogger().log(Level.INFO, "onFlowFinished");
        // Re-checks after the delegate's onStep, so a stop requested there prevents finishFlow.
        if (shouldStop(STEP_ONSIDELOADEDCAPTIONSDOWNLOADCOMPLETED)) {
            return;
        }

        mListener.finishFlow(mResult);
    }

    protected void setViewableContentInfoInResult(AbstractViewContentModel contentModel) throws Exception {

        ViewableMediaParser parser = getViewableMediaParser(contentModel.mViewableMedia,
                contentModel.mAvailableMedia,
                mSupportedFormats,
                mMediaFilters);

        ViewableMedia viewableMedia = parser.getViewableContent();
        MediaThumbnail mediaThumbnail = parser.getMediaThumbnail();

        // Thrown to viewContent's catch block, which reports VIEWCONTENTFAILED with the
        // content-not-available subcode.
        if (viewableMedia == null) {
            SdkLog.getLogger().log(Level.WARNING, "ViewableMedia not found , raising content not available exception ");
            WebServiceException exception = new WebServiceException("ViewableMedia not  found");
            exception.subcodeType = Fault.SubCodeTypeEnum.ContentNotAvailableMediaNotFound;
            throw exception;
        }

        mResult.setContentFormatType(parser.getMediaFormatTypeForViewableMedia());
        mResult.setLicenseRequestToken(viewableMedia.LicenseRequestToken);
        // Protection is inferred only from the license token: null, empty or whitespace means
        // unprotected, which bypasses licensing in onViewContentCompleted.
        mResult.setIsProtected(Strings.isNotNullOrWhiteSpace(mResult.getLicenseRequestToken()));
        mResult.setContentFormatType(parser.getMediaFormatTypeForViewableMedia());

        mResult.setMediaId(viewableMedia.MediaId);
        mResult.setViewContentReference(contentModel.mViewContentReference);
        mResult.setProgressSecond(contentModel.mProgressSeconds);
        mResult.setAllowFastForward(contentModel.mAllowFastForward);
        mResult.setAllowPause(contentModel.mAllowPause);
        mResult.setAllowRewind(contentModel.mAllowRewind);
        mResult.setMediaDisplayName(parser.getMediaDisplayName());
        mResult.setCapations(parser.getClosedCaptions());
        mResult.setScrubberVideoUrl(parser.getScrubberVideoUrl());
        mResult.setMediaQuality(mediaThumbnail.MediaQuality);

        Integer adProviderType = viewableMedia.AdProviderType;
        // With an ad provider, the media's ContentUrl is treated as a playback token for the ad
        // manager and the content URL stays unset until onInitSuccessful.
        if (adProviderType != null) {

            // the content url is resolved later by the ad manager
            mResult.setAdProviderType(adProviderType);
            mResult.setPlaybackToken(viewableMedia.ContentUrl);
        } else {
            mResult.setContentUrl(viewableMedia.ContentUrl);
        }
    }

    /**
     * Overridable hooks so that a subclass can supply a different parser or model factory.
     */
    protected ViewableMediaParser getViewableMediaParser(List<ViewableMedia> viewableMedia,
                                                         List<MediaThumbnail> availableMedia,
                                                         List<Enums.MediaFormatType> supportedFormats, List<MediaFilter> mediaFilters) {
        return new ViewableMediaParser(viewableMedia, availableMedia, supportedFormats, mediaFilters);
    }

    protected IViewContentModelFactory getViewContentModelFactory() {

        return ViewContentModelFactory.getInstance();
    }

    protected AbstractViewContentModel.BaseInitArgs getViewContentRequestInitArgs() {

        AbstractViewContentModel.BaseInitArgs args;

        // Chooses init args by request: a live linear request with REPLAY content type, or with a
        // non-zero catchUpId, uses program args; a live linear request with catchUpId 0 uses
        // channel args; any other request uses streaming playback args.
        if (mPlayMediaRequest instanceof PlayLiveLinearMediaRequest) {

            if (mPlayMediaRequest.liveContentType == PlayMediaRequest.LiveContentType.REPLAY.getValue()) {

                // VIEW CONTENT REPLAY REQUEST
                args = ProgramViewContentModel.ProgramViewContentInitArgs.fromPlayMediaRequest(mPlayMediaRequest, mSupportedFormats);
            } else {

                // LIVE LINEAR or VIEW CONTENT PROGRAM CATCH-UP REQUEST
                if (mPlayMediaRequest.catchUpId == 0) {

                    args = ChannelViewContentModel.ChannelViewContentInitArgs.fromPlayMediaRequest(mPlayMediaRequest, mSupportedFormats);
                } else {

                    // VIEW CONTENT PROGRAM CATCH-UP REPLAY REQUEST
                    args = ProgramViewContentModel.ProgramViewContentInitArgs.fromPlayMediaRequest(mPlayMediaRequest, mSupportedFormats);
                }
            }

        } else {
            // VIEW CONTENT STREAMING PLAYBACK REQUEST
            args = StreamingPlaybackViewContentModel.StreamingPlaybackInitArgs.fromPlayMediaRequest(mPlayMediaRequest, mSupportedFormats);
        }

        return args;
    }

    /**
     * Closes the server-side view session using the request ids and the stored view-content
     * reference, reporting the result's start position as the stop point.
     */
    private void reportContentStopped() {
        IMediaProgressUpdater progressUpdater = new StreamingMediaProgressUpdater(this.mContext, null,
                mPlayMediaRequest.productId, null, null,
                mPlayMediaRequest.pricingPlanId, mPlayMediaRequest.channelId,
                mResult.getViewContentReference());
        SdkLog.getLogger().log(Level.FINE, "Calling closeStream for " + mResult.getViewContentReference());
        progressUpdater.contentStopped(mResult.getStartPositionSeconds());
    }

    private String prepareCaptionDirectory() {
        String captionDirectory;
        captionDirectory = StorageHelper.getLocalVideoDownloadFolder(this.mContext, this.mPlayMediaRequest.storagePath, this.mPlayMediaRequest.canDownloadToExternalStorage);
        // The path is the download folder followed by the request's caption storage path and
        // "temp/"; its contents are deleted so that captions left from an earlier flow are not
        // reused.
        captionDirectory += this.mPlayMediaRequest.ccStoragePath + "temp/";
        SdkLog.getLogger().log(Level.FINE, "Calculated temp caption folder: " + captionDirectory);
        FileStorageProvider.DeleteDirectoryContents(captionDirectory);
        return captionDirectory;
    }
}
