/*
 * Keeps one process-wide record of the user's and device's authentication state, stored as Gson
 * JSON under userDeviceInfo in the __CD_USERSETTINGS__ shared preferences. The first getInstance
 * call builds the singleton, either empty or from the stored JSON, and attaches the application
 * context. store writes the current fields back. clear wipes the whole preferences file and drops
 * the singleton, so the next getInstance starts fresh. Setters change only memory, so a change
 * survives only after store.
 */
package sdk.contentdirect.common.models;

import android.content.Context;
import android.content.SharedPreferences;

import cd.sdk.interfaces.IUserDeviceAuthInfo;

import com.cd.sdk.lib.models.exceptions.ContentDirectException;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;

public class UserDeviceAuthInfo implements IUserDeviceAuthInfo {
    /**
     * Transient so Gson skips it, and a loaded object starts without it. getInstance sets it. If
     * it is null, store and clear fail, log the error and write nothing.
     */
    private transient Context appContext;

    private String userKey;
    private String deviceNickname;
    private String authenticationKey;
    private String deviceId;
    private String serialNumber;
    private Integer subscriberId;
    private Integer subscriberType;
    private String userName;
    /**
     * A primitive field, so a key missing from the JSON reads as false and passing null to the
     * setter throws a NullPointerException on unboxing.
     */
    private boolean joinUVDomainWasSuccessful;
    private Boolean isUltraVioletLinked;
    private String maxMPAA;
    private String maxVCHIP;
    private List<Integer> guidanceRatingCategories;
    private String firstName;
    private String lastName;
    /**
     * Gson builds objects through the private no-argument constructor, so this initializer runs
     * and the value stays 0 when the stored JSON lacks the key.
     */
    private Integer authenticationType = 0;
    private String email;

    // Singleton
    private static UserDeviceAuthInfo instance;

    /**
     * Once the instance exists, it is returned without touching storage, and later appContext
     * arguments are ignored. Any failure during the first load, including malformed JSON, is
     * wrapped in a ContentDirectException with the cause attached.
     */
    public static UserDeviceAuthInfo getInstance(Context appContext) throws ContentDirectException {
        if (instance == null) {
            try {
                SharedPreferences prefs = appContext.getSharedPreferences("__CD_USERSETTINGS__", Context.MODE_PRIVATE);
                String userInfoJson = prefs.getString("userDeviceInfo", null);
                if (userInfoJson == null || userInfoJson.isEmpty()) {
                    //there was no userInfo json stored, so make a new object
                    instance = new UserDeviceAuthInfo();
                    SdkLog.getLogger().log(Level.FINE, "Creating new user info");
                    // The application context is kept rather than the caller's, so an Activity
                    // passed in is not held by the static singleton.
                    instance.appContext = appContext.getApplicationContext();
                } else {
                    Gson gson = new Gson();
                    // Gson fills only non-transient fields, so appContext is null here until the
                    // next lines set it.
                    instance = gson.fromJson(userInfoJson, UserDeviceAuthInfo.class);
                    SdkLog.getLogger().log(Level.FINE, "User info read successfully");
                    instance.appContext = appContext.getApplicationContext();
                }
            } catch (Exception ex) {
                ContentDirectException ex2 = new ContentDirectException();
                ex2.setMessage("Error occurred loading the user device auth info.");
                ex2.setOriginalException(ex);
                throw ex2;
            }
        }

        return instance;
    }

    @Override
    public void store() {
        try {
            Gson gson = new Gson();
            String userInfoJson = gson.toJson(this);

            SharedPreferences prefs = appContext.getSharedPreferences("__CD_USERSETTINGS__", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("userDeviceInfo", userInfoJson);
            editor.putInt("userDeviceInfoVersion", 16330);
            editor.commit();
        } catch (Exception ex) {
            SdkLog.getLogger().log(Level.SEVERE, "Failed to store the user's device authentication information: " + ex.toString());
        }
    }

    @Override
    public void clear() {
        try {
            SdkLog.getLogger().log(Level.FINE, "Clearing the users authentication information...");
            SharedPreferences prefs = appContext.getSharedPreferences("__CD_USERSETTINGS__", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear();
            editor.commit();
            instance = null;
        } catch (Exception ex) {
            SdkLog.getLogger().log(Level.SEVERE, "Failed to Clear the user's device authentication information: " + ex.toString());
        }
    }

    private static String logTag = UserDeviceAuthInfo.class.getSimpleName();

    /**
     * Private, so objects come only from getInstance or from Gson.
     */
    private UserDeviceAuthInfo() {
    }

    @Override
    public String getUserKey() {
        return userKey;
    }

    @Override
    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    @Override
    public String getDeviceNickname() {
        return deviceNickname;
    }

    @Override
    public void setDeviceNickname(String deviceNickname) {
        this.deviceNickname = deviceNickname;
    }

    @Override
    public String getAuthenticationKey() {
        return authenticationKey;
    }

    @Override
    public void setAuthenticationKey(String authenticationKey) {
        this.authenticationKey = authenticationKey;
    }

    /**
     * True only for a non-null, non-empty key; a key made of whitespace still counts as
     * authenticated.
     */
    public boolean isUserAuthenticated() {
        return this.getAuthenticationKey() != null && !this.getAuthenticationKey().isEmpty();
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public Integer getSubscriberId() {
        return subscriberId;
    }

    @Override
    public void setSubscriberId(Integer subscriberId) {
        this.subscriberId = subscriberId;
    }

    public Integer getSubscriberType() {
        return subscriberType;
    }

    public void setSubscriberType(Integer subscriberType) {
        this.subscriberType = subscriberType;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public Boolean getJoinUVDomainWasSuccessful() {
        // Never returns null, because the field is primitive.
        return joinUVDomainWasSuccessful;
    }

    @Override
    public void setJoinUVDomainWasSuccessful(Boolean joinUVDomainWasSuccessful) {
        this.joinUVDomainWasSuccessful = joinUVDomainWasSuccessful;
    }

    @Override
    public Boolean isUltraVioletLinked() {
        // Returns null when the value was never set or was missing from the stored JSON.
        return isUltraVioletLinked;
    }

    @Override
    public void setIsUltraVioletLinked(Boolean isUltraVioletLinked) {
        this.isUltraVioletLinked = isUltraVioletLinked;
    }

    @Override
    public String getMaxMPAA() {
        return maxMPAA;
    }

    @Override
    public void setMaxMPAA(String maxMPAA) {
        this.maxMPAA = maxMPAA;
    }

    @Override
    public String getMaxVCHIP() {
        return maxVCHIP;
    }

    @Override
    public void setMaxVCHIP(String maxVCHIP) {
        this.maxVCHIP = maxVCHIP;
    }

    @Override
    public List<Integer> getGuidanceRatingCategories() {
        return guidanceRatingCategories;
    }

    @Override
    public void setGuidanceRatingCategories(List<Integer> guidanceRatingCategories) {
        // Keeps the caller's list itself, so a later setDisplayRatingCategoryOverride inserts into
        // that same list.
        this.guidanceRatingCategories = guidanceRatingCategories;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Integer getAuthenticationType() {
        return authenticationType;
    }

    public void setAuthenticationType(Integer authenticationType) {
        this.authenticationType = authenticationType;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public void setDisplayRatingCategoryOverride(int ratingId) {
        // Inserts the rating at the front of the list, shifting existing entries. A null list
        // is replaced by a new empty list first.
        if (guidanceRatingCategories == null) {
            guidanceRatingCategories = new ArrayList<Integer>();
        }
        // Duplicates are not checked: with [3, 5], adding 3 gives [3, 3, 5].
        getGuidanceRatingCategories().add(0, ratingId);
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Weaker than isUserAuthenticated: an empty authentication key or device id passes, and only
     * null fails.
     */
    public boolean isDeviceRegistered() {
        return (this.getDeviceId() != null && this.getAuthenticationKey() != null);
    }
}
