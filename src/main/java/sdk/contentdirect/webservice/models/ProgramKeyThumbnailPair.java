/*
 * Pairs a string key with a ProgramThumbnail value; it is plain data with no methods.
 */
package sdk.contentdirect.webservice.models;

public class ProgramKeyThumbnailPair {
    public String Key;
    public ProgramThumbnail Value;
}
