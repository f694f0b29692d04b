/*
 * Persists the SDK's base request settings (device type, channel, language, system id, service
 * URLs, device credentials, session id, subscriber id, login) in a private SharedPreferences file
 * and copies them onto outgoing requests. init writes a caller-supplied request's values into the
 * file. sync then fills each later request from in-memory fields that are loaded lazily from that
 * file, and the update overloads write session, authentication and device data back from
 * successful responses. clean and close wipe the whole file and drop the shared instance; after
 * that, sync finds no system id and leaves requests untouched until init runs again. A single
 * shared instance is held statically and is created against the application context.
 */
package sdk.contentdirect.webservice;

import android.content.Context;
import android.content.SharedPreferences;

import com.cd.sdk.lib.models.enums.Enums;

import java.util.logging.Level;

import sdk.contentdirect.common.CommonUtils;
import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.models.SubscriberLoginSummary;
import sdk.contentdirect.webservice.message.CreateSession;
import sdk.contentdirect.webservice.message.Login;
import sdk.contentdirect.webservice.message.RegisterDevice;
import sdk.contentdirect.webservice.message.UnregisterDevice;
import sdk.contentdirect.webservice.message.WebServicesRequestBase;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;
import sdk.contentdirect.webservice.models.DeviceCredentials;
import sdk.contentdirect.webservice.models.SessionSummary;

public class CDClientBaseRequest extends WebServicesRequestBase {
    
    // package level key names
    private static String requestName = "CDClientBaseRequest";
    /**
     * Name of the private preferences file, "CDClientBaseRequest_Cache"; every key below carries
     * the same prefix, e.g. "CDClientBaseRequest_DEVICETYPE".
     */
    private static String cacheName = requestName + "_Cache";

    // package level key names
    private static String deviceTypeKey = requestName + "_DEVICETYPE";
    private static String distributionChannelKey = requestName + "_DISTCHANNEL";
    private static String languageKey = requestName + "_LANGUAGE";
    private static String systemIdKey = requestName + "_SYSTEMID";
    private static String loginKey = requestName + "_LOGIN";
    
    // Service Tier Settings
    private static String domainKey = requestName + "_DOMAIN";
    private static String serviceHostKey = requestName + "_SERVICEHOST";
    private static String metadataHostKey = requestName + "_METADATAHOST";
    private static String subscriberServiceUrlKey = requestName + "_SUBSCRIBERSERVICEURL";

    // Device Stuff
    private static String deviceIdKey = requestName + "_DEVICEID";
    private static String serialNumberKey = requestName + "_SERIALNUMBER";
    private static String authenticationKeyKey = requestName + "_DEVICEAUTHKEY";
    
    // session
    private static String sessionIdKey = requestName + "_SESSIONID";
    private static String sessionAuthenticationTypeKey = requestName + "_SESSIONAUTHTYPE";
    private static String sessionCountryKey = requestName + "_SESSIONCOUNTRY";
    
    /**
     * Stored as an int; an absent key, not zero, means no subscriber, and getSubscriberId then
     * returns null.
     */
    private static String subscriberIdKey = requestName + "_SUBSCRIBERID";
    private static String mantleDomainKey = requestName + "_SHARED_PREF_REQUEST_MANTLEDOMAIN";
    
    /**
     * Static flag set by init and reset by clean, so it reflects process-wide state rather than
     * any one instance.
     */
    public static boolean IsInitialized = false;
    
    private Context context;

    private static CDClientBaseRequest sharedInstance = null;
    
    private String mantleDomain;

    /**
     * Zero doubles as "not yet loaded": getAuthenticationType reads the stored value only while
     * this is 0, so a stored 0 is re-read on every call.
     */
    private Integer authenticationType = 0;
    
    /**
     * The preferences field's "= null" initializer runs before this constructor body, so the
     * assignment made here is the one that stays. The file name is always the shared cacheName,
     * whatever request name is passed.
     */
    protected CDClientBaseRequest(String requestName, Context context) {
        super(requestName);
        preferences = context.getSharedPreferences(cacheName, Context.MODE_PRIVATE);
        this.context = context;
    }
    
    /**
     * Creates the shared instance on the first call, using the application context so the instance
     * does not hold an Activity; later calls ignore their context argument.
     */
    public static CDClientBaseRequest getInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new CDClientBaseRequest("CDClientBaseRequest", context.getApplicationContext());
        }
        
        return sharedInstance;
    }

    private SharedPreferences preferences = null;
    
    /**
     * Each private getter follows this pattern: a null in-memory field means not loaded, so the
     * value is read from preferences and cached; an absent key keeps the field null, so it is
     * re-read on every call.
     */
    private String getDeviceType() {
        if (DeviceType == null) {
            DeviceType = preferences.getString(deviceTypeKey, null);
        }

        return DeviceType;
    }
    
    private String getDistributionChannel() {
        if (DistributionChannel == null) {
            DistributionChannel = preferences.getString(distributionChannelKey, null);
        }

        return DistributionChannel;
    }
    
    private String getLanguage() {
        if (Language == null) {
            Language = preferences.getString(languageKey, null);
        }

        return Language;
    }
    
    public String getSystemId() {
        if (SystemId == null) {
            SystemId = preferences.getString(systemIdKey, null);
        }

        return SystemId;
    }
    
    private String getServicesDomain() {
        if (ServicesDomain == null) {
            ServicesDomain = preferences.getString(domainKey, null);
        }

        return ServicesDomain;
    }
    
    private String getMetadataServicesUrl() {
        if (MetadataServicesUrl == null) {
            MetadataServicesUrl = preferences.getString(metadataHostKey, null);
        }

        return MetadataServicesUrl;
    }
    
    private String getDeviceId() {
        if (DeviceId == null) {
            DeviceId = preferences.getString(deviceIdKey, null);
        }

        return DeviceId;
    }
    
    private String getAuthenticationKey() {
        if (AuthenticationKey == null) {
            AuthenticationKey = preferences.getString(authenticationKeyKey, null);
        }
        return AuthenticationKey;
    }
    
    /**
     * init stores an empty string when no mantle domain is given, so after init this caches "" and
     * sync hands "" rather than null to requests.
     */
    private String getMantleDomain() {
        if (mantleDomain == null) {
            mantleDomain = preferences.getString(mantleDomainKey, null);
        }
        return mantleDomain;
    }
    
    public Integer getAuthenticationType() {
        if (authenticationType == 0) {
            authenticationType = preferences.getInt(sessionAuthenticationTypeKey, 0);
        }

        return authenticationType;
    }
    
    /**
     * Not cached: the value is read from preferences on every call, so it reflects the latest
     * login written by sync for CreateSession or by the Login update.
     */
    public String getLogin() {
        return preferences.getString(loginKey, null);
    }
    public String getSessionId() {
        if (SessionId == null) {
            SessionId = preferences.getString(sessionIdKey, null);
        }

        return SessionId;
    }
    
    /**
     * The contains check keeps a missing subscriber as null instead of turning it into the default
     * 0.
     */
    public Integer getSubscriberId() {
        if (SubscriberId == null) {
            if (preferences.contains(subscriberIdKey)) {
                SubscriberId = preferences.getInt(subscriberIdKey, 0);
            }
        }

        return SubscriberId;
    }
    
    /**
     * SharedPreferences treats a null string as removal of the key. The in-memory copy is cleared
     * too, so the next getSessionId reads preferences again and finds nothing.
     */
    public void clearSessionId() {
        SharedPreferences.Editor editor = preferences.edit();
        
        editor.putString(sessionIdKey, null);
        editor.commit();     
        
        // Clear current request in memory
        SessionId = null;
    }
    
    /**
     * Replaces all stored settings with the given request's values. clean first wipes the file and
     * drops the shared instance, so getInstance builds a fresh one; the editor below still goes
     * through this object's preferences, which open the same file. commit writes synchronously, so
     * the values are stored before IsInitialized becomes true.
     */
    public void init(WebServicesRequestBase request) {
        SdkLog.getLogger().log(Level.FINE, "initalizing request values...");
        // Clean up any previously stored values first
        if (sharedInstance != null) {
            SdkLog.getLogger().log(Level.FINE, "executing clean up....");
            sharedInstance.clean();
        }
        sharedInstance = getInstance(context);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(deviceTypeKey, request.DeviceType);
        editor.putString(distributionChannelKey, request.DistributionChannel);
        editor.putString(languageKey, request.Language);
        editor.putString(systemIdKey, request.SystemId);

        editor.putString(domainKey, request.ServicesDomain);
        editor.putString(metadataHostKey, request.MetadataServicesUrl);
        editor.putString(subscriberServiceUrlKey, request.SubscriberServiceUrl);

        editor.putString(deviceIdKey, request.DeviceId);
        editor.putString(authenticationKeyKey, request.AuthenticationKey);
        editor.putString(sessionIdKey, request.SessionId);
        
        // A null subscriber id removes the key rather than storing a number, which matches
        // getSubscriberId's contains check.
        if (request.SubscriberId != null) {
            editor.putInt(subscriberIdKey, request.SubscriberId);
        } else {
            editor.remove(subscriberIdKey);
        }

        // A null or blank mantle domain is stored as an empty string, so the key always exists
        // after init.
        if (request.mantleDomain != null && !request.mantleDomain.trim().isEmpty()) {
            editor.putString(mantleDomainKey, request.mantleDomain);   
        } else {
            editor.putString(mantleDomainKey, "");   
        }
        
        editor.commit();    

        IsInitialized = true;
    }

    /**
     * Uses the stored system id as the sign that init has run; without it the request is left as
     * is and only a warning is logged.
     */
    public void sync(WebServicesRequestBase request) {
        String systemId = preferences.getString(systemIdKey, null);

        if (systemId != null) {
            SdkLog.getLogger().log(Level.FINE, "synching request values...");
            request.DeviceType = getDeviceType();
            request.DistributionChannel = getDistributionChannel();
            request.Language = getLanguage();
            request.SystemId = getSystemId();
    
            request.ServicesDomain = getServicesDomain();
            request.MetadataServicesUrl = getMetadataServicesUrl();
            request.SubscriberServiceUrl = getSubscriberServiceUrl();
    
            // A session id already set on the request wins; only a null or empty one is replaced
            // by the stored session.
            request.SessionId = !CommonUtils.isNullOrEmpty(request.SessionId) ? request.SessionId : getSessionId();
            // Either set current session Id or clear
    
            request.mantleDomain = getMantleDomain();
            
            request.AuthenticationKey = getAuthenticationKey();
    
            // Likewise, a device id set by the caller is kept, and only a null one is filled from
            // preferences.
            if (request.DeviceId == null) {
                request.DeviceId = getDeviceId();
            }
    
            request.SubscriberId = getSubscriberId();
    
            // Remembers the login sent with a session creation so that getLogin can report it
            // later.
            if (request instanceof CreateSession.Request) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(loginKey, ((CreateSession.Request)request).Login);
                editor.commit();
            }
    
            // Cleared after syncing, so unregister requests go out without the stored
            // authentication key, though the key stays in preferences.
            if (request instanceof UnregisterDevice.Request) {
                request.AuthenticationKey = null;
            }
        }
        else {
            SdkLog.getLogger().log(Level.WARNING, "unable to synch request values. No values have been saved.");
        }
    }
    
    /**
     * Replaces any credentials on the request with new ones built from the stored device id and
     * authentication key; both are null if no device registration has been stored.
     */
    public void syncRecreateSession(CreateSession.Request request) {
        request.DeviceCredentials = new DeviceCredentials();

        request.DeviceCredentials.AuthenticationKey = getAuthenticationKey();
        request.DeviceCredentials.DeviceId = getDeviceId();
    }

    /**
     * Java picks an update overload by the static type of the argument at the call site, so a
     * CreateSession.Response passed as WebServicesResponseBase lands here and only its
     * ActualSessionId is applied. A fault or a null ActualSessionId leaves both the file and
     * memory unchanged.
     */
    public void update(WebServicesResponseBase response) {
        // If changed data is in response, update cache
        if (response.fault == null && response.ActualSessionId != null) {
            SdkLog.getLogger().log(Level.FINE, "WebServicesResponseBase: updating to new actual session Id: " + response.ActualSessionId);
            SharedPreferences.Editor editor = preferences.edit();

            editor.putString(sessionIdKey, response.ActualSessionId);
            editor.commit();
            
            SessionId = response.ActualSessionId;  
        }
    }

    /**
     * On success, stores the session id, authentication type and country. It sets or removes the
     * subscriber id depending on whether the session summary carries one, and updates the
     * in-memory session id and authentication type after the commit.
     */
    public void update(CreateSession.Response response) {
        // If changed data is in response, update cache
        if (response.fault == null) {
            SdkLog.getLogger().log(Level.FINE, "CreateSessionResponse: updating session Id: " + response.SessionId);

            SharedPreferences.Editor editor = preferences.edit();

            editor.putString(sessionIdKey, response.SessionId);
            editor.putInt(sessionAuthenticationTypeKey, response.AuthenticationType);
            editor.putString(sessionCountryKey, response.Country);
            
            SessionSummary sessionSummary = response.SessionSummary;
            if (sessionSummary != null && sessionSummary.SubscriberId != null) {
                editor.putInt(subscriberIdKey, sessionSummary.SubscriberId);
            }
            else {
                editor.remove(subscriberIdKey);
            }
            
            editor.commit();

            authenticationType = response.AuthenticationType;    
            SessionId = response.SessionId;    
        }
    }

    /**
     * Unlike the CreateSession update, this leaves the stored subscriber id untouched and replaces
     * the stored login only when a login summary is present.
     */
    public void update(Login.Response response) {
        // If changed data is in response, update cache
        if (response.fault == null) {
            SdkLog.getLogger().log(Level.FINE, "LoginResponse: updating session Id: " + response.SessionId);

            SharedPreferences.Editor editor = preferences.edit();

            authenticationType = Integer.valueOf(response.SessionAuthenticationType);
            editor.putString(sessionIdKey, response.SessionId);
            editor.putInt(sessionAuthenticationTypeKey, authenticationType);
            editor.putString(sessionCountryKey, response.SessionCountry);

            SubscriberLoginSummary loginSummary = response.SubscriberLoginSummary;
            if (loginSummary != null) {
                editor.putString(loginKey, loginSummary.Login);
            }

            editor.commit();

            SessionId = response.SessionId;    
        }
    }

    /**
     * A non-empty SessionId means a new authenticated-device session: the authentication type
     * becomes AUTHENTICATED_DEVICE and the subscriber id is set or removed. Otherwise only a
     * non-null ActualSessionId replaces the session. Either way, the device id, authentication key
     * and serial number are then taken from PhysicalDevice, which must be non-null on a successful
     * response.
     */
    public void update(RegisterDevice.Response response) {
        // If changed data is in response, update cache
        if (response.fault == null) {
            SharedPreferences.Editor editor = preferences.edit();

            Integer subscriberId = null;
            
            if (response.SessionId != null && !response.SessionId.isEmpty()) {
                authenticationType = Enums.SessionAuthenticationType.AUTHENTICATED_DEVICE.getValue();
                SessionId = response.SessionId;

                SdkLog.getLogger().log(Level.FINE, "RegisterSubscriberDeviceResponse: updating session Id: " + response.SessionId);            

                editor.putString(sessionIdKey, response.SessionId);
                
                editor.putInt(sessionAuthenticationTypeKey, authenticationType);
                
                subscriberId = response.SessionSummary != null ? response.SessionSummary.SubscriberId : null;
                if (subscriberId != null) {
                    editor.putInt(subscriberIdKey, subscriberId);
                } else {
                    editor.remove(subscriberIdKey);
                }
            }
            else if (response.ActualSessionId != null) {
                SdkLog.getLogger().log(Level.FINE, "RegisterSubscriberDeviceResponse: updating to new actual session Id: " + response.ActualSessionId);
            
                editor.putString(sessionIdKey, response.ActualSessionId);

                SessionId = response.ActualSessionId;    
            }
    
            SdkLog.getLogger().log(Level.FINE, "RegisterSubscriberDeviceResponse: updated device id to " + response.PhysicalDevice.DeviceId);
            editor.putString(deviceIdKey, response.PhysicalDevice.DeviceId);
            DeviceId = response.PhysicalDevice.DeviceId;
    
            SdkLog.getLogger().log(Level.FINE, "RegisterSubscriberDeviceResponse: updated auth key.");
            editor.putString(authenticationKeyKey, response.PhysicalDevice.AuthenticationKey);
            AuthenticationKey = response.PhysicalDevice.AuthenticationKey;

            SdkLog.getLogger().log(Level.FINE, "RegisterSubscriberDeviceResponse: updating serial number to " + response.PhysicalDevice.SerialNumber);            
            // The serial number is written to preferences only; no in-memory field holds it.
            editor.putString(serialNumberKey, response.PhysicalDevice.SerialNumber);
    
            editor.commit();
        }
    }

    /**
     * Only a fault-free response wipes the stored settings; a response with a fault keeps
     * everything.
     */
    public void close(WebServicesResponseBase response) {
        // If no error, clear all
        if (response.fault == null) {
            clean();
            SdkLog.getLogger().log(Level.INFO, "Clearing all base request data.");
        }    
    }
    
    private String getSubscriberServiceUrl() {
        if (SubscriberServiceUrl == null) {
            SubscriberServiceUrl = preferences.getString(subscriberServiceUrlKey, null);
        }

        return SubscriberServiceUrl;
    }
    
    /**
     * Clears every key in the file, including login and serial number, and commits synchronously.
     * It drops the shared instance so the next getInstance creates a new one; the lock is the
     * instance this is called on.
     */
    public synchronized void clean() {
        SharedPreferences.Editor preferenceEditor = preferences.edit();
        preferenceEditor.clear();
        preferenceEditor.commit();
        sharedInstance = null;
        IsInitialized = false;
        SdkLog.getLogger().log(Level.FINE, "clean up done");
    }

    @Override
    public Class<WebServicesResponseBase> getResponseClass() {
        return null;
    }
}
