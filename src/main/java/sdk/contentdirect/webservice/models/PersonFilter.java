/*
 * Nullable filter fields for people: last-name prefix, faceted-only flag and role type.
 */
package sdk.contentdirect.webservice.models;

public class PersonFilter
{
    public String LastNameStartsWith;

    public Boolean IncludeOnlyFacetedPeople;

    public Integer RoleType;
}
