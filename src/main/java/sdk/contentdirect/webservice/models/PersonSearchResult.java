/*
 * Pairs an Integer key with one PersonThumbnail value.
 */
package sdk.contentdirect.webservice.models;

public class PersonSearchResult {

    public Integer Key;
    public PersonThumbnail Value;
}
