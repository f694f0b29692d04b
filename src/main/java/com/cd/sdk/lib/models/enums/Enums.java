package com.cd.sdk.lib.models.enums;

public final class Enums {

    public enum ContentViewStatusEnum {
        ALL(0),
        IN_PROGRESS(2),
        COMPLETE(3);

        private final Integer value;

        private ContentViewStatusEnum(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }

        /**
         * Switching on a null Integer throws NullPointerException, so callers must pass a non-null
         * code; unlisted codes return null.
         */
        public static ContentViewStatusEnum getEnum(Integer value) {
            switch (value) {
                case 0  :  return ALL;
                case 2  :  return IN_PROGRESS;
                case 3  :  return COMPLETE;
            }
            return null;
        }
    }


    public enum DirectDebitTypeEnum {

        AUSTRIA(1),
        GERMANY(2),
        THE_NETHERLANDS(3),
        SPAIN(4),
        UNITED_KINGDOM(5);
        private final Integer value;

        private DirectDebitTypeEnum(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }

        /**
         * A null argument throws NullPointerException on unboxing; codes outside 1 to 5 return
         * null.
         */
        public static DirectDebitTypeEnum getEnum(Integer value) {
            switch (value) {
                case 1: return AUSTRIA;
                case 2: return GERMANY;
                case 3: return THE_NETHERLANDS;
                case 4: return SPAIN;
                case 5: return UNITED_KINGDOM;
            }
            return null;
        }
    }


    public enum PaymentInstrumentTypeEnum {

        CREDIT_CARD(0),
        E_CHECK(1),
        GIFT_CARD(3),
        DIRECT_DEBIT(8),
        EXTERNAL_GIFT_CARD(10);

        private final Integer value;

        private PaymentInstrumentTypeEnum(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }

        /**
         * Codes are sparse (0, 1, 3, 8, 10); any other code returns null, and a null argument
         * throws NullPointerException on unboxing.
         */
        public static PaymentInstrumentTypeEnum getEnum(Integer value) {
            switch (value) {
                case 0  :  return CREDIT_CARD;
                case 1  :  return E_CHECK;
                case 3  :  return GIFT_CARD;
                case 8  :  return DIRECT_DEBIT;
                case 10 :  return EXTERNAL_GIFT_CARD;
            }

            return null;
        }
    }




    public enum StatusEnum {
        ACTIVE(1),
        REMOVED(2),
        SUSPENDED(3),
        PENDIND_APPROVAL(4);

        private final Integer value;

        private StatusEnum(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }

        /**
         * A null argument throws NullPointerException on unboxing; codes outside 1 to 4 return
         * null.
         */
        public static StatusEnum getEnum(Integer value) {
            switch (value) {
                case 1  :  return ACTIVE;
                case 2  :  return REMOVED;
                case 3  :  return SUSPENDED;
                case 4  :  return PENDIND_APPROVAL;
            }
            return null;
        }
    }


    public enum SearchProductsSortByEnum {
        NAME(1),
        REFERENCE_DATE(2),
        PEER_RATING(3),
        RELEVANCE(4);
        private final Integer value;

        private SearchProductsSortByEnum(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }

        /**
         * A null argument throws NullPointerException on unboxing; codes outside 1 to 4 return
         * null.
         */
        public static SearchProductsSortByEnum getEnum(Integer value) {
            switch (value) {
                case 1  :  return NAME;
                case 2  :  return REFERENCE_DATE;
                case 3  :  return PEER_RATING;
                case 4  :  return RELEVANCE;
            }

            return null;
        }
    }


    public enum PricingPlanOrderingType {
        INSTANTLY_VIEWABLE_EPISODIC_CONTENT(0),
        BROWSE_ONLY_NOT_ORDERABLE(1),
        ORDERABLE(2),
        INSTANTLY_VIEWABLE_NOT_ORDERABLE(3);

        private final Integer value;

        private PricingPlanOrderingType(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }

        /**
         * A null argument throws NullPointerException on unboxing; codes outside 0 to 3 return
         * null.
         */
        public static PricingPlanOrderingType getEnum(Integer value) {
            switch (value) {
                case 0  :  return INSTANTLY_VIEWABLE_EPISODIC_CONTENT;
                case 1  :  return BROWSE_ONLY_NOT_ORDERABLE;
                case 2  :  return ORDERABLE;
                case 3  :  return INSTANTLY_VIEWABLE_NOT_ORDERABLE;
            }

            return null;
        }
    }

    /**
     * Has no getEnum, so codes 1 and 20 are produced through getValue but never parsed back here.
     */
    public enum DeliveryCapabilityActionType {
        DOWNLOAD(1),
        STREAMING(20);

        private final Integer value;

        private DeliveryCapabilityActionType(Integer value)
        {
            this.value = value;
        }

        public final Integer getValue()
        {
            return value;
        }
    }

    public enum DeliveryCapabilityType {
        ULTRAVIOLET_PRODUCT_ACTION(226),
        ANDROID_TABLET_SD_VIDEO_STREAMING(254),
        ANDROID_TABLET_HD_VIDEO_STREAMING(255),
        ANDROID_TABLET_SD_VIDEO_DOWNLOAD(256),
        ANDROID_TABLET_HD_VIDEO_DOWNLOAD(257),
        ANDROID_PHONE_SD_VIDEO_STREAMING(258),
        ANDROID_PHONE_HD_VIDEO_STREAMING(259),
        ANDROID_PHONE_SD_VIDEO_DOWNLOAD(260),
        ANDROID_PHONE_HD_VIDEO_DOWNLOAD(261),

        /**
         * Declared out of numeric order, CHROMECAST_HD (331) before CHROMECAST_SD (330), so
         * ordinal order differs from code order here.
         */
        CHROMECAST_HD(331),
        CHROMECAST_SD(330)
        ;

        private final Integer value;

        private DeliveryCapabilityType(Integer value)
        {
            this.value = value;
        }

        public final Integer getValue()
        {
            return value;
        }

        /**
         * A null argument is checked first and returns null instead of throwing on unboxing;
         * unlisted codes also return null.
         */
        public static DeliveryCapabilityType getEnum(Integer value)
        {
            if (value == null) {
                return null;
            }
            switch (value)
            {
                case 226 : return ULTRAVIOLET_PRODUCT_ACTION;
                case 254 : return ANDROID_TABLET_SD_VIDEO_STREAMING;
                case 255 : return ANDROID_TABLET_HD_VIDEO_STREAMING;
                case 256 : return ANDROID_TABLET_SD_VIDEO_DOWNLOAD;
                case 257 : return ANDROID_TABLET_HD_VIDEO_DOWNLOAD;
                case 258 : return ANDROID_PHONE_SD_VIDEO_STREAMING;
                case 259 : return ANDROID_PHONE_HD_VIDEO_STREAMING;
                case 260 : return ANDROID_PHONE_SD_VIDEO_DOWNLOAD;
                case 261 : return ANDROID_PHONE_HD_VIDEO_DOWNLOAD;
            }
            return null;
        }
    }


    /**
     * Has no getEnum; codes 1 to 5 are produced through getValue only.
     */
    public enum ProductStructureType {
        A_LA_CARTE(1),
        BUNDLE(2),
        PICKLIST(3),
        EPISODIC_BUNDLE(4),
        SERIES_CONTAINER(5);

        private final Integer value;

        private ProductStructureType(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }
    }

    /**
     * Constants are declared alphabetically, not by code, so values() order and ordinal() do not
     * follow the numeric codes; look constants up by code through getEnum.
     */
    public enum CreditCardTypeEnum {
        AMERICA_EXPRESS(3),
        CARTA_SI(18),
        CARTE_BLANCHE(12),
        CARTE_BLEUE(10),
        DANKORT(16),
        DELTA(14),
        DINERS_CLUB(6),
        DISCOVER(4),
        EUROCARD(19),
        GE_MONEY(13),
        JCB(5),
        LASER(17),
        MAESTRO_INTERNATIONAL(8),
        MAESTRO_UK(7),
        MASTERCARD(2),
        SOLO(9),
        UATP(20),
        VISA(1),
        VISA_ELECTRON(15);

        private final Integer value;

        private CreditCardTypeEnum(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }

        /**
         * Code 11 has no constant and returns null, as do codes outside 1 to 20; a null argument
         * throws NullPointerException on unboxing.
         */
        public static CreditCardTypeEnum getEnum(Integer value) {
            switch (value) {
                case 1 : return VISA;
                case 2 : return MASTERCARD;
                case 3 : return AMERICA_EXPRESS;
                case 4 : return DISCOVER;
                case 5 : return JCB;
                case 6 : return DINERS_CLUB;
                case 7 : return MAESTRO_UK;
                case 8 : return MAESTRO_INTERNATIONAL;
                case 9 : return SOLO;
                case 10: return CARTE_BLEUE;
                case 12: return CARTE_BLANCHE;
                case 13: return GE_MONEY;
                case 14: return DELTA;
                case 15: return VISA_ELECTRON;
                case 16: return DANKORT;
                case 17: return LASER;
                case 18: return CARTA_SI;
                case 19: return EUROCARD;
                case 20: return UATP;
            }
            return null;
        }
    }

    public enum PaymentStatus {
        COMPLETE(1),
        PENDING(2),
        CANCELED(3);

        private final Integer value;

        private PaymentStatus(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }

        /**
         * A null argument throws NullPointerException on unboxing; codes outside 1 to 3 return
         * null.
         */
        public static PaymentStatus getEnum(Integer value) {
            switch (value) {
                case 1  :  return COMPLETE;
                case 2  :  return PENDING;
                case 3  :  return CANCELED;
            }
            return null;
        }
    }
    public enum OrderTypeEnum {
        NEW(1),
        RENEW(2),
        REMOVE(3),
        SUSPEND(4),
        RESTORE(5),
        GIFT(6),
        GIFT_REDEMPTION(7);

        private final Integer value;

        private OrderTypeEnum(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }

        /**
         * A null argument throws NullPointerException on unboxing; codes outside 1 to 7 return
         * null.
         */
        public static OrderTypeEnum getEnum(Integer value) {
            switch (value) {
                case 1: return NEW;
                case 2: return RENEW;
                case 3: return REMOVE;
                case 4: return SUSPEND;
                case 5: return RESTORE;
                case 6: return GIFT;
                case 7: return GIFT_REDEMPTION;
            }
            return null;
        }
    }

    public enum PersonRole {
        ACTOR(1),
        DIRECTOR(2),
        EDITOR(3),
        PRODUCER(4),
        WRITER(5),
        MUSIC_GROUP(6),
        MUSICIAN(7),
        ATHLETE(8),
        FIGHTER(9),
        CHAMPION(10),
        CONTENTED(11),
        DEVELOPER(12),
        PUBLISHER(13);

        private final Integer value;

        private PersonRole(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }

        /**
         * A null argument is checked first and returns null; codes outside 1 to 13 also return
         * null.
         */
        public static PersonRole getEnum(Integer value) {
            if (value == null) {
                return null;
            }
            switch (value) {
                case 1  : return ACTOR;
                case 2  : return DIRECTOR;
                case 3  : return EDITOR;
                case 4  : return PRODUCER;
                case 5  : return WRITER;
                case 6  : return MUSIC_GROUP;
                case 7  : return MUSICIAN;
                case 8  : return ATHLETE;
                case 9  : return FIGHTER;
                case 10 : return CHAMPION;
                case 11 : return CONTENTED;
                case 12 : return DEVELOPER;
                case 13 : return PUBLISHER;
                default : return null;
            }
        }
    }

    public enum OrderStatusEnum {
        PENDING(0),
        OPEN(1),
        COMPLETE(2),
        CANCELED(3);

        private final Integer value;

        private OrderStatusEnum(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }

        /**
         * A null argument throws NullPointerException on unboxing; codes outside 0 to 3 return
         * null.
         */
        public static OrderStatusEnum getEnum(Integer value) {
            switch (value) {
                case 0  : return PENDING;
                case 1  : return OPEN;
                case 2  : return COMPLETE;
                case 3  : return CANCELED;
                default : return null;
            }
        }
    }

    public enum MediaTypeEnum {
        IMAGE(1),
        VIDEO(2),
        AUDIO(5),
        EXTERNAL_URL(13),
        APPLICATION(15);

        private final Integer value;

        private MediaTypeEnum(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }

        /**
         * Codes are sparse (1, 2, 5, 13, 15); others return null, and a null argument throws
         * NullPointerException on unboxing.
         */
        public static MediaTypeEnum getEnum(Integer value) {
            switch (value) {
                case 1 : return IMAGE;
                case 2 : return VIDEO;
                case 5 : return AUDIO;
                case 13: return EXTERNAL_URL;
                case 15: return APPLICATION;
                default: return null;
            }
        }
    }


    /**
     * Enum represent Media's Subtype.
     */
    public enum MediaSubtypeEnum {
        PERSONS_HEAD_SHOT(3),
        LIVE_VIDEO_STREAM(4),
        LIVE_AUDIO_STREAM(6),
        FRONT_COVER(7),
        BACK_COVER(8),
        CONTENT_PREVIEW(9),
        DEMO(10),
        SCREENSHOT(11),
        PATCH(12),
        SECURE_EXTERNAL_URL(13),
        PREVIEW(16);

        private final Integer value;

        private MediaSubtypeEnum(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }

        /**
         * Codes are sparse, starting at 3 and skipping 5, 14 and 15; others return null, and a
         * null argument throws NullPointerException on unboxing.
         */
        public static MediaSubtypeEnum getEnum(Integer value) {
            switch(value) {
                case 3  : return PERSONS_HEAD_SHOT;
                case 4  : return LIVE_VIDEO_STREAM;
                case 6  : return LIVE_AUDIO_STREAM;
                case 7  : return FRONT_COVER;
                case 8  : return BACK_COVER;
                case 9  : return CONTENT_PREVIEW;
                case 10 : return DEMO;
                case 11 : return SCREENSHOT;
                case 12 : return PATCH;
                case 13 : return SECURE_EXTERNAL_URL;
                case 16 : return PREVIEW;
                default : return null;
            }
        }
    }


    public enum DiscountThumbnailTypeEnum {
        PERCENTAGE_OFF(1),
        AMOUNT_OFF(2);

        private final Integer value;

        private DiscountThumbnailTypeEnum(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }

        /**
         * A null argument throws NullPointerException on unboxing; codes other than 1 and 2 return
         * null.
         */
        public static DiscountThumbnailTypeEnum getEnum(Integer value) {
            switch(value) {
                case 1: return PERCENTAGE_OFF;
                case 2: return AMOUNT_OFF;
            }
            return null;
        }
    }


    public enum SearchLockerSortByEnum {
        NAME(1),
        ORDER_DATE(2);

        private final Integer value;

        private SearchLockerSortByEnum(Integer value) {
            this.value = value;
        }
        public final Integer getValue() {
            return value;
        }
        /**
         * A null argument throws NullPointerException on unboxing; codes other than 1 and 2 return
         * null.
         */
        public static SearchLockerSortByEnum getEnum(Integer value) {
            switch(value) {
                case 1  : return NAME;
                case 2  : return ORDER_DATE;
            }
            return null;
        }
    }

    public enum SearchContentViewsSortByEnum {
        VIEWING_DATE(1),
        PRODUCT_NAME(2);

        private final Integer value;

        private SearchContentViewsSortByEnum(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }

        /**
         * A null argument throws NullPointerException on unboxing; codes other than 1 and 2 return
         * null.
         */
        public static SearchContentViewsSortByEnum getEnum(Integer value) {
            switch(value) {
                case 1  : return VIEWING_DATE;
                case 2  : return PRODUCT_NAME;
            }
            return null;
        }
    }


    public enum SortDirectionEnum {
        ASCENDING(1),
        DESCENDING(2);

        private final Integer value;

        private SortDirectionEnum(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }

        /**
         * A null argument throws NullPointerException on unboxing; codes other than 1 and 2 return
         * null.
         */
        public static SortDirectionEnum getEnum(Integer value) {
            switch(value) {
                case 1  : return ASCENDING;
                case 2  : return DESCENDING;
            }
            return null;
        }
    }

    /**
     * Codes start at 2, so ordinal() and getValue() differ by 2 for every constant; no getEnum is
     * provided.
     */
    public enum SessionAuthenticationType {
        ANONYMOUS(2),
        UNAUTHENTICATED(3),
        AUTHENTICATED_DEVICE(4),
        AUTHENTICATED_SUBSCRIBER(5);

        private final Integer value;

        private SessionAuthenticationType(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }
    }

    public enum RetrieveCodesTypeEnum {
        UPGRADE(0, 313);

        private final int value;

        private RetrieveCodesTypeEnum(int position, Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }

        /**
         * Only code 313 maps to UPGRADE; the first constructor argument is not stored, so getValue
         * returns 313.
         */
        public static RetrieveCodesTypeEnum getEnum(Integer value) {
            switch(value) {
                case 313  : return UPGRADE;
            }
            return null;
        }
    }

    public enum UpgradeActionEnum {
        FORCE,
        PROMPT,
        NONE
    }

    public enum CreateSessionCoreFaultCodes {
        AccessDenied,
        ExternalDeviceRegistrationFailure,
        RevokedPasswordViolation,
        AssociationLimitViolation,
        AccessDeniedLoginInvalid,
        UserNotFound,
        IncorrectEmailOrPassword,
        Unknown,
        InvalidProperty
    }

    /**
     * Enum represent the value of preview Type.
     */
    public enum ViewContentTypeEnum {
        CONTENT_ITEM,
        PREVIEW,
        RELATEDMEDIA;

        /**
         * The codes here are not stored on the constants but fixed in getValue below; both
         * switches must be changed together. Unlisted codes return null, and a null argument
         * throws NullPointerException when the switch unboxes it.
         */
        public static ViewContentTypeEnum getEnum(Integer value) {
            switch(value) {
                case 0  : return CONTENT_ITEM;
                case 1  : return PREVIEW;
                case 2  : return RELATEDMEDIA;
            }
            return null;
        }

        /**
         * Each code equals the constant's declaration position, so getEnum and getValue round-trip
         * only while the order CONTENT_ITEM, PREVIEW, RELATEDMEDIA is kept.
         */
        public final Integer getValue() {
            switch(this) {
                case CONTENT_ITEM  : return 0;
                case PREVIEW       : return 1;
                case RELATEDMEDIA  : return 2;
                default            : return -1 ;
            }
        }
    }

    public enum CatalogItemTypeEnum {
        BRAND(19),
        CHANNELS(17),
        PRODUCT(1),
        SAVED_SEARCH(27),
        STOREFRONT_PAGE(26),
        PLAYLIST(8),
        UNKNOWN(0);

        private final Integer value;

        CatalogItemTypeEnum(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }

        /**
         * A null argument returns null, but any other unlisted code, including 0, maps to UNKNOWN
         * rather than null.
         */
        public static CatalogItemTypeEnum getEnum(Integer value) {
            if(value==null) return null;
            switch(value) {
                case 1  : return PRODUCT;
                case 8  : return PLAYLIST;
                case 17 : return CHANNELS;
                case 19 : return BRAND;
                case 26 : return STOREFRONT_PAGE;
                case 27 : return SAVED_SEARCH;
                default : return UNKNOWN;
            }
        }
    }

    public enum SharedPrefNames {
        USER_SETTINGS,
        APP_CACHE,
        REQUEST_CACHE,
        SUBTITLES,
        STREAM_OVER_DATA,
        PLAYER_NATIVE,
        PLAYER_NEX
    }


    public enum ClosedCaptionSettingTypeEnum {
        TTML(1),
        SRT(2),
        DFXP(3),
        SMPTE_TT(4);

        private final Integer value;

        private ClosedCaptionSettingTypeEnum(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }
        /**
         * A null argument throws NullPointerException on unboxing; codes outside 1 to 4 return
         * null.
         */
        public static ClosedCaptionSettingTypeEnum getEnum(Integer value) {
            switch(value) {
                case 1: return TTML;
                case 2: return SRT;
                case 3: return DFXP;
                case 4: return SMPTE_TT;
            }
            return null;
        }
    }

    public enum ProductViewSettingTypeEnum {
        OPTION(0),
        LIST_VIEW(1),
        GRID_VIEW(2);

        private final Integer value;

        private ProductViewSettingTypeEnum(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }
        /**
         * A null argument returns null; 0 and every unlisted code map to OPTION, so this never
         * returns null for a non-null input.
         */
        public static ProductViewSettingTypeEnum getEnum(Integer value) {
            if (value == null) {
                return null;
            }else {
                switch (value) {
                    case 1:
                        return LIST_VIEW;
                    case 2:
                        return GRID_VIEW;
                    case 0:
                    default:
                        return OPTION;
                }
            }
        }
    }

    public enum LanguageAudioCCEnum {
        AUDIO,
        CLOSED_CAPTIONS;
    }

    public enum InteractionType {

        DownloadComplete(0, 282);

        private final Integer value;

        /**
         * The first argument is not stored; getValue returns only the second, 282 for
         * DownloadComplete.
         */
        private InteractionType(int position, Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }
    }

    /**
     * Codes follow one block, 105001 to 105004; there is no reverse lookup, so incoming codes must
     * be compared against getValue.
     */
    public enum DownloadExceptionSubCodeType {

        ConcurrencyLimitExceededSubscriberMax       (105001),
        ConcurrencyLimitExceededProductMaxActive    (105002),
        ConcurrencyLimitExceededProductBlockedByDownloads(105003),
        ConcurrencyLimitExceededDeviceTypeMax       (105004);

        private final Integer value;

        private DownloadExceptionSubCodeType(Integer value)
        {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }
    }

    public enum DeviceType {
        ANDROID_PHONE   (16),
        ANDROID_TABLET  (17);

        private final Integer value;

        DeviceType(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }

        /**
         * Takes a primitive int, so a null Integer from the caller fails on unboxing before this
         * runs; codes other than 16 and 17 return null.
         */
        public static  DeviceType getEnum(int value) {
            switch (value) {
                case 16:
                    return ANDROID_PHONE;
                case 17:
                    return ANDROID_TABLET;
                default:
                    return null;
            }
        }
    }

    public enum CaptionTypePreference {
        InStreamOverSideloaded(0),
        SideLoadedOverInStream(1),
        InStreamOnly(2),
        SideloadedOnly(3);

        private int value;

        CaptionTypePreference(int i) {
            value = i;
        }

        public final int getValue() {
            return value;
        }

        /**
         * Indexes values() by position, so it relies on each constant's value equalling its
         * declaration position (0 to 3); reordering or inserting constants changes the mapping.
         * Any index below 0 or at least the constant count, such as 5 or -1, falls back to
         * InStreamOverSideloaded.
         */
        public static CaptionTypePreference getEnum(int i) {
            if(i >= CaptionTypePreference.values().length ||  i < 0)
                return InStreamOverSideloaded;
            return CaptionTypePreference.values()[i];
        }
    }

    public enum ActionEvent {
        DEVICE_REGISTERED,
        PRODUCT_PURCHASED,
        RENTAL_PLAYBACK_STARTED,
        DOWNLOAD_DELETED_PRODUCT_DETAILS,
        UPDATE_CONTENT_PROGRESS,
        LIST_PRODUCT_REMOVED,
        RESULT_PLAYBACK,
    }

    public enum DownloadRemoveReason {
        CheckIn(0),
        Cancel(1),
        Error(2),
        Unknown(3);

        private int value;
        DownloadRemoveReason(int i) {
            value = i;
        }

        public final int getValue() {
            return value;
        }

        /**
         * Every code other than 0, 1 and 2 maps to Unknown, so this never returns null.
         */
        public static DownloadRemoveReason getEnum(int i) {
            switch (i) {
                case 0:
                    return CheckIn;
                case 1:
                    return Cancel;
                case 2:
                    return Error;
                default:
                    return Unknown;
            }
        }
    }

    public enum DownloadUpdateStatusActions {

        Complete(0), Remove(1), FirstAccess(2), Unknown(3);

        private int value;
        DownloadUpdateStatusActions(int i) {
            value = i;
        }

        public final int getValue() {
            return value;
        }

        /**
         * Every code other than 0, 1 and 2 maps to Unknown, so this never returns null.
         */
        public static DownloadUpdateStatusActions getEnum(int i) {
            switch (i) {
                case 0:
                    return Complete;
                case 1:
                    return Remove;
                case 2:
                    return FirstAccess;
                default:
                    return Unknown;
            }
        }
    }

    public enum DownloadAction {
        RESTART,
        DOWNLOAD,
        SUSPEND,
        PAUSE,
        RESUME,
        DELETE,
        DELETE_SILENT,
        INTERRUPT,
        REARRANGE,
        SETTINGS_CHANGED,
    }

    public enum ProductType {
        STANDALONE,
        SERIES,
        SEASON,
        EPISODE,
        BUNDLED,
    }

    public enum CDDLStatus {
        CDDLStatusUnknown (0),
        CDDLStatusDownloadQueued (1),
        CDDLStatusDownloading (2),
        CDDLStatusDownloadPaused (3),
        CDDLStatusDownloadSuspended (4),
        CDDLStatusDownloadComplete (5),
        CDDLStatusDownloadErrored (6),
        CDDLStatusDownloadDeleted (7),
        CDDLStatusDownloadStarted (8);

        private final Integer value;

        //Private constructor
        private CDDLStatus (Integer value)
        {
            this.value = value;
        }

        //Return enum value
        public final Integer getValue()
        {
            return value;
        }

        //A static method to return enum type of the input int
        public static CDDLStatus getEnum(Integer status){
            if(status == null) {
                return CDDLStatusUnknown;
            }
            switch (status) {
                case 1: return CDDLStatusDownloadQueued;
                case 2: return CDDLStatusDownloading;
                case 3: return CDDLStatusDownloadPaused;
                case 4: return CDDLStatusDownloadSuspended;
                case 5: return CDDLStatusDownloadComplete;
                case 6: return CDDLStatusDownloadErrored;
                case 7: return CDDLStatusDownloadDeleted;
                case 8: return CDDLStatusDownloadStarted;
            }
            return CDDLStatusUnknown;
        }
    }

    /**
     * Has no getEnum, so codes 0 to 3 are produced through getValue but never parsed back here.
     */
    public enum DownloadRearrangeErrorType {
        Unknown(0),
        EmptyQueue(1),
        InvalidQueueState(2),
        InvalidRequest(3);

        private final Integer value;

        //Private constructor
        private DownloadRearrangeErrorType(Integer value)
        {
            this.value = value;
        }

        //Return enum value
        public final Integer getValue()
        {
            return value;
        }
    }

    public enum MediaQuality {
        SD(1),
        HD(2),
        UHD(3),
        HDPLUS(4);

        private final Integer value;

        private MediaQuality(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }

        /**
         * A null argument is checked first and returns null; codes outside 1 to 4 also return
         * null.
         */
        public static MediaQuality getEnum(Integer value) {
            if (value == null) {
                return null;
            }
            switch (value) {
                case 1:
                    return SD;
                case 2:
                    return HD;
                case 3:
                    return UHD;
                case 4:
                    return HDPLUS;
                default:
                    return null;
            }
        }

        /**
         * This overloads rather than overrides equals(Object), so collections and Objects.equals
         * never call it; it is chosen only when the argument's static type is MediaQuality.
         */
        public final boolean equals(MediaQuality q) {
            return q != null && value == q.value;
        }
    }

    public enum MediaFormatType {
        HLS(1),
        SmoothStreaming(2),
        Dash(3),
        ISMV (4),
        MP4 (5);

        private final Integer value;

        private MediaFormatType(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }

        /**
         * A null argument is checked first and returns null; codes outside 1 to 5 also return
         * null.
         */
        public static MediaFormatType getEnum(Integer value) {
            if (value == null) {
                return null;
            }
            switch (value) {
                case 1:
                    return HLS;
                case 2:
                    return SmoothStreaming;
                case 3:
                    return Dash;
                case 4:
                    return ISMV;
                case 5:
                    return MP4;
                default:
                    return null;
            }
        }
    }

    public enum MediaTrackType {
        UNKNOWN (0),
        AUDIO (1),
        VIDEO (2),
        TEXT (3);

        private final Integer value;

        private MediaTrackType(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }

        /**
         * A null argument returns null, while 0 and any unlisted code map to UNKNOWN.
         */
        public static MediaTrackType getEnum(Integer value) {
            if (value == null) {
                return null;
            }
            switch (value) {
                case 1:
                    return AUDIO;
                case 2:
                    return VIDEO;
                case 3:
                    return TEXT;
                default:
                    return UNKNOWN;
            }
        }
    }

    public enum DashProfile{
        UNKNOWN (0),
        ONDEMAND (1),
        LIVE (2);

        private final Integer value;

        private DashProfile(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }

        /**
         * Any unlisted code, including 0, maps to UNKNOWN; a null argument throws
         * NullPointerException when the switch unboxes it.
         */
        public static DashProfile getEnum(Integer value) {
            switch (value) {
                case 1:
                    return ONDEMAND;
                case 2:
                    return LIVE;
                default:
                    return UNKNOWN;
            }
        }
    }

    public enum CDDRMError {
        SUCCESS,
        NO_RIGHTS,                               /*!< An unauthorized attempt is made to view the content. */
        UNTRUSTED_TIME,                          /*!< The content has an expiration date that cannot be verified. */
        POLICY_CHECK_FAILURE,                    /*!< A generic policy check failure (e.g. Digital Output Protection) */
        UNEXPECTED_CONTENT_ERROR,                /*!< An internal error that occurred while processing the content. */
        REMOTE_SERVER_ERROR,                     /*!< A proxy or remote server error occurred while attempting to acquire a license. */
        REMOTE_AUTHENTICATION_REQUIRED,          /*!< A 401 response was received while attempting to acquire a license. */
        SEGMENT_MUX_ERROR,                       /*!< An error occurred while attempting to parse or demux an encrypted segment of a segmented file (such as HLS). */
        DRM_DATABASE_KEY_MISMATCH,               /*!< A user has tried to access a database that has a different encryption key than the one with which it was encrypted. */
        STREAM_BLACKOUT,                         /*!< Used only with the CDDRMDownload class, when a download request cannot be fulfilled because the content is blacked out. */
        MEDIA_DESCRIPTOR_PARSE_ERROR,            /*!< Used only with the CDDRMDownload live stream recording, when parsing a media descriptor failed. */
        MEDIA_NO_STREAMS_AVAILABLE,              /*!< Used only with the CDDRMDownload live stream recording, when parsing a media descriptor succeeded but the left over list of segments was empty. */
        MEDIA_NO_AUDIO_STREAM_AVAILABLE,         /*!< Used only with the CDDRMDownload live stream recording, when parsing a media descriptor succeeded but did not yield any audio words. */
        MEDIA_UNSUPPORTED_CODEC,                 /*!< Used only with the CDDRMDownload live stream recording, when parsing a media descriptor succeeded and passed policy checks but the specified combination of codecs (from the EXT-X-STREAM-INF tag attributes) is not allowed by the media policy. */
        GENERAL_DRM_ERROR,                       /*!< Used internally in the SDK. */
        NATIVE_LIBRARY_LOAD_ERROR,               /*!< Used internally in the SDK. */
        ENTITLEMENT_PREPARATION_ERROR,           /*!< Used internally in the SDK. */
        ENTITLEMENT_PROCESSING_ERROR,            /*!< Used internally in the SDK. */
        IO_ERROR,                                /*!< A general file I/O error. */
        IO_FILE_NOT_FOUND,                       /*!< A 404 response was received after an attempt to download a CID. */
        IO_FILE_ACCESS_DENIED,                   /*!< A file cannot be accessed, perhaps due to permissions. */
        IO_FILE_CREATION_FAILED,                 /*!< A file cannot be created, perhaps due to permissions or no space on device. */
        IO_HTTP_ERROR,                           /*!< A generic HTTP error. */
        IO_HTTP_ERROR_AUTHENTICATION_REQUIRED,   /*!< A 401 response was received. */
        IO_HTTP_ERROR_NOT_FOUND,                 /*!< A 404 response was received. */
        IO_HTTP_READ_ERROR,                      /*!< An error occurred while reading from the network stream. */
        IO_HTTP_OFFLINE_MODE_ERROR,              /*!< A request was made when the device is in the offline mode */
        IO_NETWORK_ERROR,                        /*!< A general network error. */
        PKI_INSTALLATION_INVALID_DATA,           /*!< Used only with the CDDRMConfiguration class.  Never thrown because the installation of PKI is automatic. */
        PKI_NOT_INITIALIZED,                     /*!< PKI has not been initialized, perhaps due to illegal modification of the application. */
        DRM_ALREADY_INITIALIZED,                 /*!< Used internally in the SDK. */
        CONFIGURATION_REQUIRED_DATA_NOT_AVAILABLE,/*!< Used only with the CDDRMConfiguration class.  Never thrown because the CDDRMConfiguration class provides valid default values for all parameters. */
        INVALID_PARAMETER,                       /*!< An invalid parameter is passed. */
        INVALID_CONFIGURATION_PARAMETER,         /*!< Used only with the CDDRMConfiguration class.  Never thrown because the CDDRMConfiguration class provides set methods. */
        INVALID_STATE,                           /*!< Used only with the CDDRMConfiguration class.  Never thrown because the CDDRMConfiguration class accepts only a singular state of parameters. */
        CACHE_CONTENT_RETRIEVAL_ERROR,           /*!< Used only with the CDDRMCache class.  Description: An error occurred while reading a file from the cache directory. */
        CACHE_CONSISTENCY_ERROR,                 /*!< Used only with the CDDRMCache class.  An integrity error occurred while verifying the result of a cache query. */
        CONTENT_DOWNLOAD_PLAY_BITRATE_MISMATCH,  /*!< Used as an exception error of play back tracks during a download of the title, the bitrate does not match. */
        CONTENT_DOWNLOAD_PLAY_AUDIO_TRACK_NAME_MISMATCH,/*!< Used as an exception error of play back tracks during a download of the title, the audio track name does not match. */
        CONTENT_DOWNLOAD_PLAY_TRACKS_SIZE_MISMATCH,    /*!< Used as an exception error of play back tracks during a download of the title, the volume of tracks does not match. */
        CONTENT_DOWNLOAD_PLAY_SUBTITLE_TRACK_MISMATCH, /*!< Used as an exception error of play back tracks during a download of the title, the subtitle track does not match. */
        NOT_SUPPORTED,                           /*!< This OS/Device does not support playback of DRM protected content. */
        PLAYER_VERIFICATION_FAILED,              /*!< Verification of CLP or CUC for the device failed. */
        API_USAGE_EXPIRED,                       /*!< The product is only valid for a limited number of days. */
        DEVICE_NOT_TIED,                         /*!< The product requires a device tied license but none was acquired. */
        RAD_PARSE_ERROR,                         /*!< HLS manifest contains an invalid tag. */
        MEDIA_PLAYER_PREPARATION_ERROR,          /*!< Error preparing streaming title for playback. */
        DRM_INVALID_KEY_MATERIAL,                /*!< Invalid DRM license keys. */
        DRM_INVALID_HEADER,                      /*!< Invalid SMF header. */
        DRM_INVALID_OPERATION,                   /*!< This OS/Device does not support playback of DRM protected content. */
        MEDIA_PLAYER_INTERNAL_ERROR              /*!< Used only with the VideoPlayer class.  Never thrown, as these values are solely to indicate a success or failure state in the PlayerInfo            structure.  This value can be disregarded, and the error is listed solely to facilitate issue resolution. */
    }

    /**
     * Holds the same error names as CDDRMError plus download-specific ones, with NOT_SUPPORTED
     * named CONTENT_NOT_SUPPORTED here, so converting between the two enums by name or ordinal
     * does not line up one to one.
     */
    public enum CDDRMDownloadExceptionType {
        InitializationException,
        UnsupportedFeatureException,
        NilValueException,
        ModelCertificateInvalidException,
        LicenseAcquisitionException,
        JoinDomainException,
        LeaveDomainException,
        DownloadException,
        DiskSpaceException,
        NoExternalStorageException,
        FileDeleteException,
        SideloadException,
        MiscException,
        Unknown,

        /**
         * From here on the constants mirror CDDRMError, but ordinals are shifted by the fourteen
         * exception types above and by the extra IO constants, so ordinals must not be shared
         * between the two enums.
         */
        SUCCESS,
        NO_RIGHTS,                               /*!< An unauthorized attempt is made to view the content. */
        UNTRUSTED_TIME,                          /*!< The content has an expiration date that cannot be verified. */
        POLICY_CHECK_FAILURE,                    /*!< A generic policy check failure (e.g. Digital Output Protection) */
        UNEXPECTED_CONTENT_ERROR,                /*!< An internal error that occurred while processing the content. */
        REMOTE_SERVER_ERROR,                     /*!< A proxy or remote server error occurred while attempting to acquire a license. */
        REMOTE_AUTHENTICATION_REQUIRED,          /*!< A 401 response was received while attempting to acquire a license. */
        SEGMENT_MUX_ERROR,                       /*!< An error occurred while attempting to parse or demux an encrypted segment of a segmented file (such as HLS). */
        DRM_DATABASE_KEY_MISMATCH,               /*!< A user has tried to access a database that has a different encryption key than the one with which it was encrypted. */
        STREAM_BLACKOUT,                         /*!< Used only with the CDDRMDownload class, when a download request cannot be fulfilled because the content is blacked out. */
        MEDIA_DESCRIPTOR_PARSE_ERROR,            /*!< Used only with the CDDRMDownload live stream recording, when parsing a media descriptor failed. */
        MEDIA_NO_STREAMS_AVAILABLE,              /*!< Used only with the CDDRMDownload live stream recording, when parsing a media descriptor succeeded but the left over list of segments was empty. */
        MEDIA_NO_AUDIO_STREAM_AVAILABLE,         /*!< Used only with the CDDRMDownload live stream recording, when parsing a media descriptor succeeded but did not yield any audio words. */
        MEDIA_UNSUPPORTED_CODEC,                 /*!< Used only with the CDDRMDownload live stream recording, when parsing a media descriptor succeeded and passed policy checks but the specified combination of codecs (from the EXT-X-STREAM-INF tag attributes) is not allowed by the media policy. */
        GENERAL_DRM_ERROR,                       /*!< Used internally in the SDK. */
        NATIVE_LIBRARY_LOAD_ERROR,               /*!< Used internally in the SDK. */
        ENTITLEMENT_PREPARATION_ERROR,           /*!< Used internally in the SDK. */
        ENTITLEMENT_PROCESSING_ERROR,            /*!< Used internally in the SDK. */
        IO_ERROR,                                /*!< A general file I/O error. */
        IO_FILE_NOT_FOUND,                       /*!< A 404 response was received after an attempt to download a CID. */
        IO_FILE_ACCESS_DENIED,                   /*!< A file cannot be accessed, perhaps due to permissions. */
        IO_FILE_CREATION_FAILED,                 /*!< A file cannot be created, perhaps due to permissions or no space on device. */
        IO_HTTP_ERROR,                           /*!< A generic HTTP error. */
        IO_HTTP_ERROR_AUTHENTICATION_REQUIRED,   /*!< A 401 response was received. */
        IO_HTTP_ERROR_NOT_FOUND,                 /*!< A 404 response was received. */
        IO_HTTP_READ_ERROR,                      /*!< An error occurred while reading from the network stream. */
        IO_HTTP_OFFLINE_MODE_ERROR,              /*!< A request was made when the device is in the offline mode */
        IO_FILE_WRITE_ERROR,
        IO_NETWORK_ERROR,                        /*!< A general network error. */
        IO_TIMEOUT_ERROR,
        PKI_INSTALLATION_INVALID_DATA,           /*!< Used only with the CDDRMConfiguration class.  Never thrown because the installation of PKI is automatic. */
        PKI_NOT_INITIALIZED,                     /*!< PKI has not been initialized, perhaps due to illegal modification of the application. */
        DRM_ALREADY_INITIALIZED,                 /*!< Used internally in the SDK. */
        CONFIGURATION_REQUIRED_DATA_NOT_AVAILABLE,/*!< Used only with the CDDRMConfiguration class.  Never thrown because the CDDRMConfiguration class provides valid default values for all parameters. */
        INVALID_PARAMETER,                       /*!< An invalid parameter is passed. */
        INVALID_CONFIGURATION_PARAMETER,         /*!< Used only with the CDDRMConfiguration class.  Never thrown because the CDDRMConfiguration class provides set methods. */
        INVALID_STATE,                           /*!< Used only with the CDDRMConfiguration class.  Never thrown because the CDDRMConfiguration class accepts only a singular state of parameters. */
        CACHE_CONTENT_RETRIEVAL_ERROR,           /*!< Used only with the CDDRMCache class.  Description: An error occurred while reading a file from the cache directory. */
        CACHE_CONSISTENCY_ERROR,                 /*!< Used only with the CDDRMCache class.  An integrity error occurred while verifying the result of a cache query. */
        CONTENT_DOWNLOAD_PLAY_BITRATE_MISMATCH,  /*!< Used as an exception error of play back tracks during a download of the title, the bitrate does not match. */
        CONTENT_DOWNLOAD_PLAY_AUDIO_TRACK_NAME_MISMATCH,/*!< Used as an exception error of play back tracks during a download of the title, the audio track name does not match. */
        CONTENT_DOWNLOAD_PLAY_TRACKS_SIZE_MISMATCH,    /*!< Used as an exception error of play back tracks during a download of the title, the volume of tracks does not match. */
        CONTENT_DOWNLOAD_PLAY_SUBTITLE_TRACK_MISMATCH, /*!< Used as an exception error of play back tracks during a download of the title, the subtitle track does not match. */
        CONTENT_NOT_SUPPORTED,                           /*!< This OS/Device does not support playback of DRM protected content. */
        PLAYER_VERIFICATION_FAILED,              /*!< Verification of CLP or CUC for the device failed. */
        API_USAGE_EXPIRED,                       /*!< The product is only valid for a limited number of days. */
        DEVICE_NOT_TIED,                         /*!< The product requires a device tied license but none was acquired. */
        RAD_PARSE_ERROR,                         /*!< HLS manifest contains an invalid tag. */
        MEDIA_PLAYER_PREPARATION_ERROR,          /*!< Error preparing streaming title for playback. */
        DRM_INVALID_KEY_MATERIAL,                /*!< Invalid DRM license keys. */
        DRM_INVALID_HEADER,                      /*!< Invalid SMF header. */
        DRM_INVALID_OPERATION,                   /*!< This OS/Device does not support playback of DRM protected content. */
        MEDIA_PLAYER_INTERNAL_ERROR,              /*!< Used only with the VideoPlayer class.  Never thrown, as these values are solely to indicate a success or failure state in the PlayerInfo            structure.  This value can be disregarded, and the error is listed solely to facilitate issue resolution. */
        CONCURRENCY_LIMIT_EXCEEDED;
    }

    /*
     * CDDRM API supports the following license acquisition
     * results. All of these are listed as enumerated values
     */
    public enum LicenseAcquisitionResult {
        NONE,                          /*!< The LicenseAcquisitionResult property uses this enumeration item to indicate that no license acquisition attempt has been made. This is useful to indicate the difference between "waiting for the first attempt" and "retrying". */
        SUCCESS,                       /*!< The license was acquired successfully. This indicates completion of the license acquisition process. The SDK provides a convenience accessor (CDDRMLicenseAcquisitionResult.isComplete) to determine if an attempt is completed. */
        TIMEOUT,                       /*!< The license acquisition attempt has timed out, possibly due to network outage. This indicates completion of the license acquisition process. The    SDK provides a convenience accessor (CDDRMLicenseAcquisitionResult.isComplete) to determine if an attempt is completed. A retry can be initiated using the CDDRMLicenseAcquisition class. */
        CANCELLED,                     /*!< User cancellation. This indicates completion of the license acquisition process. The    SDK provides a convenience accessor (CDDRMLicenseAcquisitionResult.isComplete) to determine if an attempt is completed. A retry can be initiated using the CDDRMLicenseAcquisition class. */
        ERROR,                          /*!< The license acquisition attempt has encountered an error, e.g. a problem acquiring entitlement. This indicates completion of the license acquisition process. The    SDK provides a convenience accessor (CDDRMLicenseAcquisitionResult.isComplete) to determine if an attempt is completed. A retry can be initiated using the CDDRMLicenseAcquisition class. */
        JOIN_DOMAIN_REQUIRED,          /*!< DRM acquisition has failed because the device hasn't joined domain. */
        JOIN_DOMAIN_SUCCESS,           /*!< The join domain call was successful. */
        LICENSE_ACKNOWLEDGEMENT_REQUESTED,  /*!< The license acquisition attempt has encountered and recovered from a 401 (HTTP Not Authorized) error.   This indicates that a new user or device has been identified for a license that was to be granted to a different user or device.  This does not necessarily indicate failure of a license acquisition operation, and does not indicate completion of the process. */
    }
}
