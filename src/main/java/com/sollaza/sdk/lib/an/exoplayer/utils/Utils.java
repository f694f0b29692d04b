package com.sollaza.sdk.lib.an.exoplayer.utils;

import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.Strings;

/**
 * Helpers that map caption file extensions to mime types.
 */
public class Utils {

    /**
     * Constant for empty string
     */
    public static final String CONSTANT_EMPTY_STRING = "";

    /**
     * Constant for the WebVTT mime type
     */
    private static final String CONSTANT_WEBVTT_MIME_TYPE = "text/vtt";

    /**
     * Constant for the TTML mime type
     */
    private static final String CONSTANT_TTML_MIME_TYPE = "application/ttml+xml";

    /**
     * Constant for the VTT extension
     */
    public static final String CONSTANT_EXTENSION_VTT = ".vtt";

    /**
     * Constant for the TTML extension
     */
    public static final String CONSTANT_EXTENSION_TTML = ".ttml";

    /**
     * Constant for the DFXP extension
     */
    public static final String CONSTANT_EXTENSION_DFXP = ".dfxp";



    /**
     * Get the correct mimetype given the caption url
     * @return String
     */
    public static String getMimeTypeOfCaptionUrl(String captionUrl)
    {
        SdkLog.getLogger().log(Level.FINE, "Caption Url - " + captionUrl);
        //sanity check
        if (Strings.isNullOrEmpty(captionUrl)) {
            SdkLog.getLogger().log(Level.WARNING, "Caption url is empty");
            return CONSTANT_EMPTY_STRING;
        }

        try {
            //get the extension
            String captionPath = captionUrl.split("[?#]", 2)[0];
            String stringFileExtension = captionPath.substring(captionPath.lastIndexOf("."));

            //sanity check i.e extension is empty
            if (Strings.isNullOrEmpty(stringFileExtension)) {
                return CONSTANT_EMPTY_STRING;
            }

            // check if the file extension is of type DFXP or TTML
            if ((stringFileExtension.equalsIgnoreCase(CONSTANT_EXTENSION_DFXP))
                    || stringFileExtension.equalsIgnoreCase(CONSTANT_EXTENSION_TTML)) {
                SdkLog.getLogger().log(Level.FINE, "MIME TYPE - " + CONSTANT_TTML_MIME_TYPE);
                //return the ttml mime type
                return CONSTANT_TTML_MIME_TYPE;
            } else if (stringFileExtension.equalsIgnoreCase(CONSTANT_EXTENSION_VTT)) {
                // check if the file extension is of type VTT
                SdkLog.getLogger().log(Level.FINE, "MIME TYPE - " + CONSTANT_WEBVTT_MIME_TYPE);
                //return the webvtt mime type
                return CONSTANT_WEBVTT_MIME_TYPE;
            } else {
                //if file extension does not contain the correct extension fall to this else block
                SdkLog.getLogger().log(Level.WARNING, "Unknown MIME TYPE. Please check the file extension. Only TTML, DFXP, and VTT supported");
            }
        } catch (StringIndexOutOfBoundsException ex) {
            SdkLog.getLogger().log(Level.SEVERE, ex.getMessage(), ex);
        } catch (Exception ex) {
            SdkLog.getLogger().log(Level.SEVERE, ex.getMessage(), ex);
        }

        // Empty means unsupported, and callers skip the caption.
        return CONSTANT_EMPTY_STRING;
    }
}
