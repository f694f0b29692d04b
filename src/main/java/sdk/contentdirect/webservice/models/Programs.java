/*
 * Pairs a string key with a ProgramThumbnail value, the same shape as ProgramKeyThumbnailPair.
 */
package sdk.contentdirect.webservice.models;

public class Programs {
    public String Key;
    public ProgramThumbnail Value;
}
