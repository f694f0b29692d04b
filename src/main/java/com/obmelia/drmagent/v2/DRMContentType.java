/*
 * Maps each media and DRM constant to its MIME type string and finds constants by that string.
 * Lookups scan the constants in declaration order and fall back to
 * DRM_MIMETYPE_BINARY_OCTET_STREAM when nothing matches, so callers never get null.
 */
package com.obmelia.drmagent.v2;

/**
 * Defines the DRM content types supported
 */
public enum DRMContentType
{

    DRM_MIMETYPE_MESSAGE_STRING ("application/vnd.oma.drm.message"),
    DRM_MIMETYPE_RIGHTS_XML_STRING ("application/vnd.oma.drm.rights+xml"),
    DRM_MIMETYPE_RIGHTS_WBXML_STRING ("application/vnd.oma.drm.rights+wbxml"),
    DRM_MIMETYPE_CONTENT_STRING ("application/vnd.oma.drm.content"),
    DRM_MIMETYPE_DCF_STRING ("application/vnd.oma.drm.dcf"),
    DRM_MIMETYPE_ROAP_TRIGGER_XML_STRING ("application/vnd.oma.drm.roap-trigger+xml"),
    DRM_MIMETYPE_ROAP_TRIGGER_WBXML_STRING ("application/vnd.oma.drm.roap-trigger+wbxml"),
    DRM_MIMETYPE_ROAP_PDU_XML_STRING ("application/vnd.oma.drm.roap-pdu+xml"),
    DRM_MIMETYPE_DD_STRING ("application/vnd.oma.dd+xml"),
    DRM_MIMETYPE_PR_INITIATOR_XML_STRING ("application/vnd.ms-playready.initiator+xml"),
    DRM_MIMETYPE_PR_LICENSE_STRING ("application/vnd.ms-wmdrm.lic-resp"),
    DRM_MIMETYPE_PR_ENVELOPE ("application/vnd.ms-playready.envelope"),
    /**
     * A lookup of application/octet-stream returns this constant, not the fallback; only
     * binary/octet-stream and unmatched strings yield DRM_MIMETYPE_BINARY_OCTET_STREAM.
     */
    DRM_MIMETYPE_PR_REVOCATION_DATA ("application/octet-stream"),
    DRM_MIMETYPE_M3U8_APPLE ("application/vnd.apple.mpegurl"),
    DRM_MIMETYPE_M3U_AUDIO_ONLY ("audio/x-mpegurl"),
    DRM_MIMETYPE_M3U ("audio/mpegurl"),
    /**
     * Matching is exact and case-sensitive, so application/x-mpegurl in lower case does not
     * resolve here and gets the default.
     */
    DRM_MIMETYPE_M3U_ALT("application/x-mpegURL"),
    DRM_MIMETYPE_TEXT_XML ("text/xml"),
    DRM_MIMETYPE_OBMELIA_CONTENT_DESCRIPTOR ("application/vnd.obmelia.content.descriptor"),
    DRM_MIMETYPE_ASF ("video/x-ms-asf"),
    DRM_MIMETYPE_WMV ("video/x-ms-wmv"),
    DRM_MIMETYPE_WMA ("audio/x-ms-wma"),
    DRM_MIMETYPE_BINARY_OCTET_STREAM ("binary/octet-stream"),
    DRM_MIMETYPE_VIDEO_MP2T ("video/mp2t"),
    DRM_MIMETYPE_AUDIO_XAAC ("audio/x-aac"),
    DRM_MIMETYPE_AUDIO_AAC ("audio/aac"),
    DRM_MIMETYPE_AUDIO_MPEG ("audio/mpeg"),
    DRM_MIMETYPE_PLAYREADY_VIDEO ("video/vnd.ms-playready.media.pyv"),
    DRM_MIMETYPE_PLAYREADY_AUDIO ("audio/vnd.ms-playready.media.pya"),
    DRM_MIMETYPE_MPEG4_VIDEO("video/mp4"),
    DRM_MIMETYPE_MPEG4_AUDIO("audio/mp4"),
    DRM_MIMETYPE_MPEG4_APPLICATION("application/mp4"),
    DRM_MIMETYPE_DASH_APPLICATION("application/dash+xml"),

    ;

    private String _contentType;

    private DRMContentType(final String contentType)
    {
        _contentType = contentType;
    }
    
    public String getContentType() {
    	return _contentType;
    }
    
    /**
     * The constant's string is the receiver of equals, so a null argument fails every comparison
     * and returns the default instead of throwing. Nothing is trimmed, so a value with parameters,
     * such as video/mp4; codecs=x, also misses.
     */
    public static DRMContentType fromContentType(final String contentType) {
    	for (DRMContentType drmContentType: values()) {
    		// If two constants ever shared a string, the first one declared would win.
    		if (drmContentType._contentType.equals(contentType)) {
    			return drmContentType;
    		}
    	}

    	return DRM_MIMETYPE_BINARY_OCTET_STREAM;
    }

}
