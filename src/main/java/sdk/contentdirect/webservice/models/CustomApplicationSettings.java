package sdk.contentdirect.webservice.models;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.webservice.util.Enumerations;

/**
 * This class is a holder for the settings for Android and supports defaults, MPX compatibility through the
 * use of device_version and all overrides
 * <ol>
 * <li><b>0</b> versionspecific codes for android phone</li>
 * <li><b>1</b> versionspecific codes for all phones</li>
 * <li><b>2</b> default codes for android phone</li>
 * <li><b>3</b> default codes for all phones</li>
 * </ol>
 */
public class CustomApplicationSettings {
    /**
     * ********************************************************************
     * Constants
     * *******************************************************************
     */
    private static final String TAG = CDLog.makeLogTag(CustomApplicationSettings.class);

    /**
     * ********************************************************************
     * Member Variables
     * *******************************************************************
     */
    /** The type of device. */
    private int mDeviceType;

    /** The name of the device type property. Set by constructor. */
    private String mDeviceTypeName;

    /** The name of the device version property. Set by the constructor. */
    private String mDeviceVersionName;

    /** The version, if specified. Set by the constructor. */
    public String mVersion;

    /** The overridden setting for all versions for all phones. */
    private Map<String, String> mDefaultVersionUnknownDeviceMap;

    /** The overridden setting for all versions for android phones. */
    private Map<String, String> mDefaultVersionAndroidMap;

    /** The overridden setting for a single version for all phones. */
    private Map<String, String> mCorrectVersionUnknownDeviceMap;

    /** The overridden setting for a single version on Android phones. */
    private Map<String, String> mCorrectVersionAndroidMap;

    /**
     * ********************************************************************
     * Methods
     * *******************************************************************
     */

    /**
     * Creates empty settings without a version.
     */
    public CustomApplicationSettings() {
        // Entries whose device_type equals this value land in the Android maps, which take
        // priority over type 1.
        mDeviceType = Enumerations.DeviceType.ANDROID_PHONE.getValue();
        mDeviceTypeName = "device_type";
        mDeviceVersionName = "device_version";

        mDefaultVersionUnknownDeviceMap = new HashMap<String, String>();
        mDefaultVersionAndroidMap = new HashMap<String, String>();
        mCorrectVersionUnknownDeviceMap = new HashMap<String, String>();
        mCorrectVersionAndroidMap = new HashMap<String, String>();
    }

    /**
     * Creates settings for the given version.
     * 
     * @param version The mpx device version - DO NOT PASS DEFAULT HERE
     */
    public CustomApplicationSettings(String version) {
        this();
        mVersion = version;
    }

    /**
     * Adds a string local code to this object based on the version. The mpx device version is proprietary in that you
     * can put whichever strings you want. The "default" device version takes the lowest priority. Values for this
     * device type take priority over values for device type 1 (all phones).
     * 
     * @param code The code to add.
     */
    public void addCode(Code code) {
        // A code without a device_version property is skipped.
        String deviceVersion = code.AdditionalPropertyMap.get(mDeviceVersionName);
        if (deviceVersion == null) {
            return;
        }
        int deviceType = 0;
        try {
            // A missing or non-numeric device_type leaves deviceType at 0, which matches no branch
            // below, so the code is dropped.
            deviceType = Integer.parseInt(code.AdditionalPropertyMap.get(mDeviceTypeName));
        }
        catch (Exception e) {
            SdkLog.getLogger().log(Level.SEVERE, "Error parsing device type");
        }

        // With no version set, mVersion is null, equalsIgnoreCase returns false, and only
        // "default" entries are kept.
        if (deviceVersion.equalsIgnoreCase(mVersion) && (deviceType == mDeviceType)) {
            // Names are lower-cased here so that getValueForKey can match keys regardless of case;
            // a later code with the same name overwrites the earlier one.
            mCorrectVersionAndroidMap.put(code.Name.toLowerCase(), code.AdditionalPropertyMap.get("value"));
        }
        else if (deviceVersion.equalsIgnoreCase(mVersion) && (deviceType == 1)) {
            mCorrectVersionUnknownDeviceMap.put(code.Name.toLowerCase(), code.AdditionalPropertyMap.get("value"));
        }
        else if ((deviceType == mDeviceType) && deviceVersion.equalsIgnoreCase("default")) {
            mDefaultVersionAndroidMap.put(code.Name.toLowerCase(), code.AdditionalPropertyMap.get("value"));
        }
        else if (deviceVersion.equalsIgnoreCase("default") && (deviceType == 1)) {
            mDefaultVersionUnknownDeviceMap.put(code.Name.toLowerCase(), code.AdditionalPropertyMap.get("value"));
        }
    }

    /**
     * Retrieves the value from the custom settings based on your device inidividual keys are case insensitive.
     * 
     * @param key The key to the setting you want.
     * @return The value, or NULL if no value was found.
     */
    public String getValueForKey(String key) {
        // Make it case insensitive
        String keyToUse = key.toLowerCase();

        // Try to get all the values here
        if ((mCorrectVersionAndroidMap != null) && mCorrectVersionAndroidMap.containsKey(keyToUse)) {
            // The lookup order mirrors the class priority list, 0 to 3; a key present in a higher
            // map hides the same key in every lower map.
            return mCorrectVersionAndroidMap.get(keyToUse);
        }
        else if ((mCorrectVersionUnknownDeviceMap != null) && mCorrectVersionUnknownDeviceMap.containsKey(keyToUse)) {
            // containsKey is used rather than a null check on get, so a stored null value still
            // stops the search and returns null.
            return mCorrectVersionUnknownDeviceMap.get(keyToUse);
        }
        else if ((mDefaultVersionAndroidMap != null) && mDefaultVersionAndroidMap.containsKey(keyToUse)) {
            return mDefaultVersionAndroidMap.get(keyToUse);
        }
        else if ((mDefaultVersionUnknownDeviceMap != null) && mDefaultVersionUnknownDeviceMap.containsKey(keyToUse)) {
            return mDefaultVersionUnknownDeviceMap.get(keyToUse);
        }

        // If we're here, we haven't found anything to return.
        return null;
    }
}
