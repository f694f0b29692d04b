package com.obmelia.drmagent.v2;

/**
 * Holds the name of a DRM meta data element (content element)
 */
public enum DRMMetaData {

    /**
     * The content ID of the content object
     */
    CONTENT_ID("cid"),

    /**
     * The Rights Issuer URL for this content object
     */
    RI_URL("ri-url"),

    /**
     * The content type of the content object
     */
    CONTENT_TYPE("content-type"),

    /**
     * The title associated with the content object
     */
    TITLE("title"),

    /**
     * The description associated with the content object
     */
    DESCRIPTION("desc"),

    /**
     * The author of the content object
     */
    AUTHOR("author"),

    /**
     * The performer associated with the content object
     */
    PERFORMER("performer"),

    /**
     * The genre associated with the content object
     */
    GENRE("genre"),

    /**
     * The album associated with the content object
     */
    ALBUM("album"),

    /**
     * The year associated with the content object
     */
    YEAR("year"),

    /**
     * The URI of the cover associated with the content object
     */
    COVER_URI("cover-uri"),

    /**
     * The URI of the lyrics associated with the content object
     */
    LYRICS_URI("lyrics-uri"),

    /**
     * The content length of the content object
     */
    CONTENT_LENGHT("content-length"),

    /**
     * The silent Rights Issuer URL for this content object
     */
    RI_URL_SILENT("ri-url-silent"),

    /**
     * The silent Web Initiator URL for this content object
     */
    WEB_INITIATOR_URL_SILENT("web-initiator-url-silent");

    /**
     * Key string used to look up the element, e.g. TITLE maps to "title"; the constant name and
     * key differ, so look up by getName, not name().
     */
    private String mName = null;

    private DRMMetaData(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

}
