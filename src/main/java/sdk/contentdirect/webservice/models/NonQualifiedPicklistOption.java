/*
 * Pairs an Integer key with a list of Integer values, as a map entry in list form.
 */
package sdk.contentdirect.webservice.models;

public class NonQualifiedPicklistOption
{
    public Integer Key;

    public java.util.List<Integer> Value;
}
