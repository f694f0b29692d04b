package sdk.contentdirect.webservice.models;

// Pairs a program key with its thumbnail
public class ProgramSearchResult {
    /**
     * Program key.
     */
    public String Key;
    public ProgramThumbnail Value;
}
