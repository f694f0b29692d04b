/*
 * Plain key-value pair whose key and value are both strings.
 */
package sdk.contentdirect.webservice.models;

public class StringAndStringEntry {
    public String Key;
    public String Value;
}
