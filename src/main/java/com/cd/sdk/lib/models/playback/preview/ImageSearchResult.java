/*
 * Carries the outcome of a preview-image lookup: the image bytes, the image's index and a result
 * type saying whether an image was found, matches the last one shown or is not loaded yet. The
 * nested enum maps each result type to a fixed integer and back.
 */
package com.cd.sdk.lib.models.playback.preview;

public class ImageSearchResult {
    public enum PreviewImageResultType {
        IMAGE_FOUND(0),
        IMAGE_SAME_AS_LAST(1),
        IMAGE_NOT_LOADED(2);

        private final Integer value;

        private PreviewImageResultType(Integer value) {
            this.value = value;
        }

        public final Integer getValue() {
            return this.value;
        }

        /**
         * Maps an integer back to a result type; null gives null rather than a default.
         */
        public static PreviewImageResultType getEnum(Integer value) {
            if (value == null) {
                return null;
            }
            switch (value) {
                case 0:
                    return IMAGE_FOUND;
                case 1:
                    return IMAGE_SAME_AS_LAST;
                case 2:
                    return IMAGE_NOT_LOADED;
                // Any integer outside 0 to 2 is read as not loaded, so 7 or -1 both give
                // IMAGE_NOT_LOADED.
                default:
                    return IMAGE_NOT_LOADED;
            }
        }
    }

    public byte[] bitmapBytes;
    public Integer imageIndex;
    public PreviewImageResultType resultType;

    public ImageSearchResult(byte[] bitmapBytes, Integer imageIndex, PreviewImageResultType result) {
        this.bitmapBytes = bitmapBytes;
        this.imageIndex = imageIndex;
        this.resultType = result;
    }
}
