/*
 * Minimal bundle group summary: id, name and description.
 */
package sdk.contentdirect.webservice.models;

public class BundleGroupThumbnail {
    public Integer Id;
    public String Name;
    public String Description;
}
