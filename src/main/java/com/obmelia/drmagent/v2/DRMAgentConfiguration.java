package com.obmelia.drmagent.v2;

import java.util.HashMap;
import java.util.Map;

/**
 * Configuration options for the Drm Agent.
 */
public class DRMAgentConfiguration {
    
    /**
     * Both timeouts default to 15; the unit is not stated here and is passed through unchanged by
     * the setters.
     */
    public static final int DEFAULT_HTTP_CONNECTION_TIMEOUT = 15;
    public static final int DEFAULT_HTTP_CONNECTION_DATA_TIMEOUT = 15;

    /** data timeout */
    private int _httpConnectionDataTimeout = DEFAULT_HTTP_CONNECTION_DATA_TIMEOUT;

    /** trust all ssl certificates */
    private boolean _httpsTrustAllSSLCertificates = false;

    /** Helper to create HTTPConnection objects */
    private HTTPConnectionHelper _httpConnectionHelper;
    
    /** User agent for sending requests to license acquisition servers */
    private String _userAgent;

    /** connection timeout */
    private int _httpConnectionTimeout = DEFAULT_HTTP_CONNECTION_TIMEOUT;

    /** number of seconds to ignore same event */
    private int _numSecondsToIgnoreSameError = 3; // default of 3 seconds

    /** ignore mime type validation errors */
    private boolean _ignoreMimetypeValidationErrors = true; // on by default

    /** The cache path where offline entities and other caches will be stored */
    private String _contentCachePath;

    /** Use the headless mode on HLS */
    private boolean _useHeadlessHLS = false;

    /** Custom configured device properties in key value format */
    private Map<String, Object> _deviceProperties;

    /** Handler for license acquisition */
    private DRMLicenseAcquisitionHandler _drmLicenseAcquisitionHandler;

    /** Offline mode flag */
    private boolean _offlineMode;

    /**
     * @return the data read timeout
     */
    public int getHttpConnectionDataTimeout()
    {
      // Holds DEFAULT_HTTP_CONNECTION_DATA_TIMEOUT until setHttpConnectionDataTimeout is called;
      // any int is accepted, including zero or negative values.
      return _httpConnectionDataTimeout;
    }

    /**
     * Socket read timeout.
     *
     * @param httpConnectionDataTimeout the connection timeout
     */
    public void setHttpConnectionDataTimeout(int httpConnectionDataTimeout)
    {
        // No range check is made, so the value is stored exactly as given.
        this._httpConnectionDataTimeout = httpConnectionDataTimeout;
    }

    /**
     * @return true if we will trust all ssl certificates, false if not
     */
    public boolean isHttpsTrustAllSSLCertificates()
    {
        return _httpsTrustAllSSLCertificates;
    }

    /**
     * Setting for we trust all ssl certificates
     *
     * @param httpsTrustAllSSLCertificates set to true to trust all certificates
     */
    public void setHttpsTrustAllSSLCertificates(boolean httpsTrustAllSSLCertificates)
    {
        this._httpsTrustAllSSLCertificates = httpsTrustAllSSLCertificates;
    }

    /**
     * @return HTTP Connection Timeout value
     */
    public int getHttpConnectionTimeout()
    {
        return _httpConnectionTimeout;
    }

    /**
     * Set the HTTP Connection Timeout
     *
     * @param httpConnectionTimeout HTTP Connection Timeout value
     */
    public void setHttpConnectionTimeout(int httpConnectionTimeout)
    {
        // No range check is made, so the value is stored exactly as given.
        this._httpConnectionTimeout = httpConnectionTimeout;
    }

    /**
     * @return User Agent for license acquisition requests
     */
    public String getUserAgent()
    {
        return _userAgent;
    }

    /**
     * Set the User Agent for license acquisition requests
     *
     * @param userAgent the user agent string
     */
    public void setUserAgent(final String userAgent)
    {
        // A null user agent is accepted and stays null until set again.
        this._userAgent = userAgent;
    }

    /**
     * @return HTTP Connection helper instance
     */
    public HTTPConnectionHelper getHttpConnectionHelper()
    {
        return _httpConnectionHelper;
    }

    /**
     * Set the HTTPConnectionHelper instance
     *
     * @param httpConnectionHelper the Helper Instance
     */
    public void setHttpConnectionHelper(final HTTPConnectionHelper httpConnectionHelper)
    {
        // The helper is held by reference; null is accepted and the field starts as null.
        this._httpConnectionHelper = httpConnectionHelper;
    }

    /**
      * @return Optional DRM license acquisition handler
      */
    public DRMLicenseAcquisitionHandler getDRMLicenseAcquisitionHandler() {
        return _drmLicenseAcquisitionHandler;
    }

    /**
     * Set the DRM license acquisition handler
     * @param drmLicenseAcquisitionHandler
     */
    public void setDRMLicenseAcquisitionHandler(final DRMLicenseAcquisitionHandler drmLicenseAcquisitionHandler)
    {
        // The handler is optional; null is accepted and the field starts as null.
        this._drmLicenseAcquisitionHandler = drmLicenseAcquisitionHandler;
    }

    /**
     * @return The absolute content cache path
     */
    public String getContentCachePath() {
        return _contentCachePath;
    }

    /**
     * Set the absolute content cache path
     * @param contentCachePath
     */
    public void setContentCachePath(final String contentCachePath) {
        // The path is stored as given; nothing here checks that it is absolute or exists.
        this._contentCachePath = contentCachePath;
    }

    /**
     * @return number of seconds to ignore repeated same error events
     */
    public int getNumSecondsToIgnoreSameError() {
        return _numSecondsToIgnoreSameError;
    }

    /**
     * Set number of seconds to ignore repeated same error events.
     * By default this is set to 3 seconds.
     * @param numSecondsToIgnoreSameError
     */
    public void setNumSecondsToIgnoreSameError(final int numSecondsToIgnoreSameError) {
        // Defaults to 3 when never set; any int is accepted.
        this._numSecondsToIgnoreSameError = numSecondsToIgnoreSameError;
    }

    /**
     * @return the state of headless HLS
     */
    public boolean useHeadlessHLS() {
        return _useHeadlessHLS;
    }

    /**
     * @param useHeadlessHLS Use the headless mode on HLS
     */
    public void setUseHeadlessHLS(boolean useHeadlessHLS) {
        this._useHeadlessHLS = useHeadlessHLS;
    }

    /**
     * @return The device properties configured for the SDK.
     */
    public Map<String, Object> getDeviceProperties() {
        // The map is created lazily, so callers never get null and can add entries directly to the
        // returned map.
        if(_deviceProperties == null) {
            _deviceProperties = new HashMap<String, Object>();
        }
        return _deviceProperties;
    }

    /**
     * @param deviceProperties The device properties override for the SDK.
     */
    public void setDeviceProperties(final Map<String, Object> deviceProperties) {
        // The incoming map is copied, so later changes to the caller's map do not affect this
        // configuration; passing null throws NullPointerException from the HashMap constructor.
        this._deviceProperties = new HashMap<String, Object>(deviceProperties);
    }

    /**
     * Every field takes part in equality, so two configurations are equal only when all settings
     * match, including the helper and handler by their own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DRMAgentConfiguration)) return false;

        DRMAgentConfiguration that = (DRMAgentConfiguration) o;

        if (_httpConnectionDataTimeout != that._httpConnectionDataTimeout) return false;
        if (_httpConnectionTimeout != that._httpConnectionTimeout) return false;
        if (_httpsTrustAllSSLCertificates != that._httpsTrustAllSSLCertificates) return false;
        if (_ignoreMimetypeValidationErrors != that._ignoreMimetypeValidationErrors) return false;
        if (_numSecondsToIgnoreSameError != that._numSecondsToIgnoreSameError) return false;
        if (_offlineMode != that._offlineMode) return false;
        if (_useHeadlessHLS != that._useHeadlessHLS) return false;
        if (_contentCachePath != null ? !_contentCachePath.equals(that._contentCachePath) : that._contentCachePath != null)
            return false;
        // A never-read device map (null) differs from an empty map, so calling getDeviceProperties
        // can change the result of equals.
        if (_deviceProperties != null ? !_deviceProperties.equals(that._deviceProperties) : that._deviceProperties != null)
            return false;
        if (_drmLicenseAcquisitionHandler != null ? !_drmLicenseAcquisitionHandler.equals(that._drmLicenseAcquisitionHandler) : that._drmLicenseAcquisitionHandler != null)
            return false;
        if (_httpConnectionHelper != null ? !_httpConnectionHelper.equals(that._httpConnectionHelper) : that._httpConnectionHelper != null)
            return false;
        if (_userAgent != null ? !_userAgent.equals(that._userAgent) : that._userAgent != null) return false;

        return true;
    }

    /**
     * Uses the same fields as equals, so equal configurations give equal hash codes; each step
     * multiplies by 31 and adds the next field.
     */
    @Override
    public int hashCode() {
        int result = _httpConnectionHelper != null ? _httpConnectionHelper.hashCode() : 0;
        result = 31 * result + (_userAgent != null ? _userAgent.hashCode() : 0);
        result = 31 * result + _httpConnectionTimeout;
        result = 31 * result + _httpConnectionDataTimeout;
        result = 31 * result + (_httpsTrustAllSSLCertificates ? 1 : 0);
        result = 31 * result + _numSecondsToIgnoreSameError;
        result = 31 * result + (_ignoreMimetypeValidationErrors ? 1 : 0);
        result = 31 * result + (_contentCachePath != null ? _contentCachePath.hashCode() : 0);
        result = 31 * result + (_useHeadlessHLS ? 1 : 0);
        // The lazy map creation in getDeviceProperties changes this value from 0 to the empty
        // map's hash, so do not rely on the hash staying fixed while the object sits in a hashed
        // collection.
        result = 31 * result + (_deviceProperties != null ? _deviceProperties.hashCode() : 0);
        result = 31 * result + (_drmLicenseAcquisitionHandler != null ? _drmLicenseAcquisitionHandler.hashCode() : 0);
        result = 31 * result + (_offlineMode ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The text begins with "{," because the first field also carries the leading separator.
        return "DRMAgentConfiguration{" +
                ", _httpConnectionHelper=" + _httpConnectionHelper +
                ", _userAgent='" + _userAgent + '\'' +
                ", _httpConnectionTimeout=" + _httpConnectionTimeout +
                ", _httpConnectionDataTimeout=" + _httpConnectionDataTimeout +
                ", _httpsTrustAllSSLCertificates=" + _httpsTrustAllSSLCertificates +
                ", _numSecondsToIgnoreSameError=" + _numSecondsToIgnoreSameError +
                ", _ignoreMimetypeValidationErrors=" + _ignoreMimetypeValidationErrors +
                ", _contentCachePath='" + _contentCachePath + '\'' +
                ", _useHeadlessHLS=" + _useHeadlessHLS +
                ", _deviceProperties=" + _deviceProperties +
                ", _drmLicenseAcquisitionHandler=" + _drmLicenseAcquisitionHandler +
                ", _offlineMode=" + _offlineMode +
                '}';
    }

    /**
     * Set offline mode.
     * @param offlineMode true to put the SDK into offline mode
     */
    public void setOfflineMode(final boolean offlineMode) {
        this._offlineMode = offlineMode;
    }

    /**
     * @return true/false if in offline mode
     */
    public boolean isOfflineMode() {
        return _offlineMode;
   }
}
