/*
 * Data holder for one extra property, with a single Value and a list of Values; Code turns lists
 * of these into a key-to-value map.
 */
package sdk.contentdirect.webservice.models;

import java.util.List;

public class AdditionalProperty {
    public int Id;
    public String ExternalReference;
    public String Key;
    public String Name;
    public String Value;
    public List<String> Values;
}
