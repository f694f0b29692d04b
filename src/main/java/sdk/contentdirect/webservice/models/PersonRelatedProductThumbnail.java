/*
 * Carries the same summary fields as PersonThumbnail, but RoleId is a plain public Integer with no
 * enum accessors.
 */
package sdk.contentdirect.webservice.models;

public class PersonRelatedProductThumbnail {

    public String DisplayName;
    public String FirstName;
    public Integer Id;
    public String LastName;
    public Integer RoleId;
    public String RoleName;
    public String ThumbnailUrl;
    public String Title;
}
