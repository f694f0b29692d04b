/*
 * Shared static constants: playback error intent actions with paired numeric codes, logger names,
 * file names, license-server endpoints and timeouts, audio foreground service actions, and fixed
 * SD and HD delivery capability lists. The only logic here is building the two lists when the
 * class loads.
 */
package com.cd.sdk.lib.models;

import com.cd.sdk.lib.models.enums.Enums;

import java.util.ArrayList;
import java.util.List;

public class Constants {

    /**
     * Each of the three playback error actions has a distinct code declared beside it (998, 997,
     * 996), so keep those pairs matched.
     */
    public static final String INTENT_PLAYBACK_ERR_DRM_GENERAL = "app.contentdirect.shared.player.INTENT_PLAYBACK_ERR_DRM_GENERAL";

    /**
     * Key for a string extra that carries the error text; it shares the action prefix but has no
     * paired code.
     */
    public static final String INTENT_PLAYBACK_STRING_EXTRA_ERR_MSG = "app.contentdirect.shared.player.INTENT_PLAYBACK_STRING_EXTRA_ERR_MSG";

    public static final int INTENT_PLAYBACK_ERR_DRM_GENERAL_CODE = 998;
    public static final String INTENT_PLAYBACK_NO_RIGHTS_AVAILABLE = "app.contentdirect.shared.player.INTENT_PLAYBACK_NO_RIGHTS_AVAILABLE";
    public static final int INTENT_PLAYBACK_NO_RIGHTS_AVAILABLE_CODE = 997;
    public static final String INTENT_PLAYBACK_MEDIA_PLAYER_INIT_FAILED = "app.contentdirect.shared.player.INTENT_PLAYBACK_MEDIA_PLAYER_INIT_FAILED";
    public static final int INTENT_PLAYBACK_MEDIA_PLAYER_INIT_FAILED_CODE = 996;
    /**
     * The SDK logger name is the general logger name with ".sdk" appended.
     */
    public static final String SDK_LOGGER_NAME = "com.ascendon.sdk";
    public static final String LOGGER_NAME = "com.ascendon";
    public static final String DRM_ERROR = "DRM_ERROR";
    public static final String DEFAULT_ENVIRONMENT_SETTINGS_FILE = "environmentSettings.json";
    /**
     * Endpoint paths start with a slash so they can follow a host directly; the PlayReady endpoint
     * is declared further down.
     */
    public static final String CD_WIDEVINE_SERVER_ENDPOINT = "/current/WidevineRightsManager.aspx";

    /**
     * The maximum wait of 90 equals the connection timeout (30) plus the data timeout (60), so
     * changing either breaks that sum.
     */
    public static final int LICENSE_ACQUISITION_CONNECTION_TIMEOUT = 30;
    public static final int LICENSE_ACQUISITION_CONNECTION_DATA_TIMEOUT = 60;
    public static final int LICENSE_ACQUISITION_MAX_WAIT = 90;

    public static final String SHARED_PREF_USER_SETTINGS = "__CD_USERSETTINGS__";

    public static final String CAPTION_METADATA_FILENAME = "captions.json";
    public static final String DFXP_EXTENSION = ".dfxp";
    /**
     * Built from DFXP_EXTENSION, so this evaluates to "closedCaptions.dfxp".
     */
    public static final String CLOSED_CAPTIONS_DFXP = "closedCaptions" + DFXP_EXTENSION;
    public static final String CAPTION_TEMP_FOLDER = "temp";

    /**
     * The main, next and play_pause actions add an ".action." segment to the shared service
     * prefix, while start, stop and reconnect do not.
     */
    public static final String AUDIO_FOREGROUND_SERVICE_ACTION_MAIN = "cd.sdk.samples.services.foregroundaudioservice.action.main";
    public static final String START_AUDIO_FOREGROUND_SERVICE = "cd.sdk.samples.services.foregroundaudioservice.startservice";

    public static final String AUDIO_FOREGROUND_SERVICE_ACTION_NEXT = "cd.sdk.samples.services.foregroundaudioservice.action.next";
    public static final String AUDIO_FOREGROUND_SERVICE_ACTION_PLAY_PAUSE = "cd.sdk.samples.services.foregroundaudioservice.action.play_pause";
    public static final String STOP_AUDIO_FOREGROUND_SERVICE = "cd.sdk.samples.services.foregroundaudioservice.stopservice";
    public static final String RECONNECT_AUDIO_FOREGROUND_SERVICE = "cd.sdk.samples.services.foregroundaudioservice.reconnectservice";

    public static final int FOREGROUND_SERVICE_ID = 20150704;

    /**
     * Double-brace initialisation fills an anonymous ArrayList subclass at class load; the
     * capacity of 4 only sizes the first array, and the list grows to hold all five entries.
     */
    public static final List<Enums.DeliveryCapabilityType> SD_DELIVERY_CAPABILITIES = new ArrayList<Enums.DeliveryCapabilityType>(4) {{
        add(Enums.DeliveryCapabilityType.ANDROID_PHONE_SD_VIDEO_DOWNLOAD);
        add(Enums.DeliveryCapabilityType.ANDROID_PHONE_SD_VIDEO_STREAMING);
        add(Enums.DeliveryCapabilityType.ANDROID_TABLET_SD_VIDEO_DOWNLOAD);
        add(Enums.DeliveryCapabilityType.ANDROID_TABLET_SD_VIDEO_STREAMING);
        add(Enums.DeliveryCapabilityType.CHROMECAST_SD);
    }};

    /**
     * Same five device/delivery kinds as the SD list but at HD, built the same way and in a
     * different order.
     */
    public static final List<Enums.DeliveryCapabilityType> HD_DELIVERY_CAPABILITIES = new ArrayList<Enums.DeliveryCapabilityType>(4) {{
        add(Enums.DeliveryCapabilityType.ANDROID_TABLET_HD_VIDEO_DOWNLOAD);
        add(Enums.DeliveryCapabilityType.ANDROID_PHONE_HD_VIDEO_STREAMING);
        add(Enums.DeliveryCapabilityType.ANDROID_PHONE_HD_VIDEO_DOWNLOAD);
        add(Enums.DeliveryCapabilityType.ANDROID_TABLET_HD_VIDEO_STREAMING);
        add(Enums.DeliveryCapabilityType.CHROMECAST_HD);
    }};

    public static String START_PLAYER = "startPlayer";

    public static final String PREFERENCES_SHOW_SUBTITLES = "PREFERENCES_SHOW_SUBTITLES";

    // Prefix of the CD service URL
    public static final String CD_SERVICE_URL = "https://services.";
    // Endpoint to CD's Playready License Server
    public static final String CD_LICENSE_SERVER_ENDPOINT = "/current/PlayReadyRightsManager.asmx";

    public static final int MAX_LOG_TAG_LENGTH = 23;

    /**
     * Uses an "app.ascendon.shared.player" prefix, unlike the playback error actions above.
     */
    public static final String PLAY_MEDIA_REQUEST = "app.ascendon.shared.player.MEDIA_REQUEST";

    /**
     * This is the default media format type.
     */
    public static final Enums.MediaFormatType DEFAULT_MEDIA_FORMAT = Enums.MediaFormatType.SmoothStreaming;
}
