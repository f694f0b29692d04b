/*
 * Exception for playback failures that records the product name, content URL, a quality label and
 * a bit rate alongside the wrapped exception. Both constructors set the type tag to Playback after
 * the base constructor has set it to Misc.
 */
package com.cd.sdk.lib.models.exceptions;

import com.cd.sdk.lib.models.requests.PlayMediaRequest;

public class PlaybackException extends ContentDirectException {
    private static final long serialVersionUID = 3404785739058142789L;

    private String productName;
    private String contentUrl;
    private String quality;
    private int bitRate;

    public PlaybackException(Exception ex, String productName, String url,
                             String quality, String message, int bitRate) {
        super(ex);
        // Replaces the Misc tag set by super(ex).
        this.exceptionType = CDExceptionTypes.Playback;

        this.message = message;
        this.productName = productName;
        this.contentUrl = url;
        this.quality = quality;
        this.bitRate = bitRate;
    }

    /**
     * The message stays the one taken from ex by the base constructor; a null request leaves the
     * three strings null and bitRate 0.
     */
    public PlaybackException(Exception ex, PlayMediaRequest request) {
        super(ex);
        this.exceptionType = CDExceptionTypes.Playback;

        if (null != request) {
            this.productName = request.productName;
            this.contentUrl = request.contentUrl;
            // The quality label is built from the delivery capability id, so an id of 5 gives "DC
            // id: 5".
            this.quality = "DC id: " + request.deliveryCapabilityId;
            // -1 marks that no bit rate is known when the exception is built from a request.
            this.bitRate = -1;
        }
    }

    public String getProductName() {
        return productName;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getQuality() {
        return quality;
    }

    public int getBitRate() {
        return bitRate;
    }
}
