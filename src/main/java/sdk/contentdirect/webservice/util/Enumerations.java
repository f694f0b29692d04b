/*
 * Maps the integer codes exchanged with the web service to Java enum constants and back. Most
 * nested enums keep their code in a final field that the constructor sets and getValue returns;
 * many also add a static getEnum that switches on the code and returns the matching constant. Most
 * getEnum methods return null for an unlisted code; ProductViewSettingTypeEnum returns OPTION
 * instead. ViewChannelContentTypeEnum and ViewContentTypeEnum store no field and compute their
 * codes with a second switch. PaymentInstrumentTypeEnum also builds lists from constant names, and
 * CreditCardTypeEnum supplies fixed display names; no state is shared between the enums.
 */
package sdk.contentdirect.webservice.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts only as a namespace: it declares no fields or methods of its own, and nested enums are
 * implicitly static, so each is reached as Enumerations.Name without an instance.
 */
public class Enumerations {

    /**
     * Carries no numeric code and no lookup, so only name() or ordinal() can identify a constant,
     * and reordering the constants changes their ordinals.
     */
    public enum UpgradeActionEnum
    {
        FORCE,
        PROMPT,
        NONE
    }

    /**
     * Each constant stores the code passed to its constructor, and getEnum reverses that mapping
     * with a hand-written switch, so a new constant needs a matching case there.
     */
    public enum RetrieveCodesTypeEnum
    {
        UPGRADE(313),
        DEVICEAPPLICATION(329),
        BROWSEAPPLICATION(330),
        CUSTOMAPPLICATION(331),

        /**Provides Subscriber related enums**/
        SUBSCRIBERTYPE(194);
        
        
        /**
         * Held as a primitive int although the constructor takes an Integer and getValue returns
         * one, so the argument is unboxed once and the result is boxed again on each getValue
         * call.
         */
        private final int value;

        RetrieveCodesTypeEnum(Integer value)
        {
            this.value = value;
        }

        public Integer getValue()
        {
            return value;
        }

        /**
         * This is the reverse of getValue: getEnum(330) returns BROWSEAPPLICATION, and any code
         * other than 313, 329, 330, 331 or 194 returns null. The argument must be non-null,
         * because switching on a null Integer unboxes it and throws NullPointerException.
         */
        public static RetrieveCodesTypeEnum getEnum(Integer value)
        {
            switch (value)
            {
                case 313:
                    return UPGRADE;
                case 329:
                    return DEVICEAPPLICATION;
                case 330:
                    return BROWSEAPPLICATION;
                case 331:
                    return CUSTOMAPPLICATION;
                case 194:
                    return SUBSCRIBERTYPE;
                default:
                    return null;
            }
        }
    }

    /**
     * Has no stored code, so getEnum and getValue are two separate switches that must stay in
     * step: Live maps to 0 and StartOver to 1 in both directions.
     */
    public enum ViewChannelContentTypeEnum
    {
        Live,
        StartOver;

        /**
         * Any code other than 0 or 1 returns null, and a null argument throws NullPointerException
         * when the switch unboxes it.
         */
        public static ViewChannelContentTypeEnum getEnum(Integer value)
        {
            switch (value)
            {
                case 0:
                    return Live;
                case 1:
                    return StartOver;
                default:
                    return null;
            }
        }

        public Integer getValue()
        {
            // valueOf(name()) resolves back to this same constant, so the switch is effectively
            // over this. The -1 branch is reached only by a constant that has no case here, and
            // such a constant would also have no code in getEnum.
            switch (ViewChannelContentTypeEnum.valueOf(name()))
            {
                case Live:
                    return 0;
                case StartOver:
                    return 1;
                default:
                    return -1;
            }
        }
    }

    /**
     * As in ViewChannelContentTypeEnum, the codes live only in the two switches. They equal the
     * declaration order (CONTENT_ITEM 0 through CHANNEL 3) but are not read from ordinal(), so
     * reordering the constants leaves the codes unchanged.
     */
    public enum ViewContentTypeEnum
    {
        CONTENT_ITEM,
        PREVIEW,
        RELATEDMEDIA,
        CHANNEL;

        public static ViewContentTypeEnum getEnum(Integer value)
        {
        	
            // Codes 0 to 3 map to constants; for example, getEnum(2) returns RELATEDMEDIA. Any
            // other code returns null, and a null argument throws NullPointerException on
            // unboxing.
            switch (value)
            {
                case 0:
                    return CONTENT_ITEM;
                case 1:
                    return PREVIEW;
                case 2:
                    return RELATEDMEDIA;
                case 3:
                    return CHANNEL;
                default:
                    return null;
            }
        }

        public Integer getValue()
        {
            // Resolves this constant back through its name and returns its code; -1 results only
            // for a constant added without a case.
            switch (ViewContentTypeEnum.valueOf(name()))
            {
                case CONTENT_ITEM:
                    return 0;
                case PREVIEW:
                    return 1;
                case RELATEDMEDIA:
                    return 2;
                case CHANNEL:
                    return 3;
                default:
                    return -1;
            }
        }
    }


    /**
     * Codes start at 1, so 0 is not a status here and getEnum(0) returns null.
     */
    public enum StatusEnum
    {
        ACTIVE(1),
        REMOVED(2),
        SUSPENDED(3),
        PENDIND_APPROVAL(4);

        private final Integer value;

        StatusEnum(Integer value)
        {
            this.value = value;
        }

        public Integer getValue()
        {
            return value;
        }

        /**
         * Each code from 1 to 4 returns the constant built with it, and every other code returns
         * null; the argument must be non-null.
         */
        public static StatusEnum getEnum(Integer value)
        {
            switch (value)
            {
                case 1:
                    return ACTIVE;

                case 2:
                    return REMOVED;

                case 3:
                    return SUSPENDED;

                case 4:
                    return PENDIND_APPROVAL;

                default:
                    return null;
            }
        }
    }

    /**
     * Ascending is 1 and descending is 2.
     */
    public enum SortDirectionEnum
    {
        ASCENDING(1),
        DESCENDING(2);

        private final Integer value;

        SortDirectionEnum(Integer value)
        {
            this.value = value;
        }

        public Integer getValue()
        {
            return value;
        }

        /**
         * getEnum(2) returns DESCENDING; codes other than 1 and 2 return null, and a null argument
         * throws NullPointerException.
         */
        public static SortDirectionEnum getEnum(Integer value)
        {
            switch (value)
            {
                case 1:
                    return ASCENDING;

                case 2:
                    return DESCENDING;

                default:
                    return null;
            }
        }
    }





    //Enums for each shared pref table

    public enum SharedPrefNames{

        /**
         * These constants carry no code and no lookup, so only name() or ordinal() tells them
         * apart; renaming or reordering a constant changes those values.
         */
        USER_SETTINGS,
        APP_CACHE,
        REQUEST_CACHE,
        SUBTITLES,
        STREAM_OVER_DATA,
        PLAYER_NATIVE,
        PLAYER_NEX

    }

    /**
     * Types of authentication or anonymous user sessions
     */
    public enum SessionAuthenticationType {
        /**
         * An anonymous application session.
         */
        ANONYMOUS(2),

        /**
         * An authentication session unauthorized with a subscriber or device.
         */
        UNAUTHENTICATED(3),

        /**
         * An authentication session authenticated with a device only.
         */
        AUTHENTICATED_DEVICE(4),

        /**
         * An authentication session authenticated with a subscriber.
         */
        AUTHENTICATED_SUBSCRIBER(5);

        /**
         * Codes start at 2. There is no getEnum, so a code can be turned back into a constant only
         * by comparing getValue() across values().
         */
        private final Integer value;

        SessionAuthenticationType(Integer value){
            this.value = value;
        }

        public Integer getValue(){
            return value;
        }
    }




    /**
     * The direction to sort the search results.
     */
    public enum SearchSortDirection {
        /**
         * Sort the search results in ascending order.
         */
        ASCENDING(1),

        /**
         * Sort the search results in descending order.
         */
        DECENDING(2);

        /**
         * Uses the same codes as SortDirectionEnum (1 and 2), but it is a separate type with no
         * reverse lookup.
         */
        private final Integer value;

        SearchSortDirection(Integer value){
            this.value = value;
        }

        public Integer getValue(){
            return value;
        }
    }

    /**
     * Defines the options for sorting/ordering a list of series (i.e. a provider's list of series products).
     */
    public enum SearchListSortBy {
        /**
         * Sort by the date the item was queued
         */
        QUEUEDATE(1),

        /**
         * Sort/order the products by their weights.
         */
        WEIGHT(2);

        /**
         * QUEUEDATE is 1 and WEIGHT is 2; no reverse lookup is provided.
         */
        private final Integer value;

        SearchListSortBy(Integer value){
            this.value = value;
        }

        public Integer getValue(){
            return value;
        }
    }



    /**
     * Search list filter.
     */
    public enum SearchListFilter {
        /**
         * Searched content is entitled to be seen by an end user.
         */
        ENTITLED(1),

        /**
         * The episodic.
         */
        EPISODIC(4),

        /**
         * The nonepisodic.
         */
        NONEPISODIC(8),

        /**
         * A value indicating that the searched content is unentitled to be seen by an end user.
         */
        UNENTITLED(2);

        /**
         * The codes are the distinct powers of two 1, 2, 4 and 8, so a sum of distinct filters is
         * unique; for example, 5 can only be ENTITLED plus EPISODIC. The declaration order does
         * not follow the code order.
         */
        private final Integer value;
        private SearchListFilter(Integer value){
            this.value = value;
        }

        public Integer getValue(){
            return value;
        }
    }



    public enum SearchProductsSortByEnum {
        /**
         * Sort by product name.
         */
        NAME(1),

        /**
         * Sort by product reference date.
         */
        REFERENCE_DATE(2),

        /**
         * Sort by product peer rating.
         */
        PEER_RATING(3),

        /**
         * Sort by relevance of the search criteria.
         */
        RELEVANCE(4);

        /**
         * Codes 1 to 4 follow declaration order.
         */
        private final Integer value;

        SearchProductsSortByEnum(Integer value){
            this.value = value;
        }

        public Integer getValue(){
            return value;
        }

        /**
         * The cases qualify constants with the enum name, which matches the same constants as the
         * bare names used elsewhere. Codes outside 1 to 4 return null, and a null argument throws
         * NullPointerException.
         */
        public static SearchProductsSortByEnum getEnum(Integer value)
        {
            switch (value)
            {
                case 1:
                    return SearchProductsSortByEnum.NAME;
                case 2:
                    return SearchProductsSortByEnum.REFERENCE_DATE;
                case 3:
                    return SearchProductsSortByEnum.PEER_RATING;
                case 4:
                    return SearchProductsSortByEnum.RELEVANCE;
                default:
                    return null;
            }
        }
    }


    public enum SearchLockerSortByEnum
    {
        NAME(1),
        ORDER_DATE(2);
        
        private final Integer value;

        SearchLockerSortByEnum(Integer value)
        {
            this.value = value;
        }

        public Integer getValue()
        {
            return value;
        }

        /**
         * getEnum(2) returns ORDER_DATE; codes other than 1 and 2 return null, and the argument
         * must be non-null.
         */
        public static SearchLockerSortByEnum getEnum(Integer value)
        {
            switch (value)
            {
                case 1:
                    return NAME;
                case 2:
                    return ORDER_DATE;
                default:
                    return null;
            }
        }
    }

    public enum SearchContentViewsSortByEnum
    {
        VIEWING_DATE(1),
        PRODUCT_NAME(2);

        private final Integer value;

        SearchContentViewsSortByEnum(Integer value)
        {
            this.value = value;
        }

        public Integer getValue()
        {
            return value;
        }

        /**
         * getEnum(1) returns VIEWING_DATE; codes other than 1 and 2 return null, and the argument
         * must be non-null.
         */
        public static SearchContentViewsSortByEnum getEnum(Integer value)
        {
            switch (value)
            {
                case 1:
                    return VIEWING_DATE;
                case 2:
                    return PRODUCT_NAME;
                default:
                    return null;
            }
        }
    }

    /**
     * Codes start at 0 with OPTION, which getEnum also uses as its fallback.
     */
    public enum ProductViewSettingTypeEnum
    {
        OPTION(0),
        LIST_VIEW(1),
        GRID_VIEW(2);

        private final Integer value;

        ProductViewSettingTypeEnum(Integer value)
        {
            this.value = value;
        }

        public Integer getValue()
        {
            return value;
        }

        /**
         * Unlike the other lookups, this never returns null for a non-null code: unmatched codes
         * fall through to OPTION, so getEnum(7) returns OPTION, while getEnum(null) returns null.
         */
        public static ProductViewSettingTypeEnum getEnum(Integer value)
        {
        	// Possible null accessing value, check to avoid crashing
        	if (value == null){
        		return null;
        	}
            switch (value)
            {
                case 0:
                    return OPTION;
                case 1:
                    return LIST_VIEW;
                case 2:
                    return GRID_VIEW;
                default:
                    // Because the default is OPTION rather than null, the result for an unknown
                    // code cannot be told apart from getEnum(0).
                    return OPTION;
            }
        }
    }

    public enum ProductStructureType
    {
        A_LA_CARTE(1),
        BUNDLE(2),
        PICKLIST(3),
        EPISODIC_BUNDLE(4),
        SERIES_CONTAINER(5);

        /**
         * Codes 1 to 5 follow declaration order, and this type has no getEnum.
         */
        private final Integer value;

        ProductStructureType(Integer value)
        {
            this.value = value;
        }

        public Integer getValue()
        {
            return value;
        }
    }

    /**
     * Codes begin at 0, so 0 stands for INSTANTLY_VIEWABLE_EPISODIC_CONTENT rather than for no
     * value.
     */
    public enum PricingPlanOrderingType
    {
        INSTANTLY_VIEWABLE_EPISODIC_CONTENT(0),
        BROWSE_ONLY_NOT_ORDERABLE(1),
        ORDERABLE(2),
        INSTANTLY_VIEWABLE_NOT_ORDERABLE(3);

        private final Integer value;

        PricingPlanOrderingType(Integer value)
        {
            this.value = value;
        }

        public Integer getValue()
        {
            return value;
        }

        /**
         * Maps 0 to 3 back to constants; any other code returns null, and a null argument throws
         * NullPointerException.
         */
        public static PricingPlanOrderingType getEnum(Integer value)
        {
            switch (value)
            {
                case 0:
                    return INSTANTLY_VIEWABLE_EPISODIC_CONTENT;

                case 1:
                    return BROWSE_ONLY_NOT_ORDERABLE;

                case 2:
                    return ORDERABLE;

                case 3:
                    return INSTANTLY_VIEWABLE_NOT_ORDERABLE;

                default:
                    return null;
            }
        }
    }

    /**
     * Thirteen roles with codes 1 to 13 in declaration order.
     */
    public enum PersonRole
    {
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

        PersonRole(Integer value)
        {
            this.value = value;
        }

        public Integer getValue()
        {
            return value;
        }

        /**
         * Each code from 1 to 13 returns its role; for example, 11 gives CONTENTED, while 0 or 14
         * give null. Because of the null check above, null input also yields null instead of
         * failing in the switch.
         */
        public static PersonRole getEnum(Integer value)
        {
        	// Possible null accessing value, check to avoid crashing
        	if (value == null){
        		return null;
        	}
            switch (value)
            {
                case 1:
                    return ACTOR;

                case 2:
                    return DIRECTOR;

                case 3:
                    return EDITOR;

                case 4:
                    return PRODUCER;

                case 5:
                    return WRITER;

                case 6:
                    return MUSIC_GROUP;

                case 7:
                    return MUSICIAN;

                case 8:
                    return ATHLETE;

                case 9:
                    return FIGHTER;

                case 10:
                    return CHAMPION;

                case 11:
                    return CONTENTED;

                case 12:
                    return DEVELOPER;

                case 13:
                    return PUBLISHER;

                default:
                    return null;
            }
        }
    }

    /**
     * Here PENDING is code 2, while OrderStatusEnum uses 0 for its PENDING, so codes from the two
     * enums are not interchangeable.
     */
    public enum PaymentStatus
    {
        COMPLETE(1),
        PENDING(2),
        CANCELED(3);

        private final Integer value;

        PaymentStatus(Integer value)
        {
            this.value = value;
        }

        public Integer getValue()
        {
            return value;
        }

        /**
         * getEnum(3) returns CANCELED; codes outside 1 to 3 return null, and the argument must be
         * non-null.
         */
        public static PaymentStatus getEnum(Integer value)
        {
            switch (value)
            {
                case 1:
                    return COMPLETE;
                case 2:
                    return PENDING;
                case 3:
                    return CANCELED;
                default:
                    return null;
            }
        }
    }

    /**
     * Codes run from 0 to 15 with 13 unused, so getEnum(13) returns null even though its
     * neighbours 12 and 14 resolve.
     */
    public enum PaymentInstrumentTypeEnum
    {
        CREDIT_CARD(0),
        E_CHECK(1),
        STORED_VALUE_ACCOUNT(2),
        GIFT_CARD(3),
        EXTERNAL_BILL(4),
        PAYPAL_ACCOUNT(5),
        ITUNES_ACCOUNT(6),
        FACEBOOK_ACCOUNT(7),
        DIRECT_DEBIT(8),
        XBOX_ACCOUNT(9),
        EXTERNAL_GIFT_CARD(10),
        ROKU_ACCOUNT(11),
        GOOGLE_PLAY_ACCOUNT(12),
        ACP_BILL(14),
        CONVERGENT_BILLER_BILL(15);

        private final Integer value;

        PaymentInstrumentTypeEnum(Integer value)
        {
            this.value = value;
        }

        public Integer getValue()
        {
            return value;
        }

        public static PaymentInstrumentTypeEnum getEnum(Integer value)
        {
            // The cases are not in numeric order, which has no effect on matching, so a new code
            // can go anywhere as long as it appears only once. A null argument throws
            // NullPointerException on unboxing.
            switch (value)
            {
                case 12:
                    return GOOGLE_PLAY_ACCOUNT;
                case 0:
                    return CREDIT_CARD;
                
                case 6:
                    return ITUNES_ACCOUNT;

                case 1:
                    return E_CHECK;

                case 2:
                    return STORED_VALUE_ACCOUNT;

                case 3:
                    return GIFT_CARD;

                case 4:
                    return EXTERNAL_BILL;

                case 5:
                    return PAYPAL_ACCOUNT;

                

                case 7:
                    return FACEBOOK_ACCOUNT;

                case 8:
                    return DIRECT_DEBIT;

                case 9:
                    return XBOX_ACCOUNT;

                case 10:
                    return EXTERNAL_GIFT_CARD;

                case 11:
                    return ROKU_ACCOUNT;

                

                case 14:
                    return ACP_BILL;

                case 15:
                    return CONVERGENT_BILLER_BILL;

                default:
                    return null;
            }
        }

        /**
         * Builds a list of payment instrument types from constant names. GIFT_CARD goes first
         * unless excludeGiftCard is true, and each name is then matched exactly and
         * case-sensitively. For example, names PAYPAL_ACCOUNT, paypal and GIFT_CARD with
         * excludeGiftCard false yield GIFT_CARD, PAYPAL_ACCOUNT, GIFT_CARD: the lowercase name is
         * skipped and the duplicate is kept.
         */
        public static List<PaymentInstrumentTypeEnum> getPaymentInstrumentTypeEnumsFromNames(List<String> names, boolean excludeGiftCard) {
            List<PaymentInstrumentTypeEnum> result = new ArrayList<PaymentInstrumentTypeEnum>();

            if (!excludeGiftCard) {
                result.add(GIFT_CARD);
            }

            // CREDIT_CARD is the default only when no names are given at all. If names are given
            // but none of them match, and excludeGiftCard is true, the result is an empty list.
            if (names == null || names.isEmpty()) {
                result.add(CREDIT_CARD);
            } else {
                for (String name : names) {
                    try {
                        // valueOf reports an unknown name with IllegalArgumentException, which is
                        // caught below. A null entry makes valueOf throw NullPointerException
                        // instead, which is not caught, so entries must be non-null.
                        result.add(PaymentInstrumentTypeEnum.valueOf(name));
                    } catch (IllegalArgumentException ex) {
                        // Skip names that do not match any constant
                    }
                }
            }

            // Each call returns a new mutable ArrayList whose order is the insertion order above.
            return result;
        }
    }

    /**
     * Codes 1 to 7 follow declaration order.
     */
    public enum OrderTypeEnum
    {
        NEW(1),
        RENEW(2),
        REMOVE(3),
        SUSPEND(4),
        RESTORE(5),
        GIFT(6),
        GIFT_REDEMPTION(7);

        private final Integer value;

        OrderTypeEnum(Integer value)
        {
            this.value = value;
        }

        public Integer getValue()
        {
            return value;
        }

        /**
         * getEnum(6) returns GIFT and getEnum(7) returns GIFT_REDEMPTION; 0 and codes above 7
         * return null, and a null argument throws NullPointerException.
         */
        public static OrderTypeEnum getEnum(Integer value)
        {
        	
            switch (value)
            {
                case 1:
                    return NEW;

                case 2:
                    return RENEW;

                case 3:
                    return REMOVE;

                case 4:
                    return SUSPEND;

                case 5:
                    return RESTORE;

                case 6:
                    return GIFT;

                case 7:
                    return GIFT_REDEMPTION;

                default:
                    return null;
            }
        }
    }

    /**
     * Codes start at 0, so PENDING is 0 and CANCELED is 3.
     */
    public enum OrderStatusEnum
    {
        PENDING(0),
        OPEN(1),
        COMPLETE(2),
        CANCELED(3);

        private final Integer value;

        OrderStatusEnum(Integer value)
        {
            this.value = value;
        }

        public Integer getValue()
        {
            return value;
        }

        /**
         * getEnum(0) returns PENDING; codes outside 0 to 3 return null, and the argument must be
         * non-null.
         */
        public static OrderStatusEnum getEnum(Integer value)
        {
            switch (value)
            {
                case 0:
                    return PENDING;

                case 1:
                    return OPEN;

                case 2:
                    return COMPLETE;

                case 3:
                    return CANCELED;

                default:
                    return null;
            }
        }
    }

    /**
     * BUY is 0 and RENT is 1.
     */
    public enum PurchaseTypeEnum
    {
        BUY(0),
        RENT(1);

        private final Integer value;

        PurchaseTypeEnum(Integer value)
        {
            this.value = value;
        }

        public Integer getValue()
        {
            return value;
        }

        /**
         * Codes other than 0 and 1 return null, and a null argument throws NullPointerException.
         */
        public static PurchaseTypeEnum getEnum(Integer value)
        {
            switch (value)
            {
                case 0:
                    return BUY;

                case 1:
                    return RENT;

                default:
                    return null;
            }
        }
    }

    /**
     * The codes are sparse (1, 2, 5, 13 and 15), so getEnum returns null for the gaps, for example
     * getEnum(3).
     */
    public enum MediaTypeEnum
    {
        IMAGE(1),
        VIDEO(2),
        AUDIO(5),
        EXTERNAL_URL(13),
        APPLICATION(15);

        private final Integer value;

        MediaTypeEnum(Integer value)
        {
            this.value = value;
        }

        public Integer getValue()
        {
            return value;
        }

        public static MediaTypeEnum getEnum(Integer value)
        {
            switch (value)
            {

                case 1:
                    return IMAGE;

                case 2:
                    return VIDEO;

                case 5:
                    return AUDIO;

                case 13:
                    return EXTERNAL_URL;

                case 15:
                    return APPLICATION;

                default:
                    return null;
            }
        }
    }

    /**
     * Codes start at 3 and skip 5, 14 and 15, so getEnum(5) returns null.
     */
    public enum MediaSubtypeEnum
    {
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
        /**
         * PREVIEW has code 16, while the separate constant CONTENT_PREVIEW has code 9.
         */
        PREVIEW(16);

        private final Integer value;

        MediaSubtypeEnum(Integer value)
        {
            this.value = value;
        }

        public Integer getValue()
        {
            return value;
        }

        public static MediaSubtypeEnum getEnum(Integer value)
        {
            // The cases are listed out of numeric order, which has no effect on matching; each of
            // the eleven codes appears once, and a null argument throws NullPointerException.
            switch (value)
            {
            	
            	
                case 16:
                	
                    return PREVIEW;

                case 6:
                    return LIVE_AUDIO_STREAM;

                case 7:
                    return FRONT_COVER;

                case 8:
                    return BACK_COVER;

                case 9:
                    return CONTENT_PREVIEW;

                case 10:
                    return DEMO;

                case 11:
                    return SCREENSHOT;

                case 12:
                    return PATCH;

                case 13:
                    return SECURE_EXTERNAL_URL;

                case 3:
                    return PERSONS_HEAD_SHOT;

                case 4:
                    return LIVE_VIDEO_STREAM;

                default:
                    return null;
            }
        }
    }

    /**
     * PERCENTAGE_OFF is 1 and AMOUNT_OFF is 2.
     */
    public enum DiscountThumbnailTypeEnum
    {
        PERCENTAGE_OFF(1),
        AMOUNT_OFF(2);

        private final Integer value;

        DiscountThumbnailTypeEnum(Integer value)
        {
            this.value = value;
        }

        public Integer getValue()
        {
            return value;
        }

        /**
         * Codes other than 1 and 2 return null, and the argument must be non-null.
         */
        public static DiscountThumbnailTypeEnum getEnum(Integer value)
        {
            switch (value)
            {
                case 1:
                    return PERCENTAGE_OFF;

                case 2:
                    return AMOUNT_OFF;

                default:
                    return null;
            }
        }
    }

    /**
     * Codes 1 to 5 follow declaration order.
     */
    public enum DirectDebitTypeEnum
    {
        AUSTRIA(1),
        GERMANY(2),
        THE_NETHERLANDS(3),
        SPAIN(4),
        UNITED_KINGDOM(5);

        private final Integer value;

        DirectDebitTypeEnum(Integer value)
        {
            this.value = value;
        }

        public Integer getValue()
        {
            return value;
        }

        /**
         * getEnum(3) returns THE_NETHERLANDS; codes outside 1 to 5 return null, and a null
         * argument throws NullPointerException.
         */
        public static DirectDebitTypeEnum getEnum(Integer value)
        {
            switch (value)
            {
                case 1:
                    return AUSTRIA;

                case 2:
                    return GERMANY;

                case 3:
                    return THE_NETHERLANDS;

                case 4:
                    return SPAIN;

                case 5:
                    return UNITED_KINGDOM;

                default:
                    return null;
            }
        }
    }

    /**
     * The different types of supported devices.
     */
    public enum DeviceType {
        /**
         * Android Phone device.
         */
        ANDROID_PHONE(16),

        /**
         * Android Tablet device.
         */
        ANDROID_TABLET(17);

        /**
         * The codes are 16 and 17. No reverse lookup exists, so resolving a code means comparing
         * getValue() across values().
         */
        private final Integer value;

        DeviceType(Integer value){
            this.value = value;
        }

        public Integer getValue(){
            return value;
        }
    }

    /**
     * Types of delivery action for a media player application.
     */
    public enum DeliveryCapabilityActionType {
        /**
         * Application downloads.
         */
        DOWNLOAD(1),

        /**
         * Application streams.
         */
        STREAMING(20);

        /**
         * DOWNLOAD is 1 and STREAMING is 20, and no reverse lookup is provided.
         */
        private final Integer value;

        DeliveryCapabilityActionType(Integer value){
            this.value = value;
        }

        public Integer getValue(){
            return value;
        }
    }

    /**
     * Types of capabilities offered by a media player application.
     */
    public enum DeliveryCapabilityType {
        /**
         * UltraViolet product action
         */
        ULTRAVIOLET_PRODUCT_ACTION(226),

        /**
         * Silverlight smooth streaming HD video streaming.
         */
        SILVERLIGHT_HD_VIDEO_STREAMING(237),

        /**
         * Silverlight smooth streaming HD video download.
         */
        SILVERLIGHT_HD_VIDEO_DOWNLOAD(239),

        /**
         * Android tablet SD video streaming
         */
        ANDROID_TABLET_SD_VIDEO_STREAMING(254),

        /**
         * Android tablet HD video streaming
         */
        ANDROID_TABLET_HD_VIDEO_STREAMING(255),

        /**
         * Android tablet SD video download
         */
        ANDROID_TABLET_SD_VIDEO_DOWNLOAD(256),

        /**
         * Android tablet HD video download
         */
        ANDROID_TABLET_HD_VIDEO_DOWNLOAD(257),

        /**
         * Android phone SD video streaming
         */
        ANDROID_PHONE_SD_VIDEO_STREAMING(258),

        /**
         * Android phone HD video streaming
         */
        ANDROID_PHONE_HD_VIDEO_STREAMING(259),

        /**
         * Android phone SD video download
         */
        ANDROID_PHONE_SD_VIDEO_DOWNLOAD(260),

        /**
         * Android phone HD video download
         */
        ANDROID_PHONE_HD_VIDEO_DOWNLOAD(261),
        

        /**
         * Chromecast SD video streaming
         */
        CHROMECAST_SD_VIDEO(330),
        
        /**
         * Chromecast HD video streaming
         */
        CHROMECAST_HD_VIDEO(331);

        /**
         * The codes are sparse (226, 237, 239, 254 to 261, 330 and 331), and there is no getEnum.
         */
        private final Integer value;

        DeliveryCapabilityType(Integer value){
            this.value = value;
        }

        public Integer getValue(){
            return value;
        }
    }

    /**
     * Constants are declared alphabetically rather than by code: VISA is 1 although it is declared
     * next to last, and no constant uses 11.
     */
    public enum CreditCardTypeEnum
    {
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

        CreditCardTypeEnum(Integer value)
        {
            this.value = value;
        }

        public Integer getValue()
        {
            return value;
        }

        /**
         * Covers codes 1 to 20 except 11. Code 11 and anything outside that range return null, and
         * a null argument throws NullPointerException.
         */
        public static CreditCardTypeEnum getEnum(Integer value)
        {
            switch (value)
            {
                case 1:
                    return VISA;

                case 2:
                    return MASTERCARD;

                case 3:
                    return AMERICA_EXPRESS;

                case 4:
                    return DISCOVER;

                case 5:
                    return JCB;

                case 6:
                    return DINERS_CLUB;

                case 7:
                    return MAESTRO_UK;

                case 8:
                    return MAESTRO_INTERNATIONAL;

                case 9:
                    return SOLO;

                case 10:
                    return CARTE_BLEUE;

                case 12:
                    return CARTE_BLANCHE;

                case 13:
                    return GE_MONEY;

                case 14:
                    return DELTA;

                case 15:
                    return VISA_ELECTRON;

                case 16:
                    return DANKORT;

                case 17:
                    return LASER;

                case 18:
                    return CARTA_SI;

                case 19:
                    return EUROCARD;

                case 20:
                    return UATP;

                default:
                    return null;
            }
        }

        /**
         * Gets the human readable name (not dependent on resource file)
         * @return The human readable name
         */
        public String getDisplayName() {
            // Switches on this constant's own code, unboxed from getValue, so the string follows
            // the code rather than the constant name; AMERICA_EXPRESS has code 3 and returns
            // AmericanExpress. Every declared code has a case, so null is returned only for a code
            // with no case.
            switch (getValue()) {

                case 1:
                    return "Visa";

                case 2:
                    return "MasterCard";

                case 3:
                    return "AmericanExpress";

                case 4:
                    return "Discover";

                case 5:
                    return "JCB";

                case 6:
                    return "DinersClub";

                case 7:
                    return "MaestroUK";

                case 8:
                    return "MaestroInternational";

                case 9:
                    return "Solo";

                case 10:
                    return "CarteBleue";

                case 12:
                    return "CarteBlanche";

                case 13:
                    return "GEMoney";

                case 14:
                    return "Delta";

                case 15:
                    return "VisaElectron";

                case 16:
                    return "Dankort";

                case 17:
                    return "Laser";

                case 18:
                    return "CartaSI";

                case 19:
                    return "Eurocard";

                case 20:
                    return "UATP";

                default:
                    return null;
            }
        }
    }

    /**
     * ALL is 0, followed by IN_PROGRESS at 1 and COMPLETE at 2.
     */
    public enum ContentViewStatusEnum
    {
        ALL(0),
        IN_PROGRESS(1),
        COMPLETE(2);

        private final Integer value;

        ContentViewStatusEnum(Integer value)
        {
            this.value = value;
        }

        public Integer getValue()
        {
            return value;
        }

        /**
         * getEnum(0) returns ALL rather than null; codes above 2 return null, and the argument
         * must be non-null.
         */
        public static ContentViewStatusEnum getEnum(Integer value)
        {
            switch (value)
            {
                case 0:
                    return ALL;

                case 1:
                    return IN_PROGRESS;

                case 2:
                    return COMPLETE;

                default:
                    return null;
            }
        }
    }

    /**
     * Codes 1 to 4 follow declaration order.
     */
    public enum ClosedCaptionSettingTypeEnum
    {
        TTML(1),
        SRT(2),
        DFXP(3),
        SMPTE_TT(4);

        private final Integer value;

        ClosedCaptionSettingTypeEnum(Integer value)
        {
            this.value = value;
        }

        public Integer getValue()
        {
            return value;
        }

        /**
         * getEnum(4) returns SMPTE_TT; 0 and codes above 4 return null, and a null argument throws
         * NullPointerException.
         */
        public static ClosedCaptionSettingTypeEnum getEnum(Integer value)
        {
            switch (value)
            {
                case 1:
                    return TTML;

                case 2:
                    return SRT;

                case 3:
                    return DFXP;

                case 4:
                    return SMPTE_TT;

                default:
                    return null;
            }
        }
    }

}
