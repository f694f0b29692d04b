/*
 * Builds license-acquisition URLs for protected content by choosing between Widevine and PlayReady
 * scheme identifiers. The no-argument getter picks the scheme from the media format and passes it
 * to the UUID overload, which picks a rights-manager path and joins it to the ServicesDomain
 * endpoint.
 */
package com.cd.sdk.lib.models.requests;

import com.cd.sdk.lib.models.enums.Enums;

import java.util.UUID;

public class AcquireLicenseRequest extends RequestBase {

    public static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
    public static final UUID PLAYREADY_UUID = new UUID(0x9A04F07998404286L, 0xAB92E65BE0885F95L);

    public String contentURL;
    public String authToken;
    public Enums.MediaFormatType mediaFormatType;
    public String ServicesDomain;
    public AcquireLicenseRequest(String contentURL, String token, Enums.MediaFormatType format)
    {
        this.contentURL = contentURL;
        this.authToken = token;
        this.mediaFormatType = format;
    }

    public String getlicenseAcquisitionURL()
    {
        // Only Dash selects WIDEVINE_UUID; a null or any other format selects PLAYREADY_UUID.
        UUID drmScheme = (mediaFormatType != null && mediaFormatType == Enums.MediaFormatType.Dash) ? WIDEVINE_UUID : PLAYREADY_UUID;
        return getlicenseAcquisitionURL(drmScheme);
    }

    /**
     * Returns null when ServicesDomain is null or empty, so both URL getters return null in that
     * case.
     */
    public String gelicenseAcquisitionURLWithEndpoint(String domain) {
        if(ServicesDomain != null && !ServicesDomain.isEmpty())
        {
            String endpoint = ServicesDomain.startsWith("http") ? ServicesDomain : "https://services." + ServicesDomain;
            return endpoint+domain;
        }
        return null;
    }

    public String getlicenseAcquisitionURL(UUID uuid)
    {
        // Compares by value, so any UUID equal to PLAYREADY_UUID picks PlayReady; every other
        // UUID falls to Widevine.
        if(PLAYREADY_UUID.equals(uuid))
            return gelicenseAcquisitionURLWithEndpoint("/current/PlayReadyRightsManager.asmx");
        else
            return gelicenseAcquisitionURLWithEndpoint("/current/WidevineRightsManager.aspx");
    }
}
