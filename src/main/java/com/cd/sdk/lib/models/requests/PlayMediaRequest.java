/*
 * Gathers everything a media player needs to start one playback into a single Parcelable request
 * object, so it can travel through a Parcel. Static factories pick a concrete subclass for
 * downloaded, streaming, preview, live linear, catch-up, replay or audio playback. Each factory
 * fills only the fields that kind of playback uses, and every other field keeps the defaults set
 * by the protected constructor. writeToParcel and readFromParcel walk the fields in the same fixed
 * order, and optional values carry a leading presence byte. Subclasses supply getRequestType,
 * which isEqualTo uses to decide how two requests are compared.
 */
package com.cd.sdk.lib.models.requests;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.cd.sdk.lib.models.Identifier;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.playback.SideloadedCaption;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract base for every playback request. The constructor is protected, so instances come from
 * the static factories or from subclass code, and each subclass must report its own getRequestType
 * code.
 */
public abstract class PlayMediaRequest implements Parcelable {
    /**
     * Written to and read from the parcel as a single byte, 1 for true and 0 for false, like every
     * other boolean here.
     */
    public boolean canDownloadToExternalStorage;

    /**
     * Live content kinds paired with the numeric codes that are stored in the Integer field
     * liveContentType. The field holds the code, not the enum constant, so it can be parceled as a
     * plain int behind a presence byte.
     */
    public enum LiveContentType {
        LIVE(1),
        CATCH_UP(2),
        REPLAY(3);

        private final Integer value;

        LiveContentType(Integer value) {
            this.value = value;
        }

        /**
         * Returns the boxed code. Factories assign this value directly to liveContentType, and
         * isLiveLinearPlayback compares against it.
         */
        public final Integer getValue() {
            return this.value;
        }

        /**
         * Maps a stored code back to a constant. Null and any code without a case both fall back
         * to LIVE, so getEnum(3) gives REPLAY while getEnum(7) or getEnum(null) gives LIVE.
         */
        public static LiveContentType getEnum(Integer value) {
            if (value == null) {
                return LIVE;
            }
            switch (value) {
                case 2:
                    return CATCH_UP;
                case 3:
                    return REPLAY;
                default:
                    return LIVE;
            }
        }
    }

    public static final String START_UP_TYPE = "app.contentdirect.shared.player.START_UP_TYPE";
    public static final String CONTENT_ITEM_ID = "app.contentdirect.shared.player.CONTENT_ITEM_ID";
    public static final String PRODUCT_NAME = "app.contentdirect.shared.player.PRODUCT_NAME";
    public static final String PRODUCT_THUMBNAIL_URL = "app.contentdirect.shared.player.PRODUCT_THUMBNAIL_URL";
    public static final String PRODUCT_ID = "app.contentdirect.shared.player.PRODUCT_ID";
    public static final String PRICING_PLAN_ID = "app.contentdirect.shared.player.PRICING_PLAN_ID";
    public static final String CONTENT_RATING = "app.contentdirect.shared.player.CONTENT_RATING";
    public static final String DEVICE_TYPE = "app.contentdirect.shared.player.DEVICE_TYPE";
    public static final String REWIND_SECONDS = "app.contentdirect.shared.player.REWIND_AMOUNT";
    public static final String START_POSITION = "app.contentdirect.shared.player.START_POSITION";
    public static final String CAPTION_TYPE_PREFERNCE = "app.contentdirect.shared.player.CAPTION_TYPE_PREFERNCE";
    public static final String ALLOW_HD_PLAYBACK = "app.contentdirect.shared.player.ALLOW_HD_PLAYBACK";
    public static final String SIDE_LOADED_CAPTIONS_PREFFERED = "app.contentdirect.shared.player.REWIND_AMOUNT";
    public static final String CC_STORAGE_PATH = "app.contentdirect.shared.player.CC_STORAGE_PATH";
    public static final String STORAGE_PATH = "app.contentdirect.shared.player.STORAGE_PATH";
    public static final String DOWNLOAD_ID = "app.contentdirect.shared.player.DOWNLOAD_ID";
    public static final String RATING_TYPE = "app.contentdirect.shared.player.RATING_TYPE";
    public static final String CONTENT_URL = "app.contentdirect.shared.player.CONTENT_URL";
    public static final String IS_PROTECTED = "app.contentdirect.shared.player.IS_PROTECTED";
    public static final String CONTENT_FORMAT_TYPE = "app.contentdirect.shared.player.CONTENT_FORMAT_TYPE";
    public static final String DELIVERY_CAPABILITY_ID = "app.contentdirect.shared.player.DELIVERY_CAPABILITY_ID";
    public static final String PRODUCT_EXTERNAL_REFERENCE = "app.contentdirect.shared.player.PRODUCT_EXTERNAL_REFERENCE";
    public static final String PRODUCT_EXTERNAL_REFERENCE_TYPE = "app.contentdirect.shared.player.PRODUCT_EXTERNAL_REFERENCE_TYPE";
    public static final String CHROMECAST_DELIVERY_CAPABILITY_ID = "app.contentdirect.shared.player.CHROMECAST_DELIVERY_CAPABILITY_ID";
    public static final String IS_DOWNLOAD = "app.contentdirect.shared.player.IS_DOWNLOAD";
    public static final String STREAM_ON_DATA = "app.contentdirect.shared.player.STREAM_ON_DATA";
    public static final String CAN_DOWNLOAD_TO_EXTERNAL_STORAGE = "app.contentdirect.shared.player.CAN_DOWNLOAD_TO_EXTERNAL_STORAGE";
    public static final String IS_STREAMING = "app.contentdirect.shared.player.IS_STREAMING";
    public static final String SIDELOADED_CAPTION_LIST = "app.contentdirect.shared.player.SIDELOADED_CAPTION_LIST";

    /**
     * All request fields are public and unvalidated. The factories below assign them directly, and
     * the parcel methods copy them one by one in a fixed order.
     */
    public int productId;
    /**
     * Null means no pricing plan. Every factory that takes a pricing plan stores it only when it
     * is greater than zero.
     */
    public Integer pricingPlanId;
    public String productName;
    public String rating;
    public int deviceTypeId;
    /**
     * Defaults to 30 in the constructor; most factories overwrite it with their argument.
     */
    public int rewindSeconds;
    public Enums.CaptionTypePreference captionTypePreference;
    public boolean allowHdPlayback;

    /**
     * Nullable, so that "not given" can be told apart from a real 0 ms start.
     * getCheckedStartPosition and getStartPositionSeconds both read null as 0.
     */
    public Long startPositionMs;
    public String ccStoragePath;
    public String storagePath;
    public int ratingType;
    public String contentUrl;
    public boolean isProtected;
    public int contentFormatType;
    /**
     * Filled from the downloadId argument of the downloaded-request factories.
     */
    public int downloadedInfoDbId;
    public int deliveryCapabilityId;
    public int chromecastDeliveryCapabilityId;
    public String productExternalReferenceType;
    public String productExternalReference;
    public String pricingPlanExternalReference;
    public String pricingPlanExternalReferenceType;
    public String closedCaptionUrl;
    public String productThumbnailUrl;
    public boolean streamOnData;
    public String viewContentStreamToClose;
    public int seasonId;
    public int seasonNumber;
    public int episodeNumber;
    public String seriesName;
    public boolean pauseOnStart;
    public String channelLogo;
    public String channelName;
    public Identifier channelId;
    public boolean isEntitledChannel;
    public Bundle channelExternalReferences;
    public String licenseRequestToken;
    public boolean isStartOverRequest;
    public String scrubberVideoUrl;
    public long catchUpId;
    public int channelNumber;
    public String programId;
    /**
     * Holds a LiveContentType code (1, 2 or 3), or null when the creating factory does not assign
     * one.
     */
    public Integer liveContentType;
    public Integer maxAdaptiveStreamingBitrate;
    public Integer mediaQuality;

    /**
     * May be null. writeToParcel signals this with a leading 0 byte instead of writing a list.
     */
    public List<SideloadedCaption> sideloadedCaptions;

    /**
     * Sets the baseline every factory starts from: no pricing plan or start position, a 30 second
     * rewind, sideloaded captions preferred over in-stream ones, HD allowed, zero delivery
     * capability ids, null references and URLs, and no pause on start.
     */
    protected PlayMediaRequest() {
        this.pricingPlanId = null;
        this.rewindSeconds = 30;
        this.captionTypePreference = Enums.CaptionTypePreference.SideLoadedOverInStream;
        this.allowHdPlayback = true;
        this.startPositionMs = null;
        this.deliveryCapabilityId = 0;
        this.chromecastDeliveryCapabilityId = 0;
        this.productExternalReferenceType = null;
        this.productExternalReference = null;
        this.pricingPlanExternalReference = null;
        this.pricingPlanExternalReferenceType = null;
        this.closedCaptionUrl = null;
        this.productThumbnailUrl = null;
        this.pauseOnStart = false;
    }

    /**
     * These kind checks use instanceof, so the answer depends on the runtime class the factory
     * chose rather than on any stored flag.
     */
    public boolean isDownloadedPlayback() {
        return this instanceof PlayDownloadedMediaRequest;
    }

    public boolean isStreamingPlayback() {
        return this instanceof PlayStreamingMediaRequest;
    }

    public boolean isStreamingPreview() {
        return this instanceof PlayPreviewMediaRequest;
    }

    /**
     * True only for a live linear request whose liveContentType holds the LIVE code 1. A catch-up
     * request (code 2) gives false. Because both operands are Integer objects, a null
     * liveContentType simply compares unequal and gives false, with no unboxing.
     */
    public boolean isLiveLinearPlayback() {
        return this instanceof PlayLiveLinearMediaRequest && this.liveContentType == LiveContentType.LIVE.getValue();
    }

    /**
     * Builds a downloaded-playback request without series data, so seriesName stays null and the
     * season and episode numbers stay 0. The boxed startPositionMs is stored as given and may be
     * null.
     */
    public static PlayDownloadedMediaRequest createDownloadedRequest(String contentUrl, boolean isProtected, Long startPositionMs, int downloadId, String productName, String productThumbnailUrl, String rating, int rewindSeconds, Enums.CaptionTypePreference captionTypePreference, String storagePath, String ccStoragePath, int ratingType, boolean canDownloadToExternalStorage, int productId, int pricingPlanId, int chromecastDeliveryCapabilityId, List<SideloadedCaption> sideloadedCaptions, int contentFormatType) {
        PlayDownloadedMediaRequest request = new PlayDownloadedMediaRequest();
        request.productName = productName;
        request.productThumbnailUrl = productThumbnailUrl;
        request.rating = rating;
        request.rewindSeconds = rewindSeconds;
        request.captionTypePreference = captionTypePreference;
        request.storagePath = storagePath;
        request.ccStoragePath = ccStoragePath;
        request.ratingType = ratingType;
        request.contentUrl = contentUrl;
        request.isProtected = isProtected;
        request.startPositionMs = startPositionMs;
        request.downloadedInfoDbId = downloadId;
        request.canDownloadToExternalStorage = canDownloadToExternalStorage;
        request.productId = productId;
        // Only a positive id is kept. For example, 0 leaves pricingPlanId null, while 42 stores
        // 42.
        if (pricingPlanId > 0) {
            request.pricingPlanId = pricingPlanId;
        }
        request.chromecastDeliveryCapabilityId = chromecastDeliveryCapabilityId;
        request.sideloadedCaptions = sideloadedCaptions;
        request.contentFormatType = contentFormatType;
        return request;
    }

    /**
     * Same as the overload above, but it also records series name, season id, season number and
     * episode number. Here startPositionMs is a primitive long, so the field always ends up
     * non-null.
     */
    public static PlayDownloadedMediaRequest createDownloadedRequest(String contentUrl, boolean isProtected, long startPositionMs, int downloadId, String productName, String seriesName, String productThumbnailUrl, String rating, int rewindSeconds, Enums.CaptionTypePreference captionTypePreference, String storagePath, String ccStoragePath, int ratingType, boolean canDownloadToExternalStorage, int productId, int pricingPlanId, int chromecastDeliveryCapabilityId, int seasonId, int seasonNumber, int episodeNumber, List<SideloadedCaption> sideloadedCaptions, int contentFormatType) {
        PlayDownloadedMediaRequest request = new PlayDownloadedMediaRequest();
        request.productName = productName;
        request.seriesName = seriesName;
        request.productThumbnailUrl = productThumbnailUrl;
        request.rating = rating;
        request.rewindSeconds = rewindSeconds;
        request.captionTypePreference = captionTypePreference;
        request.storagePath = storagePath;
        request.ccStoragePath = ccStoragePath;
        request.ratingType = ratingType;
        request.contentUrl = contentUrl;
        request.isProtected = isProtected;
        request.startPositionMs = startPositionMs;
        request.downloadedInfoDbId = downloadId;
        request.canDownloadToExternalStorage = canDownloadToExternalStorage;
        request.productId = productId;
        if (pricingPlanId > 0) {
            request.pricingPlanId = pricingPlanId;
        }
        request.chromecastDeliveryCapabilityId = chromecastDeliveryCapabilityId;
        request.seasonId = seasonId;
        request.seasonNumber = seasonNumber;
        request.episodeNumber = episodeNumber;
        request.sideloadedCaptions = sideloadedCaptions;
        request.contentFormatType = contentFormatType;
        return request;
    }

    /**
     * Builds a streaming-playback request. contentUrl, contentFormatType and sideloadedCaptions
     * are not set here, so they keep their zero or null values. The boxed startPositionMs may be
     * null.
     */
    public static PlayStreamingMediaRequest createStreamingRequest(int productId, int pricingPlanId, String productName, String productThumbnailUrl, int deliveryCapabilityId, Long startPositionMs, String rating, int deviceTypeId, int rewindSeconds, Enums.CaptionTypePreference captionTypePreference, boolean allowHdPlayback, String storagePath, String ccStoragePath, int ratingType, boolean canDownloadToExternalStorage, String productExternalReferenceType, String productExternalReference, String pricingPlanExternalReferenceType, String pricingPlanExternalReference, boolean streamOnData, int chromecastDeliveryCapabilityId, int seasonId, int seasonNumber, int episodeNumber, String seriesName) {
        PlayStreamingMediaRequest request = new PlayStreamingMediaRequest();
        request.productId = productId;
        // Same positive-only rule as the downloaded factories: 0 or a negative id leaves
        // pricingPlanId null.
        if (pricingPlanId > 0) {
            request.pricingPlanId = pricingPlanId;
        }
        request.productName = productName;
        request.productThumbnailUrl = productThumbnailUrl;
        request.deliveryCapabilityId = deliveryCapabilityId;
        request.rating = rating;
        request.deviceTypeId = deviceTypeId;
        request.rewindSeconds = rewindSeconds;
        request.captionTypePreference = captionTypePreference;
        request.allowHdPlayback = allowHdPlayback;
        request.ratingType = ratingType;
        request.storagePath = storagePath;
        request.ccStoragePath = ccStoragePath;
        request.canDownloadToExternalStorage = canDownloadToExternalStorage;
        request.productExternalReference = productExternalReference;
        request.productExternalReferenceType = productExternalReferenceType;
        request.pricingPlanExternalReferenceType = pricingPlanExternalReferenceType;
        request.pricingPlanExternalReference = pricingPlanExternalReference;
        request.streamOnData = streamOnData;
        request.chromecastDeliveryCapabilityId = chromecastDeliveryCapabilityId;
        request.seasonId = seasonId;
        request.seasonNumber = seasonNumber;
        request.episodeNumber = episodeNumber;
        request.startPositionMs = startPositionMs;
        request.seriesName = seriesName;
        return request;
    }

    /**
     * Delegates to the full streaming factory with a start position of 0L, so startPositionMs
     * becomes 0 rather than null. It also passes -1 for season id, season number and episode
     * number, and null for the series name.
     */
    public static PlayStreamingMediaRequest createStreamingRequest(int productId, int pricingPlanId, int unusedDeprecatedTitleId, String productName, String productThumbnailUrl, int deliveryCapabilityId, String rating, int deviceTypeId, int rewindSeconds, Enums.CaptionTypePreference captionTypePreference, boolean allowHdPlayback, String storagePath, String ccStoragePath, int ratingType, boolean canDownloadToExternalStorage, String productExternalReferenceType, String productExternalReference, String pricingPlanExternalReferenceType, String pricingPlanExternalReference, boolean streamOnData, int chromecastDeliveryCapabilityId) {
        return createStreamingRequest(productId, pricingPlanId, productName, productThumbnailUrl, deliveryCapabilityId, 0L, rating, deviceTypeId, rewindSeconds, captionTypePreference, allowHdPlayback, storagePath, ccStoragePath, ratingType, canDownloadToExternalStorage, productExternalReferenceType, productExternalReference, pricingPlanExternalReferenceType, pricingPlanExternalReference, streamOnData, chromecastDeliveryCapabilityId, -1, -1, -1, null);
    }

    /**
     * Builds a preview request. Pricing plan, start position and storage paths are not taken, so
     * pricingPlanId and startPositionMs stay null and allowHdPlayback keeps its constructor
     * default of true.
     */
    public static PlayPreviewMediaRequest createPreviewRequest(int productId, String productName, String productThumbnailUrl, String rating, int deviceTypeId, int rewindSeconds, Enums.CaptionTypePreference captionTypePreference, String productExternalReferenceType, String productExternalReference, String pricingPlanExternalReferenceType, String pricingPlanExternalReference, int chromecastDeliveryCapabilityId) {
        PlayPreviewMediaRequest request = new PlayPreviewMediaRequest();
        request.productId = productId;
        request.productName = productName;
        request.productThumbnailUrl = productThumbnailUrl;
        request.rating = rating;
        request.deviceTypeId = deviceTypeId;
        request.rewindSeconds = rewindSeconds;
        request.captionTypePreference = captionTypePreference;
        request.productExternalReference = productExternalReference;
        request.productExternalReferenceType = productExternalReferenceType;
        request.pricingPlanExternalReferenceType = pricingPlanExternalReferenceType;
        request.pricingPlanExternalReference = pricingPlanExternalReference;
        request.chromecastDeliveryCapabilityId = chromecastDeliveryCapabilityId;
        return request;
    }

    /**
     * Builds a live channel request tagged with the LIVE code and no start-over. For the result,
     * isLiveLinearPlayback returns true.
     */
    public static PlayLiveLinearMediaRequest createLiveLinearRequest(String channelName, String channelLogo, Identifier channelId, boolean isEntitledChannel, Bundle channelExternalReferences) {
        PlayLiveLinearMediaRequest request = new PlayLiveLinearMediaRequest();
        request.channelName = channelName;
        request.channelLogo = channelLogo;
        request.channelId = channelId;
        request.isEntitledChannel = isEntitledChannel;
        request.channelExternalReferences = channelExternalReferences;
        request.isStartOverRequest = false;
        request.liveContentType = LiveContentType.LIVE.getValue();
        return request;
    }

    /**
     * Identical to createLiveLinearRequest except that isStartOverRequest is true. The content
     * type stays LIVE, so isLiveLinearPlayback still returns true.
     */
    public static PlayLiveLinearMediaRequest createLiveLinearStartOverRequest(String channelName, String channelLogo, Identifier channelId, boolean isEntitledChannel, Bundle channelExternalReferences) {
        PlayLiveLinearMediaRequest request = new PlayLiveLinearMediaRequest();
        request.channelName = channelName;
        request.channelLogo = channelLogo;
        request.channelId = channelId;
        request.isEntitledChannel = isEntitledChannel;
        request.channelExternalReferences = channelExternalReferences;
        request.isStartOverRequest = true;
        request.liveContentType = LiveContentType.LIVE.getValue();
        return request;
    }

    /**
     * Fills the protection flag, content URL and external reference. Every other field keeps its
     * constructor default.
     */
    public static PlayAudioMediaRequest createAudioRequest(int productId, boolean isProtected, String contentUrl, String productExternalReference) {
        PlayAudioMediaRequest request = new PlayAudioMediaRequest();
        request.isProtected = isProtected;
        request.contentUrl = contentUrl;
        request.productExternalReference = productExternalReference;
        return request;
    }

    /**
     * Catch-up request without a start position, so startPositionMs stays null. The return type is
     * the concrete live linear subclass.
     */
    public static PlayLiveLinearMediaRequest createCatchUpRequest(long catchUpId, String title, String seriesName, int seasonNumber, int episodeNumber, Identifier channelId, String channelName, String channelLogo, Integer channelNumber, boolean isEntitledChannel, String programId) {
        PlayLiveLinearMediaRequest request = new PlayLiveLinearMediaRequest();
        request.catchUpId = catchUpId;
        request.productName = title;
        request.seriesName = seriesName;
        request.seasonNumber = seasonNumber;
        request.episodeNumber = episodeNumber;
        request.channelId = channelId;
        request.channelName = channelName;
        request.channelLogo = channelLogo;
        // channelNumber is a primitive int, so a null argument is mapped to 0 instead of being
        // unboxed, which would throw NullPointerException.
        request.channelNumber = channelNumber != null ? channelNumber : 0;
        request.isEntitledChannel = isEntitledChannel;
        request.programId = programId;
        return request;
    }

    /**
     * Catch-up request that also sets a start position and the CATCH_UP code 2. Because
     * liveContentType is not 1, isLiveLinearPlayback returns false for it.
     */
    public static PlayMediaRequest createCatchUpRequest(long catchUpId, String title, String seriesName, int seasonNumber, int episodeNumber, Identifier channelId, String channelName, String channelLogo, Integer channelNumber, boolean isEntitledChannel, long startPositionMs, String programId) {
        PlayMediaRequest request = new PlayLiveLinearMediaRequest();
        request.catchUpId = catchUpId;
        request.productName = title;
        request.seriesName = seriesName;
        request.seasonNumber = seasonNumber;
        request.episodeNumber = episodeNumber;
        request.channelId = channelId;
        request.channelName = channelName;
        request.channelLogo = channelLogo;
        request.channelNumber = channelNumber != null ? channelNumber : 0;
        request.isEntitledChannel = isEntitledChannel;
        request.startPositionMs = startPositionMs;
        request.programId = programId;
        request.liveContentType = LiveContentType.CATCH_UP.getValue();
        return request;
    }

    /**
     * Replay request identified by programId rather than a catch-up id, so catchUpId stays 0. It
     * is tagged with the REPLAY code 3, and null channelNumber again becomes 0.
     */
    public static PlayMediaRequest createReplayRequest(String programId, String title, String seriesName, int seasonNumber, int episodeNumber, Identifier channelId, String channelName, String channelLogo, Integer channelNumber, boolean isEntitledChannel, long startPositionMs) {
        PlayMediaRequest request = new PlayLiveLinearMediaRequest();
        request.productName = title;
        request.seriesName = seriesName;
        request.seasonNumber = seasonNumber;
        request.episodeNumber = episodeNumber;
        request.channelId = channelId;
        request.channelName = channelName;
        request.channelLogo = channelLogo;
        request.channelNumber = channelNumber != null ? channelNumber : 0;
        request.isEntitledChannel = isEntitledChannel;
        request.startPositionMs = startPositionMs;
        request.programId = programId;
        request.liveContentType = LiveContentType.REPLAY.getValue();
        return request;
    }

    /**
     * Subclass-specific code. isEqualTo compares these codes first and then branches on the values
     * 1, 2 and 4.
     */
    public abstract int getRequestType();

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no special objects such as file descriptors.
        return 0;
    }

    /**
     * The write order is a contract with readFromParcel, and both methods must change together.
     * Booleans go as one byte. Optional Integer and Long values go as a 0 byte alone when null, or
     * a 1 byte followed by the value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.productId);
        // For example, a null pricingPlanId writes a single 0 byte, while 42 writes a 1 byte
        // followed by the int 42.
        if (this.pricingPlanId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.pricingPlanId);
        }
        dest.writeString(this.productName);
        dest.writeString(this.rating);
        dest.writeInt(this.deviceTypeId);
        dest.writeInt(this.rewindSeconds);
        // writeValue records a type tag ahead of the value, which is why readFromParcel reads it
        // back with readValue and a cast.
        dest.writeValue(this.captionTypePreference);
        dest.writeByte((byte) (this.allowHdPlayback ? 1 : 0));
        dest.writeString(this.ccStoragePath);
        dest.writeString(this.storagePath);
        dest.writeInt(this.ratingType);
        dest.writeByte((byte) (this.canDownloadToExternalStorage ? 1 : 0));
        dest.writeString(this.contentUrl);
        dest.writeInt(this.contentFormatType);
        dest.writeByte((byte) (this.isProtected ? 1 : 0));
        // A start position of 0 is written as 1 then 0L, unlike null, which writes only the 0
        // byte, so the distinction survives the round trip.
        if (this.startPositionMs == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.startPositionMs);
        }
        dest.writeInt(this.downloadedInfoDbId);
        dest.writeInt(this.deliveryCapabilityId);
        dest.writeInt(this.chromecastDeliveryCapabilityId);
        dest.writeString(this.productExternalReferenceType);
        dest.writeString(this.productExternalReference);
        dest.writeString(this.pricingPlanExternalReference);
        dest.writeString(this.pricingPlanExternalReferenceType);
        dest.writeBundle(this.channelExternalReferences);
        dest.writeString(this.closedCaptionUrl);
        dest.writeString(this.productThumbnailUrl);
        dest.writeByte((byte) (this.streamOnData ? 1 : 0));
        dest.writeString(this.viewContentStreamToClose);
        dest.writeByte((byte) (this.pauseOnStart ? 1 : 0));
        dest.writeInt(this.seasonId);
        dest.writeInt(this.seasonNumber);
        dest.writeInt(this.episodeNumber);
        dest.writeString(this.seriesName);
        dest.writeString(this.channelLogo);
        dest.writeString(this.channelName);
        dest.writeValue(this.channelId);
        dest.writeByte((byte) (this.isEntitledChannel ? 1 : 0));
        dest.writeString(this.licenseRequestToken);
        dest.writeByte((byte) (this.isStartOverRequest ? 1 : 0));
        dest.writeString(this.scrubberVideoUrl);
        dest.writeLong(this.catchUpId);
        dest.writeInt(this.channelNumber);
        dest.writeString(this.programId);
        // liveContentType, maxAdaptiveStreamingBitrate and mediaQuality each follow the same
        // presence-byte pattern, in this order.
        if (this.liveContentType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.liveContentType);
        }
        if (this.maxAdaptiveStreamingBitrate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.maxAdaptiveStreamingBitrate);
        }
        if (this.mediaQuality == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.mediaQuality);
        }

        // Presence byte for the caption list, written last, followed by the list itself only when
        // it is non-null.
        if (this.sideloadedCaptions == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.sideloadedCaptions);
        }
    }

    /**
     * Fills this existing instance rather than creating one. The parcel must be positioned at data
     * written by writeToParcel, and each read must consume exactly what the matching write
     * produced, in the same order.
     */
    public void readFromParcel(Parcel in) {
        this.productId = in.readInt();
        // The flag byte is read first, and the int is read only when the flag is non-zero,
        // mirroring the optional write.
        this.pricingPlanId = in.readByte() == 0 ? null : in.readInt();
        this.productName = in.readString();
        this.rating = in.readString();
        this.deviceTypeId = in.readInt();
        this.rewindSeconds = in.readInt();
        // The cast restores the type that writeValue tagged. Loading through the enum's own class
        // loader lets readValue resolve it.
        this.captionTypePreference = (Enums.CaptionTypePreference) in.readValue(Enums.CaptionTypePreference.class.getClassLoader());
        this.allowHdPlayback = in.readByte() != 0;
        this.ccStoragePath = in.readString();
        this.storagePath = in.readString();
        this.ratingType = in.readInt();
        this.canDownloadToExternalStorage = in.readByte() != 0;
        this.contentUrl = in.readString();
        this.contentFormatType = in.readInt();
        this.isProtected = in.readByte() != 0;
        // A flag of 0 restores null, and any other flag reads the following long, so a written 0
        // ms start comes back as 0, not null.
        this.startPositionMs = in.readByte() == 0 ? null : in.readLong();
        this.downloadedInfoDbId = in.readInt();
        this.deliveryCapabilityId = in.readInt();
        this.chromecastDeliveryCapabilityId = in.readInt();
        this.productExternalReferenceType = in.readString();
        this.productExternalReference = in.readString();
        this.pricingPlanExternalReference = in.readString();
        this.pricingPlanExternalReferenceType = in.readString();
        // Uses the class loader of the runtime subclass so the Bundle's contents can be resolved.
        this.channelExternalReferences = in.readBundle(getClass().getClassLoader());
        this.closedCaptionUrl = in.readString();
        this.productThumbnailUrl = in.readString();
        this.streamOnData = in.readByte() != 0;
        this.viewContentStreamToClose = in.readString();
        this.pauseOnStart = in.readByte() != 0;
        this.seasonId = in.readInt();
        this.seasonNumber = in.readInt();
        this.episodeNumber = in.readInt();
        this.seriesName = in.readString();
        this.channelLogo = in.readString();
        this.channelName = in.readString();
        // Read back with Identifier's class loader, matching the writeValue call on the write
        // side.
        this.channelId = (Identifier) in.readValue(Identifier.class.getClassLoader());
        this.isEntitledChannel = in.readByte() != 0;
        this.licenseRequestToken = in.readString();
        this.isStartOverRequest = in.readByte() != 0;
        this.scrubberVideoUrl = in.readString();
        this.catchUpId = in.readLong();
        this.channelNumber = in.readInt();
        this.programId = in.readString();
        // These three nullable ints are read in the same order they were written, each behind its
        // own flag byte.
        this.liveContentType = in.readByte() == 0 ? null : in.readInt();
        this.maxAdaptiveStreamingBitrate = in.readByte() == 0 ? null : in.readInt();
        this.mediaQuality = in.readByte() == 0 ? null : in.readInt();
        try {
            in.readTypedList(this.sideloadedCaptions, SideloadedCaption.CREATOR);
        } catch (NullPointerException ex) {
            // sideloadedCaptions may still be null here
        }

        // A flag of 1 means a list follows, which is read into a fresh ArrayList. Any other flag
        // leaves sideloadedCaptions null.
        if (in.readByte() == 1) {
            this.sideloadedCaptions = new ArrayList<SideloadedCaption>();
            in.readList(this.sideloadedCaptions, SideloadedCaption.class.getClassLoader());
        } else {
            this.sideloadedCaptions = null;
        }
    }

    /**
     * Three-way comparison returning a Boolean. It gives false when other is null or the request
     * types differ. For types 1 and 2 it compares productId, and for type 4 it compares channel
     * ids. Any other matching type returns null rather than a result, so callers must handle null
     * before unboxing.
     */
    public Boolean isEqualTo(PlayMediaRequest other) {
        if (other != null && getRequestType() == other.getRequestType()) {
            switch (getRequestType()) {
                case 1:
                case 2:
                    // For example, two type-1 requests with productId 17 are equal; 17 against 18
                    // is not.
                    return this.productId == other.productId;
                case 4:
                    // Any missing channelId or Value makes the result false. Otherwise the values
                    // are compared ignoring case, so "abc" matches "ABC".
                    if (!(this.channelId == null || other.channelId == null || this.channelId.Value == null || other.channelId.Value == null))
                        return this.channelId.Value.equalsIgnoreCase(other.channelId.Value);
                    return false;
                default:
                    return null;
            }
        }
        return false;
    }

    /**
     * Gives the start position in milliseconds with null read as 0, so callers never have to unbox
     * a null Long.
     */
    public long getCheckedStartPosition() {
        return this.startPositionMs != null ? this.startPositionMs.longValue() : 0;
    }

    /**
     * Converts milliseconds to whole seconds by integer division, which truncates toward zero. For
     * example, 90500 ms gives 90, 999 ms gives 0, and a null start gives 0.
     */
    public int getStartPositionSeconds() {
        if (this.startPositionMs == null) {
            return 0;
        }
        return (int) (this.startPositionMs / 1000L);
    }
}
