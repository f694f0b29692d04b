/*
 * Context values for a person: media contexts, non-qualified product ids and rating, built only
 * through a copy constructor.
 */
package sdk.contentdirect.webservice.models;

import java.util.ArrayList;

public class PersonContext
{
    public java.util.List<MediaContext> MediaContext;

    public java.util.List<Integer> NonQualifiedProductIds;

    public Float Rating;

    /**
     * Copies both lists into new ArrayLists, so list changes on either object do not reach the
     * other, though elements are shared. The source lists must be non-null, and as the only
     * declared constructor it removes the implicit no-argument one.
     */
    public PersonContext(PersonContext copy)
    {
        MediaContext = new ArrayList<MediaContext>(copy.MediaContext);
        NonQualifiedProductIds = new ArrayList<Integer>(copy.NonQualifiedProductIds);
        Rating = copy.Rating;
    }
}
