/*
 * Holds a preview's integer id together with an integer rating.
 */
package sdk.contentdirect.webservice.models;

public class PreviewContext
{
    public Integer Id;
    public Integer Rating;
}
