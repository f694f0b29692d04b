/*
 * Holds a person's descriptive data as public fields, including lists of related media, people and
 * products. The role is kept as a raw Integer and is read or written only through the PersonRole
 * enum getter and setter. The copy constructor builds a new instance that shares scalar values
 * with the source and gets its own list objects.
 */
package sdk.contentdirect.webservice.models;

import java.util.ArrayList;

import sdk.contentdirect.webservice.util.Enumerations;

public class PersonMetadata {


    public String AdditionalInformationText;
    public String AdditionalInformationURL;
    public java.util.List<AdditionalProperty> AdditionalProperties;
    public String Biography;
    public String BirthDate;
    public String BirthFirstName;
    public String BirthLastName;
    public String BirthMiddleName;
    public Integer CelebrityWeighting;
    public String DisplayName;
    public java.util.List<ExternalReference> ExternalReferences;
    public String FirstName;
    public Integer Gender;
    public String HomeTown;
    public Integer Id;
    public String LastName;
    public String MiddleName;
    public String Nickname;
    public Float PeerRating;
    public java.util.List<MediaThumbnail> RelatedMedia;
    public java.util.List<PersonThumbnail> RelatedPeople;
    public java.util.List<PersonRelatedProductThumbnail> RelatedProducts;
    /**
     * Stored as the raw integer code and kept private, so callers go through getRoleId and
     * setRoleId, which convert to and from Enumerations.PersonRole.
     */
    private Integer RoleId;
    public String RoleName;
    public String ThumbnailUrl;
    public String Title;
    public Integer Type;
    public java.util.List<PersonThumbnail> WorkedWithPeople;
    public Integer PeerRatingCount;

    /**
     * Each list field of pm must be non-null, because new ArrayList<>(null) throws
     * NullPointerException. The copies are shallow: the new lists hold the same element objects as
     * pm. Editing an element is therefore seen by both instances, while adding or removing
     * elements in one list is not.
     */
    public PersonMetadata( PersonMetadata pm ) {
        AdditionalInformationText = pm.AdditionalInformationText;
        AdditionalInformationURL = pm.AdditionalInformationURL;
        AdditionalProperties = new ArrayList<>(pm.AdditionalProperties);
        Biography = pm.Biography;
        BirthDate = pm.BirthDate;
        BirthFirstName = pm.BirthFirstName;
        BirthLastName = pm.BirthLastName;
        BirthMiddleName = pm.BirthMiddleName;
        CelebrityWeighting = pm.CelebrityWeighting;
        DisplayName = pm.DisplayName;
        ExternalReferences = new ArrayList<>( pm.ExternalReferences );
        FirstName = pm.FirstName;
        Gender = pm.Gender;
        HomeTown = pm.HomeTown;
        Id = pm.Id;
        LastName = pm.LastName;
        MiddleName = pm.MiddleName;
        Nickname = pm.Nickname;
        PeerRating = pm.PeerRating;
        RelatedMedia = new ArrayList<>( pm.RelatedMedia );
        RelatedPeople = new ArrayList<>( pm.RelatedPeople );
        RelatedProducts = new ArrayList<>( pm.RelatedProducts );
        // The private integer code is copied directly, so no enum conversion takes place here.
        RoleId = pm.RoleId;
        RoleName = pm.RoleName;
        ThumbnailUrl = pm.ThumbnailUrl;
        Title = pm.Title;
        Type = pm.Type;
        WorkedWithPeople = new ArrayList<>(pm.WorkedWithPeople);
        PeerRatingCount = pm.PeerRatingCount;
    }

    /**
     * Converts the stored integer code through PersonRole.getEnum on every call; no enum value is
     * cached.
     */
    public Enumerations.PersonRole getRoleId() {
        return Enumerations.PersonRole.getEnum(RoleId);
    }

    /**
     * role must be non-null, since getValue is called on it; only the enum's integer value is
     * stored.
     */
    public void setRoleId( Enumerations.PersonRole role ) {
        RoleId = role.getValue();
    }
}
