/*
 * Plain key-value pair of a string key and an integer value.
 */
package sdk.contentdirect.webservice.models;

public class StringAndIntegerEntry {
    public String Key;
    public Integer Value;
}
