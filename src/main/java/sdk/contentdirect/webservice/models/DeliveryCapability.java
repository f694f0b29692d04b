/*
 * Describes one delivery capability and the media IDs it covers.
 */
package sdk.contentdirect.webservice.models;

import java.util.List;

public class DeliveryCapability {
    public Integer Code;
    public String DisplayTag;
    public String Name;
    public List<Integer> MediaIds;

    public boolean Shipped;

    public String ExternalReference;

    /** Retrieves the default content item ID */
    public Integer getDefaultContentItemId() {
        // The first media ID is the default; a null or empty list yields null instead of throwing.
        if (MediaIds != null && !MediaIds.isEmpty()) {
            return MediaIds.get(0);
        }

        return null;
    }
}
