/*
 * Holds a short summary of a person, with the role kept as a raw integer behind enum accessors.
 * Two static helpers turn one thumbnail, or a list of them, into display text built from
 * DisplayName.
 */
package sdk.contentdirect.webservice.models;

import java.util.Iterator;

import sdk.contentdirect.webservice.util.Enumerations;

public class PersonThumbnail {

    public String DisplayName;
    public String FirstName;
    public Integer Id;
    public String LastName;
    /**
     * Raw role code; read and written only through getRoleId and setRoleId.
     */
    private Integer RoleId;
    public String RoleName;
    public String ThumbnailUrl;
    public String Title;

    public Enumerations.PersonRole getRoleId() {
        return Enumerations.PersonRole.getEnum(RoleId);
    }

    /**
     * role must be non-null, because getValue is called on it.
     */
    public void setRoleId( Enumerations.PersonRole role ) {
        RoleId = role.getValue();
    }

    /**
     * Joins the DisplayName of the list elements into one string. A null delimiter becomes the
     * empty string, and a null or empty list yields "". Null elements, and elements whose
     * DisplayName is null or empty, add no name. For names "Ann" and "Bo" with ", " the result is
     * "Ann, Bo".
     */
    public static String getDisplayString(java.util.List<PersonThumbnail> thumbnails, String delimiter)
    {
        StringBuilder sb = new StringBuilder();

        if (delimiter == null)
        {
            delimiter = "";
        }

        if (thumbnails != null && ! thumbnails.isEmpty())
        {
            for (Iterator<PersonThumbnail> i = thumbnails.iterator(); i.hasNext();)
            {
                PersonThumbnail pt = i.next();
                if (pt != null)
                {
                    if ((pt.DisplayName != null && ! pt.DisplayName.isEmpty()))
                    {
                        sb.append(pt.DisplayName);
                    }
                    else
                    {
                        // Skipping here also skips the delimiter step below for this element.
                        continue;
                    }

                    // The delimiter is added after a name only when the iterator still has an
                    // element after this one.
                    if (i.hasNext())
                    {
                        sb.append(delimiter);
                    }
                }
            }
        }

        return sb.toString();
    }

    /**
     * Returns DisplayName unchanged, including an empty one; a null thumbnail or null name gives
     * "", so callers never receive null.
     */
    public static String getDisplayString(PersonThumbnail thumbnail)
    {
        if (thumbnail != null && thumbnail.DisplayName != null)
        {
            return thumbnail.DisplayName;
        }
        return "";
    }
}
