/*
 * Defines the two enums that tag tracking events, one for the screen or feature an event belongs
 * to and one for the action taken, and lets both travel inside an Android Parcel. Each constant is
 * written as its ordinal int and read back by indexing values() with that int, so writer and
 * reader must use the same constant order.
 */
package com.cd.sdk.lib.models.enums;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackingEnums {

    /**
     * Holds no state and only groups the two nested enums.
     */
    public TrackingEnums() { }

    /**
     * Screen or feature category of a tracking event; inserting, removing or reordering constants
     * shifts the ordinals that are parcelled.
     */
    public enum EnumTrackingViewCategory implements Parcelable {
        LOGIN, LOGOUT, FB_LOGIN, REGISTER, ABOUTUS, PLAYER, STOREFRONT,
        PROFILE, MAIN, UVREDEMPTION, SWIMLANE,SETTINGS, UVSETTINGS, PLAYBACKSETTINGS,
        PARENTCONTROLSETTINGS, EXTERNALURLSETTINGS, DOWNLOADSETTINGS,
        ADVANCEDCLOSEDCAPTIONSSETTINGS, DEVICESETTINGS, CUSTOMERSUPPORT,
        PRIVACYPOLICY, TERMSOFUSE, FAQ, SEARCHRESULTS, SEARCH,
        POLICYDETAILS, OFFLINERETRY, LOADING, JAILBREAK, HOME, FORCEUPGRADE,
        LOCKERFILTER, FEATUREPRODUCT, EPISODICDETAILS, ENTITLEMENTS, CHAPTERS,
        VIDEOPLAYER, VIDEOPLAYER_OVERLAY, VIDEOPLAYER_PROGRAM_DETAILS,
        MENU, FAVORITE, THUMBS_UP, THUMBS_DOWN, ONLINESTORE, BROWSE, LOCKER,
        DOWNLOADS, SORT,BROWSEFILTER, BROWSEFILTER_RESET, BROWSEFILTER_APPLY,
        BROWSEFILTER_CANCEL, GENREFILTER, RATINGFILTER, SCREENTYPE, UNKNOWN,
        SUBSCRIBERLIST, LIVE, LIVE_INITIALIZATION, LIVE_UNENTITLED,
        LIVE_CHANNEL_DRAWER, PROGRAMDETAILS, REDEMPTION, CHROMECAST,
        CONTENTDOWNLOAD, CONTENTPLAY, CONTENTPAUSERESUME, CONTENTDELETE, CONTENTADDTOSUBSCRIBERLIST,
        DELETEDOWNLOADS, USECELLULARDATA, USEEXTERNALSTORAGE, UNREGISTERDEVICE,
        EMAILSUPPORT,MANAGEACCOUNT,ACC,ACCPREFERENCE,CAROUSELPRODUCT,CAROUSELMARKETINGIMAGE,
        BUCKETPRODUCT,ORDERSUMMARY,ADDPAYMENTLINK,CHANGEPAYMENT,REDEEMCOUPON,APPLYGIFTCARD,
        PURCHASE,PURCHASEPLAN,COMPLETEPURCHASE,ORDERCOMPLETE,REDEEMGIFTCARD, SEARCHSUGGESTION,
        PLAYER_RESUME, PLAYER_PAUSE, PLAYER_SEEK, PLAYER_REWIND,
        PLAYER_OVERLAY, PLAYER_AUDIOCHANGE, PLAYER_CAPTIONCHANGE,
        PRODUCTDETAIL, PLAYPREVIEW, PLAYVIDEO,
        DOWNLOAD, PAUSEDOWNLOAD, RESUMEDOWNLOAD, DELETEDOWNLOAD,
        SUBSCRIBERLISTADD, SUBSCRIBERLISTREMOVE, CONTINUEWATCHINGPLAY,
        CONTINUEWATCHINGCLOSE, SUBSCRIBENOW, LOG , EXTERNALAPPLINK,
        EXTERNALHTMLLINK, FORGOTPASSWORD, ORDERS, PAYMENTS, ADDRESSES,
        SUBSCRIPTIONS, DEVICES, HOUSEHOLDS, WATCHLIST, DASH,
        MARKETEDPAGE, VIEW_MORE_EPISODE, SELECT_SEASON,
        PLAYER_PLAYNEXTEPISODE, PLAYER_PLAYNEXTEPISODE_PLAYNOW, PLAYER_PLAYNEXTEPISODE_DISMISS
        ;

        public static final Creator<EnumTrackingViewCategory> CREATOR = new Creator<EnumTrackingViewCategory>() {
            @Override
            public EnumTrackingViewCategory createFromParcel(Parcel source) { return EnumTrackingViewCategory.values()[source.readInt()]; }
            @Override
            public EnumTrackingViewCategory[] newArray(int size) { return new EnumTrackingViewCategory[size]; }
        };

        @Override
        public int describeContents() { return 0; }
        @Override
        public void writeToParcel(Parcel dest, int flags) { dest.writeInt(ordinal()); }
    }

    /**
     * Kind of action for a tracking event, parcelled by ordinal in the same way as the category
     * enum.
     */
    public enum EnumTrackingAction implements Parcelable {
        NAVIGATE, CLICK, DOWNLOAD_COMPLETE, ORDER_COMPLETE, SEARCH,
        DELETE, APP_IN_FOREGROUND, APP_IN_BACKGROUND,
        OVERLAY,
        PLAY_INITIALIZATION, PLAY_STREAM, PLAY_STREAM_LIVE,
        PLAY_DOWNLOADED,
        DOWNLOAD, OPEN, CLOSED, LOGGING, UNKNOWN
        ;

        public static final Creator<EnumTrackingAction> CREATOR = new Creator<EnumTrackingAction>() {
            @Override
            public EnumTrackingAction createFromParcel(Parcel source) { return EnumTrackingAction.values()[source.readInt()]; }
            @Override
            public EnumTrackingAction[] newArray(int size) { return new EnumTrackingAction[size]; }
        };

        @Override
        public int describeContents() { return 0; }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The ordinal is the whole parcelled form, so no name or extra data is written.
            dest.writeInt(ordinal());
        }
    }
}
