/*
 * Holds a named code with a value, a description and a list of additional properties, and flattens
 * those properties into a key-to-value map. Two inner classes copy a base Code, build that map,
 * and pull named keys out of it as settings: one for app version upgrades and one for device
 * application settings. Both are non-static inner classes, so creating one needs an enclosing Code
 * instance, as in outer.new DeviceVersionUpgradeCode(code). Values stay strings until a getter
 * parses them.
 */
package sdk.contentdirect.webservice.models;

import java.util.HashMap;
import java.util.List;

import sdk.contentdirect.webservice.util.Enumerations;

public class Code {
    /**
     * Null until convertToMap runs, unless it is assigned directly.
     */
    public HashMap<String, String> AdditionalPropertyMap;
    public String Description;
    public String Name;
    public String Value;
    public boolean Default;
    public List<AdditionalProperty> AdditionalProperties;

    /**
     * Replaces any earlier map with a new one built from AdditionalProperties, which must be
     * non-null. Each property's Key maps to its single Value, not to Values, and when a Key
     * repeats the last one wins; for example, (x,1) then (x,2) gives x → 2.
     */
    public void convertToMap(){
        this.AdditionalPropertyMap = new HashMap<>();
        for(AdditionalProperty ap : this.AdditionalProperties){
            this.AdditionalPropertyMap.put(ap.Key, ap.Value);
        }
    }

    /**
     * Reads upgrade settings from the application_type, version and upgrade_type properties of a
     * copied Code.
     */
    public class DeviceVersionUpgradeCode extends Code {
        private Enumerations.UpgradeActionEnum mActionEnum;
        private String mApplicationType;
        private String mVersionCode;
        private String mAction;

        /**
         * Copies the list reference, not the list, so both Codes share the same
         * AdditionalProperties; any key that is absent leaves its field null.
         */
        public DeviceVersionUpgradeCode(Code code) {
            super();
            this.AdditionalProperties = code.AdditionalProperties;
            this.Default = code.Default;
            this.Description = code.Description;
            this.Name = code.Name;
            this.Value = code.Value;
            convertToMap();

            this.mApplicationType = this.AdditionalPropertyMap.get("application_type");
            this.mVersionCode = this.AdditionalPropertyMap.get("version");
            this.mAction = this.AdditionalPropertyMap.get("upgrade_type");


        }

        /**
         * Returns null unless the application type is exactly "AN". Otherwise it maps upgrade_type
         * without regard to case, so "force" gives FORCE, "PROMPT" gives PROMPT and anything else
         * gives NONE, and the result is cached in mActionEnum after the first call.
         * mApplicationType and mAction must be non-null, because both are dereferenced.
         */
        public Enumerations.UpgradeActionEnum getAction() {
            if(!mApplicationType.equals("AN"))
                return null;

            if(mActionEnum == null) {
                if (mAction.equalsIgnoreCase("Force")) {
                    this.mActionEnum = Enumerations.UpgradeActionEnum.FORCE;
                } else if (mAction.equalsIgnoreCase("Prompt")) {
                    this.mActionEnum = Enumerations.UpgradeActionEnum.PROMPT;
                } else {
                    this.mActionEnum = Enumerations.UpgradeActionEnum.NONE;
                }
            }
            return mActionEnum;
        }

        public String getApplicationType() {
            return this.mApplicationType;
        }

        public String getVersionCode() {
            return this.mVersionCode;
        }
    }

    /**
     * Reads device application settings from a fixed set of underscore-named properties of a
     * copied Code, keeping each raw string until its getter converts it.
     */
    public class DeviceApplicationSettingCode extends Code {
        String deviceVersion;
        String deviceType;
        String serviceDomainOverride;
        String systemIdOverride;
        String distributionChannelIdOverride;
        String enableCdLocker;
        String enableUvLocker;
        String enableRedemption;
        String enableDownload;
        String enableBrowseSearch;
        String enableOrdering;
        String enableStorefrontPages;
        String enableCff;
        String dashboardPage;
        String forceLogin;
        String enableFacebookLogin;
        String enableManifestDownload;
        String enableSideLoadedCffForStreams;
        String validateEntitlementIntervalMinutes;
        String playerRewindSeconds;
        String supportedLanguages;
        String disableHdPlayback;
        String streamingSessionValidationIntervalMinutes;

        /**
         * As in DeviceVersionUpgradeCode, the property list is shared by reference and absent keys
         * leave their fields null.
         */
        public DeviceApplicationSettingCode(Code code) {
            super();
            this.AdditionalProperties = code.AdditionalProperties;
            this.Default = code.Default;
            this.Description = code.Description;
            this.Name = code.Name;
            this.Value = code.Value;
            convertToMap();

            this.deviceVersion = this.AdditionalPropertyMap.get("device_version");
            this.deviceType = this.AdditionalPropertyMap.get("device_type");
            this.serviceDomainOverride = this.AdditionalPropertyMap.get("service_domain_override");
            this.systemIdOverride = this.AdditionalPropertyMap.get("system_id_override");
            this.distributionChannelIdOverride = this.AdditionalPropertyMap.get("distribution_channel_id_override");
            this.enableCdLocker = this.AdditionalPropertyMap.get("enable_cd_locker");
            this.enableUvLocker = this.AdditionalPropertyMap.get("enable_uv_locker");
            this.enableRedemption = this.AdditionalPropertyMap.get("enable_redemption");
            this.enableDownload = this.AdditionalPropertyMap.get("enable_download");
            this.enableBrowseSearch = this.AdditionalPropertyMap.get("enable_browse_search");
            this.enableOrdering = this.AdditionalPropertyMap.get("enable_ordering");
            this.enableStorefrontPages = this.AdditionalPropertyMap.get("enable_storefront_pages");
            this.enableCff = this.AdditionalPropertyMap.get("enable_cff");
            this.dashboardPage = this.AdditionalPropertyMap.get("dashboard_page");
            this.forceLogin = this.AdditionalPropertyMap.get("force_login");
            this.enableFacebookLogin = this.AdditionalPropertyMap.get("enable_facebook_login");
            this.enableManifestDownload = this.AdditionalPropertyMap.get("enable_manifest_download");
            this.enableSideLoadedCffForStreams = this.AdditionalPropertyMap.get("enable_side_loaded_cff_for_streams");
            this.validateEntitlementIntervalMinutes = this.AdditionalPropertyMap.get("validate_entitlement_interval_minutes");
            this.playerRewindSeconds = this.AdditionalPropertyMap.get("player_rewind_seconds");
            this.supportedLanguages = this.AdditionalPropertyMap.get("supported_languages");
            this.disableHdPlayback = this.AdditionalPropertyMap.get("disable_hd_playback");
            this.streamingSessionValidationIntervalMinutes = this.AdditionalPropertyMap.get("streaming_session_validation_interval_minutes");

        }

        public String getmDeviceVersion() { return deviceVersion; }
        public String getmDeviceType() { return deviceType; }
        public String getmServiceDomain() { return serviceDomainOverride; }
        public String getmSystemId() { return systemIdOverride; }
        public String getmDistributionChannelId() { return distributionChannelIdOverride; }
        /**
         * Boolean.parseBoolean is true only for "true" in any case, so a missing key, "yes" or "1"
         * all read as false; the same holds for every boolean getter here.
         */
        public boolean getEnableCDLocker() { return Boolean.parseBoolean(enableCdLocker); }
        public boolean getEnableUVLocker() { return Boolean.parseBoolean(enableUvLocker); }
        public boolean getEnableRedemption() { return Boolean.parseBoolean(enableRedemption); }
        public boolean getEnableDownload() { return Boolean.parseBoolean(enableDownload); }
        public boolean getEnableBrowseSearch() { return Boolean.parseBoolean(enableBrowseSearch); }
        public boolean getEnableOrdering() { return Boolean.parseBoolean(enableOrdering); }
        public boolean getEnableStoreFrontPages() { return Boolean.parseBoolean(enableStorefrontPages); }
        public boolean getEnableCFF() { return Boolean.parseBoolean(enableCff); }
        public String getDashboardPage() { return dashboardPage; }
        public boolean getForceLogin() { return Boolean.parseBoolean(forceLogin); }
        public boolean getEnableFacebookLogin() { return Boolean.parseBoolean(enableFacebookLogin); }
        public boolean getEnableManifestDownload() { return Boolean.parseBoolean(enableManifestDownload); }
        public boolean getEnableSideLoadedCFF() { return Boolean.parseBoolean(enableSideLoadedCffForStreams); }
        /**
         * Unlike the session interval getter, this returns the raw string without parsing.
         */
        public String getValidateEntitlementIntervalMinutes() { return validateEntitlementIntervalMinutes; }
        /**
         * Integer.parseInt throws NumberFormatException when the property is absent or not a whole
         * number; for example, "5" gives 5 but "5s" throws.
         */
        public Integer getPlayerRewindSeconds() { return Integer.parseInt(playerRewindSeconds); }
        public String getSupportedLocales() { return supportedLanguages; }
        public boolean getDisable_hd_playback() { return Boolean.parseBoolean(disableHdPlayback); }
        /**
         * Parses the same way as getPlayerRewindSeconds and throws on a missing or non-numeric
         * value.
         */
        public Integer getStreamingSessionValidationIntervalMinutes() { return Integer.parseInt(streamingSessionValidationIntervalMinutes); }
    }
}
